/*
 * Holds final references to the views of a RelativeLayout-rooted page built around a WebView, with
 * an image, three TextViews and an optional Toolbar, and returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class WebPageBinding implements ViewBinding {

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView headerText;

    @Nullable
    public final Toolbar toolbar;

    @NonNull
    public final TextView statusText;

    /**
     * A platform android.webkit.WebView; loading, settings and clients are configured by the
     * owner, and the binding does nothing about its lifecycle.
     */
    @NonNull
    public final WebView webView;

    /**
     * headerText, footerText and statusText are three TextView parameters, so their order at the
     * call site is checked only by position; only toolbar may be null.
     */
    public WebPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView coverImage,
            @NonNull WebView webView, @NonNull TextView headerText, @NonNull TextView footerText,
            @Nullable Toolbar toolbar, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.webView = webView;
        this.headerText = headerText;
        this.footerText = footerText;
        this.toolbar = toolbar;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
