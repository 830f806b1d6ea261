/*
 * Screen that shows one booth on its map. onCreate reads the event day and the booth map from the
 * launch arguments as JSON and fills the title and date lines. When a map is given, it loads the
 * map's URL in a WebView whose MapWebViewClient measures the SVG and starts the download.
 * SvgLoadCallback then draws the map, and SvgPreDrawListener places the marker using the scale
 * factors and eventDay kept here. The toast and the marker both use the map's first booth.
 */
package com.torlator.csmandroid.ui.booth_map;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.torlator.csmandroid.R;

import app.selteto.callback.SvgSizeBridge;
import app.binding.SelteToBinding;
import app.json.DateUtils;
import app.event.SelteTo;
import app.event.EventDetail;
import kotlin.jvm.internal.Intrinsics;
import json.JsonMapper;
import app.mvp.ViewBindingActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SingleSelteToActivity displays a booth map with a single booth marked on it.
 */
public final class SingleSelteToActivity extends ViewBindingActivity<SelteToBinding> {
    /**
     * Set only in onCreate, and only when the booth_map argument is present; read it through
     * getSelteTo.
     */
    public SelteTo booth_map;
    /**
     * marker placed on the map at the booth's position
     */
    public ImageView emp_tag;
    /**
     * Index of the shown booth in the map's booth list, and of the first g and svg elements looked
     * up in the SVG.
     */
    public static final int ZERO = 0;
    /**
     * Both stay 1 until SvgPreDrawListener divides the measured image size by the SVG size.
     */
    public float scale_x = 1, scale_y = 1;
    public EventDetail.EventTime eventDay;

    public SingleSelteToActivity() {
        super(BindingFactory.INSTANCE);
    }

    /**
     * Throws an uninitialized-property exception while booth_map is unset, for example when the
     * booth_map argument was missing.
     */
    public final SelteTo getSelteTo() {
        SelteTo temp = booth_map;
        if (temp != null) {
            return temp;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("thisMap");
            throw null;
        }
    }

    //Display toast message to notify the user
    public final void showStatusToast() {
        // The message depends on whether the shown booth is active.
        if (getSelteTo().booths.get(ZERO).active) {
            Toast.makeText(this, getString(R.string.filter_applied), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getString(R.string.unable_to_load_filter), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onBackPressed() {
        // frameLayout is shown while the map loads; it is hidden here before the activity
        // finishes.
        getBinding().frameLayout.setVisibility(View.GONE);
        super.onBackPressed();
        overridePendingTransition(
                R.anim.slide_from_left_pop, R.anim.anim_nothing);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(getBinding().toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null){
            actionBar2.setHomeAsUpIndicator(R.drawable.material_ui_back_icon);
        }

        ActionBar actionBar3 = getSupportActionBar();
        if (actionBar3 != null) {
            actionBar3.setTitle("");
        }

        JsonMapper mapper = new JsonMapper();
        // eventDay may end up null; the date lines below allow for that.
        eventDay = (EventDetail.EventTime) mapper.fromJson(EventDetail.EventTime.class, arguments.getString("event_day"));

        if (arguments.getString("booth_map") != null){

            JsonMapper mapper2 = new JsonMapper();
            booth_map = (SelteTo) mapper2.fromJson(SelteTo.class, arguments.getString("booth_map"));

            // An empty label falls back to the default booth map title.
            if (getSelteTo().label.length() == 0) {
                getBinding().titleText.setText(getString(R.string.SingleSelteToActivity_booth_map0));
            } else {
                getBinding().titleText.setText(getSelteTo().label);
            }
            getBinding().frameLayout.setVisibility(View.VISIBLE);
            final SvgSizeBridge myWebViewObj = new SvgSizeBridge();
            WebView myWebView = new WebView(this);
            // The page script reports the SVG size to this object under the name HTMLOUT, and that
            // only works with JavaScript enabled.
            myWebView.addJavascriptInterface(myWebViewObj, "HTMLOUT");
            myWebView.getSettings().setJavaScriptEnabled(true);
            myWebView.setWebViewClient(new MapWebViewClient(myWebView, this));
            myWebView.loadUrl(getSelteTo().url);
        } else {
            getBinding().titleText.setText(getString(R.string.map_missing_header));
        }

        // no event day, or an event day without a start, gives an empty date
        String startDate;
        if (eventDay != null) {
            Date start = eventDay.start;
            if (start != null) {
                startDate = DateUtils.Companion.format(start, new SimpleDateFormat("MMM d", Locale.getDefault()));
            } else {
                startDate = "";
            }
        } else {
            startDate = "";
        }
        String dayLabel = eventDay != null ? eventDay.label : "";

        // An empty date still keeps the separator, so a label alone appears after a space, a dash
        // and a space.
        getBinding().subtitleText.setText(startDate + " - " + dayLabel);
        getBinding().distanceText.setText(startDate + ", " + dayLabel);

        getBinding().closeImage.setVisibility(View.GONE);

        // Touches on mapLayout go to touchableLayout, which SvgPreDrawListener later zooms.
        getBinding().touchableLayout.setImageBounds(getBinding().mapImage);

        getBinding().mapLayout.setOnTouchListener(getBinding().touchableLayout);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow takes the same path as the back button, slide transition included, and
        // then the base handling still runs.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Throws until SvgPreDrawListener has created the marker.
     */
    public final ImageView getEmpTag() {
        ImageView temp = emp_tag;
        if (temp != null) {
            return temp;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("empTag");
            throw null;
        }
    }
}
