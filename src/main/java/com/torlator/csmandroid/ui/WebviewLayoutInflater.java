/*
 * Supplies the WebviewLayoutBinding factory that WebviewActivity hands to its base class. Given a
 * LayoutInflater, it inflates the layout without a parent and looks up each required child view in
 * turn. If every view is found, it returns a binding that holds the root and those views.
 * Otherwise it throws an exception naming the first missing view.
 */
package com.torlator.csmandroid.ui;

import functions.BindingFunction;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import databinding.WebviewLayoutBinding;

public final class WebviewLayoutInflater extends FunctionReferenceImpl implements BindingFunction {

    /**
     * Singleton function reference of arity 1. The name and signature strings describe it as the
     * binding's inflate method.
     */
    public static final WebviewLayoutInflater INSTANCE = new WebviewLayoutInflater(1, WebviewLayoutBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/WebviewLayoutBinding;",
            0);

    // Inflates the webview layout and binds its required views
    @Override
    public final Object invoke(Object o) {
        // The argument must be a LayoutInflater: null fails the not-null check and any other type
        // fails the cast.
        LayoutInflater inflater = (LayoutInflater) o;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        View view = inflater.inflate(2131493096, null, false);
        // missingId is moved to each ID just before its lookup, so when a lookup fails it still
        // holds that view's ID for the error message.
        int missingId = 2131297841;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297841);
        if (toolbar != null) {
            missingId = 2131297843;
            // The AppBarLayout must exist but is not kept in the binding.
            if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131297843) != null) {
                missingId = 2131297950;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, 2131297950);
                if (ivBack != null) {
                    missingId = 2131297951;
                    ImageView ivForward = (ImageView) ViewBindings.findChildViewById(view, 2131297951);
                    if (ivForward != null) {
                        missingId = 2131297952;
                        ImageView ivPrimaryAction = (ImageView) ViewBindings.findChildViewById(view, 2131297952);
                        if (ivPrimaryAction != null) {
                            missingId = 2131297953;
                            ImageView ivSecondaryAction = (ImageView) ViewBindings.findChildViewById(view, 2131297953);
                            if (ivSecondaryAction != null) {
                                missingId = 2131297955;
                                WebView webView = (WebView) ViewBindings.findChildViewById(view, 2131297955);
                                if (webView != null) {
                                    missingId = 2131297956;
                                    LinearLayout llNavigation = (LinearLayout) ViewBindings.findChildViewById(view, 2131297956);
                                    if (llNavigation != null) {
                                        missingId = 2131297957;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131297957);
                                        if (progressBar != null) {
                                            // The root view is cast to LinearLayout, so the
                                            // inflated layout's root must be one.
                                            return new WebviewLayoutBinding((LinearLayout) view, toolbar, ivBack, ivForward,
                                                    ivPrimaryAction, ivSecondaryAction, webView, llNavigation, progressBar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing toolbar leaves
        // missingId at its first value, so the message names the toolbar's ID.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The arguments pass straight to FunctionReferenceImpl as the reference's arity, owner, name,
     * signature and flags.
     */
    public WebviewLayoutInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
