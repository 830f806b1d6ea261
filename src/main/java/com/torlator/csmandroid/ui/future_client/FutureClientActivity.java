/*
 * Onboarding error-recovery screen built on PresenterActivity with a toolbar-and-title binding and
 * a presenter that adds no behavior. onCreate makes the toolbar the action bar without a title,
 * tints the up indicator, and wires the title label to a click listener. onResume records the
 * screen and logs an event each time the activity returns to the foreground.
 */
package com.torlator.csmandroid.ui.future_client;

import app.analytics.EventLogger;

import compat.FontResourceLoader;

import compat.ColorCompat;

import app.util.Checks;

import androidx.appcompat.app.ActionBar;
import app.binding.ToolbarTitleBinding;
import app.ellezo.ui.ActionClickListener;
import app.mvp.PresenterActivity;
import app.mvp.PresenterFactory;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;

import app.analytics.AnalyticsHolder;

public final class FutureClientActivity extends PresenterActivity<FutureClientPresenter, Object, ToolbarTitleBinding> {
    public FutureClientActivity() {
        super(FutureClientBindingInflater.inflater);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setSupportActionBar(((ToolbarTitleBinding) getBinding()).toolbar);
        ActionBar actionBar = getSupportActionBar();
        Checks.notNull(actionBar);
        // The action bar's own title is cleared, so only the binding's title label carries text.
        actionBar.setTitle(null);
        Resources resources = getResources();
        ThreadLocal<TypedValue> typedValueCache = FontResourceLoader.typedValueCache;
        Drawable drawable = FontResourceLoader.DrawableLoader.getDrawable(resources, 2131231099, null);
        Checks.notNull(drawable);
        // mutate gives this drawable its own state, so the color filter does not tint other users
        // of the same drawable resource.
        Drawable mutate = drawable.mutate();
        Checks.notNullValue(mutate, "mutate(...)");
        // MULTIPLY scales each channel of the icon by the color, so the indicator takes the
        // color's hue.
        mutate.setColorFilter(ColorCompat.getColor(this, 2131099650), PorterDuff.Mode.MULTIPLY);
        ActionBar actionBar2 = getSupportActionBar();
        Checks.notNull(actionBar2);
        actionBar2.setHomeAsUpIndicator(mutate);
        ActionBar actionBar3 = getSupportActionBar();
        Checks.notNull(actionBar3);
        actionBar3.setDisplayHomeAsUpEnabled(true);
        ((ToolbarTitleBinding) getBinding()).titleLabel.setOnClickListener(new ActionClickListener(this, 3));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Checks.notNullParameter(menuItem, "item");
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event is logged with value 1 on every resume, not only on the first one.
        AnalyticsHolder.getInstance().setCurrentScreen(this, "On-boarding:Error Recovery", null);
        EventLogger.logEvent("value", 1L, AnalyticsHolder.getInstance(), "SchoolNotUsingTorlator");
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Checks.notNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
    }

    @Override
    public PresenterFactory<FutureClientPresenter> createPresenterFactory() {
        return new FutureClientPresenter.FutureClientPresenterFactory();
    }
}
