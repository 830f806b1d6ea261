/*
 * Loads the details of the presenter's current document and reports the outcome to the attached
 * view. fetchDocument first requires a non-blank document id, then waits for the site structure to
 * load. It sends an authenticated JSON request for the document only when the structure's
 * recent-items list is non-empty. DocumentDetailCallback handles that request's response. The
 * callbacks share the document field and fill it in, so it must be set before fetchDocument runs
 * and stay set until the responses arrive.
 */
package com.torlator.csmandroid.ui.document_detail;

import app.ui.actions.DocumentDetailView;
import app.api.ApiClient.ErrorType;
import app.api.ApiEndpoint;
import app.callback.ApiCallback;
import app.documents.ApplicationForm;
import app.documents.DocumentApi;
import app.documents.ErrorHandler;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.util.Checks;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;
import app.navigation.MenuRegistry;
import app.navigation.SiteStructureLoader;
import app.text.TextUtils2;

import org.json.JSONObject;

public final class DocumentDetailPresenter extends BasePresenter<DocumentDetailView> {
   /**
    * Set from outside before fetching; DocumentDetailCallback and DocumentsAllowedCallback read it
    * and update it.
    */
   public ApplicationForm document;
   public final DocumentApi repository;

   public DocumentDetailPresenter(DocumentApi repository) {
      super();
      Checks.checkNotNullParameter(repository, "repository");
      this.repository = repository;
   }

   /**
    * allowRefetch is passed on to DocumentDetailCallback, where false leads to a follow-up
    * metadata request after a successful load.
    */
   public final void fetchDocument(final boolean allowRefetch) {
      ApplicationForm document = this.document;
      String documentId;
      if(document != null) {
         documentId = document.id;
      } else {
         documentId = null;
      }

      // A missing document, a null id or a blank id shows an UNKNOWN error, and no request is
      // made.
      if(documentId != null && !TextUtils2.isBlank(documentId)) {
         // The shared SiteStructureLoader is created once, on first use, and reused by later
         // calls.
         if(SiteStructureLoader.instance == null) {
            SiteStructureLoader.instance = new SiteStructureLoader();
         }

         Checks.checkNotNull(SiteStructureLoader.instance);
         SiteStructureLoader.loadSiteStructure(new ApiCallback() {
            @Override
            public final void onError(ErrorType sympErrorType, JSONObject response) {
               Checks.checkNotNullParameter(sympErrorType, "sympErrorType");
               // Same handling as DocumentDetailCallback: a lost connection hides loading, and any
               // other error shows the content.
               if(sympErrorType == ErrorType.NO_CONNECTION) {
                  DocumentDetailView view = (DocumentDetailView)DocumentDetailPresenter.this.view;
                  if(view != null) {
                     view.hideLoading();
                  }
               } else {
                  DocumentDetailView view = (DocumentDetailView)DocumentDetailPresenter.this.view;
                  if(view != null) {
                     view.showContent();
                  }
               }

            }

            @Override
            public final void onSuccess(Object result) {
               MenuRegistry loadedMenu = (MenuRegistry)result;
               Checks.checkNotNullParameter(loadedMenu, "loadedMenu");
               boolean empty = loadedMenu.recentItems.isEmpty();
               // With no recent items, the document is not requested and the content view is
               // shown.
               if(empty) {
                  DocumentDetailView view = DocumentDetailPresenter.this.view;
                  if(view != null) {
                     view.showContent();
                  }
               } else {
                  DocumentDetailCallback callback = new DocumentDetailCallback(DocumentDetailPresenter.this, allowRefetch);
                  ApplicationForm currentDocument = DocumentDetailPresenter.this.document;
                  // The document is read again when the site structure arrives, so it must still
                  // be set then.
                  Checks.checkNotNull(currentDocument);
                  String url = ApiEndpoint.URL_STUDENT_DOC_DETAIL.buildUrl(currentDocument.id);
                  JsonObjectRequest.Builder builder = new JsonObjectRequest.Builder(url);
                  builder.authenticated = true;
                  // One callback receives both outcomes, through ErrorHandler wrappers built with
                  // 4 for success and 1 for errors.
                  builder.successListener = new ErrorHandler(callback, 4);
                  builder.errorListener = new ErrorHandler(callback, 1);
                  NetworkConfig.send(builder.build(), false);
               }

            }
         });
      } else {
         DocumentDetailView view = this.view;
         if(view != null) {
            view.showError(ErrorType.UNKNOWN);
         }
      }

   }

   public static final class DocumentDetailPresenterFactory implements PresenterFactory<DocumentDetailPresenter> {
      public final DocumentApi repository;

      public DocumentDetailPresenterFactory(DocumentApi repository) {
         Checks.checkNotNullParameter(repository, "repository");
         this.repository = repository;
      }

      @Override
      public final DocumentDetailPresenter create() {
         // Every presenter this factory creates gets the factory's single repository.
         return new DocumentDetailPresenter(this.repository);
      }
   }
}
