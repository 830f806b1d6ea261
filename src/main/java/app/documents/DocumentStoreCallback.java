/*
 * Handles a documents response by casting it to JSONObject, loading it into a fresh DocumentStore
 * and passing that store to callback.onSuccess, so no state carries between responses. On a
 * VolleyError, h converts the error with ApiRequestFactory.toErrorType and calls onError with an
 * empty JSONObject. Every kind value takes that same error path.
 */
package app.documents;

import Q0.p_2;
import com.android.volley.VolleyError;

import app.api.ApiClient;
import app.callback.ApiCallback;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class DocumentStoreCallback implements p_2.a_2, p_2.b_2 {
    public final ApiCallback callback;
    public final int kind;

    public DocumentStoreCallback(ApiCallback apiCallback, int kind) {
        this.kind = kind;
        this.callback = apiCallback;
    }

    @Override
    public void d(Object response) {
        JSONObject json = (JSONObject) response;
        DocumentStore documentsStore = new DocumentStore();
        Intrinsics.checkNotNull(json);
        documentsStore.loadDocuments(json);
        this.callback.onSuccess(documentsStore);
    }

    @Override
    public void h(VolleyError error) {
        ApiCallback apiCallback = this.callback;
        switch (this.kind) {
            case 0:
            case 2:
            case 3:
            default:
                HashMap registry = ApiClient.registry;
                Intrinsics.checkNotNull(error);
                apiCallback.onError(ApiClient.ApiRequestFactory.toErrorType(error), new JSONObject());
        }
    }

}
