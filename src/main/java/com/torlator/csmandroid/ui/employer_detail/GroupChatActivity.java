/*
 * Shows a screen of HTML text under a toolbar, taking the markup from the arg_instructions
 * argument. onCreate installs the toolbar as the action bar, gives the HtmlTextView a link click
 * listener and renders the markup with an image getter tied to that view. Choosing the menu item
 * with the matching id runs onBackPressed, which finishes the activity with its own transition
 * animations. The nested ActivityBindingInflater inflates the layout and builds the binding that
 * the base class exposes through getBinding.
 */
package com.torlator.csmandroid.ui.employer_detail;

import app.binding.HtmlToolbarBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import links.ATagClickListener;

import app.mvp.ViewBindingActivity;

import app.richtext.HtmlImageGetter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torlator.csmandroid.R;
import com.torlator.sympcore.htmltextview.HtmlTextView;

public final class GroupChatActivity extends ViewBindingActivity<HtmlToolbarBinding> {

    public static final int DEFAULT_POSITION = 0;

    /**
     * The base class builds its binding by calling this inflater singleton.
     */
    public GroupChatActivity() { super(ActivityBindingInflater.INSTANCE); }

    @Override
    public final void onBackPressed() {
        finish();
        // The override follows finish so it sets this exit's animations; both arguments are
        // animation resource ids.
        overridePendingTransition(2130772044, 2130772000);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(getBinding().toolbar);

        // getString falls back to the given default when the key is missing or maps to null, so
        // setHtml never receives null.
        String transformationOrNull = arguments.getString("arg_instructions", "");

        HtmlToolbarBinding binding = getBinding();
        ATagClickListener link = new ATagClickListener();
        binding.htmlText.setOnClickATagListener(link);

        HtmlToolbarBinding binding1 = getBinding();
        // The image getter is bound to the same HtmlTextView that renders the markup.
        HtmlImageGetter images = new HtmlImageGetter(getBinding().htmlText);
        binding1.htmlText.setHtml(transformationOrNull, images);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623939, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only this item id is handled here; super still runs for every item.
        if (item.getItemId() == 2131297355) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public static final class ActivityBindingInflater extends FunctionReferenceImpl implements functions.BindingFunction {

        /**
         * Describes HtmlToolbarBinding.inflate taking one LayoutInflater; invoke does the
         * inflation itself.
         */
        public static final ActivityBindingInflater INSTANCE = new ActivityBindingInflater(1, HtmlToolbarBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityGroupChatBinding;", 0);

        @Override
        public final Object invoke(Object o) {
            LayoutInflater inflater = (LayoutInflater) o;
            // Inflated without a parent and unattached; the root view is returned inside the
            // binding.
            View view = inflater.inflate(2131492911, null, false);

            // id always names the view being looked up, so the exception below reports the first
            // required view that is missing; e.g. a layout with html_text but no toolbar fails
            // naming toolbar.
            int id = R.id.html_text;
            HtmlTextView htmlText = (HtmlTextView) ViewBindings.findChildViewById(view, R.id.html_text);

            if (htmlText != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);

                if (toolbar != null) {
                    id = R.id.toolbar_wrapper;
                    // toolbar_wrapper must exist for the binding to be built, though only the
                    // root, text view and toolbar are passed to it.
                    AppBarLayout toolbarWrapper = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.toolbar_wrapper);

                    if (toolbarWrapper != null) {
                        return new HtmlToolbarBinding((LinearLayout) view, htmlText, toolbar);
                    }
                }
            }

            String resourceName = view.getResources().getResourceName(id);
            throw (new NullPointerException("Missing required view with ID: ".concat(resourceName)));
        }

        public ActivityBindingInflater(int arity, Class owner, String name, String signature, int flags) {
            super(arity, owner, name, signature, flags);
        }
    }
}
