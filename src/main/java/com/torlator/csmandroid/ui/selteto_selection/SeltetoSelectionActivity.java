/*
 * Lets the user pick a booth map for one event day, from days passed in as JSON strings in the
 * screen's arguments. onCreate parses each string into a session slot, flattens the days into
 * header rows and map rows for the adapter, and sets the toolbar title and subtitle from the
 * selected day and map indices in the arguments. Both the back key and the toolbar's home button
 * leave through onBackPressed, which plays a custom exit animation.
 */
package com.torlator.csmandroid.ui.selteto_selection;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.RecyclerPanelBinding;
import app.ellezo.ui.ClickHandler;
import app.event.SelteTo;
import app.event.Session;
import json.JsonMapper;
import app.mvp.ViewBindingActivity;
import util.StringUtilsKt;

import java.util.ArrayList;


public final class SeltetoSelectionActivity extends ViewBindingActivity<RecyclerPanelBinding> {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the parsed days in argument order, and the day index in each list row is a position in
     * this list.
     */
    public final ArrayList<Session.SessionSlot> days;
    public final SeltetoSelectionAdapter boothAdapter;
    public int selectedDayIndex;
    public int selectedMapIndex;

    public SeltetoSelectionActivity() {
        super(SeltetoSelectionInflater.INSTANCE);

        this.days = new ArrayList<>();
        this.boothAdapter = new SeltetoSelectionAdapter(this);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super.onBackPressed finishes the activity, so it applies to
        // this exit.
        this.overridePendingTransition(2130771974, 2130771977);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setSupportActionBar(this.getBinding().toolbar);
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(2131231099);
        }

        actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }

        ArrayList<String> eventDays = this.arguments.getStringArrayList("event_days");
        ArrayList<Session.SessionSlot> dayBoothMaps = this.days;
        if (eventDays != null) {
            for (String json : eventDays) {
                // Each JSON string becomes one slot in the same order, and a null list leaves days
                // empty.
                dayBoothMaps.add((Session.SessionSlot) new JsonMapper().fromJson(Session.SessionSlot.class, json));
            }
        }

        this.selectedDayIndex = this.arguments.getInt("args_day_index", 0);
        this.selectedMapIndex = this.arguments.getInt("args_map_index", 0);

        // Each day with booth maps gets a header row followed by one row per map
        ArrayList<SeltetoSelectionAdapter.SeltetoListItem> items = new ArrayList<>();
        int dayIndex = 0;
        for (Session.SessionSlot day : dayBoothMaps) {
            int nextDayIndex = dayIndex + 1;
            // A negative index can only come from int overflow, and throwIndexOverflow throws
            // before a wrapped index can reach a row.
            if (dayIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            // Days with no booths add no rows but still use up an index. For days A with two maps,
            // B with none and C with one, the rows are an A header for day 0, maps 0 and 1 of day
            // 0, a C header for day 2, and map 0 of day 2.
            if (day.booths.size() > 0) {
                String dayText = day.getDateRangeText() + " - " + day.label;
                String locationText = day.location;
                // Header rows pass true and map index 0, and map rows pass false with their
                // position inside the day.
                items.add(new SeltetoSelectionAdapter.SeltetoListItem(dayText, dayIndex, locationText, true, 0));
                int mapIndex = 0;
                for (Object booth : day.booths) {
                    int nextMapIndex = mapIndex + 1;
                    if (mapIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    String mapLabel = ((SelteTo) booth).label;
                    items.add(new SeltetoSelectionAdapter.SeltetoListItem(mapLabel, dayIndex, "", false, mapIndex));
                    mapIndex = nextMapIndex;
                }
            }

            dayIndex = nextDayIndex;
        }

        SeltetoSelectionAdapter adapter = this.boothAdapter;
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        // The days list must have an entry at selectedDayIndex, or get throws
        // IndexOutOfBoundsException.
        this.getBinding().subtitleText.setText(StringUtilsKt.join(dayBoothMaps.get(this.selectedDayIndex).getDateRangeText(), " - ", dayBoothMaps.get(this.selectedDayIndex).label));
        if (dayBoothMaps.get(this.selectedDayIndex).booths.isEmpty()) {
            this.getBinding().titleText.setText(this.getString(2131886891));
        } else {
            // When the day has maps, selectedMapIndex must be a valid position in its booths, and
            // a map with an empty label falls back to a string resource for the title.
            SelteTo mapItem = (SelteTo) dayBoothMaps.get(this.selectedDayIndex).booths.get(this.selectedMapIndex);
            if (mapItem.label.length() == 0) {
                this.getBinding().titleText.setText(this.getString(2131886221));
            } else {
                this.getBinding().titleText.setText(mapItem.label);
            }
        }

        this.getBinding().emptyLayout.setOnClickListener(new ClickHandler(this, 20));
        this.getBinding().itemList.setAdapter(adapter);
        // A vertical list that is not reversed, with a divider added after each row by the
        // decoration below.
        this.getBinding().itemList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        Context context = this.getBinding().itemList.getContext();
        SeltetoSelectionDividerDecoration divider = new SeltetoSelectionDividerDecoration(context);
        this.getBinding().itemList.addItemDecoration(divider);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button goes through onBackPressed so it gets the same exit animation, and
            // the result still comes from the superclass.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
