/*
 * Holds the view callbacks; FilterLoadCallback calls onReset after a filter schema loads.
 */
package ui.filter;

import java.util.ArrayList;

public interface FilterResultCallback {
    void onReset();

    String buildSummary(final String str1, final ArrayList<String> str2);
}
