/*
 * Handles both success and failure for a request, and its kind decides how the JSON response
 * reaches an ApiCallback. With kind 1 the response is wrapped as a JsonWrapper and passed on as
 * is. With any other kind it is parsed into a FilterTree of custom fields, one node per field,
 * each carrying its picklist options. Every failure, for any kind, maps the Volley error through
 * ApiClient.Companion.errorTypeOf and reports it with an empty JSONObject.
 */
package app.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

import app.callback.ApiCallback;
import app.filter.FilterTree;
import app.json.JsonWrapper;
import app.api.ApiClient;

public final class FieldListCallback implements Q0.p_2.a_2, Q0.p_2.b_2 {
    public final int kind;
    public final ApiCallback listener;

    public FieldListCallback(final ApiCallback listener, final int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void d(final Object o) {
        try {
            final int kind = this.kind;
            final JSONObject jsonObject = (JSONObject) o;
            switch (kind) {
                case 1: {
                    final JsonWrapper jsonWrapper = new JsonWrapper(jsonObject);
                    listener.onSuccess(jsonWrapper);
                    return;
                }
                default: {
                    Objects.requireNonNull(jsonObject);
                    final FilterTree tree = new FilterTree();
                    // Each string taken from the fields array is itself JSON text for one field,
                    // so it is parsed again with new JSONObject.
                    final Iterator iterator = JsonWrapper.getNonEmptyStrings(new JsonWrapper(jsonObject), "fields").iterator();
                    while (iterator.hasNext()) {
                        final Object next = iterator.next();
                        final String s = (String) next;
                        final JSONObject fieldObject = new JSONObject(s);
                        final Iterator<String> keys = fieldObject.keys();
                        final ArrayList<FilterTree.Item> list = new ArrayList<>();
                        Objects.requireNonNull(keys);
                        // The three values default to the empty string, so a field lacking
                        // field_key is stored in itemsByKey under "".
                        String key = "";
                        String type = "";
                        String name = "";
                        // Each key is handled on its own, so the order in which the JSONObject
                        // yields its keys does not change the result.
                        while (keys.hasNext()) {
                            final Object nextKey = keys.next();
                            final String property = (String) nextKey;
                            switch (property) {
                                case "field_type_options": {
                                    // Each picklist option string under field_type_options is
                                    // parsed by FilterTree.TreeParser into list, which becomes the
                                    // node's option list.
                                    final Iterator options = JsonWrapper.getNonEmptyStrings(JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue(fieldObject,
                                            "field_type_options", "")), "picklist_options").iterator();
                                    while (options.hasNext()) {
                                        final Object option = options.next();
                                        FilterTree.TreeParser.parse((String) option, list);
                                    }
                                    continue;
                                }
                                case "field_name": {
                                    name = fieldObject.getString(property);
                                    continue;
                                }
                                case "field_type": {
                                    type = fieldObject.getString(property);
                                    continue;
                                }
                                case "field_key": {
                                    key = fieldObject.getString(property);
                                    continue;
                                }
                                default: {
                                    continue;
                                }
                            }
                        }
                        final FilterTree.Node field = new FilterTree.Node(key, type, name, list);
                        // The node is appended to the ordered items list and also indexed by its
                        // field_key in itemsByKey.
                        tree.items.add(field);
                        tree.itemsByKey.put(key, field);
                    }
                    // onSuccess runs only after every field is parsed. If any field string fails
                    // to parse, the exception leaves through the catch below and the listener is
                    // not called.
                    listener.onSuccess(tree);
                    return;
                }
            }
        } catch (final Throwable t) {
            // A JSONException from parsing a field string is rethrown unchanged, since d declares
            // no checked exceptions.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void h(final com.android.volley.VolleyError errorResponse) {
        ApiCallback listener = this.listener;
        // All four branches are identical, so kind does not change how an error is reported.
        switch (this.kind) {
            case 0: {
                Objects.requireNonNull(errorResponse);
                listener.onError(ApiClient.Companion.errorTypeOf(errorResponse), new JSONObject());
                return;
            }
            case 2: {
                Objects.requireNonNull(errorResponse);
                listener.onError(ApiClient.Companion.errorTypeOf(errorResponse), new JSONObject());
                return;
            }
            case 4: {
                Objects.requireNonNull(errorResponse);
                listener.onError(ApiClient.Companion.errorTypeOf(errorResponse), new JSONObject());
                return;
            }
            default: {
                Objects.requireNonNull(errorResponse);
                listener.onError(ApiClient.Companion.errorTypeOf(errorResponse), new JSONObject());
                return;
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
