/*
 * Hosts a libGDX game in a landscape, full-screen Android activity with a bottom banner ad, and
 * serves the game's requests for in-app billing, interstitial ads, support mail and video links.
 * The game calls requestIabPurchase or requestIabInventory with a key and a callback. Both store
 * these in shared fields and start a fresh billing helper, whose results arrive through listeners
 * or onActivityResult. Those paths update IsAdsFree and report it back through SendPurchaseData.
 * Banner visibility changes go through a Handler, and interstitial loading through runOnUiThread,
 * so the view work runs on the UI thread.
 */
package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixmerio.EscapeGameHouseonTreeAdventureFree.util.IabHelper;
import com.ixmerio.EscapeGameHouseonTreeAdventureFree.util.IabResult;
import com.ixmerio.EscapeGameHouseonTreeAdventureFree.util.Inventory;
import com.ixmerio.EscapeGameHouseonTreeAdventureFree.util.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class MainActivity extends AndroidApplication implements IActivityRequestHandler {
	/**
	 * Banner view; the Handler and the load listener both use it, so it must be assigned in
	 * onCreate before any queued message is handled.
	 */
	protected AdView adView;
	/**
	 * Message codes for the Handler; only SHOW_ADS and HIDE_ADS have cases, and any other code is
	 * ignored.
	 */
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	private final int SHOW_FULLADS = 3;
	private final int HIDE_FULLADS = 4;
	public InterstitialAd fullAdView;
	
	protected Handler handler;
	

    /**
     * Replaced by a new instance on every iAbStartup call, so each request works with the latest
     * helper.
     */
    IabHelper appHelper;
    
    
    /**
     * Static and overwritten by each request method, so every instance shares the most recent key;
     * it is the Base64 public key used to check purchase signatures.
     */
    static String sKey;
    static final String S_AdsFree="adsfree";
    
    /**
     * Set by the purchase paths and read by SendPurchaseData and showVideoAd; onActivityResult and
     * the purchase listener only ever set it true, while the inventory query can reset it to
     * false.
     */
    boolean IsAdsFree=false;
	
	EscapeGameHouseonTreeAdventureFree.PurchaseCallback mCallback=null;
	


//////////  youtube video ids
    private String[] videoStr={"kzyXStg6vO8","2HcDwtKAhGE","xB_BrU3f8xE","rJaRDgxKTgo","aFvFEM7C2tc","y-dDAVw0zi8","yPUep7Gf25E","G2aOfVqQxUY","YmPdFoEF6uw","Ts6ifY_gWs4","2kIxuwY1mvA","qUi_f-SwoKU","xRFW2Ir8aZk","ki9M36FoAdU","emMXqS8rDBs","wHwNkCwnWCs","nauyaVfYYIA","dp0SFKH87mA","1DUZFc0O3G8","LQUWONI4G2Y","udOhwkL-NFY","zR18uhRMg5A","m7PZUg6jDYg","Vmk2WzRHH_I","V_BBUGgreKo"}
        ;
	
    /**
     * The Handler only changes banner visibility for codes 1 and 0.
     */
    public MainActivity() {
        // Create a handler on the UI thread.
        handler = new Handler() {
                    public void handleMessage(Message msg) {
                            switch(msg.what) {
                                    case HIDE_ADS: {
                                            adView.setVisibility(View.GONE);
                                            break;
                                    }
                                    case SHOW_ADS: {
                                            adView.setVisibility(View.VISIBLE);
                                            break;
                                    }
                            }
                    }
            };
    }

 

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		RelativeLayout layout = new RelativeLayout(this);
		
		// Keep Screen ON when app starts
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Use Landscape Mode
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // requestWindowFeature has to come before setContentView, which is only called at the end
        // of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// Passes this activity to the game so it can call back through the handler interface
		// methods.
		View gameView = initializeForView(new EscapeGameHouseonTreeAdventureFree(this), cfg);
		
	
//------------------------------------------------------- <ad code> -------------------------------------------------------//
		fullAdView=new InterstitialAd(this);
		fullAdView.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		
        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner starts loading at once, even though the hide message below will keep it GONE
        // until the game calls showAds(true).
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Raises the banner above the game view in the RelativeLayout once an ad arrives,
                // so it is not drawn underneath.
                adView.bringToFront();
                
            }
            });
        

		// Only queues a HIDE_ADS message; it is handled after onCreate returns, by which time
		// adView is set.
		showAds(false);
		layout.addView(gameView);


        RelativeLayout.LayoutParams amParms= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        amParms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        amParms.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The banner is added after the game view, so it sits on top, anchored at the bottom and
        // centred.
        layout.addView(adView, amParms);
        
		RelativeLayout.LayoutParams amfParms= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		amfParms.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        
        setContentView(layout);
	}
//------------------------------------------------------- </ad code> -------------------------------------------------------//
	 
	@Override
	protected void onStart() {
	    super.onStart();
	}
	 
	@Override
	protected void onStop() {
	    super.onStop();
	}
	

	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	} 




	
	/**
	 * A product of -1 or less means an inventory query, while any other value starts a purchase.
	 * If setup fails, the helper is gone, or a query is already running, no callback is ever sent.
	 */
	void iAbStartup(final int product)	{			
	  	appHelper=new IabHelper(this, sKey);
	  	appHelper.enableDebugLogging(false);
	  	appHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
       public void onIabSetupFinished(IabResult result) {
            if (!result.isSuccess() )
                return;
        	if (appHelper==null)
        		return;
          	if (product>-1)
          		runPurchaseFlow(product);
           	else
           		try {
					appHelper.queryInventoryAsync(mGotInventoryListener);
				} catch (IabHelper.IabAsyncInProgressException e) {
					}
    		}
    		});
	  	}
				
	/**
	 * Only product 1 maps to a SKU ("adsfree"); any other value starts nothing. The developer
	 * payload is empty.
	 */
	public void runPurchaseFlow(int product) {
		String payload="";
		if (product==1)
			try {
				appHelper.launchPurchaseFlow(this, S_AdsFree, RC_REQUEST,mPurchaseFinishedListener, payload);
			} catch (IabHelper.IabAsyncInProgressException e) {
				e.printStackTrace();
			}
	  	}
 	
	static final int RC_REQUEST = 10001;

	
	
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		   // Read the purchase result from the returned intent once its signature matches the app key
		   if (appHelper!=null)
		        if (requestCode==10001)
				 {		
					 // requestCode 10001 is RC_REQUEST, the code the purchase flow was launched
					 // with.
					 String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		            
		 			if (resultCode ==Activity.RESULT_OK )
		 				{
		 				String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		 				// If the signature does not verify, the flag is left as it was and the
		 				// callback gets nothing.
		 				if (verifyPurchaseSignature(purchaseData, dataSignature))
		 				try {
							JSONObject jObject=new JSONObject(purchaseData);
		 					// Only a matching productId sets the flag, but SendPurchaseData runs
		 					// for any verified purchase, so the game always gets a report.
		 					if (jObject.getString("productId").equals(S_AdsFree))
                                IsAdsFree=true;

		                    SendPurchaseData();
						} catch (JSONException e) {
						}
	                    
		 				
 					}
		 			else if (resultCode==Activity.RESULT_CANCELED)
						try {
							// A cancelled flow disposes the helper, so the next request must go
							// through iAbStartup again to build a new one.
							appHelper.dispose();
		 				} catch (IabHelper.IabAsyncInProgressException e) {
							e.printStackTrace();
						}
		        }
		  }
 
	 // Listener that's called when we finish querying the items and subscriptions we own
	  IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

	          public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	        	  
	              // Quit if we have been disposed of in the meantime or the query failed.
	              if (appHelper == null || result.isFailure()) return;
	             
                  Purchase thisAdsfree = inventory.getPurchase(S_AdsFree);
                  // Recomputes the flag from what is owned, so a missing "adsfree" purchase turns
                  // ads back on.
                  IsAdsFree=(thisAdsfree!=null && verifyDeveloperPayload(thisAdsfree));
		          SendPurchaseData();
		          }
	          };
	

	  
	  //  Listener that's called when we finish a purchase flow
	  IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() 
    	  { 
		  public void onIabPurchaseFinished(IabResult result, Purchase purchase){

        // if we were disposed of in the meantime, quit.
        if (appHelper == null) return;

	        // A failed result reports nothing to the callback.
	        if (!result.isFailure()) 
	          if (verifyDeveloperPayload(purchase))
	        	{
	        	if (purchase.getSku().equals(S_AdsFree))
                    IsAdsFree=true;
		        SendPurchaseData();
	        	}
	        }
	    };
	
	
		
		/**
		 * Returns false on any null argument or any exception, such as bad Base64 or a bad key.
		 * Otherwise it checks the UTF-8 bytes of the purchase JSON against the decoded signature
		 * with SHA1withRSA, using sKey as an X.509-encoded RSA public key.
		 */
		private boolean verifyPurchaseSignature(String signedData, String signature) {
			if (sKey == null || signedData == null || signature == null)
				return false;
			try {
				PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(sKey, Base64.DEFAULT)));
				Signature sig = Signature.getInstance("SHA1withRSA");
				sig.initVerify(key);
				sig.update(signedData.getBytes("UTF-8"));
				return sig.verify(Base64.decode(signature, Base64.DEFAULT));
			} catch (Exception e) {
				return false;
			}
		}

		boolean verifyDeveloperPayload(Purchase p) {
            // the payload is read but not checked
			p.getDeveloperPayload();
				return true;
			}

		String getPayload()
		 	{
			return "";
			}
		
		/**
		 * Reports a three-slot status to the game, where slot 0 is the ads-free flag. For example,
		 * IsAdsFree true gives {"1","0","0"} and false gives {"0","0","0"}. Nothing is sent when
		 * no callback has been registered.
		 */
		public void SendPurchaseData()
			{
        String[] resStng={"0","0","0"};
		if (mCallback!=null)
			{
			if (IsAdsFree)
                resStng[0]="1";

            mCallback.setPurchaseResult(resStng);
			}
		}
		
@Override
public int requestIabPurchase(String gameStng, int product, EscapeGameHouseonTreeAdventureFree.PurchaseCallback callback) {
	sKey=gameStng;
	mCallback=callback;
	iAbStartup(product);
	return 0;
	}




	@Override
	public int requestIabInventory(String gameStng, EscapeGameHouseonTreeAdventureFree.PurchaseCallback callback) {
		sKey=gameStng;
		mCallback=callback;
		iAbStartup(-1);
		return 0;
		}
	
	/**
	 * indx 1 picks the help subject, and any other value picks feedback. If no app can handle the
	 * intent, it only prints a message.
	 */
	protected void sendEmail(int indx) {
		String[] TO = {"support@mail.example"};
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setData(Uri.parse("mailto:"));
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
		if (indx==1)
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Need Help Grand Oak Escape: ");
		else
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Grand Oak Escape: ");
		try {
		    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
		    System.out.println("There is no email client installed.");
		}
	}

	@Override
	public int sendMail(int indx) {
		sendEmail(indx);
		return 0;
	}

@Override
public void showVideoAd(int indx) {
    try {

    	// The valid index range is 0 to 24, since there are 25 ids. An out-of-range index throws,
    	// and the broad catch just prints "Video Ad failed".
    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://"+videoStr[indx]));
        startActivity(intent);
        // Users without the ads-free purchase also get an interstitial after the video is
        // launched.
        if (IsAdsFree==false)
        	showFullAd(true);
    } catch (Exception e) {
        System.out.println("Video Ad failed");
    	}

}

@Override
public void showAds(boolean show) {
    handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);

    
}

@Override
public void showFullAd(boolean show) {
	// The show argument is ignored: every call requests an interstitial, and it is shown as soon
	// as it loads.
	loadFullAd();
	}

@Override
public Boolean fullAdDisplay() {
	return true;
    }

public void loadFullAd() {       
	// Listener setup and loadAd run on the UI thread, because the game calls these methods from
	// its own thread.
	runOnUiThread(new Runnable() {
		@Override
        public void run() 
			{
			AdRequest fadReq = new AdRequest.Builder().build();
			
			 // Each call installs a new listener before loading. A load failure is silently
			 // dropped, so no ad appears and nothing is retried.
			 fullAdView.setAdListener(new AdListener() {

				 public void onAdLoaded() {
					  fullAdView.show();
						}

					public void onAdFailedToLoad(int errorCode) {
					        }                    
					});	
			 fullAdView.loadAd(fadReq);
			}});
	}


}
