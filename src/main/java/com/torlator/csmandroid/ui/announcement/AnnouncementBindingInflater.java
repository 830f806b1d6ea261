/*
 * Builds the WebPageBinding for the announcement screen. j inflates one layout resource and looks
 * up six child views by id in a fixed order, then hands them with the root RelativeLayout to the
 * binding constructor. The shared INSTANCE is the object AnnouncementActivity passes to its
 * superclass constructor.
 */
package com.torlator.csmandroid.ui.announcement;

import androidx.viewbinding.ViewBindings;
import I6.l_2;

import J6.h_2;
import kotlin.jvm.internal.Intrinsics;


import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.binding.WebPageBinding;

public final class AnnouncementBindingInflater extends h_2 implements l_2 {
    /**
     * Single shared instance, created once when the class loads; its constructor arguments go
     * unchanged to the superclass.
     */
    public static final AnnouncementBindingInflater INSTANCE = new AnnouncementBindingInflater(1, WebPageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityAnnouncementDetailBinding;", 0);

    @Override
    public final Object j(Object obj) {
        LayoutInflater inflater = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        
        // Inflated without a parent, so the root's layout params are not applied until the caller
        // attaches the view.
        View view = inflater.inflate(2131492893, null, false);
        
        // id always holds the view currently being looked up. Lookups stop at the first null, so
        // the exception below names exactly the first missing view.
        int id = 2131296349;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131296349);
        if (imageView != null) {
            id = 2131296350;
            
            WebView webView = (WebView) ViewBindings.findChildViewById(view, 2131296350);
            if (webView != null) {
                
                id = 2131296351;
                
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296351);
                if (textView != null) {
                    id = 2131296352;
                    
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131296352);
                    if (textView2 != null) {
                        id = 2131297841;
                        
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297841);
                        if (toolbar != null) {
                            id = 2131297847;
                            
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131297847);
                            if (textView3 != null) {
                                // Reached only when all six views were found. Casting the root to
                                // RelativeLayout throws ClassCastException if the layout's root is
                                // a different type.
                                return new WebPageBinding((RelativeLayout)view, imageView, webView, textView, textView2, toolbar, textView3);
                            }
                        }
                    }
                }
            }
        }
        
        Resources resources = view.getResources();
        // The failing id is turned into its full resource name so that the exception message
        // identifies the missing view, for example the toolbar when only that lookup fails.
        String id1 = resources.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id1));
    }

    public AnnouncementBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
