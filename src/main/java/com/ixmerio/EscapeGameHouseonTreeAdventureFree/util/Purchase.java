package com.ixmerio.EscapeGameHouseonTreeAdventureFree.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned in-app purchase, read from the JSON the billing service signed.
 */
public class Purchase {
	String sku;
	String developerPayload;

	public Purchase(String jsonPurchaseInfo) throws JSONException {
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		this.sku = o.getString("productId");
		this.developerPayload = o.optString("developerPayload");
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
