/*
 * Lets an object hand out the Activity it belongs to through a single getter.
 */
package app.json;

import android.app.Activity;

public
interface ActivityProvider {
    Activity getActivity();
}
