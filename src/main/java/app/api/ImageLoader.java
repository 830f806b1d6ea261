package app.api;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.m_2;
import transform.FocusCropTransform;

public final class ImageLoader {
    // Crops the image around a focus point given as fractions of its width and height.
    public static void loadAligned(Context context, String imgURL, ImageView imageView, String align) {
        m_2 target;
        // Each focus point accepts two spellings, a snake_case key and a spaced label, and both
        // give the same fractions. A null align throws NullPointerException, since a String switch
        // dereferences its argument.
        switch (align) {
            case "left_top":
            case "Top Left":
                m_2 target2 = b_2.c(context).b(context).n(ImageUtils.buildImageRequest(imgURL));
                // Fractions run from 0.0 at the left or top edge to 1.0 at the right or bottom
                // edge, so (0.0, 0.0) keeps the top-left corner.
                FocusCropTransform transformation = new FocusCropTransform(0.0f, 0.0f);
                Object obj = target2.n(transformation, true);
                ((m_2) obj).w(imageView);
                break;
            case "center_top":
            case "Top Center":
                m_2 target3 = b_2.c(context).b(context).n(ImageUtils.buildImageRequest(imgURL));
                // (0.5, 0.0): horizontally centered, top rows kept.
                FocusCropTransform transformation2 = new FocusCropTransform(0.5f, 0.0f);
                Object obj2 = target3.n(transformation2, true);
                ((m_2) obj2).w(imageView);
                break;
            case "right_top":
            case "Top Right":
                m_2 target4 = b_2.c(context).b(context).n(ImageUtils.buildImageRequest(imgURL));
                FocusCropTransform transformation3 = new FocusCropTransform(1.0f, 0.0f);
                Object obj3 = target4.n(transformation3, true);
                ((m_2) obj3).w(imageView);
                break;
            case "left_center":
            case "Middle Left":
                m_2 target5 = b_2.c(context).b(context).n(ImageUtils.buildImageRequest(imgURL));
                // (0.0, 0.5): left edge kept, vertically centered.
                FocusCropTransform transformation4 = new FocusCropTransform(0.0f, 0.5f);
                Object obj4 = target5.n(transformation4, true);
                ((m_2) obj4).w(imageView);
                break;
            case "right_center":
            case "Middle Right":
                m_2 target6 = b_2.c(context).b(context).n(ImageUtils.buildImageRequest(imgURL));
                FocusCropTransform transformation5 = new FocusCropTransform(1.0f, 0.5f);
                Object obj5 = target6.n(transformation5, true);
                ((m_2) obj5).w(imageView);
                break;
            case "left_bottom":
            case "Bottom Left":
                m_2 target7 = b_2.c(context).b(context).n(ImageUtils.buildImageRequest(imgURL));
                FocusCropTransform transformation6 = new FocusCropTransform(0.0f, 1.0f);
                Object obj6 = target7.n(transformation6, true);
                ((m_2) obj6).w(imageView);
                break;
            case "center_center":
            case "Center":
                m_2 target8 = b_2.c(context).b(context).n(ImageUtils.buildImageRequest(imgURL));
                FocusCropTransform transformation7 = new FocusCropTransform(0.5f, 0.5f);
                Object obj7 = target8.n(transformation7, true);
                ((m_2) obj7).w(imageView);
                break;
            case "center_bottom":
            case "Bottom Center":
                m_2 target9 = b_2.c(context).b(context).n(ImageUtils.buildImageRequest(imgURL));
                FocusCropTransform transformation8 = new FocusCropTransform(0.5f, 1.0f);
                Object obj8 = target9.n(transformation8, true);
                ((m_2) obj8).w(imageView);
                break;
            case "right_bottom":
            case "Bottom Right":
                m_2 target10 = b_2.c(context).b(context).n(ImageUtils.buildImageRequest(imgURL));
                FocusCropTransform transformation9 = new FocusCropTransform(1.0f, 1.0f);
                Object obj9 = target10.n(transformation9, true);
                ((m_2) obj9).w(imageView);
                break;
            // Unrecognized values get a plain center crop with no focus transform. Only this
            // branch sets the scale type; the aligned branches leave whatever scale type the view
            // already has.
            default:
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                target = b_2.c(context).b(context).n(ImageUtils.buildImageRequest(imgURL));
                target.w(imageView);
                break;
        }
    }
}
