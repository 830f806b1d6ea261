/*
 * Holds one saved job-search agent: its filter choices as a JSON object in filtersJson, plus
 * display fields derived from it. applyFilters walks the JSON keys and uses a FilterTree to map
 * each picked value to its label. It writes the joined labels into the matching picks field and
 * back into filtersJson under a *_picks_text key, and sets the remoteOrHybrid, excludeApplied and
 * hasOtherFilters flags. getDisplayTitle and buildSummaryText read only those fields and
 * keywordQuery, category and fallbackText, so the picks fields and flags stay at their defaults
 * until applyFilters runs. toQueryString works from filtersJson alone and emits URL-encoded filter
 * parameters through buildFilterParam.
 */
package jobs;

import kotlin.text.StringsKt;
import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.filter.FilterTree;
import app.jobs2.AddressList;
import app.json.JsonWrapper;

public final class AgentModel {
    public int count;
    /**
     * When non-null, describeCategory uses its label, and it ranks second after keywordQuery in
     * both the title and the summary order.
     */
    public AddressList.Address2 category;
    /**
     * Set only by applyFilters, when a symp_remote_onsite value equals remote or hybrid, and never
     * reset there; describeCategory then appends remoteOnsitePicks in parentheses.
     */
    public boolean remoteOrHybrid;
    public final String agentId;
    public String fallbackText = "";
    /**
     * Printed by describeCategory between the category label and a resource suffix.
     */
    public int pageSize = 25;
    /**
     * A serialized JSON object that applyFilters reads and rewrites with added *_picks_text keys,
     * and that toQueryString reads. An empty string makes both methods do nothing, while the
     * default {} parses to an object with no keys.
     */
    public String filtersJson = "{}";
    /**
     * When non-empty it outranks every other filter in getDisplayTitle and lets the category be
     * listed in the summary.
     */
    public String keywordQuery = "";
    /**
     * Becomes true once applyFilters meets a key that its switch does not handle and that is not
     * in its list of ignored keys.
     */
    public boolean hasOtherFilters;
    public boolean excludeApplied;
    /**
     * Filter name shown before remoteOnsitePicks in the title, filled from a resource string or
     * from the FilterTree group name.
     */
    public String remoteOnsiteLabel = "";
    /**
     * This and the following picks fields hold comma-joined labels written by applyFilters; an
     * empty string means the title and summary treat that filter as inactive.
     */
    public String remoteOnsitePicks = "";
    public String jobTypePicks = "";
    public String ocrPick = "";
    public String industryPicks = "";
    public String majorPicks = "";
    public String workAuthPicks = "";
    public String classLevelPicks = "";
    public String jobFunctionPicks = "";

    public AgentModel(String agentId) {
        this.agentId = agentId;
    }

    /**
     * Builds one query fragment: &filters, then id, then the values joined by %2C, the
     * percent-encoded comma; the values themselves are appended unencoded. For example, id
     * %5Bmajor%5D= with values a and b gives &filters%5Bmajor%5D=a%2Cb, and an empty list gives
     * just &filters plus id.
     */
    public static String buildFilterParam(String id, ArrayList<String> values) {
        String url = "&filters".concat(id);
        boolean first = false;
        for (String value : values) {
            if (first) {
                url = url + "%2C";
            }
            url = url + value;
            first = true;
        }
        return url;
    }

    /**
     * Derives display text and flags from filtersJson, using filterTreeModel to turn stored keys
     * into labels; context is needed only for the remote/onsite heading. Fields are only ever set
     * here, never cleared, so a second call keeps values from the first. Invalid JSON in
     * filtersJson surfaces as a JSONException.
     */
    public final void applyFilters(Context context, FilterTree filterTreeModel) throws JSONException {
        // Shared across all keys; holds the label found for the current value, or null when the
        // tree has no child with a matching key.
        String labelsText;
        if (this.filtersJson.length() > 0) {
            // root wraps one parse and the key iteration uses a second parse, so the *_picks_text
            // entries written back into filtersJson inside the loop are neither read through root
            // nor visited as keys.
            JsonWrapper root = new JsonWrapper(new JSONObject(this.filtersJson));
            Iterator<String> itKeys = new JSONObject(this.filtersJson).keys();
            while (itKeys.hasNext()) {
                String field = itKeys.next();
                if (field != null) {
                    // Reset for each key; true once a label has been appended, so the next value
                    // needs a ", " separator.
                    boolean first = false;
                    // Dispatches on the key's hash and then confirms with equals. Every handled
                    // key ends in continue, so only keys that reach the check after the switch can
                    // set hasOtherFilters.
                    switch (field.hashCode()) {
                        case -1702236646:
                            if (field.equals("job_function")) {
                                // Each stored value is looked up among the tree's job_function
                                // children, and the first child with an equal key supplies the
                                // label.
                                ArrayList<String> items = JsonWrapper.getNonEmptyStrings(root, "job_function");
                                String picksText = "";
                                for (String value : items) {
                                    // The separator is added before the lookup, so it has to be
                                    // removed again if the lookup fails.
                                    if (first) {
                                        picksText = picksText + ", ";
                                    }
                                    // A null result from childrenOf is treated the same as no
                                    // match.
                                    ArrayList<FilterTree.Item> item = filterTreeModel.childrenOf("job_function");
                                    if (item != null) {
                                        Iterator<FilterTree.Item> it = item.iterator();
                                        FilterTree.Item next;
                                        while (true) {
                                            if (!it.hasNext()) {
                                                next = null;
                                                break;
                                            }
                                            next = it.next();
                                            if (Objects.equals(next.key, value)) {
                                                break;
                                            }
                                        }
                                        FilterTree.Item item2 = next;
                                        if (item2 != null) {
                                            labelsText = item2.label;
                                        } else {
                                            labelsText = null;
                                        }
                                    } else {
                                        labelsText = null;
                                    }
                                    if (labelsText != null) {
                                        picksText = picksText + labelsText;
                                        first = true;
                                    } else if (first) {
                                        picksText = picksText.substring(0, picksText.length() - 2);
                                    }
                                }
                                // Only a non-empty result is stored, both in filtersJson as
                                // job_function_picks_text and in jobFunctionPicks; if no value had
                                // a label, both keep their earlier contents.
                                if (picksText.length() > 0) {
                                    JSONObject jObj = new JSONObject(this.filtersJson);
                                    this.filtersJson = jObj.put("job_function_picks_text", picksText).toString();
                                    this.jobFunctionPicks = picksText;
                                }
                                continue;
                            }
                            // A hash match whose string differs breaks out of the switch and is
                            // then judged by the ignored-key check.
                            break;
                        case -1615037828:
                            if (field.equals("job_type")) {
                                // Same lookup and joining as for job_function, against the
                                // job_type children, stored as job_type_picks_text and in
                                // jobTypePicks.
                                ArrayList<String> items = JsonWrapper.getNonEmptyStrings(root, "job_type");
                                String picksText = "";
                                for (String value : items) {
                                    if (first) {
                                        picksText = picksText + ", ";
                                    }
                                    ArrayList<FilterTree.Item> item = filterTreeModel.childrenOf("job_type");
                                    if (item != null) {
                                        Iterator<FilterTree.Item> it = item.iterator();
                                        FilterTree.Item next;
                                        while (true) {
                                            if (!it.hasNext()) {
                                                next = null;
                                                break;
                                            }
                                            next = it.next();
                                            if (Objects.equals(next.key, value)) {
                                                break;
                                            }
                                        }
                                        FilterTree.Item item2 = next;
                                        if (item2 != null) {
                                            labelsText = item2.label;
                                        } else {
                                            labelsText = null;
                                        }
                                    } else {
                                        labelsText = null;
                                    }
                                    if (labelsText != null) {
                                        picksText = picksText + labelsText;
                                        first = true;
                                    } else if (first) {
                                        picksText = picksText.substring(0, picksText.length() - 2);
                                    }
                                }
                                if (picksText.length() > 0) {
                                    JSONObject jObj = new JSONObject(this.filtersJson);
                                    this.filtersJson = jObj.put("job_type_picks_text", picksText).toString();
                                    this.jobTypePicks = picksText;
                                }
                                continue;
                            }
                            break;
                        case -1160218487:
                            if (field.equals("symp_remote_onsite")) {
                                String picksText = "";
                                // The label starts as a resource string. It is replaced by the
                                // group name from itemsByKey when that name is non-null and
                                // StringsKt.isBlank returns false for it.
                                this.remoteOnsiteLabel = context.getString(2131887059);
                                HashMap<String, FilterTree.Node> itemsByKey = filterTreeModel.itemsByKey;
                                FilterTree.Node group = itemsByKey.get("symp_remote_onsite");
                                String groupName = group != null ? group.name : null;
                                if (groupName != null && !StringsKt.isBlank(groupName)) {
                                    FilterTree.Node group2 = itemsByKey.get("symp_remote_onsite");
                                    String groupName2 = group2 != null ? group2.name : null;
                                    this.remoteOnsiteLabel = groupName2;
                                }
                                // The value is either a JSON array of picks or a single pick.
                                if (StringsKt.startsWith(root.getString("symp_remote_onsite"), "[", false)) {
                                    // Array form: the same per-value lookup and joining as the
                                    // list filters, with prefix holding the text before the label
                                    // is added.
                                    ArrayList<String> items = JsonWrapper.getNonEmptyStrings(root, "symp_remote_onsite");
                                    for (String value : items) {
                                        if (first) {
                                            picksText = picksText + ", ";
                                        }
                                        // Any picked value equal to remote or hybrid sets
                                        // remoteOrHybrid, whether or not the tree has a label for
                                        // it.
                                        if (Objects.equals(value, "remote") || Objects.equals(value, "hybrid")) {
                                            this.remoteOrHybrid = true;
                                        }
                                        String prefix = picksText;
                                        ArrayList<FilterTree.Item> item = filterTreeModel.childrenOf("symp_remote_onsite");
                                        if (item != null) {
                                            Iterator<FilterTree.Item> it = item.iterator();
                                            FilterTree.Item next;
                                            while (true) {
                                                if (!it.hasNext()) {
                                                    next = null;
                                                    break;
                                                }
                                                next = it.next();
                                                if (Objects.equals(next.key, value)) {
                                                    break;
                                                }
                                            }
                                            FilterTree.Item item2 = next;
                                            if (item2 != null) {
                                                labelsText = item2.label;
                                            } else {
                                                labelsText = null;
                                            }
                                        } else {
                                            labelsText = null;
                                        }
                                        if (labelsText != null) {
                                            picksText = prefix + labelsText;
                                            first = true;
                                        } else if (first) {
                                            // As in the other filters, a value without a label
                                            // removes the separator added for it.
                                            picksText = prefix.substring(0, prefix.length() - 2);
                                        }
                                    }
                                } else {
                                    // Single form: the whole string is treated as one value.
                                    String val = root.getString("symp_remote_onsite");
                                    if (Objects.equals(val, "remote") || Objects.equals(val, "hybrid")) {
                                        this.remoteOrHybrid = true;
                                    }
                                    ArrayList<FilterTree.Item> item = filterTreeModel.childrenOf("symp_remote_onsite");
                                    if (item != null) {
                                        Iterator<FilterTree.Item> it = item.iterator();
                                        FilterTree.Item next;
                                        while (true) {
                                            if (!it.hasNext()) {
                                                next = null;
                                                break;
                                            }
                                            next = it.next();
                                            if (Objects.equals(next.key, val)) {
                                                break;
                                            }
                                        }
                                        FilterTree.Item item2 = next;
                                        if (item2 != null) {
                                            labelsText = item2.label;
                                        } else {
                                            labelsText = null;
                                        }
                                    } else {
                                        labelsText = null;
                                    }
                                    if (labelsText != null) {
                                        // Repeats the same search with the same key before
                                        // assigning the result to picksText; when nothing matched,
                                        // picksText stays empty.
                                        ArrayList<FilterTree.Item> item3 = filterTreeModel.childrenOf("symp_remote_onsite");
                                        if (item3 != null) {
                                            Iterator<FilterTree.Item> it = item3.iterator();
                                            FilterTree.Item next;
                                            while (true) {
                                                if (!it.hasNext()) {
                                                    next = null;
                                                    break;
                                                }
                                                next = it.next();
                                                if (Objects.equals(next.key, val)) {
                                                    break;
                                                }
                                            }
                                            FilterTree.Item item4 = next;
                                            if (item4 != null) {
                                                labelsText = item4.label;
                                            } else {
                                                labelsText = null;
                                            }
                                        } else {
                                            labelsText = null;
                                        }
                                        picksText = labelsText;
                                    }
                                }
                                // Stored as remote_onsite_picks_text and in remoteOnsitePicks only
                                // when some label was found; remoteOnsiteLabel and remoteOrHybrid
                                // are set even when none was.
                                if (picksText.length() > 0) {
                                    JSONObject jObj = new JSONObject(this.filtersJson);
                                    this.filtersJson = jObj.put("remote_onsite_picks_text", picksText).toString();
                                    this.remoteOnsitePicks = picksText;
                                }
                                continue;
                            }
                            break;
                        case -640071733:
                            if (field.equals("work_authorization")) {
                                // Same lookup and joining as for job_function, against the
                                // work_authorization children, stored as
                                // work_authorization_picks_text and in workAuthPicks.
                                ArrayList<String> items = JsonWrapper.getNonEmptyStrings(root, "work_authorization");
                                String picksText = "";
                                for (String value : items) {
                                    if (first) {
                                        picksText = picksText + ", ";
                                    }
                                    ArrayList<FilterTree.Item> item = filterTreeModel.childrenOf("work_authorization");
                                    if (item != null) {
                                        Iterator<FilterTree.Item> it = item.iterator();
                                        FilterTree.Item next;
                                        while (true) {
                                            if (!it.hasNext()) {
                                                next = null;
                                                break;
                                            }
                                            next = it.next();
                                            if (Objects.equals(next.key, value)) {
                                                break;
                                            }
                                        }
                                        FilterTree.Item item2 = next;
                                        if (item2 != null) {
                                            labelsText = item2.label;
                                        } else {
                                            labelsText = null;
                                        }
                                    } else {
                                        labelsText = null;
                                    }
                                    if (labelsText != null) {
                                        picksText = picksText + labelsText;
                                        first = true;
                                    } else if (first) {
                                        picksText = picksText.substring(0, picksText.length() - 2);
                                    }
                                }
                                if (picksText.length() > 0) {
                                    JSONObject jObj = new JSONObject(this.filtersJson);
                                    this.filtersJson = jObj.put("work_authorization_picks_text", picksText).toString();
                                    this.workAuthPicks = picksText;
                                }
                                continue;
                            }
                            break;
                        case -416502275:
                            if (field.equals("class_level")) {
                                // Same lookup and joining as for job_function, against the
                                // class_level children, stored as class_level_picks_text and in
                                // classLevelPicks.
                                ArrayList<String> items = JsonWrapper.getNonEmptyStrings(root, "class_level");
                                String picksText = "";
                                for (String value : items) {
                                    if (first) {
                                        picksText = picksText + ", ";
                                    }
                                    ArrayList<FilterTree.Item> item = filterTreeModel.childrenOf("class_level");
                                    if (item != null) {
                                        Iterator<FilterTree.Item> it = item.iterator();
                                        FilterTree.Item next;
                                        while (true) {
                                            if (!it.hasNext()) {
                                                next = null;
                                                break;
                                            }
                                            next = it.next();
                                            if (Objects.equals(next.key, value)) {
                                                break;
                                            }
                                        }
                                        FilterTree.Item item2 = next;
                                        if (item2 != null) {
                                            labelsText = item2.label;
                                        } else {
                                            labelsText = null;
                                        }
                                    } else {
                                        labelsText = null;
                                    }
                                    if (labelsText != null) {
                                        picksText = picksText + labelsText;
                                        first = true;
                                    } else if (first) {
                                        picksText = picksText.substring(0, picksText.length() - 2);
                                    }
                                }
                                if (picksText.length() > 0) {
                                    JSONObject jObj = new JSONObject(this.filtersJson);
                                    this.filtersJson = jObj.put("class_level_picks_text", picksText).toString();
                                    this.classLevelPicks = picksText;
                                }
                                continue;
                            }
                            break;
                        case 109854:
                            // ocr holds a single value, so no joining or separators are involved.
                            if (field.equals("ocr")) {
                                ArrayList<FilterTree.Item> item = filterTreeModel.childrenOf("ocr");
                                if (item != null) {
                                    Iterator<FilterTree.Item> it = item.iterator();
                                    FilterTree.Item next;
                                    while (true) {
                                        if (!it.hasNext()) {
                                            next = null;
                                            break;
                                        }
                                        next = it.next();
                                        // root.getString is read again on each comparison; the
                                        // first child whose key equals it supplies the label.
                                        if (Objects.equals(next.key, root.getString("ocr"))) {
                                            break;
                                        }
                                    }
                                    FilterTree.Item item2 = next;
                                    if (item2 != null) {
                                        labelsText = item2.label;
                                    } else {
                                        labelsText = null;
                                    }
                                } else {
                                    labelsText = null;
                                }
                                // Unlike the list filters, an empty label is also ignored here.
                                if (labelsText != null && labelsText.length() != 0) {
                                    JSONObject jObj = new JSONObject(this.filtersJson);
                                    this.filtersJson = jObj.put("ocr_pick_text", labelsText).toString();
                                    this.ocrPick = labelsText;
                                }
                                continue;
                            }
                            break;
                        case 103658937:
                            if (field.equals("major")) {
                                // Same lookup and joining as for job_function, against the major
                                // children, stored as major_picks_text and in majorPicks.
                                ArrayList<String> items = JsonWrapper.getNonEmptyStrings(root, "major");
                                String picksText = "";
                                for (String value : items) {
                                    if (first) {
                                        picksText = picksText + ", ";
                                    }
                                    ArrayList<FilterTree.Item> item = filterTreeModel.childrenOf("major");
                                    if (item != null) {
                                        Iterator<FilterTree.Item> it = item.iterator();
                                        FilterTree.Item next;
                                        while (true) {
                                            if (!it.hasNext()) {
                                                next = null;
                                                break;
                                            }
                                            next = it.next();
                                            if (Objects.equals(next.key, value)) {
                                                break;
                                            }
                                        }
                                        FilterTree.Item item2 = next;
                                        if (item2 != null) {
                                            labelsText = item2.label;
                                        } else {
                                            labelsText = null;
                                        }
                                    } else {
                                        labelsText = null;
                                    }
                                    if (labelsText != null) {
                                        picksText = picksText + labelsText;
                                        first = true;
                                    } else if (first) {
                                        picksText = picksText.substring(0, picksText.length() - 2);
                                    }
                                }
                                if (picksText.length() > 0) {
                                    JSONObject jObj = new JSONObject(this.filtersJson);
                                    this.filtersJson = jObj.put("major_picks_text", picksText).toString();
                                    this.majorPicks = picksText;
                                }
                                continue;
                            }
                            break;
                        case 127156702:
                            if (field.equals("industry")) {
                                // Same lookup and joining as for job_function, against the
                                // industry children, stored as industry_picks_text and in
                                // industryPicks.
                                ArrayList<String> items = JsonWrapper.getNonEmptyStrings(root, "industry");
                                String picksText = "";
                                for (String value : items) {
                                    if (first) {
                                        picksText = picksText + ", ";
                                    }
                                    ArrayList<FilterTree.Item> item = filterTreeModel.childrenOf("industry");
                                    if (item != null) {
                                        Iterator<FilterTree.Item> it = item.iterator();
                                        FilterTree.Item next;
                                        while (true) {
                                            if (!it.hasNext()) {
                                                next = null;
                                                break;
                                            }
                                            next = it.next();
                                            if (Objects.equals(next.key, value)) {
                                                break;
                                            }
                                        }
                                        FilterTree.Item item2 = next;
                                        if (item2 != null) {
                                            labelsText = item2.label;
                                        } else {
                                            labelsText = null;
                                        }
                                    } else {
                                        labelsText = null;
                                    }
                                    if (labelsText != null) {
                                        picksText = picksText + labelsText;
                                        first = true;
                                    } else if (first) {
                                        picksText = picksText.substring(0, picksText.length() - 2);
                                    }
                                }
                                if (picksText.length() > 0) {
                                    JSONObject jObj = new JSONObject(this.filtersJson);
                                    this.filtersJson = jObj.put("industry_picks_text", picksText).toString();
                                    this.industryPicks = picksText;
                                }
                                continue;
                            }
                            break;
                        case 1290504477:
                            if (field.equals("exclude_applied_jobs")) {
                                // Only a true result sets excludeApplied; a false one leaves the
                                // flag as it was, and this key never counts toward
                                // hasOtherFilters.
                                if (root.getBoolean("exclude_applied_jobs", false)) {
                                    this.excludeApplied = true;
                                }
                                continue;
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Keys not handled above count as other filters unless they are location,
                // distance, keyword or layer keys, or one of the *_picks_text keys this method
                // writes, so label text saved by an earlier call does not count as a filter.
                if (!Objects.equals(field, "location_keywords") && !Objects.equals(field, "location_keywords_value") && !Objects.equals(field, "distance") && !Objects.equals(field, "keywords") && !Objects.equals(field, "layer") && !Objects.equals(field, "class_level_picks_text") && !Objects.equals(field, "job_function_picks_text") && !Objects.equals(field, "work_authorization_picks_text") && !Objects.equals(field, "major_picks_text") && !Objects.equals(field, "industry_picks_text") && !Objects.equals(field, "job_type_picks_text") && !Objects.equals(field, "ocr_pick_text") && !Objects.equals(field, "remote_onsite_picks_text")) {
                    this.hasOtherFilters = true;
                }
            }
        }
    }

    /**
     * Turns filtersJson into query parameters in a fixed order: major, job_type,
     * work_authorization, industry, class_level, job_function, ocr, exclude_applied_jobs, then
     * symp_remote_onsite. Only the raw stored values are used, never the *_picks_text labels, so
     * the result does not depend on applyFilters having run. Returns an empty string when
     * filtersJson is empty.
     */
    public final String toQueryString() {
        try {
            if (this.filtersJson.length() > 0) {
                JsonWrapper root = new JsonWrapper(new JSONObject(this.filtersJson));
                String url = "";
                // Each list filter is added only when it has at least one non-empty value, so
                // buildFilterParam never receives an empty list from here.
                if (JsonWrapper.getNonEmptyStrings(root, "major").size() > 0) {
                    url = "" + buildFilterParam("%5Bmajor%5D=", JsonWrapper.getNonEmptyStrings(root, "major"));
                }
                if (JsonWrapper.getNonEmptyStrings(root, "job_type").size() > 0) {
                    url = url + buildFilterParam("%5Bjob_type%5D=", JsonWrapper.getNonEmptyStrings(root, "job_type"));
                }
                if (JsonWrapper.getNonEmptyStrings(root, "work_authorization").size() > 0) {
                    url = url + buildFilterParam("%5Bwork_authorization%5D=", JsonWrapper.getNonEmptyStrings(root, "work_authorization"));
                }
                if (JsonWrapper.getNonEmptyStrings(root, "industry").size() > 0) {
                    url = url + buildFilterParam("%5Bindustry%5D=", JsonWrapper.getNonEmptyStrings(root, "industry"));
                }
                if (JsonWrapper.getNonEmptyStrings(root, "class_level").size() > 0) {
                    url = url + buildFilterParam("%5Bclass_level%5D=", JsonWrapper.getNonEmptyStrings(root, "class_level"));
                }
                if (JsonWrapper.getNonEmptyStrings(root, "job_function").size() > 0) {
                    url = url + buildFilterParam("%5Bjob_function%5D=", JsonWrapper.getNonEmptyStrings(root, "job_function"));
                }
                // ocr is appended as its raw string, without going through buildFilterParam.
                if (root.getString("ocr").length() > 0) {
                    url = url + "&filters%5Bocr%5D=" + root.getString("ocr");
                }
                // The flag is sent as 1 only when the key is present, not null and true; otherwise
                // no parameter is emitted.
                if (!root.isNull("exclude_applied_jobs") && root.getBoolean("exclude_applied_jobs", false)) {
                    url = url + "&filters%5Bexclude_applied_jobs%5D=1";
                }
                // symp_remote_onsite is stored either as an array or as a single value, told apart
                // by a leading [ in its string form as in applyFilters; each branch returns early
                // once its parameter is added.
                if (StringsKt.startsWith(root.getString("symp_remote_onsite"), "[", false)) {
                    if (JsonWrapper.getNonEmptyStrings(root, "symp_remote_onsite").size() > 0) {
                        return url + buildFilterParam("%5Bsymp_remote_onsite%5D=", JsonWrapper.getNonEmptyStrings(root, "symp_remote_onsite"));
                    }
                } else if (root.getString("symp_remote_onsite").length() > 0) {
                    // A single value is wrapped in a one-element list so it is encoded the same
                    // way as the array form, for example &filters%5Bsymp_remote_onsite%5D=remote.
                    ArrayList<String> items = new ArrayList<>();
                    items.add(root.getString("symp_remote_onsite"));
                    return url + buildFilterParam("%5Bsymp_remote_onsite%5D=", items);
                }
                return url;
            }
            return "";
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns an empty string when there is no category. Otherwise the text is the category label,
     * ": ", pageSize and a resource suffix, with another resource string and a space in front when
     * title is true, and the remote/onsite picks in parentheses when remoteOrHybrid is set. With
     * title false, label L, pageSize 25 and that flag set, the result is "L: 25", then the suffix,
     * then " (", the picks and ")".
     */
    public final String describeCategory(Context context, boolean title) {
        if (this.category == null) {
            return "";
        }
        String result = title ? context.getString(2131886669) + " " : "";
        if (this.remoteOrHybrid) {
            AddressList.Address2 jobCategory = this.category;
            return result + jobCategory.label + ": " + this.pageSize + context.getString(2131886778) + " (" + this.remoteOnsitePicks + ")";
        }
        AddressList.Address2 jobCategory2 = this.category;
        return result + jobCategory2.label + ": " + this.pageSize + context.getString(2131886778);
    }

    /**
     * Walks the filters in the same priority order that getDisplayTitle checks them. hasFilters
     * records that an earlier filter is active, and a filter is appended only when hasFilters is
     * already true, so the first active one is left out. The joined text is then shortened to
     * about 50 characters.
     */
    public final String buildSummaryText(Context context, TextView view) {
        // The first active filter is already shown in the title, so only the following ones are listed here.
        String summaryText = "";
        // True once a part is in summaryText, so the next part needs ", " in front.
        boolean first = false;
        // A keyword query counts as the earliest filter but is never listed itself.
        boolean hasFilters = this.keywordQuery.length() > 0;
        if (this.category != null) {
            // The category is listed only when a keyword query took the title, and
            // describeCategory is called without its title prefix.
            if (hasFilters) {
                summaryText = "" + describeCategory(context, false);
                first = true;
            }
            hasFilters = true;
        }
        if (this.remoteOnsitePicks.length() > 0) {
            // Remote/onsite picks are never listed on their own when a category is set;
            // describeCategory shows them in parentheses when remoteOrHybrid is true.
            if (hasFilters && this.category == null) {
                if (first) {
                    summaryText = summaryText + ", ";
                }
                summaryText = summaryText + this.remoteOnsitePicks;
                first = true;
            }
            hasFilters = true;
        }
        if (this.ocrPick.length() > 0) {
            if (hasFilters) {
                if (first) {
                    summaryText = summaryText + ", ";
                }
                summaryText = summaryText + this.ocrPick;
                first = true;
            }
            hasFilters = true;
        }
        if (this.jobTypePicks.length() > 0) {
            if (hasFilters) {
                if (first) {
                    summaryText = summaryText + ", ";
                }
                summaryText = summaryText + this.jobTypePicks;
                first = true;
            }
            hasFilters = true;
        }
        if (this.industryPicks.length() > 0) {
            if (hasFilters) {
                if (first) {
                    summaryText = summaryText + ", ";
                }
                summaryText = summaryText + this.industryPicks;
                first = true;
            }
            hasFilters = true;
        }
        if (this.majorPicks.length() > 0) {
            if (hasFilters) {
                if (first) {
                    summaryText = summaryText + ", ";
                }
                summaryText = summaryText + this.majorPicks;
                first = true;
            }
            hasFilters = true;
        }
        if (this.workAuthPicks.length() > 0) {
            if (hasFilters) {
                if (first) {
                    summaryText = summaryText + ", ";
                }
                summaryText = summaryText + this.workAuthPicks;
                first = true;
            }
            hasFilters = true;
        }
        // Excluding applied jobs has no picks text, so a fixed resource string is listed instead.
        if (this.excludeApplied) {
            if (hasFilters) {
                if (first) {
                    summaryText = summaryText + ", ";
                }
                summaryText = summaryText + context.getString(2131886469);
                first = true;
            }
            hasFilters = true;
        }
        if (this.classLevelPicks.length() > 0) {
            if (hasFilters) {
                if (first) {
                    summaryText = summaryText + ", ";
                }
                summaryText = summaryText + this.classLevelPicks;
                first = true;
            }
            hasFilters = true;
        }
        // As the last filter, it does not need to update first or hasFilters.
        if (this.jobFunctionPicks.length() > 0 && hasFilters) {
            if (first) {
                summaryText = summaryText + ", ";
            }
            summaryText = summaryText + this.jobFunctionPicks;
        }
        // Keep the text short: parts that no longer fit are only counted.
        List<String> parts = StringsKt.split(summaryText, new String[]{", "}, false, 0);
        // Splitting on ", " also splits multi-label picks, so each label is a separate part that
        // is kept or counted on its own. An empty summary splits into one empty part, which fits,
        // so the result is empty.
        int maxLen = 50;
        int shownCount = 0;
        int currentLen = 0;
        boolean trimmed = false;
        String before = "";
        for (String element : parts) {
            int i = shownCount + 1;
            String part = element;
            // A part is kept while the text so far plus the part, without the separator, stays
            // under maxLen and no earlier part was dropped; after the first drop every later part
            // is counted, even a short one. Example with parts of 20, 20 and 15 characters: 20
            // fits, 20 + 20 = 40 fits and gives 42 with the separator, 42 + 15 = 57 does not fit,
            // so one part is counted.
            if ((before + part).length() < maxLen && !trimmed) {
                // shownCount counts parts visited, not kept, and is zero only for the very first
                // part, which therefore gets no leading separator.
                before = shownCount == 0 ? before + part : before + ", " + part;
            } else {
                // currentLen counts dropped parts rather than characters.
                currentLen++;
                trimmed = true;
            }
            shownCount = i;
        }
        // Dropped parts are reported as " & ", their count and a resource string. If the first
        // part alone is 50 characters or more, nothing is kept and the result starts with " & ".
        if (currentLen > 0) {
            String string = context.getString(2131886793);
            return before + " & " + currentLen + " " + string;
        }
        return before;
    }

    /**
     * Picks the title from the first active filter in this order: keyword query, category,
     * remote/onsite, ocr, job type, industry, major, work authorization, excluded applied jobs,
     * class level, job function, and otherwise fallbackText. Titles built from picks share a
     * leading resource string, followed by a filter name, ": " and the picks text.
     */
    public final String getDisplayTitle(Context context) {
        if (this.keywordQuery.length() > 0) {
            // The keyword is wrapped in double quotes and followed by a resource string.
            return "\"" + this.keywordQuery + "\" " + context.getString(2131886670);
        }
        if (this.category != null) {
            return describeCategory(context, true);
        }
        if (this.remoteOnsitePicks.length() > 0) {
            // Uses remoteOnsiteLabel, set by applyFilters, as the filter name instead of a fixed
            // resource string.
            return context.getString(2131886676) + " " + this.remoteOnsiteLabel + ": " + this.remoteOnsitePicks;
        }
        if (this.ocrPick.length() > 0) {
            return context.getString(2131886676) + " " + context.getString(2131886654) + ": " + this.ocrPick;
        }
        if (this.jobTypePicks.length() > 0) {
            return context.getString(2131886676) + " " + context.getString(2131886648) + ": " + this.jobTypePicks;
        }
        if (this.industryPicks.length() > 0) {
            return context.getString(2131886676) + " " + context.getString(2131886420) + ": " + this.industryPicks;
        }
        if (this.majorPicks.length() > 0) {
            return context.getString(2131886676) + " " + context.getString(2131886368) + ": " + this.majorPicks;
        }
        if (this.workAuthPicks.length() > 0) {
            return context.getString(2131886676) + " " + context.getString(2131887301) + ": " + this.workAuthPicks;
        }
        // This flag has no picks text, so the title is the resource string alone.
        if (this.excludeApplied) {
            String string = context.getString(2131886469);
            return string;
        }
        if (this.classLevelPicks.length() > 0) {
            return context.getString(2131886676) + " " + context.getString(2131886284) + ": " + this.classLevelPicks;
        }
        if (this.jobFunctionPicks.length() > 0) {
            return context.getString(2131886676) + " " + context.getString(2131886658) + ": " + this.jobFunctionPicks;
        }
        // fallbackText defaults to an empty string.
        return this.fallbackText;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. At the
        // call site T is inferred as RuntimeException, and the RuntimeException return type lets
        // callers write throw sneakyThrow(...) so that the call counts as a throw.
        throw (T) thrown;
    }
}
