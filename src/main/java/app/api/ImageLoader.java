/*
 * Loads images into ImageViews with Glide, always through ImageUtils.buildImageRequest, so
 * relative image ids get the API address and auth headers while absolute URLs load directly. load
 * applies an optional placeholder. loadAligned picks a focus point from an alignment name and
 * crops with FocusCropTransform, or falls back to a plain center crop.
 */
package app.api;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import transform.FocusCropTransform;

public final class ImageLoader {
    /** Loads the image into the view, showing the placeholder drawable (0 for none) meanwhile. */
    public static void load(Context context, String imgURL, ImageView imageView, int placeholder) {
        RequestBuilder request = Glide.with(context).load(ImageUtils.buildImageRequest(imgURL));
        if (placeholder != 0) {
            request = (RequestBuilder) request.placeholder(placeholder);
        }
        // into starts the request, and Glide cancels an earlier request still bound to the same
        // view, so a recycled view shows only the latest image.
        request.into(imageView);
    }

    // Crops the image around a focus point given as fractions of its width and height.
    public static void loadAligned(Context context, String imgURL, ImageView imageView, String align) {
        RequestBuilder target;
        // Matching is exact and case-sensitive, so "top left" or "Top left" fall to the default
        // branch; a null align throws NullPointerException before any load.
        switch (align) {
            // Every alignment takes two spellings, a snake_case key and a title-case label,
            // sharing one branch. x is 0, 0.5 or 1 for left, center or right, and y is the same
            // for top, middle or bottom.
            case "left_top":
            case "Top Left":
                RequestBuilder target2 = Glide.with(context).load(ImageUtils.buildImageRequest(imgURL));
                // Focus (0, 0) pins the crop to the top-left corner.
                FocusCropTransform transformation = new FocusCropTransform(0.0f, 0.0f);
                Object obj = target2.transform(transformation);
                ((RequestBuilder) obj).into(imageView);
                break;
            case "center_top":
            case "Top Center":
                RequestBuilder target3 = Glide.with(context).load(ImageUtils.buildImageRequest(imgURL));
                // Focus (0.5, 0) is centered horizontally and sits at the top; for a
                // 600-pixel-wide image the focus column is at 300.
                FocusCropTransform transformation2 = new FocusCropTransform(0.5f, 0.0f);
                Object obj2 = target3.transform(transformation2);
                ((RequestBuilder) obj2).into(imageView);
                break;
            case "right_top":
            case "Top Right":
                RequestBuilder target4 = Glide.with(context).load(ImageUtils.buildImageRequest(imgURL));
                FocusCropTransform transformation3 = new FocusCropTransform(1.0f, 0.0f);
                Object obj3 = target4.transform(transformation3);
                ((RequestBuilder) obj3).into(imageView);
                break;
            case "left_center":
            case "Middle Left":
                RequestBuilder target5 = Glide.with(context).load(ImageUtils.buildImageRequest(imgURL));
                FocusCropTransform transformation4 = new FocusCropTransform(0.0f, 0.5f);
                Object obj4 = target5.transform(transformation4);
                ((RequestBuilder) obj4).into(imageView);
                break;
            case "right_center":
            case "Middle Right":
                RequestBuilder target6 = Glide.with(context).load(ImageUtils.buildImageRequest(imgURL));
                FocusCropTransform transformation5 = new FocusCropTransform(1.0f, 0.5f);
                Object obj5 = target6.transform(transformation5);
                ((RequestBuilder) obj5).into(imageView);
                break;
            case "left_bottom":
            case "Bottom Left":
                RequestBuilder target7 = Glide.with(context).load(ImageUtils.buildImageRequest(imgURL));
                FocusCropTransform transformation6 = new FocusCropTransform(0.0f, 1.0f);
                Object obj6 = target7.transform(transformation6);
                ((RequestBuilder) obj6).into(imageView);
                break;
            // The full center has no "Middle Center" spelling; only "center_center" and "Center"
            // reach it.
            case "center_center":
            case "Center":
                RequestBuilder target8 = Glide.with(context).load(ImageUtils.buildImageRequest(imgURL));
                FocusCropTransform transformation7 = new FocusCropTransform(0.5f, 0.5f);
                Object obj7 = target8.transform(transformation7);
                ((RequestBuilder) obj7).into(imageView);
                break;
            case "center_bottom":
            case "Bottom Center":
                RequestBuilder target9 = Glide.with(context).load(ImageUtils.buildImageRequest(imgURL));
                FocusCropTransform transformation8 = new FocusCropTransform(0.5f, 1.0f);
                Object obj8 = target9.transform(transformation8);
                ((RequestBuilder) obj8).into(imageView);
                break;
            case "right_bottom":
            case "Bottom Right":
                RequestBuilder target10 = Glide.with(context).load(ImageUtils.buildImageRequest(imgURL));
                // Focus (1, 1) keeps the bottom-right corner.
                FocusCropTransform transformation9 = new FocusCropTransform(1.0f, 1.0f);
                Object obj9 = target10.transform(transformation9);
                ((RequestBuilder) obj9).into(imageView);
                break;
            // Any other value, "" included, lands here, and only this branch sets CENTER_CROP on
            // the view itself. The aligned branches leave the view's scale type as it was, so a
            // view reused after this branch keeps CENTER_CROP.
            default:
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                target = Glide.with(context).load(ImageUtils.buildImageRequest(imgURL));
                target.into(imageView);
                break;
        }
    }
}
