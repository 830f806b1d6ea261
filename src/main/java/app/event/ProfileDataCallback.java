/*
 * Parses three kinds of JSON response, chosen by kind, and reports each to a callback. Kind 0
 * turns a models array into Employer objects, caches them with the total on an EventRepository and
 * reports both. Kind 1 flattens grouped custom form fields into JobCustomFormModel entries and
 * stores the name and blurb of the symp_remote_onsite field on a JobRequests. Any other kind fills
 * a UserProfile from profile JSON. The meaning of first and second depends on kind, and each
 * branch casts them accordingly.
 */
package app.event;

import kotlin.collections.CollectionsKt;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.UserProfile;
import app.callback.ResultCallback;
import app.callback.ResultCallback;
import collect.ChildCollector;
import app.jobapplication.ui.SubmitCallback;
import app.jobs2.JobCustomFormModel;
import app.jobs2.JobRequests;
import app.json.DateUtils;
import app.json.JsonWrapper;
import app.api.ApiClient;
import text.Strings;

public final class ProfileDataCallback implements Q0.p_2.b_2 {
    /**
     * Kind 0 expects first to be a ResultCallback and second an EventRepository. Kind 1 expects a
     * JobRequests and a ResultCallback. Any other kind expects a UserProfile and a SubmitCallback.
     * A mismatch fails with ClassCastException inside d.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Stores the pair as given; nothing ties them to kind until d casts them.
     */
    public ProfileDataCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void d(Object response) {
        try {
            // result is shared by the branches and starts as "". Kind 1 stores the found
            // field_blurb in it, and the default branch builds the joined department string in it.
            String result = "";
            switch (this.kind) {
                case 0:
                    {
                        int index = 0;
                        JSONObject json = (JSONObject) response;
                        ResultCallback apiCallback = (ResultCallback) this.first;
                        // A null response is reported as SERVER_ERROR with an empty JSONObject,
                        // and nothing is cached.
                        if (json == null) {
                            apiCallback.onError(ApiClient.ErrorType.SERVER_ERROR, new JSONObject());
                        } else {
                            JSONArray models = json.getJSONArray("models");
                            int length = models.length();
                            ArrayList modelList = new ArrayList<>(length);
                            for (; index < length; index++) {
                                // A model that throws JSONException is skipped, so the list can be
                                // shorter than total. For example, 3 models with one malformed
                                // give 2 employers, while total is still read from the response.
                                try {
                                    JSONObject modelObject = models.getJSONObject(index);
                                    modelList.add(Employer.EmployerParser.fromJson(modelObject));
                                } catch (JSONException e) {
                                }
                            }
                            EventRepository eventRepository = (EventRepository) this.second;
                            // The repository's cachedList and total are replaced before the
                            // callback runs, so the listener and later readers of the repository
                            // see the same list.
                            eventRepository.cachedList = modelList;
                            eventRepository.total = json.getInt("total");
                            ArrayList employers = eventRepository.cachedList;
                            Objects.requireNonNull(employers);
                            // The reported count is the response's total, not the size of the
                            // parsed list.
                            apiCallback.onSuccess(eventRepository.total, employers);
                        }
                        return;
                    }
                case 1:
                    {
                        JSONObject json = (JSONObject) response;
                        Objects.requireNonNull(json);
                        // fields is an array of groups, each holding a group_fields array. Every
                        // field in every group becomes one JobCustomFormModel, kept in order.
                        JsonWrapper fields = JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue(json, "fields", ""));
                        ArrayList inputFieldsList = new ArrayList<>();
                        N6.a_2 groupRange = N6.e_2.n(0, fields.length());
                        int groupCount = CollectionsKt.collectionSizeOrDefault(groupRange, 10);
                        ArrayList groups = new ArrayList<>(groupCount);
                        Iterator groupIterator = groupRange.iterator();
                        // This loop fills groups with one JsonWrapper per entry of fields.
                        while (((N6.b_2) groupIterator).q) {
                            ChildCollector.addChildAt((x6.v_2) groupIterator, fields, groups);
                        }
                        for (JsonWrapper group : (ArrayList<JsonWrapper>) groups) {
                            JsonWrapper groupFields = group.getChild("group_fields");
                            N6.a_2 fieldRange = N6.e_2.n(0, groupFields.length());
                            int fieldCount = CollectionsKt.collectionSizeOrDefault(fieldRange, 10);
                            ArrayList fieldList = new ArrayList<>(fieldCount);
                            Iterator fieldIterator = fieldRange.iterator();
                            while (((N6.b_2) fieldIterator).q) {
                                ChildCollector.addChildAt((x6.v_2) fieldIterator, groupFields, fieldList);
                            }
                            for (JsonWrapper field : (ArrayList<JsonWrapper>) fieldList) {
                                String key = field.getString("field_key");
                                String type = field.getString("field_type");
                                String fieldName = field.getString("field_name");
                                JobCustomFormModel jobCustomFormModel = new JobCustomFormModel();
                                jobCustomFormModel.key = key;
                                jobCustomFormModel.type = type;
                                jobCustomFormModel.name = fieldName;
                                inputFieldsList.add(jobCustomFormModel);
                            }
                        }
                        // fields is wrapped and walked again to find the first field whose
                        // field_key is symp_remote_onsite. Its field_name becomes searchText, or
                        // "" when no group has such a field.
                        JsonWrapper nameFields = JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue(json, "fields", ""));
                        N6.a_2 nameRange = N6.e_2.n(0, nameFields.length());
                        int nameGroupCount = CollectionsKt.collectionSizeOrDefault(nameRange, 10);
                        ArrayList nameGroups = new ArrayList<>(nameGroupCount);
                        Iterator nameRangeIterator = nameRange.iterator();
                        while (((N6.b_2) nameRangeIterator).q) {
                            ChildCollector.addChildAt((x6.v_2) nameRangeIterator, nameFields, nameGroups);
                        }
                        Iterator nameGroupIterator = nameGroups.iterator();
                        String searchText;
                        nameSearch: while (true) {
                            if (!nameGroupIterator.hasNext()) {
                                searchText = "";
                                break;
                            }
                            JsonWrapper groupFields = ((JsonWrapper) nameGroupIterator.next()).getChild("group_fields");
                            N6.a_2 fieldRange = N6.e_2.n(0, groupFields.length());
                            int fieldCount = CollectionsKt.collectionSizeOrDefault(fieldRange, 10);
                            ArrayList fieldList = new ArrayList<>(fieldCount);
                            Iterator fieldRangeIterator = fieldRange.iterator();
                            while (((N6.b_2) fieldRangeIterator).q) {
                                ChildCollector.addChildAt((x6.v_2) fieldRangeIterator, groupFields, fieldList);
                            }
                            Iterator fieldIterator = fieldList.iterator();
                            JsonWrapper field;
                            do {
                                if (!fieldIterator.hasNext()) {
                                    // No match in this group, so the search moves on to the next
                                    // group of the outer loop.
                                    continue nameSearch;
                                }
                                field = (JsonWrapper) fieldIterator.next();
                            } while (!Objects.equals(field.getString("field_key"), "symp_remote_onsite"));
                            searchText = field.getString("field_name");
                            // The first match ends the search, so any later field with the same
                            // key is ignored.
                            break;
                        }
                        JobRequests jobRequests = (JobRequests) this.first;
                        jobRequests.searchText = searchText;
                        // A third walk finds the same symp_remote_onsite field and takes its
                        // field_blurb. result stays "" when nothing matches.
                        JsonWrapper blurbFields = JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue(json, "fields", ""));
                        N6.a_2 blurbRange = N6.e_2.n(0, blurbFields.length());
                        int blurbGroupCount = CollectionsKt.collectionSizeOrDefault(blurbRange, 10);
                        ArrayList blurbGroups = new ArrayList<>(blurbGroupCount);
                        Iterator blurbRangeIterator = blurbRange.iterator();
                        while (((N6.b_2) blurbRangeIterator).q) {
                            ChildCollector.addChildAt((x6.v_2) blurbRangeIterator, blurbFields, blurbGroups);
                        }
                        blurbSearch: for (JsonWrapper group : (ArrayList<JsonWrapper>) blurbGroups) {
                            JsonWrapper groupFields = group.getChild("group_fields");
                            N6.a_2 fieldRange = N6.e_2.n(0, groupFields.length());
                            int fieldCount = CollectionsKt.collectionSizeOrDefault(fieldRange, 10);
                            ArrayList fieldList = new ArrayList<>(fieldCount);
                            Iterator fieldRangeIterator = fieldRange.iterator();
                            while (((N6.b_2) fieldRangeIterator).q) {
                                ChildCollector.addChildAt((x6.v_2) fieldRangeIterator, groupFields, fieldList);
                            }
                            Iterator fieldIterator = fieldList.iterator();
                            JsonWrapper field;
                            do {
                                if (!fieldIterator.hasNext()) {
                                    continue blurbSearch;
                                }
                                field = (JsonWrapper) fieldIterator.next();
                            } while (!Objects.equals(field.getString("field_key"), "symp_remote_onsite"));
                            result = field.getString("field_blurb");
                            break;
                        }
                        jobRequests.filterText = result;
                        // The callback receives the count and the full list of form fields,
                        // including the symp_remote_onsite one. searchText and filterText are both
                        // set before it runs.
                        int size = inputFieldsList.size();
                        ((ResultCallback) this.second).onSuccess(size, inputFieldsList);
                        return;
                    }
                default:
                    {
                        JSONObject json = (JSONObject) response;
                        Objects.requireNonNull(json);
                        UserProfile userProfile = (UserProfile) this.first;
                        JsonWrapper wrap = new JsonWrapper(json);
                        JsonWrapper applicantType = wrap.getChild("applicant_type");
                        // permissions is created when null and cleared otherwise, so it ends up
                        // holding only this response's applicant types.
                        if (userProfile.permissions == null) {
                            userProfile.permissions = new ArrayList<>();
                        }
                        userProfile.permissions.clear();
                        if (!applicantType.isEmpty()) {
                            int last = applicantType.length() - 1;
                            N6.a_2 range = new N6.c_2(0, last, 1);
                            int count = CollectionsKt.collectionSizeOrDefault(range, 10);
                            ArrayList labels = new ArrayList<>(count);
                            Iterator iterator = range.iterator();
                            while (((N6.b_2) iterator).q) {
                                int index = ((x6.v_2) iterator).a();
                                // Any applicant type with _id 1 sets active to true. This loop
                                // never sets it to false, so a profile that is already active
                                // stays active.
                                if (applicantType.getChildAt(index).getInt("_id", 0) == 1) {
                                    userProfile.active = true;
                                }
                                // Labels are collected for every entry, and empty ones are dropped
                                // before the rest are appended to permissions.
                                labels.add(applicantType.getChildAt(index).getString("_label"));
                            }
                            ArrayList filtered = new ArrayList<>();
                            for (Object item : labels) {
                                if (((String) item).length() > 0) {
                                    filtered.add(item);
                                }
                            }
                            for (String label : (ArrayList<String>) filtered) {
                                userProfile.permissions.add(label);
                            }
                        }
                        JsonWrapper major = wrap.getChild("major");
                        // roles is cleared and refilled with the non-empty _label values of the
                        // major entries, in order.
                        ArrayList<String> roles = userProfile.roles;
                        roles.clear();
                        if (!major.isEmpty()) {
                            int last = major.length() - 1;
                            N6.a_2 range = new N6.c_2(0, last, 1);
                            int count = CollectionsKt.collectionSizeOrDefault(range, 10);
                            ArrayList labels = new ArrayList<>(count);
                            Iterator iterator = range.iterator();
                            while (((N6.b_2) iterator).q) {
                                labels.add(major.getChildAt(((x6.v_2) iterator).a()).getString("_label"));
                            }
                            ArrayList filtered = new ArrayList<>();
                            for (Object item : labels) {
                                if (((String) item).length() > 0) {
                                    filtered.add(item);
                                }
                            }
                            for (String label : (ArrayList<String>) filtered) {
                                roles.add(label);
                            }
                        }
                        // An active profile takes its department from the degree_level label.
                        // Otherwise department is the permissions joined with "/", and no
                        // permissions give "".
                        if (userProfile.active) {
                            userProfile.department = wrap.getChild("degree_level").getString("_label");
                        } else {
                            for (String permission : userProfile.permissions) {
                                if (result.length() == 0) {
                                    // The first permission starts the string and each later one is
                                    // appended after a slash. For example, ["Alumni", "Staff"]
                                    // gives "Alumni" and then "Alumni/Staff".
                                    result = permission;
                                    continue;
                                }
                                result = Strings.concat(result, "/", permission);
                            }
                            userProfile.department = result;
                        }
                        String graduationDate = wrap.getString("graduation_date");
                        Locale locale = Locale.getDefault();
                        // graduation_date is read as yyyy-MM-dd using the device's default locale.
                        userProfile.graduationDate = DateUtils.DateHelper.parseWithFormat(graduationDate, new SimpleDateFormat("yyyy-MM-dd", locale));
                        // verified is false when profile_is_published is absent. The completed
                        // profile is then handed to the SubmitCallback held in second.
                        userProfile.verified = wrap.getBoolean("profile_is_published", false);
                        ((SubmitCallback) this.second).onSuccess(userProfile);
                        return;
                    }
            }
        } catch (Throwable t) {
            // Exceptions from reading the response are rethrown unchanged, such as a JSONException
            // when models or total is missing.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
