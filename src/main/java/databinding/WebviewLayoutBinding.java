/*
 * Gives typed access to the eight views of the webview_layout layout: a toolbar, back and forward
 * images, two action images, the WebView, a navigation row and a progress bar. inflate builds the
 * tree and hands its root to bind, which finds each view by id in declaration order and builds the
 * binding, or throws naming the first view it could not find. The binding holds only references,
 * so callers work on the same views the layout shows.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;

/**
 * View binding for layout webview_layout.
 */
public final class WebviewLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivForward;

    @NonNull
    public final ImageView ivPrimaryAction;

    @NonNull
    public final ImageView ivSecondaryAction;

    @NonNull
    public final WebView webView;

    /**
     * The navigation row typed as LinearLayout; findChildViewById's generic result is cast on
     * assignment in bind, so a view with id ll_navigation of another type fails there with a
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout llNavigation;

    @NonNull
    public final ProgressBar progressBar;

    public WebviewLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivForward,
            @NonNull ImageView ivPrimaryAction,
            @NonNull ImageView ivSecondaryAction,
            @NonNull WebView webView,
            @NonNull LinearLayout llNavigation,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivBack = ivBack;
        this.ivForward = ivForward;
        this.ivPrimaryAction = ivPrimaryAction;
        this.ivSecondaryAction = ivSecondaryAction;
        this.webView = webView;
        this.llNavigation = llNavigation;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not the parent, is returned and bound; the
        // parent still supplies layout params, and addView attaches the root afterwards when
        // asked.
        View root = inflater.inflate(R.layout.webview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static WebviewLayoutBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. For example, if iv_forward is missing, toolbar and
        // ivBack were found, the break leaves id at R.id.iv_forward, and the message names
        // iv_forward.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_forward;
            ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }

            id = R.id.iv_primary_action;
            ImageView ivPrimaryAction = ViewBindings.findChildViewById(rootView, id);
            if (ivPrimaryAction == null) {
                break missingId;
            }

            id = R.id.iv_secondary_action;
            ImageView ivSecondaryAction = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondaryAction == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.ll_navigation;
            LinearLayout llNavigation = ViewBindings.findChildViewById(rootView, id);
            if (llNavigation == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast still requires a
            // LinearLayout root and throws ClassCastException for any other type.
            return new WebviewLayoutBinding((LinearLayout) rootView, toolbar, ivBack, ivForward, ivPrimaryAction, ivSecondaryAction, webView, llNavigation, progressBar);
        }
        // getResourceName gives a readable name of the form package:type/entry for the missing id,
        // used in the exception text.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
