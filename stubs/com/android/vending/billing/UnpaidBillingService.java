// Stands in for the Play Store's in-app billing service. Its binder always answers unpaid:
// billing is supported, no purchase is owned, and a buy request is refused (item unavailable).
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

public class UnpaidBillingService extends Service {
	static final int RESULT_OK = 0;
	static final int RESULT_BILLING_UNAVAILABLE = 3;
	static final int RESULT_ITEM_UNAVAILABLE = 4;

	private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
		@Override
		public int isBillingSupported(int apiVersion, String packageName, String type) {
			return apiVersion >= 3 ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
		}

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
			Bundle refused = new Bundle();
			refused.putInt("RESPONSE_CODE", RESULT_ITEM_UNAVAILABLE);
			return refused;
		}

		@Override
		public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
			Bundle owned = new Bundle();
			owned.putInt("RESPONSE_CODE", RESULT_OK);
			owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
			owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
			owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
			return owned;
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
