/*
 * Activity that runs a web sign-in inside a WebView, reported to analytics as "SSO Login". On
 * create it wipes all cookies and turns cookies back on. If an Account is stored, it titles the
 * bar with the account name, sets up the WebView, and fetches an identifier URL on a one-thread
 * executor that reports back through a main-looper Handler. With no account it opens
 * ElteLorActivity and finishes. The up button clears the saved school and host and returns to
 * ElteLorActivity. startMainActivity forwards this activity's arguments to MainActivity, and
 * UrlParser turns a URL's query into a map of decoded pairs.
 */
package com.torlator.csmandroid.ui.login;

import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.main.MainActivity;
import com.torlator.csmandroid.ui.school_select.ElteLorActivity;

import I6.l_2;

import J6.h_2;
import kotlin.jvm.internal.Intrinsics;


import app.account.Account;
import app.analytics.AnalyticsHolder;
import app.api.ApiEndpoint;
import app.login.listeners.IdentifierFetcher;
import app.login.listeners.WebProgressListener;
import databinding.WebLoginActivityBinding;
import app.mvp.ViewBindingActivity;
import prefs.PreferenceStore;
import app.common.DateFormatter;


import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ViewBindingActivity receives BindingInflater.INSTANCE from the constructor and exposes the
 * inflated views through getBinding().
 */
public final class WebLoginActivity extends ViewBindingActivity<WebLoginActivityBinding> {
    public static final int STABLE;
    /**
     * CookieManager's process-wide instance, fetched in the constructor and again in onCreate.
     */
    public CookieManager cookieManager;
    public boolean loginStarted;
    public boolean pageLoaded;

    static {
        STABLE = 0;
    }

    // Inflates the login layout and binds its required views
    public static final class BindingInflater extends h_2 implements l_2 {
        /**
         * One shared instance, handed to the superclass in the constructor; its arguments name
         * WebLoginActivityBinding.inflate taking a LayoutInflater.
         */
        public static final BindingInflater INSTANCE = new BindingInflater(1, WebLoginActivityBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/WebLoginActivityBinding;", 0);

        public BindingInflater(int arity, Class owner, String name, String signature, int flags) {
            super(arity, owner, name, signature, flags);
        }

        /**
         * Inflates the layout with no parent and checks each required child in turn. missingId is
         * moved forward before each lookup, so when a lookup fails it still holds that child's id.
         * The NullPointerException then names that resource.
         */
        @Override
        public final Object j(Object o) {
            LayoutInflater inflater = (LayoutInflater) o;
            View view = inflater.inflate(2131493095, null, false);
            int missingId = 2131296924;
            // This child and the AppBarLayout below must exist but are not kept. The binding
            // receives only the root, toolbar, web view and progress bar.
            if (ViewBindings.findChildViewById(view, 2131296924) != null) {
                missingId = 2131297841;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297841);
                if (toolbar != null) {
                    missingId = 2131297843;
                    if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131297843) != null) {
                        missingId = 2131297954;
                        WebView webView = (WebView) ViewBindings.findChildViewById(view, 2131297954);
                        if (webView != null) {
                            missingId = 2131297957;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131297957);
                            if (progressBar != null) {
                                // The root view is cast to LinearLayout, so the layout's root must
                                // be one or a ClassCastException follows.
                                return new WebLoginActivityBinding((LinearLayout) view, toolbar, webView, progressBar);
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public WebLoginActivity() {
        super(BindingInflater.INSTANCE);
        // CookieManager.getInstance returns the same instance each time, so this and the call in
        // onCreate refer to one cookie store.
        CookieManager instance = CookieManager.getInstance();
        this.cookieManager = instance;
    }

    /**
     * Each argument key is copied into the intent as a string extra, so MainActivity receives what
     * this activity was started with. Finishing afterwards keeps back navigation from returning to
     * the sign-in page.
     */
    public static final void startMainActivity(WebLoginActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        Iterable<String> keys = activity.arguments.keySet();
        for (String key : keys) {
            intent.putExtra(key, activity.arguments.getString(key));
        }
        intent.addFlags(67108864);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(getBinding().toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar above must have produced an action bar; checkNotNull throws if it
        // did not.
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Every cookie is removed before loading, so each visit starts a new sign-in with no
        // earlier web session.
        CookieManager manager = this.cookieManager = CookieManager.getInstance();
        // On API 22 and up the newer calls clear cookies, allow third-party cookies for this
        // WebView and flush the store. Older versions wrap the legacy removal calls in a
        // CookieSyncManager sync.
        if (Build.VERSION.SDK_INT >= 22) {
            manager.removeAllCookies(null);
            this.cookieManager.setAcceptCookie(true);
            this.cookieManager.setAcceptThirdPartyCookies(getBinding().webView, true);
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
        Context context = CSMApplication.appContext;
        Account account = CSMApplication.Companion.getAccount(this);
        // Without a stored account there is no site to sign into, so control passes to the branch
        // after this block.
        if (account != null) {
            androidx.appcompat.app.ActionBar titleBar = getSupportActionBar();
            Intrinsics.checkNotNull(titleBar);
            titleBar.setTitle(account.name);
            String schoolUrl = account.url;
            // Cache and history are cleared so pages from an earlier session are neither shown nor
            // reachable with back.
            getBinding().webView.clearCache(true);
            getBinding().webView.clearHistory();
            String identifierUrl = ApiEndpoint.URL_FULL_IDENTIFIER.getValue();
            getBinding().webView.getSettings().setJavaScriptEnabled(true);
            WebLoginActivityBinding binding = getBinding();
            WebProgressListener progressListener = new WebProgressListener(this);
            binding.webView.setWebChromeClient(progressListener);
            WebLoginActivityBinding clientBinding = getBinding();
            // The progress listener and LoginWebViewClient both receive this activity, so page
            // events are handled here rather than in a default browser.
            LoginWebViewClient webViewClient = new LoginWebViewClient(this);
            clientBinding.webView.setWebViewClient(webViewClient);
            // The identifier URL is fetched off the main thread. IdentifierFetcher gets a
            // main-looper Handler for work that must touch the UI, along with the account's url.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new IdentifierFetcher(identifierUrl, handler, this, schoolUrl));
            // shutdown lets the one queued fetch run to completion and then stops the thread; it
            // does not cancel the fetch.
            executor.shutdown();
            return;
        }
        // Opens ElteLorActivity with its back button disabled and removes this activity from the
        // stack.
        Intent intent = new Intent(this, ElteLorActivity.class);
        intent.putExtra("back_btn_enabled", false);
        startActivity(intent);
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up button abandons the chosen school: the saved school_info is removed, the
        // application host is set to empty and the user returns to ElteLorActivity. The superclass
        // is still called for every item, including this one.
        if (item.getItemId() == android.R.id.home) {
            SharedPreferences.Editor editor = PreferenceStore.Companion.getInstance(this, "com.torlator.csmandroid").preferences.edit();
            editor.remove("school_info");
            // commit writes synchronously, so the removal is stored before the next activity
            // starts.
            editor.commit();
            Context context = CSMApplication.appContext;
            CSMApplication.Companion.setSchoolHost("");
            Intent intent = new Intent(this, ElteLorActivity.class);
            intent.putExtra("back_btn_enabled", false);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reports it again.
        AnalyticsHolder.get().setCurrentScreen(this, "SSO Login", null);
    }

    // Splits the part of a URL after "?" into decoded key/value pairs
    public static final class UrlParser {
        /**
         * Splits the URL on '?', drops trailing empty pieces, and joins every piece after the
         * first with '&'. The result is split on '&' and each parameter on '='. The first two
         * pieces of each parameter are URL-decoded as key and value. For example, p?a=1&b=x%20y
         * gives {a=1, b=x y}. A URL with fewer than two non-empty-ended pieces gives an empty map.
         */
        public static HashMap<String, String> parseQuery(String url) throws UnsupportedEncodingException {
            HashMap<String, String> hashMap = new HashMap<>();
            Pattern questionPattern = Pattern.compile("\\?");
            Matcher questionMatcher = questionPattern.matcher(url);
            List questionList;
            // With no '?' the whole URL is the only piece, so the length check below fails and the
            // map stays empty.
            if (!questionMatcher.find()) {
                questionList = CollectionsKt.listOf(url.toString());
            } else {
                ArrayList parts = new ArrayList<>(10);
                int start = 0;
                do {
                    parts.add(url.subSequence(start, questionMatcher.start()).toString());
                    start = questionMatcher.end();
                } while (questionMatcher.find());
                parts.add(url.subSequence(start, url.length()).toString());
                questionList = parts;
            }
            boolean empty = questionList.isEmpty();
            Collection emptyList = CollectionsKt.emptyList();
            Collection questionParts;
            // Trailing empty pieces are cut off. "p?" splits to ["p", ""] and becomes ["p"],
            // leaving no query. A list that is all empty pieces becomes the empty list.
            dropTrailingQuestion: {
                if (!empty) {
                    ListIterator iterator = questionList.listIterator(questionList.size());
                    while (iterator.hasPrevious()) {
                        if (((String) iterator.previous()).length() != 0) {
                            // After the backward search stops, nextIndex() is the index of the
                            // last non-empty piece, so adding one gives how many pieces to keep.
                            questionParts = CollectionsKt.take(questionList, iterator.nextIndex() + 1);
                            break dropTrailingQuestion;
                        }
                    }
                }
                questionParts = emptyList;
            }
            String[] list_question = (String[]) questionParts.toArray(new String[0]);
            int length = list_question.length;
            int index = 2;
            // A second '?' acts like '&'. "p?a=1?b=2" has pieces ["p", "a=1", "b=2"] and becomes
            // the query "a=1&b=2".
            if (length >= 2) {
                String qString = list_question[1];
                if (list_question.length > 2) {
                    int last = list_question.length - 1;
                    if (2 <= last) {
                        while (true) {
                            qString = DateFormatter.join(qString, "&", list_question[index]);
                            if (index == last) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                CharSequence query = qString;
                Pattern ampersandPattern = Pattern.compile("&");
                Matcher ampersandMatcher = ampersandPattern.matcher(query);
                List parameterList;
                if (!ampersandMatcher.find()) {
                    parameterList = CollectionsKt.listOf(query.toString());
                } else {
                    ArrayList parts = new ArrayList<>(10);
                    int start = 0;
                    do {
                        parts.add(query.subSequence(start, ampersandMatcher.start()).toString());
                        start = ampersandMatcher.end();
                    } while (ampersandMatcher.find());
                    parts.add(query.subSequence(start, query.length()).toString());
                    parameterList = parts;
                }
                Collection parameterParts;
                dropTrailingParameters: {
                    if (!parameterList.isEmpty()) {
                        ListIterator iterator = parameterList.listIterator(parameterList.size());
                        while (iterator.hasPrevious()) {
                            if (((String) iterator.previous()).length() != 0) {
                                parameterParts = CollectionsKt.take(parameterList, iterator.nextIndex() + 1);
                                break dropTrailingParameters;
                            }
                        }
                    }
                    // A query made only of separators, such as "&&", splits into empty pieces only
                    // and yields no parameters.
                    parameterParts = emptyList;
                }
                String[] parameters = (String[]) parameterParts.toArray(new String[0]);
                int parameterCount = parameters.length;
                for (int p = 0; p < parameterCount; p++) {
                    CharSequence parameter = parameters[p];
                    Pattern equalsPattern = Pattern.compile("=");
                    Matcher equalsMatcher = equalsPattern.matcher(parameter);
                    List pairList;
                    if (!equalsMatcher.find()) {
                        pairList = CollectionsKt.listOf(parameter.toString());
                    } else {
                        ArrayList parts = new ArrayList<>(10);
                        int start = 0;
                        do {
                            parts.add(parameter.subSequence(start, equalsMatcher.start()).toString());
                            start = equalsMatcher.end();
                        } while (equalsMatcher.find());
                        parts.add(parameter.subSequence(start, parameter.length()).toString());
                        pairList = parts;
                    }
                    Collection pairParts;
                    // The same trailing trim applies to each pair. "k=" becomes ["k"] with value
                    // "", and "=" becomes nothing and is skipped.
                    dropTrailingPair: {
                        if (!pairList.isEmpty()) {
                            ListIterator iterator = pairList.listIterator(pairList.size());
                            while (iterator.hasPrevious()) {
                                if (((String) iterator.previous()).length() != 0) {
                                    pairParts = CollectionsKt.take(pairList, iterator.nextIndex() + 1);
                                    break dropTrailingPair;
                                }
                            }
                        }
                        pairParts = emptyList;
                    }
                    String[] param = (String[]) pairParts.toArray(new String[0]);
                    if (param.length >= 1) {
                        // URLDecoder turns '+' into a space and %XX escapes into UTF-8 characters.
                        // A malformed escape throws IllegalArgumentException out of parseQuery.
                        // Pieces after the second are ignored, so "k=a=b" maps k to "a".
                        String key = URLDecoder.decode(param[0], "UTF-8");
                        String value = param.length > 1 ? URLDecoder.decode(param[1], "UTF-8") : "";
                        // A pair is dropped only when it is a single piece whose decoded key is
                        // empty. "=v" still stores "" mapped to "v".
                        if (!"".equals(key) || param.length != 1) {
                            // A repeated key overwrites the earlier value, so the last occurrence
                            // wins.
                            hashMap.put(key, value);
                        }
                    }
                }
            }
            return hashMap;
        }
    }
}
