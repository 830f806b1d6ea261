/*
 * Hosts a WebView page opened with arguments for title, start URL, help URL, static-title flag and
 * cookie retention. onCreate sets up the toolbar, the optional navigation bar and the WebView
 * settings, builds the extra request headers and can wipe cookies. It then loads the start URL
 * with a webView=true flag and those headers. The anonymous WebViewClient updates the title and
 * back/forward buttons after each page, reroutes logout requests through an SSO passthrough, and
 * finishes with RESULT_OK on a mode=confirmblurb link. File uploads go out through
 * FileChooserChromeClient and come back through onActivityResult, which share filePathCallback and
 * request code 1.
 */
package com.torlator.csmandroid.ui;

import kotlin.text.StringsKt;
import app.ellezo.employerlist.NavClickListener;

import app.ellezo.ui.ClickDispatcher;
import app.ellezo.ui.ClickHandler;
import app.ellezo.ui.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;


import app.common.ViewInflater;

import app.ui.handlers.WebviewDownloadListener;

import app.analytics.AnalyticsHolder;

import app.http.AppVersionHelper;
import app.http.NetworkConfig;

import app.json.AppSettings;

import app.mvp.ViewBindingActivity;

import databinding.WebviewLayoutBinding;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class WebviewActivity extends ViewBindingActivity<WebviewLayoutBinding> {
    public static final int DEFAULT_CODE;
    /**
     * CookieManager.getInstance() is the app-wide cookie store, so clearing it here also affects
     * other WebViews in the process.
     */
    public final CookieManager cookieManager;
    /**
     * Starts empty. onCreate fills it from the arguments and may append webView=true, and the
     * logout and permission checks later read that updated value.
     */
    public String initUrl;
    public String helpUrl;
    public boolean showHelpMenu;
    /**
     * Pending upload callback from the WebView. It must be answered once, either with results in
     * onActivityResult or with null when a newer chooser replaces it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public boolean useStaticTitle;
    /**
     * Headers sent with the initial load and the logout passthrough load. Insertion order is kept,
     * and a later put replaces an earlier value for the same key.
     */
    public final LinkedHashMap extraHeaders;

    static {
        DEFAULT_CODE = 0;
    }

    public WebviewActivity() {
        // Passes the binding factory to the base class, which supplies getBinding() for the views
        // used below.
        super(WebviewLayoutInflater.INSTANCE);
        CookieManager cookieManager = CookieManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(cookieManager, "getInstance(...)");
        this.cookieManager = cookieManager;
        this.initUrl = "";
        this.helpUrl = "";
        this.extraHeaders = new LinkedHashMap();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 (the file chooser) with a pending callback is handled here. Anything
        // else goes to the superclass.
        if(requestCode == 1 && this.filePathCallback != null) {
                String dataString;
                Uri[] results;
                // -1 is RESULT_OK. Success with a data string yields a one-element array, while
                // cancel or missing data yields null, which tells the WebView no file was chosen.
                if(resultCode == -1 && data != null && (dataString = data.getDataString()) != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                } else {
                    results = null;
                }

                ValueCallback<Uri[]> callback = this.filePathCallback;
                if(callback != null) {
                    callback.onReceiveValue(results);
                }

                // Cleared so a later result or chooser does not answer this already-used callback
                // again.
                this.filePathCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setSupportActionBar(((WebviewLayoutBinding) this.getBinding()).toolbar);
        ActionBar supportActionBar = this.getSupportActionBar();
        if(supportActionBar != null) {
            String title = this.arguments.getString("arg_title", "");
            supportActionBar.setTitle(title);
        }

        // The title is tested case-sensitively for the employer_info text as a suffix. A match
        // enables the help menu and skips the up button, and anything else shows the up button.
        String titleArg = this.arguments.getString("arg_title", "");
        Intrinsics.checkNotNullExpressionValue(titleArg, "getString(...)");
        String employerInfo = this.getString(R.string.employer_info);
        Intrinsics.checkNotNullExpressionValue(employerInfo, "getString(...)");
        if(StringsKt.endsWith(titleArg, employerInfo, false)) {
            this.showHelpMenu = true;
        } else {
            supportActionBar = this.getSupportActionBar();
            if(supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        ActionBar actionBar = this.getSupportActionBar();
        if(actionBar != null) {
            // The close icon is set in both cases but is only visible where home-as-up is enabled.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_icons8_green_x_96);
        }

        this.initUrl = this.arguments.getString("arg_init_url", "");
        this.helpUrl = this.arguments.getString("arg_help_url", "");
        this.useStaticTitle = this.arguments.getBoolean("arg_use_static_title", false);
        // The back, forward and action buttons are shown and wired only when a help URL is given.
        // The integer given to each listener is passed through as is.
        if(this.helpUrl.length() > 0) {
            ((WebviewLayoutBinding) this.getBinding()).llNavigation.setVisibility(0);
            ((WebviewLayoutBinding) this.getBinding()).ivBack.setOnClickListener(new NavClickListener(this, 15));
            ((WebviewLayoutBinding) this.getBinding()).ivForward.setOnClickListener(new ClickDispatcher(this, 14));
            ((WebviewLayoutBinding) this.getBinding()).ivSecondaryAction.setOnClickListener(new ClickHandler(this, 17));
            ((WebviewLayoutBinding) this.getBinding()).ivPrimaryAction.setOnClickListener(new ActionClickListener(this, 8));
        }

        ((WebviewLayoutBinding) this.getBinding()).webView.getSettings().setSupportZoom(true);
        ((WebviewLayoutBinding) this.getBinding()).webView.getSettings().setJavaScriptEnabled(true);
        ((WebviewLayoutBinding) this.getBinding()).webView.getSettings().setAllowContentAccess(true);
        ((WebviewLayoutBinding) this.getBinding()).webView.getSettings().setLoadWithOverviewMode(true);
        ((WebviewLayoutBinding) this.getBinding()).webView.getSettings().setAllowFileAccess(true);
        ((WebviewLayoutBinding) this.getBinding()).webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        ((WebviewLayoutBinding) this.getBinding()).webView.getSettings().setAllowContentAccess(true);
        ((WebviewLayoutBinding) this.getBinding()).webView.getSettings().setAllowFileAccessFromFileURLs(false);
        ((WebviewLayoutBinding) this.getBinding()).webView.getSettings().setDomStorageEnabled(true);
        ((WebviewLayoutBinding) this.getBinding()).webView.setLayerType(2, null);
        ((WebviewLayoutBinding) this.getBinding()).webView.setDownloadListener(new
                WebviewDownloadListener(this));
        ((WebviewLayoutBinding) this.getBinding()).webView.setWebChromeClient(new
                ProgressChromeClient(this));
        ((WebviewLayoutBinding) this.getBinding()).webView.setWebViewClient(new WebViewClient() {
            // Runs after each page load. The toolbar title follows the page title unless
            // arg_use_static_title was set.
            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(!WebviewActivity.this.useStaticTitle) {
                    ActionBar supportActionBar = WebviewActivity.this.getSupportActionBar();
                    if(supportActionBar != null) {
                        supportActionBar.setTitle(view != null ? view.getTitle() : null);
                    }
                }

                // Each arrow is enabled and tinted white only when the WebView history allows that
                // move, and is greyed and disabled otherwise. This state refreshes only when a
                // page finishes.
                if(((WebviewLayoutBinding) WebviewActivity.this.getBinding()).webView.canGoBack()) {
                    ((WebviewLayoutBinding) WebviewActivity.this.getBinding()).ivBack.setEnabled(true);
                    ((WebviewLayoutBinding) WebviewActivity.this.getBinding()).ivBack.setColorFilter(
                            ContextCompat.getColor(WebviewActivity.this, R.color.white));
                } else {
                    ((WebviewLayoutBinding) WebviewActivity.this.getBinding()).ivBack.setEnabled(false);
                    ((WebviewLayoutBinding) WebviewActivity.this.getBinding()).ivBack.setColorFilter(
                            ContextCompat.getColor(WebviewActivity.this, R.color.lightslategray));
                }

                if(((WebviewLayoutBinding) WebviewActivity.this.getBinding()).webView.canGoForward()) {
                    ((WebviewLayoutBinding) WebviewActivity.this.getBinding()).ivForward.setEnabled(true);
                    ((WebviewLayoutBinding) WebviewActivity.this.getBinding()).ivForward.setColorFilter(
                            ContextCompat.getColor(WebviewActivity.this, R.color.white));
                    return;
                }

                ((WebviewLayoutBinding) WebviewActivity.this.getBinding()).ivForward.setEnabled(false);
                ((WebviewLayoutBinding) WebviewActivity.this.getBinding()).ivForward.setColorFilter(
                        ContextCompat.getColor(WebviewActivity.this, R.color.lightslategray));
            }

            // This is a case-sensitive substring test on the whole URL, so "logout" anywhere,
            // including in a query value, triggers the branch.
            @Override
            public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                if(StringsKt.contains(url, "logout", false)) {
                    // On logout, go through the SSO passthrough with the initial URL's query
                    if(StringsKt.contains(WebviewActivity.this.initUrl, "?", false)) {
                        final String passthruUrl = "https://" + CSMApplication.currentHost + "/sso/students/mobile-jwt/jwt-passthru.php?"
                                + StringsKt.split(WebviewActivity.this.initUrl, new String[]{"?"}, false, 0).get(1);
                        // This callback runs off the UI thread, so the load is posted to the view
                        view.post(() -> view.loadUrl(passthruUrl, (Map) WebviewActivity.this.extraHeaders));
                    }

                    // Returning null lets the WebView fetch the logout request itself. The
                    // passthrough load is queued separately on the view.
                    return null;
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                Uri uri = Uri.parse(url);
                if(uri.getQueryParameterNames().contains("ss")) {
                    String ssParam = uri.getQueryParameter("ss");
                    Intrinsics.checkNotNull(ssParam);
                }

                if(uri.getQueryParameterNames().contains("s")) {
                    String sParam = uri.getQueryParameter("s");
                    Intrinsics.checkNotNull(sParam);
                }

                // A link with mode=confirmblurb ends the activity with RESULT_OK (-1). The default
                // result is still returned to the WebView.
                if(uri.getQueryParameterNames().contains("mode") && Intrinsics.areEqual(uri.getQueryParameter("mode"), "confirmblurb")) {
                    WebviewActivity.this.setResult(-1);
                    WebviewActivity.this.finish();
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The order sets precedence: global headers override defaults on the same key, and the
        // Authorization header, added last, overrides both. The map is filled before the first
        // load below but after the client that also reads it is attached.
        this.extraHeaders.putAll(AppVersionHelper.getDefaultHeaders());
        this.extraHeaders.putAll(NetworkConfig.globalHeaders);
        if(AppSettings.prefix.length() > 0) {
            this.extraHeaders.put("Authorization", "Bearer ".concat(AppSettings.prefix));
        }

        // Unless keep_cookies is true, all cookies are wiped before loading. API 22 and later use
        // async removal plus flush, and older versions use CookieSyncManager.
        if(!this.arguments.getBoolean("keep_cookies", false)) {
            WebView webView = ((WebviewLayoutBinding) this.getBinding()).webView;
            if(Build.VERSION.SDK_INT >= 22) {
                // A null callback means nothing waits for the removal to finish before continuing.
                this.cookieManager.removeAllCookies((ValueCallback) null);
                this.cookieManager.setAcceptCookie(true);
                this.cookieManager.setAcceptThirdPartyCookies(webView, true);
                this.cookieManager.flush();
            } else {
                CookieSyncManager syncManager = CookieSyncManager.createInstance(this);
                syncManager.startSync();
                this.cookieManager.removeAllCookie();
                this.cookieManager.removeSessionCookie();
                this.cookieManager.setAcceptCookie(true);
                syncManager.stopSync();
                syncManager.sync();
            }
        }

        ((WebviewLayoutBinding) this.getBinding()).webView.clearCache(true);
        ((WebviewLayoutBinding) this.getBinding()).webView.clearHistory();
        // Nothing is loaded without a start URL. The webView=true check is a substring test. The
        // separator is picked by whether a '?' is already present, and the flag is appended after
        // it.
        if(this.initUrl.length() > 0) {
            if(!StringsKt.contains(this.initUrl, "webView=true", false)) {
                if(StringsKt.contains(this.initUrl, "?", false)) {
                    this.initUrl = ViewInflater.appendQueryParam(this.initUrl, "&");
                } else {
                    this.initUrl = ViewInflater.appendQueryParam(this.initUrl, "?");
                }

                this.initUrl = ViewInflater.appendQueryParam(this.initUrl, "webView=true");
            }

            ((WebviewLayoutBinding) this.getBinding()).webView.loadUrl(this.initUrl, (Map) this.extraHeaders);
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // showHelpMenu was decided in onCreate, which runs before the options menu is built.
        if(this.showHelpMenu) {
            this.getMenuInflater().inflate(R.menu.menu_help, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The home and help items both call onBackPressed and differ only in the transition
        // animation. The item still reaches the superclass afterwards.
        if(item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            this.overridePendingTransition(R.anim.anim_no_anim, R.anim.anim_slide_right);
        }

        if(item.getItemId() == R.id.help) {
            this.onBackPressed();
            this.overridePendingTransition(R.anim.anim_slide_in_up, R.anim.anim_no_anim);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        // Logs a Webview event with the title argument as its section on every resume, so coming
        // back from the file chooser logs it again.
        super.onResume();
        FirebaseAnalytics analytics = AnalyticsHolder.getAnalytics();
        Bundle bundle = new Bundle();
        String title = this.arguments.getString("arg_title", "");
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        bundle.putString("section", title);
        analytics.logEvent("Webview", bundle);
    }

    /**
     * Inner class, so each instance is bound to a WebviewActivity and shares its filePathCallback.
     * ProgressChromeClient extends it.
     */
    public class FileChooserChromeClient extends WebChromeClient {
        @Override
        public final boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            Intrinsics.checkNotNullParameter(webView, "view");
            Intrinsics.checkNotNullParameter(filePathCallback, "filePath");
            Intrinsics.checkNotNullParameter(fileChooserParams, "fileChooserParams");
            // An earlier unanswered callback is completed with null first, because the WebView
            // waits for an answer to each request.
            ValueCallback<Uri[]> callback = WebviewActivity.this.filePathCallback;
            if(callback != null) {
                callback.onReceiveValue(null);
            }

            WebviewActivity.this.filePathCallback = filePathCallback;
            // Only openable PDF content is offered, whatever accept types fileChooserParams holds.
            // Request code 1 is what onActivityResult checks for.
            Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
            contentIntent.addCategory("android.intent.category.OPENABLE");
            contentIntent.setType("application/pdf");
            Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
            chooserIntent.putExtra("android.intent.extra.INTENT", contentIntent);
            chooserIntent.putExtra("android.intent.extra.TITLE", "File Chooser");
            WebviewActivity.this.startActivityForResult(chooserIntent, 1);
            // true tells the WebView the app has taken over the chooser and will answer the
            // callback.
            return true;
        }

        @Override
        public final void onPermissionRequest(PermissionRequest request) {
            // All requested resources are granted only to app origins. Any other origin is denied,
            // and a null request is ignored.
            if(request != null) {
                if(isAppOrigin(request.getOrigin())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

        }

        private boolean isAppOrigin(Uri origin) {
            // Only https origins qualify. Hosts are compared case-insensitively against the
            // current app host and then the start URL's host.
            if(origin == null || !"https".equalsIgnoreCase(origin.getScheme())) {
                return false;
            }
            String host = origin.getHost();
            if(host == null) {
                return false;
            }
            if(host.equalsIgnoreCase(String.valueOf(CSMApplication.currentHost))) {
                return true;
            }
            // initUrl is read at request time, so the value after onCreate's changes is used. An
            // empty initUrl gives a null host and no match.
            String initHost = Uri.parse(WebviewActivity.this.initUrl).getHost();
            return initHost != null && host.equalsIgnoreCase(initHost);
        }
    }
}
