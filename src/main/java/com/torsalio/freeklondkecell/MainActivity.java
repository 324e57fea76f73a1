/*
 * Shows a bundled HTML page in a WebView and shows interstitial ads when the page asks for one.
 * onCreate sets up the WebView, gives the page's script a bridge object, loads the page and starts
 * loading the first ad into the shared interstitial field. A call to changeActivity from the page
 * passes through onPageAdRequest and displayInterstitial to showInterstitial.
 */
package com.torsalio.freeklondkecell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

@SuppressLint("SetJavaScriptEnabled")

public class MainActivity extends Activity {
	WebView wv;
	JavaScriptInterface JSInterface;
	/**
	 * Each requestBackInterstitial call replaces this; onCreate sets it, and showInterstitial
	 * reads it only inside a task posted to the UI thread, which runs after onCreate returns.
	 */
	InterstitialAd interstitial;
	AdRequest adRequest;
	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		wv=findViewById(R.id.webcon);
		wv.getSettings().setJavaScriptEnabled(true);
		// Uses a hardware layer on API 19 and later and a software layer on older devices.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
		{
		wv.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
		}else
		{
			wv.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}
		wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		wv.getSettings().setLoadWithOverviewMode(true);
		wv.getSettings().setUseWideViewPort(true);
		wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv.getSettings().setDomStorageEnabled(true);
		// Lets the page's audio or video start without a user tap.
		wv.getSettings().setMediaPlaybackRequiresUserGesture(false);
	    JSInterface=new JavaScriptInterface(this);
	    // The page's script reaches the bridge as the global object JSInterface, for example
	    // JSInterface.changeActivity().
	    wv.addJavascriptInterface(JSInterface, "JSInterface");
		wv.loadUrl("file:///android_asset/index.html");
		// Starts loading an ad now, so one may be ready by the time the page first asks.
		requestBackInterstitial();
	}
	public class JavaScriptInterface {
	    Context mContext;

	    JavaScriptInterface(Context c) {
	        mContext = c;
	    }

	    // Called from the page's JavaScript to show an interstitial ad
	    @JavascriptInterface
	    public void changeActivity(){     
	       // WebView runs bridge methods on a background thread, so the chain ends in
	       // runOnUiThread.
	       onPageAdRequest();
	}
	}
	 public void onPageAdRequest()
	    {
		 displayInterstitial();
	    }	
	
	public void requestBackInterstitial() 
	{
        // Builds a new ad object each time, with the unit id from string resources, and drops the
        // old one.
        interstitial = new InterstitialAd(MainActivity.this);
        interstitial.setAdUnitId(getResources().getString(R.string.Admob_Interstitial_id));
        AdRequest request = new AdRequest.Builder().build();
        interstitial.loadAd(request);
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }
        });
    }
	
	public void displayInterstitial() {
		showInterstitial();
	}

	@Override
	  public void onBackPressed() {
	    // Because the dialog can't be cancelled, only Yes or No closes it.
	    new AlertDialog.Builder(this)
	    .setTitle("Exit")
	    .setMessage("Are you sure ?")
	    .setCancelable(false)
	    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	            finish();
	            // Ends the whole process, not just this activity.
	            System.exit(0);
	        }
	    })
	    .setNegativeButton("No", null)
	    .show();
	    }
public void showInterstitial() {
		
		runOnUiThread(new Runnable() {
			public void run() {
				// Show the ad if ready, otherwise load a new one
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
				else
				{
					// When no ad is ready, nothing is shown for this request and a fresh ad starts
					// loading for the next one.
					requestBackInterstitial();
				}
			}
		});
	}
}
