package collect;

import app.json.JsonWrapper;

import java.util.Iterator;
import java.util.List;

/**
 * Collects the children of a JSON array wrapper, one index at a time.
 */
public final class ChildCollector {
    private ChildCollector() {
    }

    /** Adds to list the child of json at the iterator's next index. */
    public static void addChildAt(Iterator<Integer> indices, JsonWrapper json, List list) {
        list.add(json.getChildAt(indices.next()));
    }

    /** The same as addChildAt, under the other names its callers use. */
    public static void addNext(Iterator<Integer> indices, JsonWrapper json, List list) {
        addChildAt(indices, json, list);
    }

    public static void addNextChild(Iterator<Integer> indices, JsonWrapper json, List list) {
        addChildAt(indices, json, list);
    }

    public static void addNextItem(Iterator<Integer> indices, JsonWrapper json, List list) {
        addChildAt(indices, json, list);
    }

    public static void appendNext(Iterator<Integer> indices, JsonWrapper json, List list) {
        addChildAt(indices, json, list);
    }

    public static void collect(Iterator<Integer> indices, JsonWrapper json, List list) {
        addChildAt(indices, json, list);
    }

    public static void collectInterview(Iterator<Integer> indices, JsonWrapper json, List list) {
        addChildAt(indices, json, list);
    }

    public static void collectNext(Iterator<Integer> indices, JsonWrapper json, List list) {
        addChildAt(indices, json, list);
    }
}
