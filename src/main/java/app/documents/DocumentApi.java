/*
 * Builds authenticated JSON requests for document endpoints and hands each built request to
 * NetworkConfig.prepareSecureRequest. The caller's ApiCallback is wired into the response and
 * error listeners. Each fetch method formats its endpoint URL and configures one builder. It then
 * leaves all reply handling to those listener objects, so the ApiCallback is reached only through
 * them. A lazily supplied instance is also exposed through Companion.
 */
package app.documents;

import android.text.TextUtils;

import java.util.ArrayList;

import app.api.ApiEndpoint;
import app.callback.ApiCallback;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.lazy.Lazy;

public final class DocumentApi {

    public static final DocumentApi INSTANCE = new DocumentApi();
    /**
     * Filled in the static block from a ConstantSupplier; getInstance returns what this holder
     * yields, cast to DocumentApi, and never reads INSTANCE.
     */
    public static final Lazy lazyInstance;

    static {
        ConstantSupplier supplier = new ConstantSupplier();
        lazyInstance = new Lazy<>(supplier);
    }

    public static void fetchDocumentMetadata(ApiCallback callback) {
        String url = ApiEndpoint.URL_DOCUMENT_METADATA.format();
        JsonObjectRequest.JsonObjectRequestBuilder object2 = new JsonObjectRequest.JsonObjectRequestBuilder(
            url);
        // object2 and requestBuilder name the same builder, so the flag set through one and the
        // listeners set through the other all land on one request.
        JsonObjectRequest.JsonObjectRequestBuilder requestBuilder = object2;
        object2.authErrorEnabled = true;
        requestBuilder.responseListener = new DocumentListener(callback, 0);
        requestBuilder.errorListener = new DocumentStoreCallback(callback, 0);
        NetworkConfig.prepareSecureRequest(((JsonObjectRequest.JsonObjectRequestBuilder)requestBuilder).build(), false);
    }

    public static void fetchStudentDocuments(ApiCallback callback) {
        String url = ApiEndpoint.URL_STUDENT_DOCUMENTS.format();
        JsonObjectRequest.JsonObjectRequestBuilder object2 = new JsonObjectRequest.JsonObjectRequestBuilder(
            url);
        // As above, both locals refer to one builder object.
        JsonObjectRequest.JsonObjectRequestBuilder requestBuilder = object2;
        object2.authErrorEnabled = true;
        requestBuilder.responseListener = new DocumentStoreCallback(callback, 1);
        requestBuilder.errorListener = new ResultCallback(callback, 1);
        NetworkConfig.prepareSecureRequest(((JsonObjectRequest.JsonObjectRequestBuilder)requestBuilder).build(), false);
    }

    public static void deleteDocuments(ApiCallback callback, ArrayList list) {
        // Joins the ids with commas before formatting the URL, e.g. a list of 12 and 40 becomes
        // 12,40.
        String value = TextUtils.join(",", (Iterable)list);
        String url = ApiEndpoint.URL_DELETE_DOCUMENTS.format(value
        );
        JsonObjectRequest.JsonObjectRequestBuilder jsonObjRequest = new JsonObjectRequest.JsonObjectRequestBuilder(
            url);
        jsonObjRequest.authErrorEnabled = true;
        jsonObjRequest.method = 3;
        jsonObjRequest.responseListener = new ResultCallback(callback, 0);
        jsonObjRequest.errorListener = new ResultCallback(callback, 0);
        NetworkConfig.prepareSecureRequest(jsonObjRequest.build(), false);
    }

    public static DocumentApi getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        public static DocumentApi getInstance() {
            return (DocumentApi)DocumentApi.lazyInstance.get();
        }

    }
}
