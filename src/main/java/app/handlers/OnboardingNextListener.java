/*
 * Click handler for one of five onboarding steps, indices 0 to 4. It hides the ImageView held in
 * skipHolder and shows only the indicator view at its own position. It enables the dialog's
 * positive button, stores position plus one in CSMApplication.launchCount and fills the indicator
 * images up to its position.
 */
package app.handlers;

import kotlin.jvm.internal.Ref;

import android.view.View;
import android.widget.ImageView;

import com.torlator.csmandroid.CSMApplication;

public final class OnboardingNextListener
implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final ImageView[] indicatorImages;
    public final ImageView[] indicatorViews;
    public final int position;
    /**
     * The ObjectRef's element is read at click time, so the listener acts on whatever ImageView
     * the holder carries then.
     */
    public final Ref.ObjectRef skipHolder;

    public OnboardingNextListener(Ref.ObjectRef ref, ImageView[] imageViewArray, int n, androidx.appcompat.app.AlertDialog dialog, ImageView[] imageViewArray2) {
        this.skipHolder = ref;
        this.indicatorViews = imageViewArray;
        this.position = n;
        this.dialog = dialog;
        this.indicatorImages = imageViewArray2;
    }

    public final void onClick(View view) {
        ((ImageView)this.skipHolder.element).setVisibility(8);
        ImageView[] views = this.indicatorViews;
        // Both arrays need at least five entries, because the loops index up to 4 without checking
        // length.
        for (int i = 0; i <= 4; ++i) {
            if (i == this.position) {
                views[i].setVisibility(0);
                continue;
            }
            views[i].setVisibility(4);
        }
        View button = this.dialog.getButton(-1);
        if (button != null) {
            button.setEnabled(true);
        }
        // For position 2, launchCount becomes 3, images 0 to 2 get the first resource and images 3
        // and 4 the second.
        int next = this.position + 1;
        CSMApplication.launchCount = next;
        ImageView[] images = this.indicatorImages;
        // images up to the chosen position get the filled resource, the rest the empty one
        for (int i = 0; i <= this.position; ++i) {
            images[i].setImageResource(2131231095);
        }
        for (int i = next; i <= 4; ++i) {
            images[i].setImageResource(2131231096);
        }
    }
}
