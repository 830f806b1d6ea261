package app.eventdetail.handlers;

import android.view.View;
import android.widget.ImageView;

import app.event.Event;

import com.torlator.csmandroid.R;

/**
 * Marks the tapped option as selected and clears the mark on the previous one.
 */
public final class ImageSelectClickListener implements View.OnClickListener {
    public final kotlin.jvm.internal.Ref.ObjectRef previousSelection;
    public final kotlin.jvm.internal.Ref.ObjectRef selection;
    public final Event.Option item;
    public final View view;

    public ImageSelectClickListener(kotlin.jvm.internal.Ref.ObjectRef previousSelection, kotlin.jvm.internal.Ref.ObjectRef selection, Event.Option item, View view) {
        this.previousSelection = previousSelection;
        this.selection = selection;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onClick(View clickView) {
        // The tapped row shows its selected mark and hides its unselected mark.
        ImageView imageView = (ImageView) clickView.findViewById(R.id.time_option_radio_on);
        imageView.setVisibility(View.VISIBLE);
        imageView = (ImageView) clickView.findViewById(R.id.time_option_radio_off);
        imageView.setVisibility(View.GONE);

        // On the first tap, or a tap on the row already selected, restoring the previous row is
        // skipped.
        View lcv = (View) previousSelection.element;
        if (lcv != null && lcv != view) {
            imageView = (ImageView) lcv.findViewById(R.id.time_option_radio_on);
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }

        lcv = (View) previousSelection.element;
        if (lcv != null && lcv != view) {
            imageView = (ImageView) lcv.findViewById(R.id.time_option_radio_off);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }

        // These are saved last so that the restore above acts on the row from the prior tap.
        selection.element = item;
        previousSelection.element = view;
    }

}
