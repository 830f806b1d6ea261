/*
 * Flips the "onsite" entry in the adapter's filterTags collection each time the chip is clicked
 * and styles the chip to match the new state. It then tells the holder's listener, which must be a
 * SearchItemListener or the cast throws, so it can react to the changed tags. The tag's presence
 * is the only state; the styling always follows it.
 */
package app.jobs3;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import compat.ColorCompat;
import app.json.AppSettings;
import app.util.Checks;

/** Toggles the "onsite" filter tag and restyles its chip. */
public final class OnsiteFilterClickListener implements View.OnClickListener {
    public final ResultsAdapter adapter;
    public final ResultsAdapter.FilterHolder holder;
    public final ViewGroup parent;

    public OnsiteFilterClickListener(final ResultsAdapter adapter, final ResultsAdapter.FilterHolder holder, final ViewGroup parent) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        // A present tag means the chip is on, so it is switched off by restoring the label colour
        // and row background from fixed resource ids and removing the tag.
        if(this.adapter.filterTags.contains("onsite")) {
            this.holder.onsiteLabel.setTextColor((ColorCompat.getColor(this.parent.getContext(), 2131099652)));
            this.holder.onsiteRow.setBackgroundResource(2131231233);
            this.adapter.filterTags.remove("onsite");
        }
        else {
            // Switching on uses the app's primary colour and a stroked drawable built for this
            // context, which must be non-null.
            this.holder.onsiteLabel.setTextColor(AppSettings.primaryColor);
            final Context context = this.parent.getContext();
            Checks.checkValueNotNull((Object) context, "getContext(...)");
            final GradientDrawable drawable = ResultsAdapter.makeStrokeDrawable(context);
            this.holder.onsiteRow.setBackground(drawable);
            this.adapter.filterTags.add("onsite");
        }
        ((SearchItemListener) this.holder.listener).onOnsiteToggled();
    }
}
