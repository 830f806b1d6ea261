/*
 * Turns a request's outcome into ApiCallback results, with kind choosing the success handling:
 * kinds 0 and 1 report Boolean.TRUE, any other kind parses the response into an AddressList of
 * decoded keyword names and location entries. Failures arriving in h become an ApiClient.ErrorType
 * reported with an empty JSONObject. The body of d is wrapped so that checked exceptions from URL
 * decoding propagate unchanged through sneakyThrow.
 */
package app.event;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import app.api.ApiClient;
import collect.ChildCollector;
import app.jobs2.AddressList;
import app.json.JsonWrapper;
import app.callback.ApiCallback;

public final class KeywordsLocationsCallback implements Q0.p_2.b_2, Q0.p_2.a_2 {
    public final ApiCallback callback;
    /**
     * Fixed at construction; 0 and 1 only signal success, every other value expects a JSON body
     * with keywords and locations.
     */
    public final int kind;

    public KeywordsLocationsCallback(ApiCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void h(com.android.volley.VolleyError errorResponse) {
        ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.toErrorType(Objects.requireNonNull(errorResponse));
        JSONObject jSONObject = new JSONObject();
        this.callback.onError(errorType, jSONObject);
    }

    @Override
    public void d(Object obj) {
        try {
            ApiCallback apiCallback = this.callback;
            switch (this.kind) {
                case 0:
                    apiCallback.onResult(Boolean.TRUE);
                    return;
                case 1:
                    apiCallback.onResult(Boolean.TRUE);
                    return;
                default:
                    // A null response throws NullPointerException here, which the catch below
                    // rethrows unchanged.
                    JSONObject jSONObject = Objects.requireNonNull((JSONObject) obj);
                    JsonWrapper keywords = JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue(jSONObject, "keywords", ""));
                    ArrayList<String> names = new ArrayList<>();
                    if (!keywords.isEmpty()) {
                        N6.a_2 keywordRange = new N6.c_2(0, keywords.length() - 1, 1);
                        ArrayList<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keywordRange, 10));
                        Iterator iterator = keywordRange.iterator();
                        while (((N6.b_2) iterator).q) {
                            labels.add(keywords.getChildAt(((x6.v_2) iterator).a()).getString("label"));
                        }
                        ArrayList<String> nonEmptyLabels = new ArrayList<>();
                        // Empty labels are dropped before decoding, so names holds only non-empty
                        // entries.
                        for (String label : labels) {
                            if (label.length() > 0) {
                                nonEmptyLabels.add(label);
                            }
                        }
                        for (String label : nonEmptyLabels) {
                            // URLDecoder turns %XX escapes into characters and "+" into a space,
                            // so "data%20science" becomes "data science" and "c++" becomes "c"
                            // followed by two spaces; a malformed escape throws
                            // IllegalArgumentException.
                            names.add(URLDecoder.decode(label, "UTF-8"));
                        }
                    }
                    JsonWrapper locations = JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue(jSONObject, "locations", ""));
                    ArrayList<AddressList.Address2> addresses = new ArrayList<>();
                    if (!locations.isEmpty()) {
                        N6.a_2 locationRange = new N6.c_2(0, locations.length() - 1, 1);
                        ArrayList<JsonWrapper> locationItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(locationRange, 10));
                        Iterator iterator = locationRange.iterator();
                        while (((N6.b_2) iterator).q) {
                            ChildCollector.addChildAt((x6.v_2) iterator, locations, locationItems);
                        }
                        for (JsonWrapper location : locationItems) {
                            List parts = StringsKt.split(location.getString("value"), new String[]{":"}, false, 0);
                            String firstPart;
                            String secondPart;
                            String thirdPart;
                            String fourthPart;
                            String fifthPart;
                            // Only a value of exactly five colon-separated parts is split up
                            if (!parts.isEmpty() && parts.size() == 5) {
                                firstPart = (String) parts.get(0);
                                secondPart = (String) parts.get(1);
                                thirdPart = (String) parts.get(2);
                                fourthPart = (String) parts.get(3);
                                fifthPart = (String) parts.get(4);
                            } else {
                                firstPart = "";
                                secondPart = "";
                                thirdPart = "";
                                fourthPart = "";
                                fifthPart = "";
                            }
                            // The raw value is kept only when it split into fewer than four parts.
                            // Example: "Boston" keeps "Boston" with empty fields, "a:b:c:d:e"
                            // fills five fields with no raw value, and "a:b:c:d" leaves every
                            // field and the raw value empty.
                            String rawValue = parts.size() < 4 ? location.getString("value") : "";
                            addresses.add(new AddressList.Address2(location.getString("label"), firstPart, secondPart, thirdPart, fourthPart, fifthPart, location.getString("layer"), rawValue));
                        }
                    }
                    // The result is built only after both lists are complete, so the callback sees
                    // one finished AddressList.
                    AddressList addressList = new AddressList();
                    addressList.names = names;
                    addressList.addresses = addresses;
                    apiCallback.onResult(addressList);
                    return;
            }
        } catch (Throwable throwable) {
            // Rethrowing through sneakyThrow lets the checked UnsupportedEncodingException from
            // decoding leave d, whose signature declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast does nothing at runtime, so the original throwable
        // propagates as is; the RuntimeException return type only lets callers write throw before
        // the call.
        throw (T) thrown;
    }
}
