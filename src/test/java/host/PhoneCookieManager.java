package host;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * The phone's java.net cookie rule where the JVM's differs: on Android a cookie without a path goes
 * with every path of its domain (HttpCookie.pathMatches takes a missing path as "/"), while the JDK's
 * CookieManager sends such a cookie nowhere. Installed as the process's CookieHandler over the app's
 * own cookie store, so the app's requests carry the cookies that they carry on a phone.
 */
public final class PhoneCookieManager extends CookieManager {
    public PhoneCookieManager(CookieStore store) {
        super(store, CookiePolicy.ACCEPT_ALL);
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        for (HttpCookie cookie : getCookieStore().get(uri)) {
            if (cookie.getPath() == null) cookie.setPath("/");
        }
        return super.get(uri, requestHeaders);
    }
}
