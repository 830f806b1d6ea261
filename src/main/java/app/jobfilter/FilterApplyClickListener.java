/*
 * Turns the filter screen's current state into the result handed back to the caller when the apply
 * branch runs. The default branch of onClick first reads activity.filterJson and appends each
 * stored value according to its node type in the view model's filter tree. It then walks the fixed
 * groups (id lists, show-me spinner, two checkboxes), each of which appends to a percent-encoded
 * query string and writes or removes its own keys in that same filterJson. The rewritten JSON and
 * the query string go back as intent extras, together with location and sort order, so filterJson
 * is shared state that this click both reads and rewrites.
 */
package app.jobfilter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torlator.csmandroid.ui.job_filter.JobFilterActivity;
import com.torlator.csmandroid.ui.job_filter.JobFilterViewModel;

import app.analytics.AnalyticsHolder;
import app.binding.DetailFormBinding;
import app.filter.FilterTree;
import text.StringFormat;
import app.jobs2.AddressList;
import app.json.JsonWrapper;
import app.analytics.EventLogger;
import app.util.StringConcat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Click handler for the job filter screen, where the id picks the action. Ids 0 and 1 open the
 * class-level and remote/on-site pickers (the rows they are set on). Any other id applies the
 * filters and returns them to the caller as an activity result.
 */
public final class FilterApplyClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; no range is enforced, so every value other than 0 and 1 lands
     * in the apply branch.
     */
    public final int id;
    /**
     * Activity whose pickers are opened and whose fields, binding and intent the apply branch
     * reads and writes.
     */
    public final JobFilterActivity activity;

    public FilterApplyClickListener(JobFilterActivity jobFilterActivity, int i) {
        this.id = i;
        this.activity = jobFilterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        try {
            JobFilterActivity activity = this.activity;
            switch (this.id) {
                case 0:
                    int flag = JobFilterActivity.DEFAULT_FLAG;
                    activity.openClassLevelPicker();
                    return;
                case 1:
                    int flag2 = JobFilterActivity.DEFAULT_FLAG;
                    activity.openRemoteOnsitePicker();
                    return;
                default:
                    int flag3 = JobFilterActivity.DEFAULT_FLAG;
                    // A fresh Intent replaces the activity's own, so every later getIntent() call
                    // in this branch writes into this result intent, and none of the launching
                    // intent's extras are carried back.
                    Intent currentIntent = new Intent();
                    activity.setIntent(currentIntent);
                    // Key count of the stored filter JSON; with zero keys the per-key loop is
                    // skipped and didSelect starts false.
                    int filterCount = activity.filterJson.length();
                    // Stays null unless a show-me option label matches the spinner text further
                    // down.
                    String ocrKey = null;
                    // Decides whether filterString and filter_json are attached; it is recomputed
                    // only at the not-interested checkbox.
                    boolean returnFilters = true;
                    String urlString = "";
                    // Set once any filter is active; together with the not-interested checkbox it
                    // decides returnFilters.
                    boolean didSelect;
                    // Each stored filter becomes "&filters[key]=value"; multiple values are comma separated.
                    if (filterCount > 0) {
                        JSONObject filterJson = activity.filterJson;
                        // Wraps the same JSONObject so values can be read as strings or as lists
                        // by key.
                        JsonWrapper json = new JsonWrapper(filterJson);
                        Iterator<String> keys = filterJson.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // %5B and %5D are the percent-encoded brackets; the prefix is written
                            // before the type lookup, so it is present for every stored key.
                            urlString = urlString + "&filters%5B" + key + "%5D=";
                            JobFilterViewModel viewModel = activity.presenter;
                            FilterTree filters;
                            HashMap<String, FilterTree.Node> itemsByKey;
                            FilterTree.Node node;
                            String type;
                            // A null presenter, tree, map or node yields a null type, and then no
                            // type-based value is appended for that key.
                            if (viewModel != null && (filters = viewModel.filters) != null && (itemsByKey = filters.itemsByKey) != null && (node = itemsByKey.get(key)) != null) {
                                type = node.type;
                            } else {
                                type = null;
                            }
                            if (type != null) {
                                switch (type) {
                                    case "monocheck":
                                        urlString = StringConcat.concat(urlString, json.getString(key));
                                        break;
                                    case "picklist":
                                        urlString = StringConcat.concat(urlString, json.getString(key));
                                        break;
                                    case "text":
                                        // Only free-text values pass through Uri.encode; the other
                                        // types are appended unencoded.
                                        urlString = StringConcat.concat(urlString, Uri.encode(json.getString(key)));
                                        break;
                                    case "radiogroup":
                                        urlString = StringConcat.concat(urlString, json.getString(key));
                                        break;
                                    case "picklist_multi":
                                        int j = 0;
                                        // j records that a value is already written, so "%2C" (an
                                        // encoded comma) precedes every value but the first:
                                        // ["a","b","c"] gives "a%2Cb%2Cc", and an empty list
                                        // leaves only the key prefix.
                                        for (String string : (ArrayList<String>) JsonWrapper.getNonEmptyStrings(json, key)) {
                                            if (j != 0) {
                                                urlString = StringConcat.concat(urlString, "%2C");
                                            }
                                            urlString = StringConcat.concat(urlString, string);
                                            j = 1;
                                        }
                                        break;
                                    case "yesno":
                                        urlString = StringConcat.concat(urlString, json.getString(key));
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // For job_emp, the stored value and a "&job_emp_use_ids=1" pair are
                            // appended after the type-based step, whether or not that step wrote
                            // anything.
                            if (key.equals("job_emp")) {
                                urlString = StringFormat.concat(urlString, json.getString(key), "&job_emp_use_ids=1");
                            }
                        }
                        // Any stored key counts as an active filter here, even when no node type
                        // matched it.
                        didSelect = true;
                    } else {
                        didSelect = false;
                    }
                    // Each id-list group follows one pattern: log an activation event with value
                    // 1, append "&filters%5Bname%5D=" and the ids joined with "%2C", store the ids
                    // as a JSONArray plus the row's display text, and set didSelect. An empty list
                    // instead removes both keys, so an earlier selection does not remain in
                    // filter_json. Example: majorIds "3" and "9" add "&filters%5Bmajor%5D=3%2C9"
                    // and store major as ["3","9"].
                    if (activity.majorIds.size() > 0) {
                        FirebaseAnalytics a2 = AnalyticsHolder.getInstance();
                        Bundle a3 = new Bundle();
                        a3.putLong("value", 1L);
                        a2.logEvent("job_search_activate_majors", a3);
                        urlString = urlString + "&filters%5Bmajor%5D=";
                        boolean madeSelection2 = false;
                        for (String major : activity.majorIds) {
                            if (madeSelection2) {
                                urlString = StringConcat.concat(urlString, "%2C");
                            }
                            urlString = StringConcat.concat(urlString, major);
                            madeSelection2 = true;
                        }
                        // These puts change the same filterJson the key loop already read, so they
                        // reach filter_json but not the part of the query string that the loop
                        // built.
                        activity.filterJson.put("major", new JSONArray(activity.majorIds));
                        // Stores the row's current display text beside the ids, read from the
                        // bound TextView.
                        activity.filterJson.put("major_picks_text", ((DetailFormBinding) activity.getBinding()).majorPicksText.getText());
                        didSelect = true;
                    } else {
                        activity.filterJson.remove("major");
                        activity.filterJson.remove("major_picks_text");
                    }
                    // Same pattern for position types, under job_type and job_type_picks_text.
                    if (activity.jobTypeIds.size() > 0) {
                        FirebaseAnalytics a4 = AnalyticsHolder.getInstance();
                        Bundle a5 = new Bundle();
                        a5.putLong("value", 1L);
                        a4.logEvent("job_search_activate_PositionType", a5);
                        urlString = urlString + "&filters%5Bjob_type%5D=";
                        boolean madeSelection3 = false;
                        for (String string2 : activity.jobTypeIds) {
                            if (madeSelection3) {
                                urlString = StringConcat.concat(urlString, "%2C");
                            }
                            urlString = StringConcat.concat(urlString, string2);
                            madeSelection3 = true;
                        }
                        activity.filterJson.put("job_type", new JSONArray(activity.jobTypeIds));
                        activity.filterJson.put("job_type_picks_text", ((DetailFormBinding) activity.getBinding()).jobTypePicksText.getText());
                        didSelect = true;
                    } else {
                        activity.filterJson.remove("job_type");
                        activity.filterJson.remove("job_type_picks_text");
                    }
                    // Same pattern for work authorization ids.
                    if (activity.workAuthIds.size() > 0) {
                        FirebaseAnalytics a6 = AnalyticsHolder.getInstance();
                        Bundle a7 = new Bundle();
                        a7.putLong("value", 1L);
                        a6.logEvent("job_search_activate_WorkAuth", a7);
                        urlString = urlString + "&filters%5Bwork_authorization%5D=";
                        boolean madeSelection4 = false;
                        for (String string3 : activity.workAuthIds) {
                            if (madeSelection4) {
                                urlString = StringConcat.concat(urlString, "%2C");
                            }
                            urlString = StringConcat.concat(urlString, string3);
                            madeSelection4 = true;
                        }
                        activity.filterJson.put("work_authorization", new JSONArray(activity.workAuthIds));
                        activity.filterJson.put("work_authorization_picks_text", ((DetailFormBinding) activity.getBinding()).workAuthPicksText.getText());
                        didSelect = true;
                    } else {
                        activity.filterJson.remove("work_authorization");
                        activity.filterJson.remove("work_authorization_picks_text");
                    }
                    // Same pattern for job function ids.
                    if (activity.jobFunctionIds.size() > 0) {
                        FirebaseAnalytics a8 = AnalyticsHolder.getInstance();
                        Bundle a9 = new Bundle();
                        a9.putLong("value", 1L);
                        a8.logEvent("job_search_activate_JobFunc", a9);
                        urlString = urlString + "&filters%5Bjob_function%5D=";
                        boolean madeSelection5 = false;
                        for (String string4 : activity.jobFunctionIds) {
                            if (madeSelection5) {
                                urlString = StringConcat.concat(urlString, "%2C");
                            }
                            urlString = StringConcat.concat(urlString, string4);
                            madeSelection5 = true;
                        }
                        activity.filterJson.put("job_function", new JSONArray(activity.jobFunctionIds));
                        activity.filterJson.put("job_function_picks_text", ((DetailFormBinding) activity.getBinding()).jobFunctionPicksText.getText());
                        didSelect = true;
                    } else {
                        activity.filterJson.remove("job_function");
                        activity.filterJson.remove("job_function_picks_text");
                    }
                    // Same pattern for industry ids.
                    if (activity.industryIds.size() > 0) {
                        FirebaseAnalytics a10 = AnalyticsHolder.getInstance();
                        Bundle a11 = new Bundle();
                        a11.putLong("value", 1L);
                        a10.logEvent("job_search_activate_Industry", a11);
                        urlString = urlString + "&filters%5Bindustry%5D=";
                        boolean madeSelection6 = false;
                        for (String string5 : activity.industryIds) {
                            if (madeSelection6) {
                                urlString = StringConcat.concat(urlString, "%2C");
                            }
                            urlString = StringConcat.concat(urlString, string5);
                            madeSelection6 = true;
                        }
                        activity.filterJson.put("industry", new JSONArray(activity.industryIds));
                        activity.filterJson.put("industry_picks_text", ((DetailFormBinding) activity.getBinding()).industryPicksText.getText());
                        didSelect = true;
                    } else {
                        activity.filterJson.remove("industry");
                        activity.filterJson.remove("industry_picks_text");
                    }
                    // Same pattern for class level ids.
                    if (activity.classLevelIds.size() > 0) {
                        FirebaseAnalytics a12 = AnalyticsHolder.getInstance();
                        Bundle a13 = new Bundle();
                        a13.putLong("value", 1L);
                        a12.logEvent("job_search_activate_ClassLevel", a13);
                        urlString = urlString + "&filters%5Bclass_level%5D=";
                        boolean madeSelection7 = false;
                        for (String string6 : activity.classLevelIds) {
                            if (madeSelection7) {
                                urlString = StringConcat.concat(urlString, "%2C");
                            }
                            urlString = StringConcat.concat(urlString, string6);
                            madeSelection7 = true;
                        }
                        activity.filterJson.put("class_level", new JSONArray(activity.classLevelIds));
                        activity.filterJson.put("class_level_picks_text", ((DetailFormBinding) activity.getBinding()).classLevelPicksText.getText());
                        didSelect = true;
                    } else {
                        activity.filterJson.remove("class_level");
                        activity.filterJson.remove("class_level_picks_text");
                    }
                    // Same pattern, with ids under symp_remote_onsite and the text under
                    // remote_onsite_picks_text.
                    if (activity.remoteOnsiteIds.size() > 0) {
                        FirebaseAnalytics a14 = AnalyticsHolder.getInstance();
                        Bundle a15 = new Bundle();
                        a15.putLong("value", 1L);
                        a14.logEvent("job_search_activate_remote_onsite", a15);
                        urlString = urlString + "&filters%5Bsymp_remote_onsite%5D=";
                        boolean madeSelection8 = false;
                        for (String string7 : activity.remoteOnsiteIds) {
                            if (madeSelection8) {
                                urlString = StringConcat.concat(urlString, "%2C");
                            }
                            urlString = StringConcat.concat(urlString, string7);
                            madeSelection8 = true;
                        }
                        activity.filterJson.put("symp_remote_onsite", new JSONArray(activity.remoteOnsiteIds));
                        JSONObject filterJson7 = activity.filterJson;
                        TextView textView7 = ((DetailFormBinding) activity.getBinding()).remoteOnsitePicksText;
                        // Only this row's text view is null-checked; when it is null, put with a
                        // null value removes any existing remote_onsite_picks_text mapping.
                        filterJson7.put("remote_onsite_picks_text", textView7 != null ? textView7.getText() : null);
                        didSelect = true;
                    } else {
                        activity.filterJson.remove("symp_remote_onsite");
                        activity.filterJson.remove("remote_onsite_picks_text");
                    }
                    // Position 0 is treated as no choice, so only later spinner entries activate
                    // the show-me filter.
                    if (((DetailFormBinding) activity.getBinding()).showMeSpinner.getSelectedItemPosition() > 0) {
                        // Logs the same kind of activation event as the groups, here through
                        // EventLogger.
                        EventLogger.log("value", 1L, AnalyticsHolder.getInstance(), "job_search_activate_ShowMe");
                        // Look up the key of the "ocr" option whose label matches the spinner selection.
                        JobFilterViewModel viewModel2 = activity.presenter;
                        if (viewModel2 != null) {
                            FilterTree filters2 = viewModel2.filters;
                            if (filters2 != null) {
                                HashMap<String, FilterTree.Node> itemsByKey2 = filters2.itemsByKey;
                                if (itemsByKey2 != null) {
                                    FilterTree.Node ocrNode = itemsByKey2.get("ocr");
                                    if (ocrNode != null) {
                                        // Matches by display label and takes the first option
                                        // whose label equals the selected item's text; ocrKey
                                        // stays null when none matches.
                                        for (FilterTree.Item option : ocrNode.children) {
                                            if (option.label.equals(((DetailFormBinding) activity.getBinding()).showMeSpinner.getSelectedItem().toString())) {
                                                ocrKey = option.key;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        urlString = StringFormat.concat(urlString, "&filters%5Bocr%5D=", ocrKey);
                        // With a null ocrKey this put removes any existing "ocr" mapping, while
                        // ocr_pick_text is still stored.
                        activity.filterJson.put("ocr", ocrKey);
                        activity.filterJson.put("ocr_pick_text", ((DetailFormBinding) activity.getBinding()).showMeSpinner.getSelectedItem().toString());
                        didSelect = true;
                    } else {
                        activity.filterJson.remove("ocr");
                        activity.filterJson.remove("ocr_pick_text");
                    }
                    // A checked box adds a fixed "=1" pair and stores the string "1"; an unchecked
                    // box removes the key.
                    if (((DetailFormBinding) activity.getBinding()).notAppliedCheckBox.isChecked()) {
                        FirebaseAnalytics a18 = AnalyticsHolder.getInstance();
                        Bundle a19 = new Bundle();
                        a19.putLong("value", 1L);
                        a18.logEvent("job_search_OnlyShowNotApplied", a19);
                        urlString = urlString + "&filters%5Bexclude_applied_jobs%5D=1";
                        activity.filterJson.put("exclude_applied_jobs", "1");
                        didSelect = true;
                    } else {
                        activity.filterJson.remove("exclude_applied_jobs");
                    }
                    // Unlike the other filters, this branch does not set didSelect; it leaves
                    // returnFilters true instead.
                    if (((DetailFormBinding) activity.getBinding()).notInterestedCheckBox.isChecked()) {
                        FirebaseAnalytics a20 = AnalyticsHolder.getInstance();
                        Bundle a21 = new Bundle();
                        a21.putLong("value", 1L);
                        a20.logEvent("job_search_ExcludeNotInterested", a21);
                        urlString = urlString + "&filters%5Bnot_interested%5D=0";
                        activity.filterJson.put("not_interested", "1");
                    } else {
                        activity.filterJson.remove("not_interested");
                        // returnFilters is recomputed only here. If the not-interested box is
                        // unchecked and no other filter is active, filterString and filter_json
                        // are omitted; a checked box on its own still returns them.
                        returnFilters = didSelect;
                    }
                    // Location goes back as separate extras, not in the query string or
                    // filterJson, and only when a search result was picked; the distance is sent
                    // with it.
                    if (activity.locationResult != null) {
                        EventLogger.log("value", 1L, AnalyticsHolder.getInstance(), "job_search_activate_location");
                        Intent currentIntent2 = activity.getIntent();
                        AddressList.Address2 locationResult = activity.locationResult;
                        currentIntent2.putExtra("location_search_text", locationResult.label);
                        Intent currentIntent3 = activity.getIntent();
                        AddressList.Address2 locationResult2 = activity.locationResult;
                        currentIntent3.putExtra("location_search_city", locationResult2.city);
                        Intent currentIntent4 = activity.getIntent();
                        AddressList.Address2 locationResult3 = activity.locationResult;
                        currentIntent4.putExtra("location_search_state", locationResult3.state);
                        Intent currentIntent5 = activity.getIntent();
                        AddressList.Address2 locationResult4 = activity.locationResult;
                        currentIntent5.putExtra("location_zip_text", locationResult4.zipCode);
                        Intent currentIntent6 = activity.getIntent();
                        AddressList.Address2 locationResult5 = activity.locationResult;
                        currentIntent6.putExtra("location_lat", locationResult5.latitude);
                        Intent currentIntent7 = activity.getIntent();
                        AddressList.Address2 locationResult6 = activity.locationResult;
                        currentIntent7.putExtra("location_lon", locationResult6.longitude);
                        Intent currentIntent8 = activity.getIntent();
                        AddressList.Address2 locationResult7 = activity.locationResult;
                        currentIntent8.putExtra("location_layer", locationResult7.layer);
                        Intent currentIntent9 = activity.getIntent();
                        AddressList.Address2 locationResult8 = activity.locationResult;
                        currentIntent9.putExtra("location_data", locationResult8.data);
                        activity.getIntent().putExtra("location_filter_distance", activity.distance);
                    }
                    // Passes the incoming sort_order argument through unchanged when it is
                    // present.
                    if (activity.arguments.containsKey("sort_order")) {
                        activity.getIntent().putExtra("sort_order", activity.arguments.getString("sort_order"));
                    }
                    if (returnFilters) {
                        activity.getIntent().putExtra("filterString", urlString);
                        activity.getIntent().putExtra("filter_json", activity.filterJson.toString());
                    }
                    // -1 is Activity.RESULT_OK, so the caller receives the intent built above as a
                    // success result.
                    activity.setResult(-1, activity.getIntent());
                    activity.finish();
                    // The two numbers are animation resource ids passed as the enter and exit
                    // transitions.
                    activity.overridePendingTransition(2130771975, 2130771976);
                    activity.onBackPressed();
                    return;
            }
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword is only there because the compiler needs
            // this path to end in a throw.
            throw rethrow(throwable);
        }
    }

    // Rethrows the original throwable unwrapped, so checked JSON exceptions pass through onClick.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
