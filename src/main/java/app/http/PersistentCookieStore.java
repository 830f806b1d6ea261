/*
 * CookieStore that keeps cookies in an in-memory store taken from a new CookieManager and persists
 * only the cookie named "sessionid", as Gson JSON in default SharedPreferences under
 * "pref_json_cookie". The constructor restores that one cookie. add overwrites the saved copy each
 * time a sessionid arrives. Every other operation goes to the in-memory store and never touches
 * preferences, so removeAll leaves the saved cookie to be restored on the next construction.
 */
package app.http;

import com.google.gson.Gson;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlator.csmandroid.CSMApplication;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

public final class PersistentCookieStore implements CookieStore {
    public final Context context;
    public final CookieStore delegate;
    public final Gson gson;
    
    public PersistentCookieStore(final CSMApplication csmApplication) {
        this.context = csmApplication.getApplicationContext();
        this.gson = new Gson();
        this.delegate = (new CookieManager()).getCookieStore();
        final String cookieString = PreferenceManager.getDefaultSharedPreferences(this.context)
                                                     .getString("pref_json_cookie", "");
        // The empty default means nothing was saved, so nothing is restored.
        if (!java.util.Objects.equals(cookieString, "")) {
            final HttpCookie persistentCookie = this.gson.fromJson(cookieString, HttpCookie.class);
            // Cookies are indexed by a URI built from their domain; a null domain makes URI.create
            // throw.
            this.delegate.add(URI.create(persistentCookie.getDomain()), persistentCookie);
        }
    }
    
    @Override
    public void add(final URI uri, final HttpCookie cookie) {
        if (java.util.Objects.equals(cookie.getName(), "sessionid")) {
            final URI uri2 = URI.create(cookie.getDomain());
            // The previous entry under that domain is removed before the new sessionid is stored
            // and saved.
            remove(uri2, cookie);
            final String jsonString = this.gson.toJson(cookie);
            final Context ctx = this.context;
            final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
            edit.putString("pref_json_cookie", jsonString);
            // apply writes the preference asynchronously, without blocking the caller.
            edit.apply();
        }
        // The uri argument is ignored: cookies of every name are stored under their own domain.
        this.delegate.add(URI.create(cookie.getDomain()), cookie);
    }
    
    @Override
    public List<HttpCookie> get(final URI uri) {
        final List<HttpCookie> get = this.delegate.get(uri);
        return get;
    }
    
    @Override
    public List<HttpCookie> getCookies() {
        final List<HttpCookie> cookies = this.delegate.getCookies();
        return cookies;
    }
    
    @Override
    public List<URI> getURIs() {
        final List<URI> uris = this.delegate.getURIs();
        return uris;
    }
    
    @Override
    public boolean remove(final URI uri, final HttpCookie cookie) {
        return this.delegate.remove(uri, cookie);
    }
    
    @Override
    public boolean removeAll() {
        // Clears memory only; the saved sessionid preference remains.
        return this.delegate.removeAll();
    }
}
