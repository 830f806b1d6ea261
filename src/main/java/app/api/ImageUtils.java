/*
 * Builds two kinds of address for server content: web pages for events, and Glide image requests.
 * buildImageRequest collects the default app headers and a bearer value from AppSettings.prefix.
 * It then returns an absolute URL bare, or points a relative id at the host's /api/v3/image/ path
 * with those headers. The other GlideUrl methods and format are the same calls under other names.
 */
package app.api;

import com.bumptech.glide.load.model.GlideUrl;
import a1.k_2;

import com.torlator.csmandroid.CSMApplication;

import java.util.Map;
import java.util.Set;

import app.http.AppVersionHelper;
import app.json.AppSettings;
import text.StringFormat;
import helpers.UrlBuilder;
import text.StringUtils;

public final class ImageUtils {
    public static String buildEventUrl(String id, String type) {
        // Only career_fair, workshop and info_session give a link; any other type gives "" and a
        // null type throws NullPointerException.
        switch (type) {
            case "career_fair":
                return UrlBuilder.buildWithId("https://", CSMApplication.currentHost, "/students/app/career-fairs/", id, "/overview");
            case "workshop":
                return UrlBuilder.buildWithId("https://", CSMApplication.currentHost, "/students/app/workshop/", id, "/overview");
            case "info_session":
                return UrlBuilder.buildWithId("https://", CSMApplication.currentHost, "/students/app/presentation/", id, "/overview");
            default:
                return "";
        }
    }

    /** The same as buildEventUrl, under the name the calendar entry uses. */
    public static String format(String id, String type) {
        return buildEventUrl(id, type);
    }

    /** The same as buildImageRequest, under the other names the image loads use. */
    public static GlideUrl resolve(String imageId) {
        return buildImageRequest(imageId);
    }

    public static GlideUrl getUrl(String imageId) {
        return buildImageRequest(imageId);
    }

    public static GlideUrl toUrl(String imageId) {
        return buildImageRequest(imageId);
    }

    public static GlideUrl getImageUrl(String imageId) {
        return buildImageRequest(imageId);
    }

    public static GlideUrl buildImageRequest(String imageId) {
        k_2.a_2 builder = new k_2.a_2();
        for (Map.Entry entry : AppVersionHelper.getDefaultHeaders().entrySet()) {
            builder.a((String) entry.getKey(), (String) entry.getValue());
        }
        // The token is read from AppSettings.prefix on every call, so a new value applies to the
        // next image request.
        builder.a("Authorization", "Bearer ".concat(AppSettings.prefix));
        // Absolute URLs are loaded without the auth headers.
        if (StringUtils.startsWith(imageId, "http", true)) {
            return new GlideUrl(imageId);
        }
        // Relative ids always use the v3 image path, whatever API version the caller otherwise
        // uses; id "abc" ends in /api/v3/image/abc.
        String obj = StringFormat.concatAll("https://", CSMApplication.currentHost, "/api/v3/image/", imageId);
        builder.a = true;
        return new GlideUrl(obj, new k_2(builder.b));
    }

    /** buildImageRequest under one more name some call sites use. */
    public static GlideUrl getFullUrl(String imageId) {
        return buildImageRequest(imageId);
    }
}
