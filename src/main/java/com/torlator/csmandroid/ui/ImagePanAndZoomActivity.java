/*
 * Displays one image, loaded with Glide from the src argument, that the user can pinch to zoom and
 * drag to pan. Every touch event goes to a ScaleGestureDetector and a GestureDetector. The scale
 * listener multiplies and clamps the zoom, applies it to the container and re-clamps its position.
 * The gesture listener passes scroll distances to clampTranslation. scaleFactor, savedScale,
 * contentSize and viewSize are the state these callbacks share, and an empty src or the Glide
 * listener's b() callback closes the screen.
 */
package com.torlator.csmandroid.ui;

import androidx.viewbinding.ViewBindings;
import app.api.ImageUtils;

import databinding.ActivityImagePanZoomBinding;

import app.mvp.ViewBindingActivity;

import I6.l_2;

import J6.h_2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

public final class ImagePanAndZoomActivity extends ViewBindingActivity<ActivityImagePanZoomBinding>
{
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    /**
     * Stays empty until onCreate copies the src argument; if it is still empty at that point, the
     * screen closes.
     */
    public String imageSrc = "";
    /**
     * Scratch sizes that each clampTranslation call overwrites: the container and the image, each
     * multiplied by savedScale.
     */
    public final ImagePanAndZoomActivity.Dimensions contentSize = new ImagePanAndZoomActivity.Dimensions();
    public final ImagePanAndZoomActivity.Dimensions viewSize = new ImagePanAndZoomActivity.Dimensions();
    /**
     * Current zoom, kept between 1 and 5 by the scale listener. savedScale mirrors it and is the
     * value clampTranslation reads.
     */
    public float scaleFactor;
    public float savedScale;
    public final ImagePanAndZoomActivity.ScaleListener scaleListener = new ImagePanAndZoomActivity.ScaleListener();
    public final ImagePanAndZoomActivity.GestureListener gestureListener = new ImagePanAndZoomActivity.GestureListener();

    public ImagePanAndZoomActivity() {
        super(ImagePanAndZoomActivity.Inflater.INSTANCE);
        // Both start at 1, so the first pinch multiplies from the unzoomed size.
        this.scaleFactor = 1.0F;
        this.savedScale = 1.0F;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setSupportActionBar(this.getBinding().toolbar);
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Fetched again after the up button is enabled; the title falls back to an empty string
        // when arg_title is absent.
        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this.arguments.getString("arg_title", ""));
        }

        // Without the key, imageSrc keeps its empty default.
        if(this.arguments.containsKey("src")) {
            this.imageSrc = this.arguments.getString("src", "");
        }

        if(this.imageSrc.length() > 0) {
            // ImageUtils turns the src string into a request before Glide loads it into the
            // binding's image view. The listener's a() ignores the drawable, and its b() closes
            // the screen.
            com.bumptech.glide.Glide.with(this).load(ImageUtils.buildImageRequest(this.imageSrc)).listener(new m1.f_2<Drawable>() {

                @Override
                public void a(Drawable resource) {
                    // Nothing to do once the image is shown
                }

                @Override
                public boolean b() {
                    ImagePanAndZoomActivity.this.onBackPressed();
                    return false;
                }
            }).into(this.getBinding().image);
        } else {
            // There is nothing to show, so the screen closes; the detectors below are still
            // created.
            this.onBackPressed();
        }

        this.scaleDetector = new ScaleGestureDetector(this.getApplicationContext(), this.scaleListener);
        this.gestureDetector = new GestureDetector(this.getApplicationContext(), this.gestureListener);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes back, and the item is still passed to the base class.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(2130772044, 2130772000);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event and their return values are ignored; the result comes
        // from the base class.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    // Keeps the zoomed container inside the bounds of the scaled content and image
    public static final void clampTranslation(ImagePanAndZoomActivity activity,float deltax,float deltay) {
        // Sizes are recomputed from the current layout and savedScale on every call, so a pan
        // after a zoom uses the new bounds.
        activity.contentSize.width = activity.getBinding().container.getWidth() * activity.savedScale;
        activity.contentSize.height = activity.getBinding().container.getHeight() * activity.savedScale;
        activity.viewSize.width = activity.getBinding().image.getWidth() * activity.savedScale;
        activity.viewSize.height = activity.getBinding().image.getHeight() * activity.savedScale;
        // The detector reports distance as previous minus current position, so subtracting it
        // follows the finger. A drag to the right gives a negative distanceX and therefore a
        // larger translation. The start value is getX, which includes the view's layout position.
        float translationX = activity.getBinding().container.getX() - deltax;
        float translationY = activity.getBinding().container.getY() - deltay;

        // Lower bound from the scaled container. With a 400 px wide container at scale 2,
        // contentSize.width is 800 and the bound is (400 - 800) / 2 = -200. At scale 1 both bounds
        // are 0, so the container cannot move.
        if(translationX < (activity.getBinding().container.getWidth() - activity.contentSize.width) / 2.0F) {
            translationX = (activity.getBinding().container.getWidth() - activity.contentSize.width) / 2.0F;
        }

        if(translationY < (activity.getBinding().container.getHeight() - activity.contentSize.height) / 2.0F) {
            translationY = (activity.getBinding().container.getHeight() - activity.contentSize.height) / 2.0F;
        }

        // The upper bound is the mirror of the lower one, (800 - 400) / 2 = +200 in the example.
        // The check compares the translation with that bound.
        if(translationX > (activity.contentSize.width - activity.getBinding().container.getWidth()) / 2.0F) {
            translationX = (activity.contentSize.width - activity.getBinding().container.getWidth()) / 2.0F;
        }

        if(translationY > (activity.contentSize.height - activity.getBinding().container.getHeight()) / 2.0F) {
            translationY = (activity.contentSize.height - activity.getBinding().container.getHeight()) / 2.0F;
        }

        // A second clamp uses the scaled image width. When the image is wider than the container,
        // the bounds are ±(image - container) / 2; otherwise the two checks swap and the bounds
        // become ±(container - image) / 2. Example: a 300 px image in a 400 px container at scale
        // 1 allows -50 to +50, although the clamp above has already pinned the value to 0.
        if(activity.viewSize.width > activity.getBinding().container.getWidth()) {
            if(translationX < (activity.getBinding().container.getWidth() - activity.viewSize.width) / 2.0F) {
                translationX = (activity.getBinding().container.getWidth() - activity.viewSize.width) / 2.0F;
            }

            if(translationX > (activity.viewSize.width - activity.getBinding().container.getWidth()) / 2.0F) {
                translationX = (activity.viewSize.width - activity.getBinding().container.getWidth()) / 2.0F;
            }
        } else {
            if(translationX > (activity.getBinding().container.getWidth() - activity.viewSize.width) / 2.0F) {
                translationX = (activity.getBinding().container.getWidth() - activity.viewSize.width) / 2.0F;
            }

            if(translationX < (activity.viewSize.width - activity.getBinding().container.getWidth()) / 2.0F) {
                translationX = (activity.viewSize.width - activity.getBinding().container.getWidth()) / 2.0F;
            }
        }

        // The same image-based clamp, on the vertical axis.
        if(activity.viewSize.height > activity.getBinding().container.getHeight()) {
            if(translationY < (activity.getBinding().container.getHeight() - activity.viewSize.height) / 2.0F) {
                translationY = (activity.getBinding().container.getHeight() - activity.viewSize.height) / 2.0F;
            }

            if(translationY > (activity.viewSize.height - activity.getBinding().container.getHeight()) / 2.0F) {
                translationY = (activity.viewSize.height - activity.getBinding().container.getHeight()) / 2.0F;
            }
        } else {
            if(translationY > (activity.getBinding().container.getHeight() - activity.viewSize.height) / 2.0F) {
                translationY = (activity.getBinding().container.getHeight() - activity.viewSize.height) / 2.0F;
            }

            if(translationY < (activity.viewSize.height - activity.getBinding().container.getHeight()) / 2.0F) {
                translationY = (activity.viewSize.height - activity.getBinding().container.getHeight()) / 2.0F;
            }
        }

        // The translation is set outright, so the clamped value replaces the previous one instead
        // of adding to it.
        activity.getBinding().container.setTranslationX(translationX);
        activity.getBinding().container.setTranslationY(translationY);
        activity.getBinding().container.invalidate();
    }

    public static final class Inflater extends h_2 implements l_2 {
        /**
         * Shared inflater passed to the activity's constructor through super.
         */
        public static final ImagePanAndZoomActivity.Inflater INSTANCE = new ImagePanAndZoomActivity.Inflater(1, ActivityImagePanZoomBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityImagePanZoomBinding;", 0);

        public Inflater(int arity, Class owner, String name, String signature, int flags) {
            super(arity, owner, name, signature, flags);
        }

        @Override
        public final Object j(Object o) {
            LayoutInflater inflater = (LayoutInflater) o;
            View view = inflater.inflate(2131492913, null, false);
            // Id of the child view reported when it is missing
            int missingId = 2131296936;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, 2131296936);
            if (image != null) {
                missingId = 2131296937;
                RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296937);
                if (container != null) {
                    missingId = 2131297841;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297841);
                    if (toolbar != null) {
                        return new ActivityImagePanZoomBinding((FrameLayout) view, image, container, toolbar);
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Passes each scroll's distances to clampTranslation and reports the event as consumed.
     */
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public GestureListener() {
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            clampTranslation(ImagePanAndZoomActivity.this,distanceX, distanceY);
            return true;
        }
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        ScaleListener() {
        }

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            ImagePanAndZoomActivity activity = ImagePanAndZoomActivity.this;
            // The detector's factor is relative to the previous scale event, so it is multiplied
            // in. Example: a current 4 times a factor of 1.5 gives 6, which is clamped to 5. A
            // factor below 1 while at scale 1 stays at 1.
            activity.scaleFactor = detector.getScaleFactor() * activity.scaleFactor;
            activity.scaleFactor = Math.max(1.0F, Math.min(activity.scaleFactor, 5.0F));
            // clampTranslation reads savedScale, so it must be updated before the call below.
            activity.savedScale = activity.scaleFactor;
            activity.getBinding().container.setScaleX(activity.scaleFactor);
            activity.getBinding().container.setScaleY(activity.scaleFactor);
            // A zero delta re-clamps the current position to the new bounds. Zooming from 2 back
            // to 1 pulls a translation of -200 back to 0.
            clampTranslation(activity,0.0F, 0.0F);
            activity.getBinding().container.invalidate();
            return true;
        }
    }

    /**
     * Mutable width and height pair used for the scratch sizes.
     */
    public static final class Dimensions {
        public float width = 0.0F;
        public float height = 0.0F;
    }
}
