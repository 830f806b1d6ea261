package util;

import java.util.ArrayList;

import app.schools.SchoolList;

/** Registers one school in a SchoolList. */
public final class DateFormatter {
    private DateFormatter() {
    }

    /**
     * Adds an entry with the url, label id and activity name to schools and returns the list's
     * own schools, which the next call adds to.
     */
    public static ArrayList addSchool(String url, int labelRes, String activityName, ArrayList schools, SchoolList list) {
        schools.add(new SchoolList.SchoolEntry(url, labelRes, activityName));
        return list.getSchools();
    }
}
