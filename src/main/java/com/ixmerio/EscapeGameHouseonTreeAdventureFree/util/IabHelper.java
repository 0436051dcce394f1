/*
 * Binds the billing service, checks that version 3 in-app billing is supported, and only then lets
 * callers read owned purchases or start a purchase. The methods share the bound service, the
 * setupDone and disposed flags, and asyncOperation, which asyncLock guards. startSetup must report
 * success before queryInventoryAsync or launchPurchaseFlow is called, or they throw
 * IllegalStateException. Only one operation may be flagged at a time. The inventory query runs on
 * its own thread and hands its result back through the main looper. dispose is refused while an
 * operation is flagged.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Client of the Play in-app billing service (version 3): binds the service, reads the owned
 * purchases whose signature matches the app's public key, and starts the buy intent. The buy
 * intent's result comes back to the activity's onActivityResult with the given request code.
 */
public class IabHelper {
	/**
	 * 0 and 3 are codes the service itself returns. The negative codes are produced here for local
	 * failures: a remote exception, a malformed response or a buy intent that could not be sent.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_SEND_INTENT_FAILED = -1004;

	public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
	public static final String BIND_PACKAGE = "com.android.vending";

	static final int API_VERSION = 3;
	static final String ITEM_TYPE_INAPP = "inapp";
	static final String RESPONSE_CODE = "RESPONSE_CODE";
	static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
	static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
	static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

	static final String TAG = "IabHelper";

	/**
	 * Holds the application context rather than the passed one. dispose sets it to null.
	 */
	Context context;
	String signatureBase64;
	boolean debugLog = false;
	/**
	 * setupDone turns true only after isBillingSupported answers OK. disposed makes a late
	 * connection callback, or a queued inventory result, do nothing.
	 */
	boolean setupDone = false;
	boolean disposed = false;
	IInAppBillingService service;
	ServiceConnection serviceConn;

	/**
	 * asyncOperation holds the name of the running operation, or null when none is running. It is
	 * read and written only under asyncLock.
	 */
	final Object asyncLock = new Object();
	String asyncOperation = null;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public static class IabAsyncInProgressException extends Exception {
		public IabAsyncInProgressException(String message) {
			super(message);
		}
	}

	public IabHelper(Context ctx, String base64PublicKey) {
		context = ctx.getApplicationContext();
		signatureBase64 = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		if (setupDone)
			throw new IllegalStateException("IAB helper is already set up.");
		serviceConn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				service = null;
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				// The helper was disposed before the binding finished, so the listener is never
				// called.
				if (disposed)
					return;
				service = IInAppBillingService.Stub.asInterface(binder);
				int response;
				try {
					response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
				} catch (RemoteException e) {
					listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
					return;
				}
				// Any nonzero answer is passed to the listener unchanged, and setupDone stays
				// false.
				if (response != BILLING_RESPONSE_RESULT_OK) {
					listener.onIabSetupFinished(new IabResult(response, "In-app billing not supported."));
					return;
				}
				setupDone = true;
				logDebug("Setup successful.");
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		};

		Intent serviceIntent = new Intent(BIND_ACTION);
		serviceIntent.setPackage(BIND_PACKAGE);
		// Binding is tried only when some service matches the intent. If nothing matches, or
		// bindService returns false, the connection is dropped and the listener hears of it at
		// once, before startSetup returns.
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(serviceIntent, 0);
		if (services != null && !services.isEmpty()
				&& context.bindService(serviceIntent, serviceConn, Context.BIND_AUTO_CREATE))
			return;
		serviceConn = null;
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
	}

	/**
	 * Throws while an operation is flagged and leaves everything bound. Afterwards setupDone is
	 * false, so any later operation throws IllegalStateException.
	 */
	public void dispose() throws IabAsyncInProgressException {
		synchronized (asyncLock) {
			if (asyncOperation != null)
				throw new IabAsyncInProgressException("Can't dispose because an async operation (" + asyncOperation + ") is in progress.");
		}
		setupDone = false;
		if (serviceConn != null && context != null)
			context.unbindService(serviceConn);
		disposed = true;
		context = null;
		serviceConn = null;
		service = null;
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
		checkSetupDone("queryInventory");
		flagStartAsync("refresh inventory");
		// The listener runs on the main thread. The worker reads only the service and package name
		// captured here, never the fields that dispose clears.
		final Handler handler = new Handler(Looper.getMainLooper());
		final IInAppBillingService billing = service;
		final String packageName = context.getPackageName();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Inventory inv = new Inventory();
				IabResult result;
				try {
					int response = queryPurchases(billing, packageName, inv);
					if (response == BILLING_RESPONSE_RESULT_OK)
						result = new IabResult(response, "Inventory refresh successful.");
					else
						result = new IabResult(response, "Error refreshing inventory (querying owned items).");
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
				} catch (JSONException e) {
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
				}
				// The flag is cleared before the result is posted, so the listener may start
				// another operation right away.
				flagEndAsync();
				final IabResult finalResult = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// If dispose ran while the query was in flight, the result is dropped
						// without a call.
						if (!disposed)
							listener.onQueryInventoryFinished(finalResult, inv);
					}
				});
			}
		}).start();
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData)
			throws IabAsyncInProgressException {
		checkSetupDone("launchPurchaseFlow");
		// The flag covers only the synchronous part. Each return and catch path clears it, so a
		// failure here never leaves the helper blocked.
		flagStartAsync("launchPurchaseFlow");
		try {
			Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
			int response = getResponseCode(buyIntentBundle);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				logDebug("Unable to buy item, error response: " + response);
				flagEndAsync();
				listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
			if (pendingIntent == null) {
				flagEndAsync();
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "No buy intent in the response"), null);
				return;
			}
			// The request code goes through unchanged, so the activity can recognise the result by
			// it.
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
			// the purchase result is delivered to the activity's onActivityResult
			flagEndAsync();
		} catch (SendIntentException e) {
			flagEndAsync();
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
		} catch (RemoteException e) {
			flagEndAsync();
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
		}
	}

	/**
	 * Reads owned purchases a page at a time until the continuation token is null or empty. A
	 * purchase whose signature fails is skipped, not treated as an error. An error on a later page
	 * returns its code, while the purchases from earlier pages stay in inv.
	 */
	int queryPurchases(IInAppBillingService billing, String packageName, Inventory inv) throws RemoteException, JSONException {
		String continueToken = null;
		do {
			Bundle owned = billing.getPurchases(API_VERSION, packageName, ITEM_TYPE_INAPP, continueToken);
			int response = getResponseCode(owned);
			if (response != BILLING_RESPONSE_RESULT_OK)
				return response;
			ArrayList<String> purchaseDataList = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
			ArrayList<String> signatureList = owned.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
			// The two lists are matched by index, so a missing list or a length mismatch rejects
			// the whole page.
			if (purchaseDataList == null || signatureList == null || purchaseDataList.size() != signatureList.size())
				return IABHELPER_BAD_RESPONSE;
			for (int i = 0; i < purchaseDataList.size(); i++) {
				String purchaseData = purchaseDataList.get(i);
				if (verifyPurchase(purchaseData, signatureList.get(i)))
					inv.addPurchase(new Purchase(purchaseData));
				else
					logDebug("Purchase signature verification failed, purchase not counted.");
			}
			continueToken = owned.getString(INAPP_CONTINUATION_TOKEN);
		} while (!TextUtils.isEmpty(continueToken));
		return BILLING_RESPONSE_RESULT_OK;
	}

	// SHA1withRSA over the purchase JSON, checked with the app's public key (Base64 X.509)
	boolean verifyPurchase(String signedData, String signature) {
		// A missing key, missing data or missing signature counts as unverified.
		if (signatureBase64 == null || signedData == null || signature == null)
			return false;
		try {
			// The key is decoded again on each call. Bad Base64, a bad key or a signature mismatch
			// all end in false rather than an exception.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(signatureBase64, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			sig.update(signedData.getBytes("UTF-8"));
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			return false;
		}
	}

	int getResponseCode(Bundle b) {
		if (b == null)
			return IABHELPER_BAD_RESPONSE;
		// A missing code counts as OK. A Long is narrowed to int, so a Long 7 gives 7. Any other
		// type gives IABHELPER_BAD_RESPONSE.
		Object o = b.get(RESPONSE_CODE);
		if (o == null)
			return BILLING_RESPONSE_RESULT_OK;
		if (o instanceof Integer)
			return ((Integer) o).intValue();
		if (o instanceof Long)
			return (int) ((Long) o).longValue();
		return IABHELPER_BAD_RESPONSE;
	}

	void checkSetupDone(String operation) {
		if (!setupDone)
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
	}

	/**
	 * The check and the set happen under one lock, so two threads cannot both start an operation.
	 */
	void flagStartAsync(String operation) throws IabAsyncInProgressException {
		synchronized (asyncLock) {
			if (asyncOperation != null)
				throw new IabAsyncInProgressException("Can't start async operation (" + operation + ") because another async operation ("
						+ asyncOperation + ") is in progress.");
			asyncOperation = operation;
		}
	}

	/**
	 * Clears the flag unconditionally, whichever operation set it.
	 */
	void flagEndAsync() {
		synchronized (asyncLock) {
			asyncOperation = null;
		}
	}

	void logDebug(String msg) {
		if (debugLog)
			Log.d(TAG, msg);
	}
}
