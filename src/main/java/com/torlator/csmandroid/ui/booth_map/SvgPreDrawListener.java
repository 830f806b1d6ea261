/*
 * Runs once, just before the map image is drawn after the SVG has been set. It derives scale
 * factors from the measured image and the reported SVG size, then places a fixed-size marker at
 * the first booth's position in the bottom layout. It zooms the touchable layout to 1.5 around the
 * marker and fills in the booth's name, tags, title line, filter icon and image before hiding
 * frameLayout. Booth coordinates are read in SVG units, with row as x and column as y.
 */
package com.torlator.csmandroid.ui.booth_map;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.R;

import app.api.ImageUtils;
import app.selteto.callback.BoothImageLoadListener;
import app.binding.SelteToBinding;
import app.event.SelteTo;
import app.click2.ActionClickListener2;

/**
 * Marks the booth on the measured map image, zooms to it and fills in the booth details.
 */
public final class SvgPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final SingleSelteToActivity activity;

   @Override
   public boolean onPreDraw() {
      int ZERO = SingleSelteToActivity.ZERO;
      SingleSelteToActivity activity = this.activity;
      // The listener removes itself first, so the marker is added only once even if more draws
      // follow.
      activity.getBinding().mapImage.getViewTreeObserver().removeOnPreDrawListener(this);
      // Same division as in SelteToPreDrawListener: a 1080-pixel-wide image over an SVG width of
      // 540 gives 2.0.
      float scale_x = (float)(activity.getBinding().mapImage.getMeasuredWidth()) / Float.parseFloat(CSMApplication.boothMapSvgWidth);
      activity.scale_x = scale_x;
      float scale_y = (float)(activity.getBinding().mapImage.getMeasuredHeight()) / Float.parseFloat(CSMApplication.boothMapSvgHeight);
      activity.scale_y = scale_y;
      SelteTo.Booth booth = (SelteTo.Booth) activity.getSelteTo().booths.get(ZERO);
      activity.getSelteTo();
      // Side length of the square marker, 300 pixels.
      float scale = (float)Math.floor(300);
      activity.emp_tag = new ImageView(activity);
      if (booth.active) {
         activity.getEmpTag().setImageResource(R.drawable.user_mark_filled_blue);
      } else {
         activity.getEmpTag().setImageResource(R.drawable.user_mark_filled);
      }

      activity.getEmpTag().setLayoutParams(new RelativeLayout.LayoutParams((int)scale, (int)scale));
      ViewCompat.setElevation(activity.getEmpTag(), 3.0F);
      // The marker is centred on the booth: row 100 at scale 2.0, with the image at left 0, gives
      // 200 - 150 = 50.
      activity.getEmpTag().setX(activity.getBinding().mapImage.getLeft() + booth.row * activity.scale_x - scale / 2);
      activity.getEmpTag().setY(activity.getBinding().mapImage.getTop() + booth.column * activity.scale_y - scale / 2);
      activity.getBinding().bottomLayout.addView(activity.getEmpTag());

      SelteToBinding binding = activity.getBinding();
      // Offset of the marker from the layout's centre, multiplied by the 1.5 zoom; a marker at x
      // 700 in a 1080-wide layout gives (700 - 540) * 1.5 = 240.
      float centerX = (activity.getEmpTag().getX() - activity.getBinding().bottomLayout.getWidth() / 2.0F) * 1.5F;
      float centerY = (activity.getEmpTag().getY() - activity.getBinding().bottomLayout.getHeight() / 2.0F) * 1.5F;
      TouchableLayout touchableLayout = binding.touchableLayout;
      // The scale field is set before the container changes, so the Y scale and the child
      // correction below both read 1.5.
      touchableLayout.scale = 1.5F;
      if (touchableLayout.imgContainer != null) {
         touchableLayout.imgContainer.setScaleX(1.5F);
      }

      if (touchableLayout.imgContainer != null) {
         touchableLayout.imgContainer.setScaleY(touchableLayout.scale);
      }

      if ((touchableLayout.imgContainer != null ? (ViewGroup) touchableLayout.imgContainer.findViewById(R.id.mapLayout) : null) != null) {
         ViewGroup container = touchableLayout.imgContainer != null ? (ViewGroup) touchableLayout.imgContainer.findViewById(R.id.mapLayout) : null;
         // the upper bound is inclusive; getChildAt returns null past the last child
         int last = container.getChildCount();
         for (int index = 0; index <= last; index++) {
            View child = container.getChildAt(index);
            if (child != null) {
               // Children get the inverse scale, 1 / 1.5, so they keep their on-screen size while
               // the map grows.
               child.setScaleX(1.0F / touchableLayout.scale);
               child.setScaleY(1.0F / touchableLayout.scale);
            }
         }
      }

      // clampTranslation receives the centring offsets worked out above.
      touchableLayout.clampTranslation(centerX, centerY);
      activity.getBinding().nameText.setText(booth.website);
      activity.getBinding().floorText.setText(booth.tags);

      // A title with no letters at all, such as 12, is preceded by the single_booth_map_text3
      // string; a single letter anywhere removes the prefix.
      boolean noLetters = true;
      for (int index = 0; index < booth.title.length(); index++) {
         if (Character.isLetter(booth.title.charAt(index))) {
            noLetters = false;
         }
      }

      if (noLetters) {
         activity.getBinding().boothText.setText(activity.getString(R.string.single_booth_map_text3) + " " + booth.title + ", " + (activity.eventDay != null ? activity.eventDay.url : null));
      } else {
         activity.getBinding().boothText.setText(booth.title + ", " + (activity.eventDay != null ? activity.eventDay.url : null));
      }

      if (booth.active) {
         activity.getBinding().logoImage.setImageResource(R.drawable.ic_list_black_24dp);
      } else {
         activity.getBinding().logoImage.setImageResource(R.drawable.filter_off);
      }

      activity.getBinding().logoImage.setOnClickListener(new ActionClickListener2(8, booth, activity));
      activity.getBinding().shareImage.setVisibility(View.GONE);
      activity.getBinding().favoriteImage.setVisibility(View.VISIBLE);
      // A transparent placeholder shows first. Glide loads an image only when booth.hours is
      // non-empty, and BoothImageLoadListener receives the load result.
      activity.getBinding().favoriteImage.setImageResource(android.R.color.transparent);
      if (booth.hours.length() > 0) {
         Glide.with(activity)
                 .load(ImageUtils.buildImageRequest(booth.hours))
                 .listener(new BoothImageLoadListener(activity))
                 .into(activity.getBinding().favoriteImage);
      }

      // frameLayout, shown by onCreate, is hidden once the marker and the details are in place.
      activity.getBinding().frameLayout.setVisibility(View.GONE);
      // Returning false cancels this drawing pass.
      return false;
   }

   public SvgPreDrawListener(SingleSelteToActivity activity) {
      this.activity = activity;
   }
}
