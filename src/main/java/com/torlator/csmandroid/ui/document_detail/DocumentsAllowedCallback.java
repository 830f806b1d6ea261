/*
 * Handles the allowed-documents metadata response that DocumentDetailCallback requests. On success
 * it stores the upload size limit and the QR flag on the presenter's document. It then rebuilds
 * the document's options list from the documentsAllowed object and calls showLoading on the view.
 * On error it passes the error type to the view.
 */
package com.torlator.csmandroid.ui.document_detail;

import app.ui.actions.DocumentDetailView;
import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.documents.ApplicationForm;
import app.util.Checks;
import app.json.JsonWrapper;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class DocumentsAllowedCallback implements ApiCallback {
   public final DocumentDetailPresenter presenter;

   public DocumentsAllowedCallback(DocumentDetailPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onError(ErrorType sympErrorType, JSONObject response) {
      Checks.checkNotNullParameter(sympErrorType, "sympErrorType");
      DocumentDetailView view = this.presenter.view;
      if(view != null) {
         view.showError(sympErrorType);
      }

   }

   @Override
   public final void onSuccess(Object result) {
      JSONObject data = (JSONObject)result;
      Checks.checkNotNullParameter(data, "data");
      DocumentDetailPresenter presenter = this.presenter;
      ApplicationForm document = presenter.document;
      if(document != null) {
         JsonWrapper json = new JsonWrapper(data);
         document.timestamp = json.getInt("allowedUploadFileSize", 0);
         document.isDefault = json.getBoolean("allowQRCodeGeneration", false);
         ArrayList<ApplicationForm.DraftTag> options = document.options;
         // The list is cleared first, so a repeated response replaces the options instead of
         // adding to them.
         options.clear();
         Iterator<String> keys = json.getObject("documentsAllowed").keys();
         Checks.checkNotNullExpressionValue(keys, "keys(...)");
         boolean missingTranscript = true;
         // Each key of documentsAllowed becomes one DraftTag. Its label comes from the same key,
         // and its notes flag comes from notesField, defaulting to false. For example, keys
         // transcript and passport give two tags and no extra entry.
         while(keys.hasNext()) {
            String key = keys.next();
            Checks.checkNotNull(key);
            String label = json.getChild("documentsAllowed").getString(key);
            boolean notesEnabled = json.getChild("notesField").getBoolean(key, false);
            options.add(new ApplicationForm.DraftTag(key, label, notesEnabled));
            if(key.equals("transcript")) {
               missingTranscript = false;
            }
         }

         // The transcript entry is always offered, labelled from the document info.
         if(missingTranscript) {
            // The label is also stored in docLabel, and the added tag never has notes enabled.
            String transcriptLabel = document.docLabel = json.getChild("documentInfo").getString("transcript");
            options.add(new ApplicationForm.DraftTag("transcript", transcriptLabel, false));
         }
      }

      // The view is updated even when no document was set.
      DocumentDetailView view = presenter.view;
      if(view != null) {
         view.showLoading();
      }

   }
}
