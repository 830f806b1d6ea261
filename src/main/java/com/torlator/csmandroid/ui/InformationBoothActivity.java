/*
 * Shows HTML content from the arg_content argument in a scrolling HtmlTextView under a toolbar.
 * Links go to an ATagClickListener and images are fetched by an HtmlImageGetter. The nested
 * Inflater builds the binding and a menu resource supplies the toolbar items. One menu item and
 * the back key both close the screen with a custom exit animation.
 */
package com.torlator.csmandroid.ui;

import androidx.viewbinding.ViewBindings;
import app.binding.ScrollHtmlBinding;

import links.ATagClickListener;

import app.mvp.ViewBindingActivity;

import app.richtext.HtmlImageGetter;

import I6.l_2;

import J6.h_2;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.torlator.sympcore.htmltextview.HtmlTextView;

public final class InformationBoothActivity
    extends ViewBindingActivity<ScrollHtmlBinding> {
    public static final int DEFAULT_VALUE = 0;

    public static final class Inflater extends h_2 implements l_2 {
        public static final InformationBoothActivity.Inflater INSTANCE = new InformationBoothActivity.Inflater(1, ScrollHtmlBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityInfoBoothBinding;", 0);

        public Inflater(int arity, Class owner, String name, String signature, int flags) {
            super(arity, owner, name, signature, flags);
        }

        @Override
        public final Object j(Object o) {
            LayoutInflater inflater = (LayoutInflater) o;
            View view = inflater.inflate(2131492914, null, false);
            // Id of the child view reported when it is missing
            int missingId = 2131296942;
            HtmlTextView htmlText = (HtmlTextView) ViewBindings.findChildViewById(view, 2131296942);
            if (htmlText != null) {
                missingId = 2131297841;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297841);
                if (toolbar != null) {
                    missingId = 2131297843;
                    if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131297843) != null) {
                        return new ScrollHtmlBinding((ScrollView) view, htmlText, toolbar);
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public InformationBoothActivity() {
        super(Inflater.INSTANCE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar becomes the action bar here, before onCreateOptionsMenu inflates the menu
        // into it.
        this.setSupportActionBar(this.getBinding().toolbar);
        // A missing argument gives an empty string, so the view receives empty HTML instead of
        // null.
        String htmlString = this.arguments.getString("arg_content", "");
        this.getBinding().htmlText.setOnClickATagListener(new ATagClickListener());
        // The image getter is built for the same view that renders the HTML.
        this.getBinding().htmlText.setHtml(htmlString, new HtmlImageGetter(this.getBinding().htmlText));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(2131623939, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only this menu item leaves the screen; every item is still passed to the base class.
        if(itemId == 2131297355) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // finish is called first, and the animation is overridden before the base back handling
        // runs.
        this.finish();
        this.overridePendingTransition(2130772044, 2130772000);
        super.onBackPressed();
    }
}
