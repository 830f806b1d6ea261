/*
 * Runs once the map page finishes loading in the WebView. It asks the page's script for the SVG
 * bounding-box size through the HTMLOUT interface, and in the same call starts downloading the SVG
 * with an SvgLoadCallback that will draw it.
 */
package com.torlator.csmandroid.ui.booth_map;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlator.csmandroid.CSMApplication;

import app.api.LinkHelper;
import app.event.SelteTo;

/**
 * Once the map page has loaded, asks the page for the SVG size through the HTMLOUT bridge
 * and downloads the SVG for drawing.
 */
public final class MapWebViewClient extends WebViewClient {
   public final WebView view;
   public final SingleSelteToActivity activity;

   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // Both sizes are cleared first, so a size left over from an earlier map cannot pass the
      // emptiness check in SvgLoadCallback.
      CSMApplication.boothMapSvgWidth = "";
      CSMApplication.boothMapSvgHeight = "";
      // Before measuring, the script blanks the first group's transform, the same change
      // SvgLoadCallback makes to the downloaded copy.
      this.view.loadUrl("javascript:( function () { document.getElementsByTagName('g')[0].setAttribute('transform', '');var width = document.getElementsByTagName('svg')[0].getBBox().width;window.HTMLOUT.svgWidth(width); var height = document.getElementsByTagName('svg')[0].getBBox().height; window.HTMLOUT.svgHeight(height); } ) ()");
      SingleSelteToActivity activity = this.activity;
      SelteTo map = activity.getSelteTo();
      SvgLoadCallback callback = new SvgLoadCallback(activity);
      LinkHelper.fetchUrl(activity, map.url, callback);
   }

   public MapWebViewClient(WebView view, SingleSelteToActivity activity) {
      super();
      this.view = view;
      this.activity = activity;
   }
}
