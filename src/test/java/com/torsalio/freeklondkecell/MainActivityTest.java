/*
 * Robolectric tests that build MainActivity and check three behaviours: its WebView setup, the
 * page bridge that shows or replaces an interstitial ad, and the confirm-before-exit dialog on
 * back. Ad loads and dialog button handlers run as main-looper messages, so each test idles that
 * looper before checking results.
 */
package com.torsalio.freeklondkecell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.google.android.gms.ads.InterstitialAd;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new test instance per test method, so each test gets its own activity taken
	 * through create, start and resume.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void startsWebViewWithPageAndAd() throws Exception {
		WebView webView = activity.findViewById(R.id.webcon);
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(webView.getSettings().getDomStorageEnabled());
		assertNotNull(shadowOf(webView).getJavascriptInterface("JSInterface"));
		assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
		// Opening the asset throws an IOException if index.html is not packaged, so this also
		// checks that the loaded page exists.
		activity.getAssets().open("index.html").close();
		// loadAd only posts the load to the main looper; isLoaded becomes true after this idle
		// runs it.
		ShadowLooper.idleMainLooper();
		assertTrue(activity.interstitial.isLoaded());
	}

	@Test
	public void pageCallShowsLoadedAdElseRequestsNewOne() {
		ShadowLooper.idleMainLooper();
		InterstitialAd shown = activity.interstitial;
		MainActivity.JavaScriptInterface page = (MainActivity.JavaScriptInterface) shadowOf(
				(WebView) activity.findViewById(R.id.webcon)).getJavascriptInterface("JSInterface");

		// With an ad loaded, this call shows it, which clears its loaded flag but keeps the same
		// object.
		page.changeActivity();
		ShadowLooper.idleMainLooper();
		assertFalse(shown.isLoaded());
		assertSame(shown, activity.interstitial);

		// Now nothing is loaded, so the assertions expect a new InterstitialAd that finishes
		// loading on the next idle.
		page.changeActivity();
		ShadowLooper.idleMainLooper();
		assertNotSame(shown, activity.interstitial);
		assertTrue(activity.interstitial.isLoaded());
	}

	@Test
	public void backAsksBeforeExiting() {
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Exit", shadowOf(dialog).getTitle().toString());
		assertEquals("Are you sure ?", shadowOf(dialog).getMessage().toString());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		SecurityException exit = null;
		// The exit runs only when the looper idles, so this manager must already be installed
		// then; it turns System.exit into an exception carrying the status.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			ShadowLooper.idleMainLooper();
		} catch (SecurityException e) {
			exit = e;
		} finally {
			// Removing the manager in finally keeps later tests from inheriting it.
			System.setSecurityManager(null);
		}
		assertEquals("exit 0", exit.getMessage());
		assertTrue(activity.isFinishing());
	}
}
