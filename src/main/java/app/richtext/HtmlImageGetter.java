/*
 * Html image getter that returns an empty placeholder at once and downloads the image on an
 * AsyncTask. When the task finishes, the placeholder receives the decoded drawable and its bounds,
 * and the text view's text is set again so that the spans lay out with the new size. The task
 * holds only weak references to the placeholder, getter, view and resources. It returns no image
 * if the resources are gone, and it stops before updating if the placeholder or getter is gone.
 */
package app.richtext;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

import com.torlator.sympcore.htmltextview.HtmlTextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URI;

public final class HtmlImageGetter implements Html.ImageGetter {
    public final HtmlTextView textView;

    public HtmlImageGetter(HtmlTextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String url) {
        PlaceholderDrawable placeholder = new PlaceholderDrawable();
        // Each call starts its own task. The placeholder has empty bounds, so it takes no space
        // until the load sets them.
        new ImageLoadTask(placeholder, this, textView).execute(url);
        return placeholder;
    }

    /**
     * Draws nothing until image is set. As an inner class it also keeps a reference to its getter.
     */
    public final class PlaceholderDrawable extends BitmapDrawable {
        public Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }

    public static final class ImageLoadTask extends AsyncTask<String, Void, Drawable> {
        public final WeakReference<PlaceholderDrawable> targetRef;
        public final WeakReference<HtmlImageGetter> getterRef;
        public final WeakReference<View> viewRef;
        public final WeakReference<Resources> resourcesRef;
        public String url;
        /**
         * Set to 1.0 before each use, so the bounds equal the intrinsic size: a 120x80 image gets
         * bounds 0,0,120,80.
         */
        public float scale;

        public ImageLoadTask(PlaceholderDrawable target, HtmlImageGetter getter, HtmlTextView view) {
            this.targetRef = new WeakReference<>(target);
            this.getterRef = new WeakReference<>(getter);
            this.viewRef = new WeakReference<>(view);
            this.resourcesRef = new WeakReference<>(view.getResources());
        }

        @Override
        public Drawable doInBackground(String... params) {
            // Only the first URL passed to execute is used.
            url = params[0];
            Resources resources = resourcesRef.get();
            if (resources == null) {
                return null;
            }

            WeakReference<View> viewRef = this.viewRef;
            Resources res = resources;
            String imageUrl = url;

            try {
                InputStream inputStream = null;
                if (getterRef.get() != null) {
                    URI uri = URI.create(imageUrl);
                    // The result of getContent is cast to InputStream. Any exception during the
                    // fetch or decode makes the task return null, and the placeholder then stays
                    // empty.
                    inputStream = (InputStream) uri.toURL().getContent();
                }

                Drawable drawable;
                try {
                    drawable = new BitmapDrawable(res, inputStream);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                View view = viewRef.get();
                scale = 1.0f;
                drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * scale), (int)(drawable.getIntrinsicHeight() * scale));
                return drawable;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(Drawable drawable) {
            if (drawable == null) {
                return;
            }
            PlaceholderDrawable target = targetRef.get();
            if (target == null) {
                return;
            }
            // The bounds go on the placeholder because that object is the one already referenced
            // by the text.
            target.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * scale), (int)(drawable.getIntrinsicHeight() * scale));
            target.image = drawable;
            HtmlImageGetter getter = getterRef.get();
            if (getter == null) {
                return;
            }
            HtmlTextView view = getter.textView;
            view.invalidate();
            // Setting the same text again makes the view lay out the image span once more, so the
            // new bounds take effect.
            view.setText(view.getText());
        }
    }
}
