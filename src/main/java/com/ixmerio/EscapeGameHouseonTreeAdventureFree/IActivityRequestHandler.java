/*
 * Platform hooks the game calls for banner, video and full-screen ads, in-app purchase and
 * inventory queries, and mail; both purchase calls reply through a PurchaseCallback.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

public interface IActivityRequestHandler {
		void showAds(boolean show);
		public void showVideoAd(int indx);
		public int requestIabPurchase(String aKey,int val,EscapeGameHouseonTreeAdventureFree.PurchaseCallback purhadler);
		public int requestIabInventory(String qkeys,EscapeGameHouseonTreeAdventureFree.PurchaseCallback handler);
		public void showFullAd(boolean show);
		public Boolean fullAdDisplay();
		public int sendMail(int msg);
	
}
