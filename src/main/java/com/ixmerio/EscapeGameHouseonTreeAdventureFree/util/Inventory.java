package com.ixmerio.EscapeGameHouseonTreeAdventureFree.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the billing service reports as owned, by product id.
 */
public class Inventory {
	Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return purchaseMap.get(sku);
	}

	void addPurchase(Purchase p) {
		purchaseMap.put(p.getSku(), p);
	}
}
