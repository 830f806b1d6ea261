/*
 * Reads a string field from a school's first location, which may be a JSONObject or a Map, and
 * returns "" when there is none.
 */
package eltelor;

import java.util.Map;

import org.json.JSONObject;

import schools.School;

/**
 * Reads one field of a school's first location, whichever form the parsed location has.
 */
final class SchoolLocations {
    private SchoolLocations() {
    }

    static String field(School school, String key) {
        if (school.locations == null || school.locations.isEmpty()) {
            return "";
        }
        Object location = school.locations.get(0);
        Object value = null;
        if (location instanceof JSONObject) {
            value = ((JSONObject) location).opt(key);
        } else if (location instanceof Map) {
            value = ((Map<?, ?>) location).get(key);
        }
        // JSONObject.NULL marks a JSON null and would otherwise print as "null"; here it reads as
        // empty.
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }
}
