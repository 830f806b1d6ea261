package spans;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ImageSpan;
import android.view.View;

import app.richtext.LinkSpan;
import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.ImagePanAndZoomActivity;

/**
 * Click span laid over an image of an HTML text: a tap opens that image full screen, where it can
 * be zoomed.
 */
public final class ImageSpanClickHandler extends LinkSpan {
    public final Activity activity;
    public final ImageSpan image;

    public ImageSpanClickHandler(Activity activity, ImageSpan image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, ImagePanAndZoomActivity.class);
        intent.putExtra("src", image.getSource());
        intent.putExtra("arg_title", String.valueOf(activity.getTitle()));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
