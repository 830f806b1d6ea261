/*
 * Models filter fields as nodes keyed by string, each holding a list of selectable key/label
 * items, and parses nested JSON option trees into one flat item list. childrenOf reads the options
 * of one field from itemsByKey. TreeParser.parse walks an option and its children recursively,
 * appending to a list the caller owns.
 */
package app.filter;

import app.json.JsonWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class FilterTree {
    /**
     * childrenOf reads only this map; the items list is not consulted by any lookup here.
     */
    public final HashMap<String, Node> itemsByKey = new HashMap<>();
    public final ArrayList<Node> items = new ArrayList<>();

    /**
     * Returns the node's own children list rather than a copy, so a caller's changes show in the
     * tree; an unknown key gives null, not an empty list.
     */
    public final ArrayList<Item> childrenOf(String key) {
        Node e = itemsByKey.get(key);
        if (e == null) {
            return null;
        }
        return e.children;
    }

    /**
     * One selectable option; TreeParser fills key from the JSON "id" and label from "value".
     */
    public static final class Item {
        public final String key;
        public final String label;

        public Item(String id, String value) {
            key = id;
            label = value;
        }
    }

    /**
     * A filter field: its type, its display name and the options the user can pick from.
     */
    public static final class Node {
        public final String type;
        public final String name;
        public final ArrayList<Item> children;

        public Node(String fieldKey, String fieldType, String fieldName, ArrayList<Item> children) {
            type = fieldType;
            name = fieldName;
            this.children = children;
        }

        /** The field's name is the label the filter screen shows. */
        public String getLabel() {
            return name;
        }
    }

    public static final class TreeParser {
        // Adds the children of the element first, then the element itself.
        public static void parse(String element, ArrayList<Item> items) throws JSONException {
            // Each element, child elements included, must be JSON object text; malformed text
            // throws JSONException out of the whole parse and leaves items partly filled.
            JSONObject json = new JSONObject(element);
            JsonWrapper data = new JsonWrapper(json);

            String key = data.getString("id");
            String value = data.getString("value");
            // Children come back as strings, and each one is parsed again by the recursive call.
            if (!JsonWrapper.getNonEmptyStrings(data, "children").isEmpty()) {
                for (String elementJson : JsonWrapper.getNonEmptyStrings(data, "children")) {
                    TreeParser.parse(elementJson, items);
                }
            }
            // Example: A with children B and C, where C has child D, yields [B, D, C, A]; nesting
            // is lost and only key and label survive.
            items.add(new Item(key, value));
        }
    }
}
