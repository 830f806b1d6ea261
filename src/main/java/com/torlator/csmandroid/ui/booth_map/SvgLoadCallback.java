/*
 * OkHttp callback for the SVG download started by MapWebViewClient. Once the page has reported
 * both sizes, the response is parsed as XML. The first group's transform is removed, the svg
 * element's width and height are set to the reported sizes, and the result becomes a picture
 * drawable shown in the map image. An SvgPreDrawListener is registered so the booth marker is
 * placed when that image is next drawn. A missing size or a network failure instead turns off the
 * software layer and posts a status toast.
 */
package com.torlator.csmandroid.ui.booth_map;

import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.torlator.csmandroid.CSMApplication;

import app.api.LinkHelper;
import exceptions.SvgException;
import jobs.StatusToastRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import svg.SvgDrawable;
import svg.SvgLayerRunnable;
import svg.SvgReader;
import svg.SvgResult;
import svg.SvgStringSource;
import tasks.DrawableUpdateTask;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Resizes the downloaded SVG to the measured size and draws it into the map image.
 */
public final class SvgLoadCallback implements Callback {
   public final SingleSelteToActivity activity;

   @Override
   public void onFailure(Call call, IOException e) {
      int ZERO = SingleSelteToActivity.ZERO;
      SingleSelteToActivity activity = this.activity;
      // Both steps touch views, so they run on the UI thread, since this callback may arrive on
      // another thread.
      activity.runOnUiThread(() -> activity.getBinding().mapImage.setLayerType(View.LAYER_TYPE_NONE, null));
      activity.runOnUiThread(new StatusToastRunnable(activity, 8));
   }

   @Override
   public void onResponse(Call call, Response response) {
      try {
         // If either size is still empty, the page has not reported it and SvgPreDrawListener
         // could not compute a scale. The response is therefore closed and the call is treated as
         // a failure.
         if (CSMApplication.boothMapSvgHeight.length() == 0 || CSMApplication.boothMapSvgWidth.length() == 0) {
            response.close();
            this.onFailure(call, new IOException());
            return;
         }

         int ZERO = SingleSelteToActivity.ZERO;
         SingleSelteToActivity activity = this.activity;
         // Registered on the UI thread; SvgPreDrawListener reads the sizes again when the image is
         // next drawn.
         activity.runOnUiThread(() -> {
            activity.getBinding().mapImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            activity.getBinding().mapImage.getViewTreeObserver().addOnPreDrawListener(new SvgPreDrawListener(activity));
         });
         ResponseBody body = response.body();
         InputStream stream = body.source().inputStream();
         Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);

         // Only the first g and the first svg element are changed. Absent nodes, or nodes without
         // the attribute, are left as they are, and a missing width or height attribute is not
         // added.
         Node group = document.getElementsByTagName("g").item(ZERO);
         if (group != null) {
            NamedNodeMap attributes = group.getAttributes();
            if (attributes != null) {
               attributes.removeNamedItem("transform");
            }
         }

         Node svgNode = document.getElementsByTagName("svg").item(ZERO);
         if (svgNode != null) {
            NamedNodeMap attributes = svgNode.getAttributes();
            if (attributes != null) {
               Node width = attributes.getNamedItem("width");
               if (width != null) {
                  // The size string is written exactly as the page reported it.
                  width.setNodeValue(CSMApplication.boothMapSvgWidth);
               }
            }
         }

         Node svgNode2 = document.getElementsByTagName("svg").item(ZERO);
         if (svgNode2 != null) {
            NamedNodeMap attributes = svgNode2.getAttributes();
            if (attributes != null) {
               Node height = attributes.getNamedItem("height");
               if (height != null) {
                  height.setNodeValue(CSMApplication.boothMapSvgHeight);
               }
            }
         }

         // The edited DOM is serialized back to text and then parsed again by the SVG reader.
         String svg = LinkHelper.domToString(document);
         SvgReader reader = new SvgStringSource(svg);
         ImageView mapImage = activity.getBinding().mapImage;
         // the picture is drawn on a software layer, set on the UI thread
         if (Looper.myLooper() == Looper.getMainLooper()) {
            mapImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
         } else {
            mapImage.post(new SvgLayerRunnable(mapImage));
         }

         SvgResult result;
         try {
            result = reader.parse(reader.openSource());
         } catch (IOException e) {
            // IO errors from the reader are wrapped in SvgException, which the outer catch passes
            // on.
            throw new SvgException(e);
         }

         SvgDrawable drawable = new SvgDrawable(result.picture);
         drawable.red = 1.0F;
         drawable.green = 1.0F;
         drawable.blue = 1.0F;
         drawable.alpha = 255;
         RectF bounds = result.bounds;
         // Left and top are truncated while right and bottom are rounded up, so a box from 0.4 to
         // 540.2 becomes 0 to 541 and its edge is not cut off.
         drawable.setBounds((int) bounds.left, (int) bounds.top, (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom));
         // Views may only be changed on the main thread, so from any other thread the drawable is
         // posted to the image.
         if (Looper.myLooper() == Looper.getMainLooper()) {
            mapImage.setImageDrawable(drawable);
         } else {
            mapImage.post(new DrawableUpdateTask(1, mapImage, drawable));
         }

         // The stream is closed only when every step above has succeeded.
         stream.close();
      } catch (Throwable thrown) {
         // Any throwable, checked or not, is passed on unchanged through sneakyThrow, because this
         // override declares no checked exceptions.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions from the XML parser without wrapping them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because T is erased, the cast does no check and the original throwable is thrown as is.
      // The RuntimeException return type lets callers write throw.
      throw (T) thrown;
   }

   public SvgLoadCallback(SingleSelteToActivity activity) {
      this.activity = activity;
   }
}
