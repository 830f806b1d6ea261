package app.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import app.util.LocaleUtils;

/** Row inflation, string joining, the locale check and event logging used by the lists and models. */
public final class ViewInflater {
    private ViewInflater() {
    }

    /** Inflates the layout with the parent's context; a null result throws with the message. */
    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot, String message) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
        Intrinsics.checkNotNull(view, message);
        return view;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String append(String first, String second) {
        return concat(first, second);
    }

    public static String appendSuffix(String first, String second) {
        return concat(first, second);
    }

    public static String formatRow(String first, String second) {
        return concat(first, second);
    }

    public static String joinPair(String first, String second) {
        return concat(first, second);
    }

    public static String appendQueryParam(String first, String second) {
        return concat(first, second);
    }

    public static boolean isLanguage(String language) {
        return LocaleUtils.isLanguage(language);
    }

    /** Logs the event with one long parameter. */
    public static void logEvent(String key, long value, FirebaseAnalytics analytics, String event) {
        Bundle bundle = new Bundle();
        bundle.putLong(key, value);
        analytics.logEvent(event, bundle);
    }
}
