/*
 * Watches navigations in the login WebView and reads each URL's query parameters to decide how the
 * login ends. It sets activity.pageLoaded once a URL's host leaves the ".torlator.com" suffix. On
 * loggedin=1 it copies the WebView's cookies for that URL into the shared NetworkConfig cookie
 * store under CSMApplication.currentHost, then asks SessionApi for the current user, with
 * SsoLoginCallback handling the reply. au=_register shows a dialog, and not_found=1 loads
 * affiliated schools once, with NoStudentCallback handling the result.
 */
package com.torlator.csmandroid.ui.login;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.account.SessionApi;

import app.http.NetworkConfig;

import app.listeners.DialogClickListener;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.R;

import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;

import schools.AffiliatedSchoolLoader;

public final class LoginWebViewClient extends WebViewClient{

    public final WebLoginActivity activity;

    public LoginWebViewClient( WebLoginActivity activity) {
        super();
         this.activity =  activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(final WebView view, SslErrorHandler handler,
                                   SslError error) {

        // cancel loading on certificate errors once the page has left the torlator domain
            if (activity.pageLoaded) {
                handler.cancel();
            } else {
                super.onReceivedSslError(view, handler, error);
            }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // verify if loaded page is in the torlator domain by parsing URI
            try {
                URI u = new URI(url);
                if (!activity.pageLoaded && u.getHost() != null && !u.getHost().endsWith(".torlator.com")) {
                    activity.pageLoaded = true;
                }
            } catch (URISyntaxException ex) {
                ex.printStackTrace();
            }

            HashMap<String, String> params;
            try {
                params = WebLoginActivity.UrlParser.parseQuery(url);
            } catch (UnsupportedEncodingException e) {
                Log.e("params", "error", e);
                // Returning false lets the WebView load a URL whose query can't be decoded.
                return false;
            }
        if (params.get("loggedin") != null && "1".equals(params.get("loggedin"))) {
            // copy the webview's cookies into our CookieManager
            NetworkConfig.clearCookies();
            String cookies = activity.cookieManager.getCookie(url);

            // The cookie header is split on ";" into its "name=value" pairs, and only the first
            // cookie parsed from each piece is kept.
            for (String cookie : cookies.split(";", -1)) {
                List<HttpCookie> cList = HttpCookie.parse(cookie);
                HttpCookie hCookie = cList.get(0);
                // Each cookie's domain is rewritten to the current host, so the store returns it
                // for API requests to that host rather than the SSO page's host.
                hCookie.setDomain(CSMApplication.currentHost);

                CookieManager cm = NetworkConfig.cookieManager ;
                if (cm != null) {
                    CookieStore cs = cm.getCookieStore();
                    if (cs != null) {
                        URI uri = URI.create(CSMApplication.currentHost);
                        cs.add(uri, hCookie);
                    }
                }
            }
            if(SessionApi.instance == null) {
                SessionApi.instance = new SessionApi();
            }
            SessionApi.instance.fetchCurrentUser(activity, new SsoLoginCallback(activity));
            // Returning true stops the WebView from loading the login-complete URL.
            return true;
        }
        else if (params.get("au") != null && "_register".equals(params.get("au"))) {

            String errorMessage = activity.getString(R.string.whoops);
            String label =  activity.getResources().getString( R.string.dialog_ok);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            if (label != null) {
                builder.setPositiveButton(label, new DialogClickListener( activity, 1));
            }

            builder.setTitle("Alert");
            builder.setCancelable(false);
            if (errorMessage == null) {
                errorMessage = "Oops. Seems like something went wrong.";
            }
            builder.setMessage(errorMessage).create().show();
            return true;
        }
        else if (params.get("not_found") != null && "1".equals(params.get("not_found")) && !activity.loginStarted) {
            activity.loginStarted = true;

            if(AffiliatedSchoolLoader.instance == null) {
               AffiliatedSchoolLoader.instance = new AffiliatedSchoolLoader();
            }

            AffiliatedSchoolLoader.load(new NoStudentCallback(activity));

        }
        // The WebView also loads the URL itself when the school load has just been started.
        return false;
    }

}
