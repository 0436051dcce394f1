package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

/**
 * Stand-in for the Android platform services on the desktop: there are no ads, billing always
 * answers unpaid, and mail and walkthrough videos are only printed.
 */
public class DesktopRequestHandler implements IActivityRequestHandler {

	private static final String[] UNPAID = {"0","0","0"};

	public void showAds(boolean show) {
	}

	public void showVideoAd(int indx) {
		System.out.println("Would open walkthrough video " + indx);
	}

	public int requestIabPurchase(String aKey, int val, EscapeGameHouseonTreeAdventureFree.PurchaseCallback purhadler) {
		purhadler.setPurchaseResult(UNPAID.clone());
		return 0;
	}

	public int requestIabInventory(String qkeys, EscapeGameHouseonTreeAdventureFree.PurchaseCallback handler) {
		handler.setPurchaseResult(UNPAID.clone());
		return 0;
	}

	public void showFullAd(boolean show) {
	}

	public Boolean fullAdDisplay() {
		return true;
	}

	public int sendMail(int msg) {
		System.out.println("Would open a mail to support, message " + msg);
		return 0;
	}
}
