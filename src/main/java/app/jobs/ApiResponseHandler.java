/*
 * Routes API and messaging results back to whoever made the request. Each instance serves one
 * request: its kind number picks the branch, and its target and payload fields carry that branch's
 * callback, model or context. handleJson parses event pages, booth lists per session slot, jobs
 * that need scheduling, interview details, school account settings, a user profile, or a
 * host-and-query response, and reports each outcome to a callback. compute deletes stored events
 * through an Uploader, and onIntentResult forwards an Intent to a MessagingReceiver. Exceptions in
 * handleJson, checked ones included, leave unwrapped through rethrow.
 */
package app.jobs;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;

import app.account.SessionApi;
import app.account.UserProfile;
import app.account.ValidationCallback;
import app.api.ApiClient;
import app.selteto.callback.BoothListCallback;
import app.callback.ApiCallback;
import app.callback.ResultCallback;
import collections.CollectionUtils;
import collections.IntCursor;
import collections.ProfileLinkHelper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torlator.csmandroid.CSMApplication;
import app.chat.JsonFields;
import app.json.JsonWrapper;
import app.json.LinkHelper;
import app.listeners.LoadCallback;
import app.messaging.DelegatingCallback;
import messaging.MessagingReceiver;
import app.event.SelteTo;
import app.event.BoothNameComparator;
import app.event.EventInfo;
import app.event.EventRepository;
import app.event.Session;
import net.HttpClient;
import app.jobs2.InterviewInfo;
import app.jobs2.Job;
import app.events.filter.EventSearchPresenter;
import app.range.IntProgression;
import app.range.IntProgressionIterator;
import app.range.IntRange;
import app.range.RangesKt;
import app.account.Account;
import schools.AffiliatedSchoolLoader;
import app.callback.Runner;
import tasks.TokenListener;
import tasks.TokenTask;
import text.StringUtils;
import app.text.TextUtils2;
import app.util.Checks;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResponseHandler implements Runner.Work, TokenListener, HttpClient.MessageListener {

    /**
     * Chooses the handleJson branch: values 2 to 7 have their own cases, and any other value,
     * including 0 and 1, falls to the host-and-query default.
     */
    public final int kind;
    /**
     * Its meaning depends on kind and on which method runs: a callback, a model to fill, a host
     * string, an Uploader or a MessagingReceiver. It is cast where it is used, so a mismatched
     * type fails with ClassCastException at that point.
     */
    public final Object target;
    /**
     * The second per-kind object, such as a repository, a result holder, a callback, a Context, an
     * event list or an Intent. The constructor stores it as given, without checks.
     */
    public final Object payload;

    public ApiResponseHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void handleJson(Object data) {
        // The whole switch sits in one try so that checked JSONExceptions from getJSONArray,
        // getJSONObject and getInt can leave a method that declares none.
        try {
            switch (kind) {
                case 2:
                    {
                        // Kind 2: one page of event search results. A null response is reported as
                        // SERVER_ERROR. Otherwise each model is parsed together with the shared
                        // metadata, and entries that throw JSONException are dropped, so the list
                        // can be shorter than models.
                        JSONObject json2 = (JSONObject) data;
                        ResultCallback callback = (ResultCallback) this.target;
                        if (json2 != null) {
                            JSONArray array = json2.getJSONArray("models");
                            int length = array.length();
                            ArrayList list = new ArrayList<>(array.length());
                            int v = 0;
                            for (int i = 0; i < length; i++) {
                                try {
                                    JSONObject metadata = null;
                                    // metadata is optional; when it is absent the parser receives
                                    // null.
                                    if (json2.has("metadata")) {
                                        metadata = json2.getJSONObject("metadata");
                                    }
                                    JSONObject eventJson = array.getJSONObject(i);
                                    Checks.checkNotNullExpressionValue(eventJson, "getJSONObject(...)");
                                    list.add(EventInfo.EventParser.parseEventWithDetails(eventJson, metadata));
                                } catch (JSONException e) {
                                }
                            }
                            // The parsed events and the wrapped metadata filter are stored on the
                            // repository before the callback runs.
                            EventRepository repository = (EventRepository) this.payload;
                            repository.cachedEmployers = list;
                            // isNull is true both for a missing key and for a JSON null, so either
                            // case leaves filter null.
                            repository.filter = !json2.isNull("metadata")
                                    ? JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue(json2, "metadata", ""))
                                    : null;

                            // total may arrive as a number or as a numeric string: 42 casts
                            // directly, "42" parses to 42, and "abc" or any type other than
                            // Integer and String leaves v at 0.
                            Object page = JsonWrapper.JsonAccess.optObjectValue(json2, "total", "");
                            try {
                                v = (Integer) page;
                            } catch (ClassCastException e) {
                                if (page instanceof String) {
                                    try {
                                        Integer parsedInt = Integer.valueOf((String) page);
                                        Checks.checkNotNullExpressionValue(parsedInt, "valueOf(...)");
                                        v = parsedInt.intValue();
                                    } catch (NumberFormatException ex) {
                                    }
                                }
                            }

                            repository.page = v;
                            ArrayList cachedEmployers = repository.cachedEmployers;
                            Checks.checkNotNull(cachedEmployers);
                            // The callback receives the server's total, not the list size, as its
                            // count: a page of 20 events with total 135 reports 135.
                            callback.onSuccess(repository.page,
                                    new EventSearchPresenter.EventsPage(cachedEmployers, repository.filter));
                            return;
                        }
                        callback.onError(ApiClient.ErrorType.SERVER_ERROR, new JSONObject());
                        return;
                    }
                case 3:
                    {
                        // Kind 3: booth lists for each session slot in payload, in payload order.
                        // The response maps slot ids to booth arrays. An empty object yields an
                        // empty list, and that list is still delivered to the callback.
                        JSONObject json = (JSONObject) data;
                        Checks.checkNotNull(json);
                        ArrayList eventDays = (ArrayList) this.payload;
                        Checks.checkNotNullParameter(eventDays, "eventDays");

                        ArrayList boothDays = new ArrayList<>();
                        if (json.length() != 0) {
                            for (Session.SessionSlot slot : (ArrayList<Session.SessionSlot>) eventDays) {
                                try {
                                    String key1 = slot.slotId;
                                    Checks.checkNotNullParameter(key1, "key");

                                    // A value that is not a JSONArray raises ClassCastException,
                                    // which is caught below. That slot then becomes a day with no
                                    // booths instead of failing.
                                    Object slotData1 = JsonWrapper.JsonAccess.optObjectValue(json, key1, "");
                                    JSONArray boothArray = null;
                                    try {
                                        boothArray = (JSONArray) slotData1;
                                    } catch (ClassCastException e) {
                                    }

                                    // Title and location come from the first slot in payload with
                                    // the same id, so slots with duplicate ids all get the first
                                    // one's text. The title joins the date range text and the
                                    // label with " - ".
                                    Iterator titleIterator1 = eventDays.iterator();
                                    String slotTitle;

                                    while (true) {
                                        if (!titleIterator1.hasNext()) {
                                            slotTitle = "";
                                            break;
                                        }
                                        Session.SessionSlot candidateSlot1 = (Session.SessionSlot) titleIterator1.next();
                                        if (Checks.areEqual(candidateSlot1.slotId, key1)) {
                                            slotTitle = candidateSlot1.getDateRangeText() + " - " + candidateSlot1.label;
                                            break;
                                        }
                                    }

                                    Iterator locationIterator2 = eventDays.iterator();
                                    String slotLocation;

                                    while (true) {
                                        if (!locationIterator2.hasNext()) {
                                            slotLocation = "";
                                            break;
                                        }
                                        Session.SessionSlot candidateSlot2 = (Session.SessionSlot) locationIterator2.next();
                                        if (Checks.areEqual(candidateSlot2.slotId, key1)) {
                                            slotLocation = candidateSlot2.location;
                                            break;
                                        }
                                    }

                                    ArrayList<SelteTo.BoothDay.BoothEntry> booths = new ArrayList<>();
                                    SelteTo.BoothDay boothDay = new SelteTo.BoothDay(key1, slotTitle, slotLocation, booths);

                                    if (boothArray != null) {
                                        // Walks booth indices from 0 up to, but not including, the
                                        // array length.
                                        Iterator boothIterator1 = RangesKt.until(0, boothArray.length()).iterator();
                                        while (((IntProgressionIterator) boothIterator1).hasMore) {
                                            int boothIndex = ((IntCursor) boothIterator1).nextInt();
                                            // getJSONObject throws JSONException when an element
                                            // is not an object, and that drops the whole day, not
                                            // just this booth.
                                            JSONObject boothJson = boothArray.getJSONObject(boothIndex);
                                            JsonWrapper boothWrapper = new JsonWrapper(boothJson);
                                            JsonWrapper tagsArray = boothWrapper.getChild("tags");
                                            Object empty = IntRange.EMPTY;
                                            // With zero tags, lastTag is -1 and the range 0..-1 is
                                            // empty, so the booth adds no entries. With three
                                            // tags, the range is 0..2.
                                            int lastTag = tagsArray.length() - 1;
                                            IntProgression cursorIndices = new IntRange(0, lastTag, 1);
                                            int itemCount = CollectionUtils.size(cursorIndices);
                                            ArrayList tagEntries = new ArrayList<>(itemCount);
                                            Iterator tagIterator = cursorIndices.iterator();
                                            while (((IntProgressionIterator) tagIterator).hasMore) {
                                                int tagIndex = ((IntCursor) tagIterator).nextInt();
                                                JsonWrapper tagChild = tagsArray.getChildAt(tagIndex);
                                                tagEntries.add(tagChild);
                                            }

                                            // Each tag becomes its own entry, so a booth with two
                                            // tags appears twice. Both entries carry the booth's
                                            // title and img_map_id, but each has its own tag's
                                            // parent class, title, so_id and top-ten id.
                                            for (JsonWrapper tagEntry : (ArrayList<JsonWrapper>) tagEntries) {
                                                String entryTitle = boothWrapper.getString("title");
                                                String tagTitleId = tagEntry.getString("parent_class_id");
                                                String tagTitle = tagEntry.getString("parent_class_label");
                                                String title = tagEntry.getString("title");
                                                String soId = tagEntry.getString("so_id");
                                                int x = tagEntry.getInt("x", 0);
                                                int y = tagEntry.getInt("y", 0);
                                                String imgMapId = boothWrapper.getString("img_map_id");
                                                // topTenId becomes "" when the key is missing or
                                                // null, and hasTopTenId records which case applied.
                                                boolean hasTopTenId = !tagEntry.isNull("topTenId");
                                                String topTenId = hasTopTenId ? tagEntry.getString("topTenId") : "";
                                                SelteTo.BoothDay.BoothEntry boothEntry = new SelteTo.BoothDay.BoothEntry(key1, entryTitle, tagTitleId, soId, tagTitle, title, hasTopTenId, topTenId, imgMapId);
                                                boothDay.booths.add(boothEntry);
                                            }
                                        }
                                    }

                                    // Entries are ordered with BoothNameComparator and copied into
                                    // a fresh ArrayList before the day is added.
                                    List sorted = ProfileLinkHelper.sort(boothDay.booths, new BoothNameComparator<SelteTo.BoothDay.BoothEntry>());
                                    boothDay.booths = new ArrayList<>(sorted);
                                    boothDays.add(boothDay);
                                } catch (JSONException ignored) {
                                    // A day that fails to parse is skipped
                                }
                            }
                        }

                        ((BoothListCallback) this.target).onSuccess(boothDays);
                        return;
                    }
                case 4:
                    {
                        // Kind 4: jobs that need scheduling. A null response gives SERVER_ERROR,
                        // and models that fail to parse are skipped.
                        JSONObject json5 = (JSONObject) data;
                        ResultCallback callback2 = (ResultCallback) this.target;
                        if (json5 == null) {
                            callback2.onError(ApiClient.ErrorType.SERVER_ERROR, new JSONObject());
                        } else {
                            JSONArray array2 = json5.getJSONArray("models");
                            Checks.checkNotNullExpressionValue(array2, "getJSONArray(...)");
                            int length = array2.length();
                            ArrayList arrayList = new ArrayList<>(length);
                            for (int i = 0; i < length; i++) {
                                try {
                                    JSONObject jSONObject = array2.getJSONObject(i);
                                    Checks.checkNotNullExpressionValue(jSONObject, "getJSONObject(...)");
                                    arrayList.add(Job.JobParser.fromJson(jSONObject));
                                } catch (JSONException ignored) {
                                }
                            }
                            // Keep only flagged jobs whose status is "schedule"
                            ArrayList jobList = new ArrayList<>();
                            for (Object item : arrayList) {
                                Job job = (Job) item;
                                if (job.ocrFlag && job.needsAttentionStatus.equals("schedule")) {
                                    jobList.add(item);
                                }
                            }
                            ((ObjectRef) this.payload).element = jobList;
                            // The filtered list is stored in the payload holder before the
                            // callback, and its size is the count: five parsed jobs with two
                            // flagged and marked "schedule" report 2.
                            callback2.onSuccess(jobList.size(), jobList);
                        }
                        return;
                    }
                case 5:
                    {
                        // Kind 5: the target InterviewInfo is filled in place from the response,
                        // and that same instance goes to the payload LoadCallback.
                        JSONObject json = (JSONObject) data;
                        Checks.checkNotNull(json);
                        InterviewInfo interviewInfo = (InterviewInfo) this.target;
                        interviewInfo.fillFromJson(json);
                        ((LoadCallback) this.payload).onSuccess(interviewInfo);
                        return;
                    }
                case 6:
                    {
                        // Kind 6: builds an Account for the school host held in target from the
                        // school's configuration response, then passes it to the payload callback.
                        JSONObject json = (JSONObject) data;
                        Checks.checkNotNull(json);
                        String schoolHost = (String) this.target;
                        Checks.checkNotNullParameter(schoolHost, "schoolHost");
                        JsonWrapper wrapper = new JsonWrapper(json);
                        Account newAccount = new Account(schoolHost);
                        String primaryColor = wrapper.getString("primary_color");
                        Checks.checkNotNullParameter(primaryColor, "<set-?>");
                        newAccount.primaryColor = primaryColor;
                        Checks.checkNotNullParameter(wrapper.getString("accent_color"), "<set-?>");
                        String systemTitle = wrapper.getString("system_title");
                        Checks.checkNotNullParameter(systemTitle, "<set-?>");
                        newAccount.systemTitle = systemTitle;
                        String schoolName = wrapper.getString("school_name");
                        Checks.checkNotNullParameter(schoolName, "<set-?>");
                        newAccount.schoolName = schoolName;
                        String brandingImage = wrapper.getString("branding_image");
                        Checks.checkNotNullParameter(brandingImage, "<set-?>");
                        newAccount.brandingImage = brandingImage;
                        String timezone = wrapper.getString("school_timezone");
                        Checks.checkNotNullParameter(timezone, "<set-?>");
                        newAccount.timezone = timezone;
                        // The boolean settings default to false when their keys are missing.
                        newAccount.canRecoverPassword = wrapper.getBoolean("can_recover_password", false);
                        newAccount.canSignup = wrapper.getBoolean("can_signup", false);
                        String registrationLink = wrapper.getString("registration_link");
                        Checks.checkNotNullParameter(registrationLink, "<set-?>");
                        newAccount.registrationLink = registrationLink;
                        newAccount.hasLoginRedirect = wrapper.getBoolean("has_login_redirect", false);
                        String redirectUrl = wrapper.getString("redirect_url");
                        // "-1" means there is no redirect URL
                        boolean noRedirect = Checks.areEqual(redirectUrl, "-1");
                        String instructions = "";
                        if (noRedirect) {
                            redirectUrl = "";
                        }
                        Checks.checkNotNullParameter(redirectUrl, "<set-?>");
                        newAccount.redirectUrl = redirectUrl;
                        // A non-empty LDAP identifier replaces unique_identifier, and ldapHint is
                        // read only in that case.
                        String identifier = wrapper.getString("unique_identifier");
                        String ldapIdentifier = wrapper.getChild("ldap_identifier_info").getString("ldap_identifier");
                        if (ldapIdentifier.length() != 0) {
                            identifier = ldapIdentifier;
                        }
                        Checks.checkNotNullParameter(identifier, "<set-?>");
                        newAccount.identifier = identifier;
                        if (wrapper.getString("default_lang").length() > 0) {
                            Checks.checkNotNullParameter(wrapper.getString("default_lang"), "<set-?>");
                        }

                        // The selected first day of the week defaults to 0.
                        newAccount.firstDayOfWeek = wrapper.getChild("firstDayOfWeekOptions").getInt("selected", 0);

                        if (ldapIdentifier.length() > 0) {
                            newAccount.ldapHint = JsonFields.childString(wrapper, "ldap_identifier_info", "ldap_hint", "<set-?>");
                        }
                        // Instructions are compared with the identifier after lowering case with
                        // Locale.ROOT, which does not depend on the device language, and removing
                        // spaces. For example, "Student ID" becomes "studentid", matches the
                        // identifier "StudentID", and nothing is stored.
                        if (wrapper.getString("usernameInstructions").length() > 0) {
                            String rawInstructions = wrapper.getString("usernameInstructions");
                            Locale locale = Locale.ROOT;
                            String lowered = rawInstructions.toLowerCase(locale);
                            Checks.checkNotNullExpressionValue(lowered, "toLowerCase(...)");
                            String compact = StringUtils.replace(lowered, " ", "");
                            String identifierLower = newAccount.identifier.toLowerCase(locale);
                            Checks.checkNotNullExpressionValue(identifierLower, "toLowerCase(...)");
                            // Instructions that only repeat the identifier are not shown
                            if (!compact.equals(identifierLower)) {
                                // On API 24 and above the flagged fromHtml is used. On older versions any
                                // exception is swallowed, leaving instructions "", and an empty
                                // string is stored.
                                if (Build.VERSION.SDK_INT >= 24) {
                                    instructions = Html.fromHtml(wrapper.getString("usernameInstructions"), Html.FROM_HTML_MODE_LEGACY).toString();
                                } else {
                                    try {
                                        instructions = Html.fromHtml(wrapper.getString("usernameInstructions")).toString();
                                    } catch (Exception e) {
                                        // Silently ignore
                                    }
                                }
                                // fromHtml turns markup into text that can contain line breaks.
                                // Runs of tabs, newlines and carriage returns then collapse to one
                                // space and the ends are trimmed, so "Enter<br>your ID" becomes
                                // "Enter your ID".
                                Pattern patternCompile = Pattern.compile("[\\t\\n\\r]+");
                                Checks.checkNotNullExpressionValue(patternCompile, "compile(...)");
                                Checks.checkNotNullParameter(instructions, "input");
                                String sRegex = patternCompile.matcher(instructions).replaceAll(" ");
                                Checks.checkNotNullExpressionValue(sRegex, "replaceAll(...)");
                                String trimmed = TextUtils2.trim(sRegex).toString();
                                Checks.checkNotNullParameter(trimmed, "<set-?>");
                                newAccount.usernameInstructions = trimmed;
                            }
                        }

                        // The intermediate-view texts, country and school type are set only when
                        // non-empty, so an empty value leaves the Account's own default in place.
                        if (wrapper.getChild("intermediate_view_text_info").getString("current_student").length() > 0) {
                            newAccount.currentStudentText = wrapper.getChild("intermediate_view_text_info").getString("current_student");
                        }
                        if (wrapper.getChild("intermediate_view_text_info").getString("others").length() > 0) {
                            newAccount.othersText = wrapper.getChild("intermediate_view_text_info").getString("others");
                        }
                        if (wrapper.getString("country").length() > 0) {
                            String country2 = wrapper.getString("country");
                            Checks.checkNotNullParameter(country2, "<set-?>");
                            newAccount.country = country2;
                        }
                        if (wrapper.getString("schoolType").length() > 0) {
                            String schoolType2 = wrapper.getString("schoolType");
                            Checks.checkNotNullParameter(schoolType2, "<set-?>");
                            newAccount.schoolType = schoolType2;
                        }
                        ((ApiCallback) this.payload).onSuccess(newAccount);
                        return;
                    }
                case 7:
                    {
                        // Kind 7: parses the user profile and asks Firebase Messaging for the
                        // device token, with a DelegatingCallback built from the payload Context
                        // registered to receive it. The profile is then reported without waiting
                        // for the token.
                        JSONObject json = (JSONObject) data;
                        Checks.checkNotNull(json);
                        UserProfile profile = UserProfile.Parser.fromJson(json);
                        TokenTask<String> tokenTask = new TokenTask<>(FirebaseMessaging.getInstance().getToken());
                        Context context = (Context) this.payload;
                        tokenTask.addListener(new DelegatingCallback(context, 8));
                        ((ApiCallback) this.target).onSuccess(profile);
                        return;
                    }
                default:
                    {
                        // Any other kind handles a host-and-query response. If host differs from
                        // the application's current host, the host is switched and the affiliated
                        // schools for it are loaded, with a ValidationCallback holding the
                        // session, the response and the callback. Otherwise the token taken from
                        // query is validated directly.
                        JSONObject jsonObject = (JSONObject) data;
                        JsonWrapper json = new JsonWrapper(jsonObject);
                        boolean currentHost = CSMApplication.currentHost.equals(json.getString("host"));
                        ApiCallback callback3 = (ApiCallback) this.payload;
                        SessionApi sessionApi = (SessionApi) this.target;
                        if (!currentHost) {
                            CSMApplication.AppUtils.setHost(json.getString("host"));
                            // The loader instance is created on first use and reused afterwards.
                            if (AffiliatedSchoolLoader.instance == null) {
                                AffiliatedSchoolLoader.instance = new AffiliatedSchoolLoader();
                            }
                            Checks.checkNotNull(AffiliatedSchoolLoader.instance);
                            AffiliatedSchoolLoader.load(new ValidationCallback(sessionApi, json, callback3), CSMApplication.currentHost);
                        } else {
                            String token = LinkHelper.extractToken(json.getString("query"));
                            // getClass() makes a null target throw NullPointerException here,
                            // before validation; validateToken itself is static.
                            sessionApi.getClass();
                            SessionApi.validateToken(token, callback3, null);
                        }
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; it only lets the compiler
            // treat the branch as ending.
            throw rethrow(thrown);
        }
    }

    /**
     * Deletes the payload events from the target Uploader's event store and returns null, since
     * there is no result.
     */
    @Override
    public Object compute() {
        ((Uploader) target).eventStore.deleteAll((Iterable) payload);
        return null;
    }

    /**
     * Hands the payload Intent to the target MessagingReceiver; the task argument is not read.
     */
    @Override
    public void onIntentResult(TokenTask task) {
        int code = MessagingReceiver.code;
        ((MessagingReceiver) target).handle((Intent) payload);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unchanged whether
        // it is checked or not. The RuntimeException return type exists only so callers can write
        // throw rethrow(e).
        throw (T) thrown;
    }
}
