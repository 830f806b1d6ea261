/*
 * Runs once, just before SelteToActivity first draws its map image. It divides the measured image
 * size by the stored SVG size and keeps the resulting scale factors on the activity. If a
 * presenter is attached, it then asks the presenter to load the selected map's booth tags and
 * sends a request for the event's tags, whose answer goes to a BoothListCallback.
 */
package com.torlator.csmandroid.ui.booth_map;

import android.view.ViewTreeObserver;

import com.torlator.csmandroid.CSMApplication;

import app.api.ApiEndpoint;
import app.selteto.callback.BoothListCallback;
import app.documents.conversion.ResponseDispatcher;
import app.event.Session;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.jobs.ApiResponseHandler;

import java.util.ArrayList;

public final class SelteToPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final SelteToActivity activity;

   @Override
   public boolean onPreDraw() {
      int defaultIndex = SelteToActivity.defaultIndex;
      SelteToActivity activity = this.activity;
      // The listener removes itself first so this work runs in a single pass only.
      activity.getBinding().mapImage.getViewTreeObserver().removeOnPreDrawListener(this);
      // Both size strings must hold parsable numbers; a 1080-pixel-wide image over an SVG width of
      // 540 gives a scale of 2.0.
      float scale_x = (float)(activity.getBinding().mapImage.getMeasuredWidth()) / Float.parseFloat(CSMApplication.boothMapSvgWidth);
      activity.scaleX = scale_x;
      float scale_y = (float)(activity.getBinding().mapImage.getMeasuredHeight()) / Float.parseFloat(CSMApplication.boothMapSvgHeight);
      activity.scaleY = scale_y;
      SelteToPresenter presenter = activity.presenter;
      if (presenter != null) {
         // selectedDayIndex must be in range for eventDays and selectedMapIndex for that day's
         // booths, or get throws.
         presenter.loadSelteTo(activity.eventDays.get(activity.selectedDayIndex).slotId, activity.eventDays.get(activity.selectedDayIndex).booths.get(activity.selectedMapIndex).mapId, activity.arguments.getString("event_id", ""));
      }

      presenter = activity.presenter;
      if (presenter != null) {
         ArrayList<Session.SessionSlot> slotList = activity.eventDays;
         String eventId = activity.arguments.getString("event_id", "");
         BoothListCallback callback = new BoothListCallback(presenter);
         String url2 = ApiEndpoint.URL_SELTETO_EVENT_TAGS.format(eventId);
         JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(url2);
         builder.method = 0;
         builder.authErrorEnabled = true;
         builder.responseListener = new ApiResponseHandler(3, callback, slotList);
         builder.errorListener = new ResponseDispatcher(callback, 8);
         JsonObjectRequest jsonRequest = builder.build();
         NetworkConfig.prepareSecureRequest(jsonRequest, false);
      }

      // Returning false cancels this drawing pass.
      return false;
   }

   public SelteToPreDrawListener(SelteToActivity activity) {
      this.activity = activity;
   }
}
