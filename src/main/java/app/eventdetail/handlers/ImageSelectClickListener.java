package app.eventdetail.handlers;

import android.view.View;
import android.widget.ImageView;

import app.event.Event;

import com.torlator.csmandroid.R;

/**
 * Marks the tapped option as selected and clears the mark on the previous one.
 */
public final class ImageSelectClickListener implements View.OnClickListener {
    public final J6.q_2 previousSelection;
    public final J6.q_2 selection;
    public final Event.Option item;
    public final View view;

    public ImageSelectClickListener(J6.q_2 previousSelection, J6.q_2 selection, Event.Option item, View view) {
        this.previousSelection = previousSelection;
        this.selection = selection;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onClick(View clickView) {
        // The tapped row shows its previous icon and hides its custom icon.
        ImageView imageView = (ImageView) clickView.findViewById(R.id.previous);
        imageView.setVisibility(View.VISIBLE);
        imageView = (ImageView) clickView.findViewById(R.id.custom);
        imageView.setVisibility(View.GONE);

        // On the first tap nothing is stored yet, so restoring the previous row is skipped.
        View lcv = (View) previousSelection.o;
        if (lcv != null) {
            imageView = (ImageView) lcv.findViewById(R.id.previous);
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }

        lcv = (View) previousSelection.o;
        if (lcv != null) {
            imageView = (ImageView) lcv.findViewById(R.id.custom);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }

        // These are saved last so that the restore above acts on the row from the prior tap.
        selection.o = item;
        previousSelection.o = view;
    }

}
