package reachout;

import app.event.EventList;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * A representative in a reach-out list; its data is an EventList.Event.
 */
public final class ReachOutItem {
    private ReachOutItem() {
    }

    public static final class Parser {
        private Parser() {
        }

        public static ArrayList<EventList.Event> parseList(JSONArray array) {
            return EventList.parseList(array);
        }
    }
}
