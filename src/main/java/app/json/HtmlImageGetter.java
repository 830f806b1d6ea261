/*
 * Supplies drawables for images in HTML text shown in a TextView. Each image source starts a Glide
 * bitmap load and at once returns an ImageTarget, which serves both as the drawable the text holds
 * and as the Glide target. When a bitmap, placeholder or error drawable arrives, the target stores
 * it, scales it to the view's width and sets the text again so the view redraws. Size requests are
 * posted to the view's queue through a ViewTask.
 */
package app.json;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import app.task.ViewTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final
class HtmlImageGetter implements Html.ImageGetter {
    public final TextView textView;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A fresh target per image, so each image in the text keeps its own drawable and bounds.
        ImageTarget target = new ImageTarget();
        RequestManager requestManager = Glide.with(textView.getContext());
        Context context = textView.getContext();
        Glide glide = Glide.get(context);
        RequestBuilder<Bitmap> requestBuilder = requestManager
                .asBitmap()
                .load(source);
        // The load runs asynchronously; the target is returned before any bitmap exists and draws
        // nothing until setScaledDrawable stores a drawable.
        requestBuilder.into(target);
        return target;
    }

    public final
    class ImageTarget extends BitmapDrawable implements Target<Bitmap> {
        /**
         * Null until a load callback delivers a drawable; draw paints nothing while it is null.
         */
        public Drawable drawable;

        public ImageTarget() {
            // The 1x1 bitmap only satisfies the BitmapDrawable constructor; draw is overridden, so
            // this bitmap is never painted.
            super(textView.getContext().getResources(),
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            final Bitmap bitmap = (Bitmap) resource;
            setScaledDrawable(new BitmapDrawable(textView.getContext().getResources(), bitmap));
        }

        @Override
        public void getSize(SizeReadyCallback target) {
            // Posting defers the size answer until the view has run its queued work;
            // removeCallback does nothing, so an already posted task still runs.
            textView.post(new ViewTask(1, target, HtmlImageGetter.this));
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // Null drawables are skipped because setScaledDrawable reads their size without a null
            // check.
            if (placeholder != null) {
                setScaledDrawable(placeholder);
            }
        }

        @Override
        public void onStart() { }

        @Override
        public void removeCallback(SizeReadyCallback target) { }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            // Same null guard as for placeholders: without a drawable there is nothing to scale.
            if (errorDrawable != null) {
                setScaledDrawable(errorDrawable);
            }
        }

        @Override
        public Request getRequest() {
            return null;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            if (placeholder != null) {
                setScaledDrawable(placeholder);
            }
        }

        @Override
        public void onStop() { }

        @Override
        public void onDestroy() { }

        @Override
        public void setRequest(Request request) { }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        // Images wider than the view are scaled down to its width, keeping the aspect ratio.
        public void setScaledDrawable(Drawable drawable) {
            this.drawable = drawable;
            int iWidth = drawable.getIntrinsicWidth();
            int iHeight = drawable.getIntrinsicHeight();

            int newWidth = iWidth;
            int newHeight = iHeight;

            // Before the view is measured this is 0; the image then keeps its own size.
            // Example: 800x600 in a 400px view becomes 400x300.
            int maxWidth = textView.getMeasuredWidth();

            if (maxWidth > 0 && iWidth > maxWidth) {
                newWidth = maxWidth;
                // Integer math truncates: a 1000x333 image in a 400px view gets height
                // 333*400/1000 = 133.
                newHeight = iHeight * maxWidth / iWidth;
            }
            // The inner drawable and this wrapper get the same bounds, since the text layout reads
            // the wrapper's size while draw paints the inner one.
            drawable.setBounds(0, 0, newWidth, newHeight);
            setBounds(0, 0, newWidth, newHeight);
            // Setting the same text again makes the TextView lay out anew with the new image size.
            textView.setText(textView.getText());
        }
    }
}
