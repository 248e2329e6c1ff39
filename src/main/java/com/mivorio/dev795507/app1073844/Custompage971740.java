/*
 * Shows one web page in a WebView under a toolbar with a refresh menu item and a banner ad, and
 * hands links the page should not load itself to other apps. The chrome client answers storage
 * quota and geolocation prompts. A prompt that needs a runtime permission is parked in geoCallback
 * and geoOrigin until onRequestPermissionsResult or the rationale dialog answers it. The web view
 * client tracks currentUrl and lastUrl, replaces a failed page with about:blank and a retry
 * dialog, and picks by URI scheme whether to fire an intent, hand off to the download helpers or
 * let the WebView load. pageLoading and refreshItem drive the refresh item, and resumed (set in
 * onResume, cleared in onPause) gates the error dialog.
 */
package com.mivorio.dev795507.app1073844;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.mivorio.dev795507.app1073844.ads.AdSettings;

import java.lang.reflect.InvocationTargetException;

public class Custompage971740 extends MivorioActivity
{
	WebView webView;
	/**
	 * -1 means not yet looked up; onCreate fills it from ConfigLoader only while it is still -1.
	 */
	int sourceIndex = -1;
	MenuItem refreshItem;
	private int savedIndex = -1;
	/**
	 * When true, handleUrl sends sms/smsto and every ordinary link to the download handling
	 * branch. When false, the WebView loads ordinary links itself and SMS links go to a chooser.
	 */
	private boolean handleExternally = true;
	/**
	 * True from onPageStarted to onPageFinished; onCreateOptionsMenu reads it to restore the
	 * refresh item's state when the menu is built mid-load.
	 */
	private boolean pageLoading = false;
	/**
	 * While false, every geolocation prompt is denied and onCreate leaves geolocation off in the
	 * WebView settings.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Feeds the four zoom and viewport settings in onCreate that take it.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Pending prompt, kept with geoOrigin between the permission request and its answer; both are
	 * cleared once onRequestPermissionsResult has answered.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	/**
	 * Last non-blank URL whose load started; the retry button and the refresh item reload it.
	 */
	private String currentUrl;
	/**
	 * True only between onResume and onPause; showConnectionError shows its dialog only while this
	 * holds.
	 */
	private boolean resumed;
	/**
	 * Both location permissions are requested together under request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	final static private String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION };
	
	/*
	 Used by isParentReachable() to check whether the parent screen can be reached.
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	
	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}	
	
	/* 
		Return the list of all the enabled parent activity class names for the all the entry screens
	 */
	@Override
	public String[] getParentClassNamesArray() {
		// Comes straight from a string-array resource.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage971740_activity_title);
	}

	/**
	 * Web content callbacks: storage quota growth and geolocation permission prompts.
	 */
	final class CustomChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
			long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimate whatever the current quota is, e.g. an estimate of 5 MB
			// yields a 10 MB quota.
			quotaUpdater.updateQuota(2 * estimatedSize);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (!geolocationEnabled) {
				// retain is false, so the page is asked again on its next request.
				callback.invoke(origin, false, false);
			} else {
				if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage971740.this, Manifest.permission.ACCESS_FINE_LOCATION)
					== PackageManager.PERMISSION_GRANTED &&
					android.support.v4.content.ContextCompat.checkSelfPermission(Custompage971740.this, Manifest.permission.ACCESS_COARSE_LOCATION)
					== PackageManager.PERMISSION_GRANTED) {
					// Both permissions already held: allow at once without a runtime request.
					callback.invoke(origin, true, false);
				} else {
					// Stored before the asynchronous request, because the answer arrives later in
					// onRequestPermissionsResult or in one of the dialog listeners.
					geoCallback = callback;
					geoOrigin = origin;
					if (ActivityCompat.shouldShowRequestPermissionRationale(
						Custompage971740.this, Manifest.permission.ACCESS_FINE_LOCATION)
						|| ActivityCompat.shouldShowRequestPermissionRationale(
						Custompage971740.this, Manifest.permission.ACCESS_COARSE_LOCATION)
						) {
						// Show an asynchronous explanation in a dialog and exit.
						final String message = getString(R.string.location_permission_request);
						// OK starts the system permission request, whose answer comes back in
						// onRequestPermissionsResult; Cancel denies the prompt; any other button
						// does nothing.
						final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Custompage971740.this, locationPermissions, 1);
										return;

									case DialogInterface.BUTTON_NEGATIVE:
										geoCallback.invoke(geoOrigin, false, false);
										return;

									default:
										return;
								}
							}
						};
						// Dismissing the dialog with Back or an outside tap also denies, so the
						// page is not left without an answer.
						final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								geoCallback.invoke(geoOrigin, false, false);
							}
						};
						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage971740.this)
							.setMessage(message)
							.setPositiveButton(android.R.string.ok, clickListener)
							.setNegativeButton(android.R.string.cancel, clickListener);
						builder.setOnCancelListener(cancelListener);
						builder.create().show();
					} else {
						// No explanation needed, we can request the permission.
						// The callback method gets the result of the request.
						ActivityCompat.requestPermissions(Custompage971740.this, locationPermissions, 1);
					}
				}
			}
		}
	}

	/**
	 * Navigation and load callbacks; keeps currentUrl current and routes each tapped URL through
	 * handleUrl.
	 */
	final class CustomWebViewClient extends WebViewClient {

		/**
		 * Most recent URL handled or handed to another app; handleUrl uses it when the page
		 * navigates to about:blank.
		 */
		String lastUrl = "";

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
			// Destroys and drops the crashed WebView. Returning true reports the crash as handled,
			// and the null checks in other methods then skip the missing view.
			if (webView!=null) {
				webView.destroy();
				webView=null;
			}
			return true;
		}


		/**
		 * Acts only when the failing URL is the current page, so a failed image or script does not
		 * blank the page. The about:blank it loads is skipped by onPageStarted, so currentUrl
		 * still names the failed page for Retry.
		 */
		private void showConnectionError(final WebView webView, String url) {
			if (currentUrl != null && currentUrl.equals(url)) {
				webView.loadUrl("about:blank");
				// The dialog is skipped while the activity is paused or finishing; the blank page
				// still replaces the failed one.
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage971740.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null) {
								webView.loadUrl(currentUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Keeps currentUrl pointing at the real page when the error placeholder loads.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			pageLoading = true;
			// Expands the refresh item; onPageFinished collapses it again.
			updateRefreshItem();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
			// Flushes cookies from the page just loaded to storage.
			CookieSyncManager.getInstance().sync();
			// Clearing history after the placeholder makes canGoBack false, so Back leaves the
			// activity instead of returning to the failed page.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// Both error overloads go to showConnectionError; this one reads the URL from the
			// request.
			showConnectionError(view, request.getUrl().toString());
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showConnectionError(view, failingUrl);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// An empty or null URL is consumed, so nothing loads.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}
			// True means the app dealt with the URL and the WebView must not load it; false lets
			// the WebView load it.
			return handleUrl(view, Uri.parse(url));
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}

		/**
		 * Records lastUrl before trying, so it changes even on failure. Any exception shows the
		 * given message unless the resource id is 0, and the method returns false.
		 */
		private boolean launchIntent(String action, Uri uri, int errorResId) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (errorResId != 0) Toast.makeText(getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		
		/**
		 * Builds the intent through BuildChecks.createIntent with the scheme as type; on any
		 * failure shows a generic no-app message and returns false.
		 */
		private boolean launchChooser(Uri uri, String type) {
			lastUrl = uri.toString();
			try {
				Intent intent = BuildChecks.createIntent(uri, type);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		/**
		 * Checks run in order: external URLs first, then the fixed schemes, then either the
		 * download handling or the in-WebView path. It returns false only for a blocked URL in the
		 * download branch, for the asset webkit root, and for ordinary URLs when handleExternally
		 * is false; every other path consumes the URL.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();
			if (UrlChecker.isExternalUrl(uri)) {
				if (!BuildChecks.openExternal(Custompage971740.this, uri)) {
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.failed_to_open_url, UrlChecker.getDisplayName(uri)),
							Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
			} else if ("tel".equals(scheme)) {
				// Only part of a tel URI, taken by UrlChecker.getPart, is rebuilt and sent to the
				// dialer.
				launchIntent(Intent.ACTION_DIAL, UriUtils.buildUri(UrlChecker.getPart(uri), 5432), R.string.dialer_not_available);
			} else if (!handleExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchChooser(UriUtils.buildUri(uri, 5432), scheme);
			} else if ("mailto".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UriUtils.buildUri(uri, 5418), R.string.no_email_clients_configured);
			} else if ("geo".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UriUtils.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
			} else if ("market".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UriUtils.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
			} else if ("vnd.youtube".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UriUtils.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
			} else if (handleExternally) {
				Uri downloadUri = null;
				String downloadUrl = null;
				// Any exception other than ActivityNotFoundException skips to the reporting below.
				// downloadUri is still null there if building it failed.
				try {
					// A blocked URL is left to the WebView by returning false.
					if (UrlChecker.isBlocked(uri)) {
						lastUrl = url;
						return false;
					}
					downloadUri = UriUtils.buildUri(uri);
					downloadUrl = downloadUri.toString();
					try {
						BuildChecks.handleDownload(view.getContext(), downloadUrl);
					} catch (ActivityNotFoundException anf) {
						Toast.makeText(
								getApplicationContext(),
								R.string.no_app_found_to_open_url,
								Toast.LENGTH_SHORT).show();
					}
					lastUrl = downloadUrl;
					return true;
				} catch (Exception e) {
					// Fall through and report the failure below
				}
				// Picks the name shown in the failure message: the sanitized original for a
				// blocked URL, the rebuilt URI if building succeeded, otherwise the original.
				if (UrlChecker.isBlocked(uri)) {
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.failed_to_open_url, UrlChecker.sanitize(UrlChecker.getDisplayName(uri))),
							Toast.LENGTH_SHORT).show();
					lastUrl = url;
				} else if (downloadUri != null) {
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.failed_to_open_url, UrlChecker.getDisplayName(downloadUri)),
							Toast.LENGTH_SHORT).show();
					lastUrl = downloadUrl;
				} else {
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.failed_to_open_url, UrlChecker.getDisplayName(uri)),
							Toast.LENGTH_SHORT).show();
					lastUrl = url;
				}
			} else {
				// The asset webkit root is left to the WebView to load.
				if ("file:///android_asset/webkit/".equals(url)) {
					return false;
				} else if ("about:blank".equalsIgnoreCase(url)) {
					// Navigating to a blank page: go back to the previous URL instead.
					Uri replacementUri = Uri.parse(lastUrl);
					boolean specialScheme = false;
					if (replacementUri != null) {
						String replacementScheme = replacementUri.getScheme();
						if ("mivorio".equals(replacementScheme)
							|| "tel".equals(replacementScheme)
							|| "mailto".equals(replacementScheme)
							|| "geo".equals(replacementScheme)
							|| "market".equals(replacementScheme)
							|| "vnd.youtube".equals(replacementScheme)
							|| "sms".equals(replacementScheme)
							|| "smsto".equals(replacementScheme)
							) {
							specialScheme = true;
						}
					}
					if (specialScheme) {
						handleUrl(view, replacementUri);
					} else {
						view.loadUrl(lastUrl);
					}
					return true;
				} else {
					// Remembered so a later about:blank navigation can return here.
					lastUrl = url;
				}
				return false;
			}
			return true;
		}
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skips the lookup when the index is already set.
		if (this.sourceIndex == -1) {
			this.sourceIndex = ConfigLoader.getSourceIndex(this);
		}
		setToolbarTitle(R.string.Custompage971740_activity_title);

		// Must exist before the getInstance calls in onPageFinished, onPause and onResume.
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		// Clients are set before any load so the first page's callbacks reach them.
		webView.setWebChromeClient(new CustomChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new CustomWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// On Lollipop and later, allow mixed content and third party cookies.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// These settings exist only from Lollipop on, hence the version guard.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// Pinch zoom follows zoomEnabled, while the on-screen zoom buttons stay hidden.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// Downloads first try an app that views the URL with its MIME type; if no activity
		// matches, the URL goes to BuildChecks.handleDownload.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimetype,
										long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException anf) {
					BuildChecks.handleDownload(webView.getContext(), url);
				}
			}
		});

		String navigationPage = "";
		Intent intent = this.getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.mivorio.dev795507.app1073844.NAVIGATION_PAGE");
		}
		// getStringExtra returns null when the extra is absent; that case falls through to the
		// other sources.
		if (navigationPage != null && !navigationPage.equals("")) {
			String url = "file:///android_asset/Custompage971740".concat(navigationPage);
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage971740_webview_content));
		}

		// Load the banner ad
		AdLoader.load(this, findViewById(R.id.contentAdLayout), AdSettings.Banner.bannerPlacement);
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// The WebView may already have been destroyed after a renderer crash.
		if (webView != null) {
			webView.saveState(savedInstanceState);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 1 :
				if (geoCallback != null && geoOrigin != null) {
					boolean allGranted = false;
					if (grantResults.length > 0) {
						allGranted = true;
						for (int grantResult : grantResults) {
							if (grantResult != PackageManager.PERMISSION_GRANTED) {
								allGranted = false;
								break;
							}
						}
					}
					geoCallback.invoke( geoOrigin, allGranted, false );
					// Cleared so the same callback is not answered twice.
					geoCallback = null;
					geoOrigin = null;
				} else {
					// No prompt is pending, so the result goes to the superclass.
					super.onRequestPermissionsResult( requestCode, permissions, grantResults );
				}
				break;

			default :
				// Let super handle this
				super.onRequestPermissionsResult( requestCode, permissions, grantResults );
				break;
		}
	}

	protected final void updateRefreshItem() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history before falling back to the activity's own handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// The menu can be built after a load has begun, so the expanded state is applied now.
		if (pageLoading) {
			updateRefreshItem();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case R.id.refresh:
				if (webView != null) {
					// Loads currentUrl rather than reloading, because after an error the WebView
					// shows about:blank and a plain reload would reload the placeholder.
					if (currentUrl != null) {
						webView.loadUrl(currentUrl);
					} else {
						webView.reload();
					}
				}
	            return true;

	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView through reflection and stops cookie syncing; onResume does the
		// reverse.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		// Cleared last, so a load error arriving after this shows no dialog.
		resumed = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDelayedAdLoad() {
		// Loads the banner again into the same layout used in onCreate.
		super.onDelayedAdLoad();

		// Load the banner ad
		AdLoader.load(this, findViewById(R.id.contentAdLayout), AdSettings.Banner.bannerPlacement);
	}

	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod with no parameter types finds the public no-argument method of that
				// name. A missing or failing method is ignored silently.
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (InvocationTargetException e) {
			} catch (IllegalAccessException e) {
			}
		}
	}
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
}
