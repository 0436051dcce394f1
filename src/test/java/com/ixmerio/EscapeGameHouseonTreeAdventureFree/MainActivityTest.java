/*
 * Starts MainActivity under Robolectric with UnpaidBillingService registered and bound for the
 * billing intent, then checks the window setup, the banner and interstitial ads, the video and
 * mail intents, and both billing paths. The AndroidGraphics shadow lets the game view be built on
 * a host without GLES 2.0. Billing replies come asynchronously, so tests either idle the main
 * looper or poll with idleUntilReported until RecordingCallback holds a result. The last test
 * signs a purchase with a newly generated RSA key and passes the public half as the billing key,
 * so the signature check can succeed.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.vending.billing.UnpaidBillingService;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.ixmerio.EscapeGameHouseonTreeAdventureFree.util.IabHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

/**
 * The Android start: MainActivity as its host runs it, with the billing stand-in bound for the
 * Play billing intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MainActivityTest {

	/** The host has no GLES 2.0 to probe; the game view starts all the same and draws nothing. */
	@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
	public static class ShadowAndroidGraphics {
		/**
		 * Answers the GL 2.0 probe with true so that the backend goes on to create its view.
		 */
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	/**
	 * Keeps the last String[] reported; null means no answer has arrived yet.
	 */
	static class RecordingCallback implements EscapeGameHouseonTreeAdventureFree.PurchaseCallback {
		String[] result;

		public int setPurchaseResult(String[] result) {
			this.result = result;
			return 0;
		}
	}

	MainActivity activity;

	@Before
	public void startWithBillingService() {
		Application app = RuntimeEnvironment.getApplication();
		// The service entry, its intent filter and the bind mapping must all be in place for the
		// package manager to resolve the billing intent and for bindService to return the
		// service's binder.
		Intent bind = new Intent(IabHelper.BIND_ACTION).setPackage(IabHelper.BIND_PACKAGE);
		ComponentName billing = new ComponentName(IabHelper.BIND_PACKAGE, UnpaidBillingService.class.getName());
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(billing);
		shadowOf(app.getPackageManager()).addIntentFilterForService(billing, new IntentFilter(IabHelper.BIND_ACTION));
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, billing,
				Robolectric.setupService(UnpaidBillingService.class).onBind(bind));
		// setup drives create, start and resume, so the views exist before each test runs.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	// billing answers on a worker thread and then on the main thread
	static void idleUntilReported(RecordingCallback callback) throws InterruptedException {
		// At most 200 rounds of 10 ms, about two seconds, idling the main looper each round so
		// that a reply posted from the worker thread is delivered.
		for (int i = 0; i < 200 && callback.result == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void startsFullScreenLandscapeWithGameViewAndBanner() {
		int flags = activity.getWindow().getAttributes().flags;
		// Each flag is tested as its own bit in the window attribute flags.
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		ViewGroup content = activity.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		// Exactly two children: the game view first and the banner second, so the banner is drawn
		// over the game.
		assertEquals(2, layout.getChildCount());
		assertSame(((AndroidGraphics) activity.getGraphics()).getView(), layout.getChildAt(0));
		assertSame(activity.adView, layout.getChildAt(1));
	}

	@Test
	public void showAdsShowsAndHidesTheBanner() {
		activity.showAds(true);
		// The change is applied on the main thread, so the looper is idled before the visibility
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		activity.showAds(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.adView.getVisibility());
	}

	@Test
	public void showFullAdLoadsAndShowsTheInterstitial() {
		assertFalse(activity.fullAdView.wasShown());
		activity.showFullAd(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.fullAdView.wasShown());
	}

	@Test
	public void showVideoAdOpensTheWalkthroughThenTheInterstitial() {
		// The first activity started is a view intent for the walkthrough video; the interstitial
		// follows only once the looper runs.
		activity.showVideoAd(2);
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("vnd.youtube://xB_BrU3f8xE", video.getDataString());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.fullAdView.wasShown());
	}

	@Test
	public void sendMailOpensAChooserForAMailToSupport() {
		activity.sendMail(1);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail intent travels inside the chooser as its EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void restoringPurchasesIsToldUnpaid() throws Exception {
		RecordingCallback callback = new RecordingCallback();
		// A fresh game built on the activity supplies the key through OutputVal.
		activity.requestIabInventory(new EscapeGameHouseonTreeAdventureFree(activity).OutputVal(), callback);
		idleUntilReported(callback);
		// Owning nothing reaches the callback as three "0" entries.
		assertArrayEquals(new String[] {"0", "0", "0"}, callback.result);
	}

	@Test
	public void purchaseIsRefusedAndNothingIsPaid() throws Exception {
		RecordingCallback callback = new RecordingCallback();
		activity.requestIabPurchase(new EscapeGameHouseonTreeAdventureFree(activity).OutputVal(), 1, callback);
		shadowOf(Looper.getMainLooper()).idle();
		// The purchase binds one service connection but starts no purchase intent, and the
		// callback is never called.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
		assertNull(shadowOf(activity).getLastIntentSenderRequest());
		assertNull(callback.result);
	}

	@Test
	public void purchaseSignedWithTheGivenKeyIsReportedPaid() throws Exception {
		// A fresh 2048-bit RSA pair; getEncoded gives the X.509 form of the public key, which is
		// Base64-encoded as the billing key.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair keys = generator.generateKeyPair();
		RecordingCallback callback = new RecordingCallback();
		activity.requestIabPurchase(Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()), 1, callback);
		shadowOf(Looper.getMainLooper()).idle();

		// Purchase reads productId and developerPayload from this JSON.
		String purchase = "{\"productId\":\"adsfree\",\"purchaseToken\":\"token\",\"developerPayload\":\"\"}";
		// Signs the UTF-8 bytes of exactly this string with SHA1withRSA; changing any byte after
		// signing would make verification fail.
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(keys.getPrivate());
		signer.update(purchase.getBytes("UTF-8"));
		Intent data = new Intent();
		data.putExtra("INAPP_PURCHASE_DATA", purchase);
		data.putExtra("INAPP_DATA_SIGNATURE", Base64.getEncoder().encodeToString(signer.sign()));
		// Delivers the result straight to onActivityResult with the activity's purchase request
		// code.
		activity.onActivityResult(MainActivity.RC_REQUEST, Activity.RESULT_OK, data);
		// "1" in the first slot marks the purchase as paid.
		assertEquals("1", callback.result[0]);
	}
}
