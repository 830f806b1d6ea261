/*
 * Handles the response to the document-detail request that DocumentDetailPresenter sends. On
 * success it copies fields from the JSON into the presenter's current ApplicationForm. It then
 * either shows the empty state, starts a second request for allowed-document metadata through
 * DocumentsAllowedCallback, or shows loading. Which one depends on a copied flag and on
 * allowRefetch. Errors only change what the view shows.
 */
package com.torlator.csmandroid.ui.document_detail;

import app.ui.actions.DocumentDetailView;
import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.documents.ApplicationForm;
import app.documents.DocumentApi;
import app.util.Checks;
import app.json.JsonWrapper;

import org.json.JSONObject;

public final class DocumentDetailCallback implements ApiCallback {
   public final DocumentDetailPresenter presenter;
   /**
    * When false, a successful response starts the metadata fetch; when true, that fetch is skipped
    * and loading is shown.
    */
   public final boolean allowRefetch;

   public DocumentDetailCallback(DocumentDetailPresenter presenter, boolean allowRefetch) {
      this.presenter = presenter;
      this.allowRefetch = allowRefetch;
   }

   @Override
   public final void onError(ErrorType sympErrorType, JSONObject response) {
      Checks.checkNotNullParameter(sympErrorType, "sympErrorType");
      // A lost connection hides the loading indicator, and every other error type shows the
      // content view instead; both branches skip a detached view.
      if(sympErrorType == ErrorType.NO_CONNECTION) {
         DocumentDetailView view = (DocumentDetailView)this.presenter.view;
         if(view != null) {
            view.hideLoading();
         }
      } else {
         DocumentDetailView view = (DocumentDetailView)this.presenter.view;
         if(view != null) {
            view.showContent();
         }
      }

   }

   @Override
   public final void onSuccess(Object result) {
      JSONObject data = (JSONObject)result;
      Checks.checkNotNullParameter(data, "data");
      DocumentDetailPresenter presenter = this.presenter;
      ApplicationForm document = presenter.document;
      // Fields are copied only when a document is set. JSON keys map to fields exactly as written
      // here: for example, resubmitted comes from "private" and isPrivate from "locked". Absent
      // booleans default to false.
      if(document != null) {
         JsonWrapper json = new JsonWrapper(data);
         document.status = json.getString("document_label");
         document.documentType = json.getString("document_type");
         document.fileId = json.getChild("uploaded_file").getString("_id");
         document.approved = json.getBoolean("approved", false);
         document.qrCodeId = json.getChild("qr_code_id").getString("_id");
         document.reviewComment = json.getString("share_link_id");
         document.resubmitted = json.getBoolean("private", false);
         document.isPrivate = json.getBoolean("locked", false);
         document.customStatus = json.getChild("review_status").getString("_label");
         document.label = json.getString("review_comment");
         document.documentId = json.getChild("reviewed_by").getString("_label");
         // When reviewed_by has an empty label, its _id is used instead.
         if(document.documentId.length() == 0) {
            document.documentId = json.getChild("reviewed_by").getString("_id");
         }

         document.createdDate = json.getDate("reviewed_date");
         document.modifiedDate = json.getDate("modifiedOn");
         document.studentDocumentId = json.getString("body");
         document.docUrl = json.getString("doc_url");
         document.locked = json.getBoolean("isEditable", false);
         document.isConverted = json.getBoolean("resubmitted", false);
         document.conversionStatus = json.getString("conversionStatus");
      }

      document = presenter.document;
      // The document must be set at this point, even though the copy above allowed it to be null.
      Checks.checkNotNull(document);
      // resubmitted holds the value just read from the "private" key; true shows the empty state
      // and skips both other branches.
      if(document.resubmitted) {
         DocumentDetailView view = presenter.view;
         if(view != null) {
            view.showEmptyState();
         }
      } else if(!this.allowRefetch) {
         // The follow-up callback writes to the same presenter's document and view.
         DocumentsAllowedCallback callback = new DocumentsAllowedCallback(presenter);
         DocumentApi.fetchDocumentMetadata(callback);
      } else {
         DocumentDetailView view = presenter.view;
         if(view != null) {
            view.showLoading();
         }
      }

   }
}
