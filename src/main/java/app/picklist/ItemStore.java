package app.picklist;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The picks of one picklist field: a flat list of entries that form a tree through their parent
 * ids, and the ids the student has selected. rebuild marks the selected entries and fills the
 * fields the list rows show.
 */
public final class ItemStore {
    public ArrayList<Entry> entries = new ArrayList<>();
    public ArrayList<String> selectedIds = new ArrayList<>();

    /** One pick. parentId is "" for a pick at the top of the tree. */
    public static class Entry {
        public String id = "";
        public String name = "";
        public String parentId = "";
        public boolean selected;
        /** The pick's name as the row shows it. */
        public String title = "";
        /** The names of the pick's ancestors, top first, joined by " > ". */
        public String subtitle = "";
        /** "0" for a top-level pick, whose row shows no subtitle. */
        public String extra = "0";
        /** True when the pick has children; its row shows how many of them are selected. */
        public boolean hasCount;
        /** True when the pick is selected; its row shows the check icon. */
        public boolean hasIcon;

        public Entry() {
        }

        public Entry(String id, String name, String parentId) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
            this.title = name;
        }

        /** How many of this pick's children in the store are selected. */
        public int getCount(ItemStore store) {
            int count = 0;
            for (Entry entry : store.entries) {
                if (entry.parentId.equals(this.id) && entry.selected) {
                    count++;
                }
            }
            return count;
        }
    }

    /** An option of a filter field: an entry under the name the filter screens use. */
    public static final class OptionItem extends Entry {
        public OptionItem() {
        }

        public OptionItem(String id, String name, String parentId) {
            super(id, name, parentId);
        }
    }

    /**
     * Reads picks from a JSON array of {id, value} objects. An object may name its parent in
     * "parent_id" and may hold its own children in "children"; children take the object as parent.
     */
    public static final class OptionParser {
        private OptionParser() {
        }

        public static ArrayList<OptionItem> parse(JSONArray array) {
            ArrayList<OptionItem> items = new ArrayList<>();
            addOptions(array, "", items);
            return items;
        }

        public static ArrayList<Entry> parseOptions(JSONArray array) {
            return new ArrayList<>(parse(array));
        }

        private static void addOptions(JSONArray array, String parentId, ArrayList<OptionItem> items) {
            if (array == null) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                String id = object.optString("id", "");
                String name = object.optString("value", object.optString("label", ""));
                items.add(new OptionItem(id, name, object.optString("parent_id", parentId)));
                addOptions(object.optJSONArray("children"), id, items);
            }
        }
    }

    /** The picks shown first: those at the top of the tree. */
    public ArrayList<Entry> getEntryList() {
        return rootEntries();
    }

    public ArrayList<Entry> rootEntries() {
        return childrenOf("");
    }

    public ArrayList<Entry> childrenOf(String parentId) {
        ArrayList<Entry> children = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.parentId.equals(parentId)) {
                children.add(entry);
            }
        }
        return children;
    }

    /** Marks the entries whose ids are in selectedIds and refills the row fields of every entry. */
    public void rebuild() {
        for (Entry entry : entries) {
            entry.selected = selectedIds.contains(entry.id);
        }
        for (Entry entry : entries) {
            entry.title = entry.name;
            entry.extra = entry.parentId.isEmpty() ? "0" : "1";
            entry.subtitle = ancestorNames(entry);
            entry.hasCount = !childrenOf(entry.id).isEmpty();
            entry.hasIcon = entry.selected;
        }
    }

    private String ancestorNames(Entry entry) {
        String names = "";
        String parentId = entry.parentId;
        // A parent chain is followed at most entries.size() steps, so a cycle cannot loop forever.
        for (int step = 0; !parentId.isEmpty() && step < entries.size(); step++) {
            Entry parent = find(parentId);
            if (parent == null) {
                break;
            }
            names = names.isEmpty() ? parent.name : parent.name + " > " + names;
            parentId = parent.parentId;
        }
        return names;
    }

    private Entry find(String id) {
        for (Entry entry : entries) {
            if (entry.id.equals(id)) {
                return entry;
            }
        }
        return null;
    }
}
