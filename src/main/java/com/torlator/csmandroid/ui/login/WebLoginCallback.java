/*
 * ApiCallback that finishes the web sign-in. On success the result is taken as a Uri. When it is
 * on the current host and location is not enabled, the Uri is matched against the search, job
 * detail, favorites and applied paths, and an encoded preference describing it is saved. In every
 * case, success or error, it then calls startMainActivity.
 */
package com.torlator.csmandroid.ui.login;

import kotlin.text.StringsKt;
import android.content.SharedPreferences;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;


import app.api.ApiClient;
import app.callback.ApiCallback;
import prefs.PreferenceStore;

import com.torlator.csmandroid.CSMApplication;

import org.json.JSONObject;

public final class WebLoginCallback implements ApiCallback {
    public final WebLoginActivity activity;

    public WebLoginCallback(WebLoginActivity activity) {
        this.activity = activity;
    }

    @Override // callback.ApiCallback
    public final void onSuccess(Object result) {
        Uri uri = (Uri) result;
        // Exact string comparison, so any other host, including a subdomain, skips the saving
        // below.
        boolean sameHost = Intrinsics.areEqual(uri.getHost(), CSMApplication.currentHost);
        WebLoginActivity webLoginActivity = this.activity;
        // Deep links into the school's own site are remembered for the main screen
        if (sameHost && !CSMApplication.locationEnabled) {
            boolean isSearch = Intrinsics.areEqual(uri.getPath(), "/students/app/jobs/search");
            PreferenceStore.Companion companion = PreferenceStore.Companion;
            // For the search path, a non-blank agent_id is saved under search_from_agent_id;
            // otherwise the whole raw query is saved under search_from_web.
            if (isSearch) {
                String agentId = uri.getQueryParameter("agent_id");
                if (agentId != null && !StringsKt.isBlank(agentId)) {
                    SharedPreferences.Editor editor = companion.getInstance(webLoginActivity, "com.torlator.csmandroid").preferences.edit();
                    editor.putString("search_from_agent_id", PreferenceStore.encode(agentId));
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = companion.getInstance(webLoginActivity, "com.torlator.csmandroid").preferences.edit();
                    editor.putString("search_from_web", PreferenceStore.encode(uri.getQuery()));
                    editor.commit();
                }
            } else {
                String path = uri.getPath();
                Intrinsics.checkNotNull(path);
                // For a detail path the last path segment is saved. For example,
                // /students/app/jobs/detail/123 stores "123" under show_job_detail.
                if (StringsKt.startsWith(path, "/students/app/jobs/detail/", false)) {
                    SharedPreferences.Editor editor = companion.getInstance(webLoginActivity, "com.torlator.csmandroid").preferences.edit();
                    editor.putString("show_job_detail",
                            PreferenceStore.encode(uri.getPathSegments().get(uri.getPathSegments().size() - 1)));
                    editor.commit();
                } else {
                    String favoritesPath = uri.getPath();
                    Intrinsics.checkNotNull(favoritesPath);
                    // Favorites and applied paths store tab 1 and tab 2 under show_tab, written as
                    // encoded strings. Any other path on the host saves nothing.
                    if (StringsKt.startsWith(favoritesPath, "/students/app/jobs/favorites", false)) {
                        SharedPreferences.Editor editor = companion.getInstance(webLoginActivity, "com.torlator.csmandroid").preferences.edit();
                        editor.putString("show_tab", PreferenceStore.encode(Integer.toString(1)));
                        editor.commit();
                    } else {
                        String appliedPath = uri.getPath();
                        Intrinsics.checkNotNull(appliedPath);
                        if (StringsKt.startsWith(appliedPath, "/students/app/jobs/applied", false)) {
                            SharedPreferences.Editor editor = companion.getInstance(webLoginActivity, "com.torlator.csmandroid").preferences.edit();
                            editor.putString("show_tab", PreferenceStore.encode(Integer.toString(2)));
                            editor.commit();
                        }
                    }
                }
            }
        }
        // Each preference above is committed synchronously, so it is stored before MainActivity
        // starts.
        WebLoginActivity.startMainActivity(webLoginActivity);
    }

    @Override // callback.ApiCallback
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject response) {
        // Errors skip the path matching and go straight to MainActivity, carrying only the
        // activity's own arguments.
        WebLoginActivity.startMainActivity(this.activity);
    }
}
