/*
 * Turns a time slot response into Event.Option pairs for a TimeSlotsCallback, reading the object
 * stored under "slots" when useSlots is true and under "available_slots" otherwise.
 */
package app.event;

import app.eventdetail.handlers.TimeSlotsCallback;
import app.json.JsonWrapper;
import java.util.ArrayList;
import java.util.Iterator;
import net.HttpClient;
import org.json.JSONObject;

public final class SlotListHandler implements HttpClient.MessageListener {
    public final boolean useSlots;
    public final TimeSlotsCallback callback;

    public SlotListHandler(boolean useSlots, TimeSlotsCallback callback) {
        this.useSlots = useSlots;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject lookup = (JSONObject) response;
        String slotsKey = useSlots ? "slots" : "available_slots";
        JsonWrapper wrapper = JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue(lookup, slotsKey, ""));
        Object slots = JsonWrapper.JsonAccess.optObjectValue(lookup, slotsKey, "");
        JSONObject row;
        // If the value is missing or is not a JSON object, an empty object is used, so the
        // callback gets an empty list.
        try {
            row = (JSONObject) slots;
        } catch (ClassCastException e) {
            row = new JSONObject();
        }

        Iterator<String> iterator = row.keys();
        ArrayList result = new ArrayList<>();

        while (iterator.hasNext()) {
            String key = iterator.next();
            // Each key becomes an option with the wrapped value's string for that key, so
            // {"a1":"9:00"} gives the single option ("a1", "9:00").
            String lineText = wrapper.getString(key);
            result.add(new Event.Option(key, lineText));
        }
        callback.onSuccess(result);
    }
}
