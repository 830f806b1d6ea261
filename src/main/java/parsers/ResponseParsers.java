package parsers;

import content.Announcement;

import org.json.JSONObject;

/**
 * Parsers for responses read through CallbackHandler.
 */
public final class ResponseParsers {
    private ResponseParsers() {
    }

    public static final class Parser {
        private Parser() {
        }

        /** Reads the announcement with the given id. */
        public static Object parse(JSONObject response, String id) {
            return Announcement.fromJson(response, id);
        }
    }
}
