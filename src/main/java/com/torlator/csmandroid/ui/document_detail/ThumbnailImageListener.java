/*
 * Shows the viewer layout's zoom-in icon when an image load succeeds and removes it from layout
 * with GONE when the load fails.
 */
package com.torlator.csmandroid.ui.document_detail;

import app.binding.PdfViewerBinding;
import app.image.ImageLoadListener;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ThumbnailImageListener implements ImageLoadListener<Drawable> {
   public final DocumentDetailActivity activity;

   public ThumbnailImageListener(DocumentDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResourceReady(Drawable resource) {
      Drawable drawable = (Drawable)resource;
      int placeholderIndex = DocumentDetailActivity.PLACEHOLDER_INDEX;
      ((PdfViewerBinding)this.activity.getBinding()).zoomInIcon.setVisibility(View.VISIBLE);
   }

   @Override
   public final boolean onLoadFailed() {
      int placeholderIndex = DocumentDetailActivity.PLACEHOLDER_INDEX;
      ((PdfViewerBinding)this.activity.getBinding()).zoomInIcon.setVisibility(View.GONE);
      // Reports false to the image loader after hiding the icon.
      return false;
   }
}
