/*
 * Dispatches callbacks for several unrelated jobs through one class. Each instance pairs an
 * integer selector with a target object, and each callback method casts that target to the type
 * its branch needs. The largest path turns a job JSON response into a fully populated JobDetail.
 * When the job names an employer detail id, it fetches that employer profile before the result is
 * delivered; otherwise it hands the JobDetail straight to the waiting InterviewLoadCallback. The
 * other methods wire an analytics connector into crash reporting, forward committed input-method
 * content to a View, reschedule pending transport work, clean up after a push-token fetch, and
 * turn network errors into typed API errors for whichever listener is the target.
 */
package app.jobs;

import app.util.io.CrashTask;
import app.chat.JsonFields;
import app.chat.ShareRequest;
import app.chat.Shares;
import app.ui.actions.DocumentDataCallback;
import app.api.ApiClient;
import app.api.ApiEndpoint;
import app.event.FormSchema;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.json.AppSettings;
import app.json.JsonWrapper;
import app.range.IntProgression;
import app.range.IntProgressionIterator;
import app.range.IntRange;
import app.range.RangesKt;
import app.util.Checks;
import app.jobs2.EmployerProfileCallback;
import app.jobs2.JobDetail;
import app.jobs2.JobScheduleEntry;
import app.jobs2.JobSessionDateComparator;
import app.eventstore.SnapshotLoader;
import app.jobdetail.callbacks.InterviewLoadCallback;
import ui.filter.FilterLoadCallback;
import app.transport.CodecAdapter;
import app.login.listeners.TokenResultListener;
import app.jobapplication.ui.ScheduleConflictCallback;
import app.jobapplication.ui.DataLoadCallback;
import transport.TransportContext;
import app.callback.Runner;
import net.HttpClient;
import com.android.volley.VolleyError;
import deferred.Deferred;
import deferred.DeferredRegistration;
import inputcontent.ContentCommitInfo;
import android.view.View;
import tasks.TokenListener;
import tasks.TokenTask;
import listeners.CrashListener;
import collections.CollectionUtils;
import collections.IntCursor;
import collections.ListSorter;
import main.BadgeCountCallback;
import app.callback.ApiCallback;
import queue.CrashQueue;
import collect.ChildCollector;
import app.common.ViewInflater;
import session.CrashSession;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import app.picklist.ItemStore;
import prefs.PreferenceStore;
import reporting.CrashReporter;
import text.StringUtils;
import text.Strings;

import com.torlator.csmandroid.ui.event_detail.EventDetailListener;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one role. The creator must pass a target whose type matches the branch that
 * kind selects, because every method casts target without checking it. A mismatch fails with
 * ClassCastException when the callback fires, not at construction.
 */
public final class JobDetailsHandler implements Runner.Work, TokenListener, HttpClient.MessageListener, HttpClient.ErrorListener, Deferred.DeferredListener {
    /**
     * Branch selector. handleResponse handles 3, 6, 8 and 9 and sends the rest to the default
     * branch. onTokenFetched handles 2 and sends the rest to the default branch. onResult handles
     * 4, 5, 7, 10 and 12 and sends the rest to the default branch. compute, onAnalyticsAvailable
     * and commitContentInput ignore it.
     */
    public final int kind;
    /**
     * Receiver of each result. Its actual type depends on which method is called and on kind, for
     * example InterviewLoadCallback for kind 8 responses or a Context for default token handling.
     */
    public final Object target;

    /**
     * Both fields are final, so the role is fixed for the life of the instance.
     */
    public JobDetailsHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Precondition: obj is a non-null JSONObject for one job. The method returns nothing; the
     * finished JobDetail reaches the InterviewLoadCallback target either directly at the end or
     * through the employer-profile request callbacks.
     */
    private final void parseJob(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        Checks.checkNotNull(jSONObject);
        JsonWrapper jsonWrapper = new JsonWrapper(jSONObject);
        String string = jsonWrapper.getString("job_id");
        Checks.checkNotNullParameter(string, "id");
        JobDetail jobDetail = new JobDetail();
        // employerName receives the job_id value, which the check above requires to be non-null.
        jobDetail.employerName = string;
        // Accumulates the comma-joined job type labels built further down; it starts empty so a
        // job with no types yields an empty jobTypes.
        String str = "";
        // Every string field starts as an empty string and every list as a fresh empty list. Any
        // key missing from the JSON therefore leaves a non-null default that later length and
        // isEmpty checks can read safely.
        jobDetail.employerId = "";
        jobDetail.employerDisplayName = "";
        jobDetail.jobId = "";
        jobDetail.positionTitle = "";
        jobDetail.applicationStatus = "";
        jobDetail.employerLogo = "";
        jobDetail.locationLabel = "";
        jobDetail.jobStartDate = "";
        jobDetail.deadlineRaw = "";
        jobDetail.jobTypes = "";
        jobDetail.sourceId = "";
        jobDetail.sourceLabel = "";
        jobDetail.qualifications = "";
        jobDetail.skills = new ArrayList();
        jobDetail.majors = new ArrayList();
        jobDetail.classLevels = new ArrayList();
        jobDetail.degreeLevels = new ArrayList();
        jobDetail.gpa = "";
        jobDetail.workAuthorizations = new ArrayList();
        // -1 marks an unknown opening count; getInt below falls back to the same -1 when
        // num_openings is absent.
        jobDetail.numOpenings = -1;
        jobDetail.jobFunctions = new ArrayList();
        jobDetail.travelPercent = "";
        jobDetail.salary = "";
        jobDetail.division = "";
        jobDetail.coopEmail = "";
        jobDetail.coopFax = "";
        jobDetail.duration = "";
        jobDetail.hoursPerWeek = "";
        jobDetail.compensationFrom = "";
        jobDetail.compensationTo = "";
        jobDetail.compensationFrequency = "";
        jobDetail.workTerm = "";
        jobDetail.workPeriod = "";
        jobDetail.federalWorkStudy = "";
        jobDetail.onCampus = "";
        jobDetail.workSchedule = "";
        jobDetail.interviewLocation = "";
        jobDetail.requisitionId = "";
        jobDetail.screenMajors = new ArrayList();
        jobDetail.screenClassLevels = new ArrayList();
        jobDetail.screenDegreeLevels = new ArrayList();
        jobDetail.screenGraduationDate2 = "";
        jobDetail.screenGraduationDate = "";
        jobDetail.screenGpa = "";
        jobDetail.screenWorkAuthorizations = new ArrayList();
        jobDetail.screenApplicantTypes = new ArrayList();
        jobDetail.resumeMode = "";
        jobDetail.resumeEmail = "";
        jobDetail.contactBlurb = "";
        jobDetail.additionalDocumentsNotes = "";
        jobDetail.documentsRequired = new ArrayList();
        jobDetail.additionalDocuments = new ArrayList();
        jobDetail.contactTitle = "";
        jobDetail.contactName = "";
        jobDetail.contactEmail = "";
        jobDetail.contactPhone = "";
        jobDetail.contactCellPhone = "";
        jobDetail.contactFax = "";
        jobDetail.notQualifiedReasons = new ArrayList();
        jobDetail.attachments = new JSONObject();
        jobDetail.customFieldList = new ArrayList();
        jobDetail.interviewStatus = "";
        jobDetail.gradeLabel = "";
        jobDetail.interviewId = "";
        jobDetail.interviewMode = "";
        jobDetail.scheduleEntries = new ArrayList();
        // The two flags default to true, unlike the string fields; resumeRequired is reread below
        // with true as its fallback, so a missing key keeps it true.
        jobDetail.defaultVisible = true;
        jobDetail.employers = new ArrayList();
        jobDetail.employerDetails = new ArrayList();
        jobDetail.employerDetailId = "";
        jobDetail.applicationWindowText = "";
        jobDetail.contactInfo = "";
        jobDetail.contactAddress = "";
        jobDetail.additionalInfo = "";
        jobDetail.resumeRequired = true;
        jobDetail.resumeNote = "";
        jobDetail.resumeFormat = "";
        jobDetail.remoteOnsiteLabel = "";
        jobDetail.fieldList = new ArrayList();
        String string2 = jsonWrapper.getString("job_desc");
        Checks.checkNotNullParameter(string2, "<set-?>");
        jobDetail.description = string2;
        // Reads job_emp.name through the helper rather than a direct getString, because the name
        // sits one level down inside the job_emp object.
        jobDetail.employerDisplayName = JsonFields.getChildString(jsonWrapper, "job_emp", "name", "<set-?>");
        jobDetail.blindFlag = jsonWrapper.getBoolean("blind_flag", false);
        String string3 = jsonWrapper.getString("visual_id");
        Checks.checkNotNullParameter(string3, "<set-?>");
        jobDetail.jobId = string3;
        String string4 = jsonWrapper.getString("job_title");
        Checks.checkNotNullParameter(string4, "<set-?>");
        jobDetail.positionTitle = string4;
        String string5 = jsonWrapper.getString("application_status");
        Checks.checkNotNullParameter(string5, "<set-?>");
        jobDetail.applicationStatus = string5;
        String string6 = jsonWrapper.getString("employer_logo");
        Checks.checkNotNullParameter(string6, "<set-?>");
        jobDetail.employerLogo = string6;
        // location_full, when the key exists, replaces the plain location list entirely; the two
        // are never merged.
        JsonWrapper child = jsonWrapper.getChild("location");
        if (jSONObject.has("location_full")) {
            child = jsonWrapper.getChild("location_full");
        }
        // More than one location collapses to the literal "multi". With exactly one, its
        // address_text is trimmed and used; for example, a single entry "  Boston, MA " becomes
        // "Boston, MA".
        if (child.size() > 1) {
            jobDetail.locationLabel = "multi";
        } else {
            String trim = Strings.trim(child.getChildAt(0).getString("address_text")).toString();
            Checks.checkNotNullParameter(trim, "<set-?>");
            jobDetail.locationLabel = trim;
        }
        // Start and end dates come from job_dates when present and otherwise from
        // mobile_jobs_iso_times; deadlineRaw holds the end value in both cases.
        if (jSONObject.has("job_dates")) {
            jobDetail.jobStartDate = JsonFields.getChildString(jsonWrapper, "job_dates", "start", "<set-?>");
            jobDetail.deadlineRaw = JsonFields.getChildString(jsonWrapper, "job_dates", "end", "<set-?>");
        } else {
            jobDetail.jobStartDate = JsonFields.getChildString(jsonWrapper, "mobile_jobs_iso_times", "job_start", "<set-?>");
            jobDetail.deadlineRaw = JsonFields.getChildString(jsonWrapper, "mobile_jobs_iso_times", "job_end", "<set-?>");
        }
        jobDetail.ocrFlag = jsonWrapper.getBoolean("ocr_flag", false);
        // notQualified is written only when the key holds a non-null value; otherwise the field
        // keeps whatever JobDetail initialises it to.
        if (!jsonWrapper.isNull("not_qualified")) {
            jobDetail.notQualified = jsonWrapper.getBoolean("not_qualified", false);
        }
        // The job counts as closed if the explicit flag is true or if application_window equals
        // either of the two window strings. For example, a window of "not_started_yet" with the
        // flag false still gives true.
        jobDetail.notAcceptingApplications = jsonWrapper.getBoolean("not_accepting_application", false) || Checks.areEqual(jsonWrapper.getString("application_window"), "not_accepting_applications") || Checks.areEqual(jsonWrapper.getString("application_window"), "not_started_yet");
        jsonWrapper.getBoolean("in_app_application", false);
        jobDetail.favorite = jsonWrapper.getBoolean("favorite", false);
        // length2 is the index of the last job_type entry. When the list is empty it is -1 and the
        // loop is skipped, so str stays empty.
        int length2 = jsonWrapper.getChild("job_type").size() - 1;
        if (length2 >= 0) {
            int i = 0;
            while (true) {
                // Joins each label with ", " except after the last one; labels "Full-Time" and
                // "Internship" give "Full-Time, Internship". The loop exits once i equals length2.
                str = ViewInflater.append(str, jsonWrapper.getChild("job_type").getChildAt(i).getString("_label"));
                if (i != jsonWrapper.getChild("job_type").size() - 1) {
                    str = ViewInflater.append(str, ", ");
                }
                if (i == length2) {
                    break;
                } else {
                    i++;
                }
            }
        }
        // source is optional. When it is null, sourceId and sourceLabel keep their empty defaults.
        if (!jsonWrapper.isNull("source")) {
            JsonWrapper child2 = jsonWrapper.getChild("source");
            String string7 = child2.getString("_id");
            Checks.checkNotNullParameter(string7, "<set-?>");
            jobDetail.sourceId = string7;
            String string8 = child2.getString("_label");
            Checks.checkNotNullParameter(string8, "<set-?>");
            jobDetail.sourceLabel = string8;
        }
        Checks.checkNotNullParameter(str, "<set-?>");
        jobDetail.jobTypes = str;
        // Label-list pattern reused for every list field below. Map each entry index to that
        // entry's _label, keep only non-empty labels, then append them to the cleared target list.
        // An empty JSON list leaves the target empty.
        JsonWrapper child3 = jsonWrapper.getChild("skills");
        jobDetail.skills.clear();
        if (!child3.isEmpty()) {
            // The range is built from the last index, size - 1, and the result list is presized
            // from that range's capacity before the labels are mapped.
            IntProgression intRange = new IntRange(child3.size() - 1);
            ArrayList arrayList = new ArrayList(CollectionUtils.collectionCapacity(intRange));
            Iterator it = intRange.iterator();
            while (((IntProgressionIterator) it).hasNext) {
                arrayList.add(child3.getChildAt(((IntCursor) it).current()).getString("_label"));
            }
            // Drops blank labels so the UI never shows an empty chip; for example, labels ["Java",
            // "", "SQL"] store ["Java", "SQL"].
            ArrayList arrayList2 = new ArrayList();
            for (Object obj2 : arrayList) {
                if (((String) obj2).length() > 0) {
                    arrayList2.add(obj2);
                }
            }
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                jobDetail.skills.add((String) it2.next());
            }
        }
        String string9 = jsonWrapper.getString("qualifications");
        Checks.checkNotNullParameter(string9, "<set-?>");
        jobDetail.qualifications = string9;
        String string10 = jsonWrapper.getString("salary");
        Checks.checkNotNullParameter(string10, "<set-?>");
        jobDetail.salary = string10;
        // A salary string containing "{" is treated as an embedded object, and its _label replaces
        // the raw text; a plain string such as "50000" is kept as read.
        if (StringUtils.contains(string10, "{", false)) {
            jobDetail.salary = JsonFields.getChildString(jsonWrapper, "salary", "_label", "<set-?>");
        }
        jobDetail.numOpenings = jsonWrapper.getInt("num_openings", -1);
        // travel_perc is an object whose _label is the display text; the helper returns it as a
        // string.
        jobDetail.travelPercent = JsonFields.getChildString(jsonWrapper, "travel_perc", "_label", "<set-?>");
        String string11 = jsonWrapper.getString("division");
        Checks.checkNotNullParameter(string11, "<set-?>");
        jobDetail.division = string11;
        String string12 = jsonWrapper.getString("coop_email");
        Checks.checkNotNullParameter(string12, "<set-?>");
        jobDetail.coopEmail = string12;
        String string13 = jsonWrapper.getString("coop_fax");
        Checks.checkNotNullParameter(string13, "<set-?>");
        jobDetail.coopFax = string13;
        String string14 = jsonWrapper.getString("duration");
        Checks.checkNotNullParameter(string14, "<set-?>");
        jobDetail.duration = string14;
        String string15 = jsonWrapper.getString("hours_per_week");
        Checks.checkNotNullParameter(string15, "<set-?>");
        jobDetail.hoursPerWeek = string15;
        // postedDate starts from start_date. For applied jobs that are not ocr jobs it is
        // overwritten later with submitted_on.
        jobDetail.postedDate = jsonWrapper.getDate("start_date");
        String string16 = jsonWrapper.getChild("el_work_term").getString("_label");
        Checks.checkNotNullParameter(string16, "<set-?>");
        jobDetail.workTerm = string16;
        String string17 = jsonWrapper.getChild("work_period").getString("_label");
        Checks.checkNotNullParameter(string17, "<set-?>");
        jobDetail.workPeriod = string17;
        String string18 = jsonWrapper.getString("work_schedule");
        Checks.checkNotNullParameter(string18, "<set-?>");
        jobDetail.workSchedule = string18;
        // Offered means the raw value is non-empty; allowed is the value read as a boolean. The
        // screening pair below follows the same rule with the screen_ key.
        jobDetail.visaSponsorshipOffered = jsonWrapper.getString("csm_visa_sponsorship").length() > 0;
        jobDetail.visaSponsorshipAllowed = JsonWrapper.optBoolean(jsonWrapper, "csm_visa_sponsorship");
        jobDetail.screenVisaSponsorship = jsonWrapper.getString("screen_csm_visa_sponsorship").length() > 0;
        jobDetail.screenVisaSponsorshipFlag = JsonWrapper.optBoolean(jsonWrapper, "screen_csm_visa_sponsorship");
        String string19 = jsonWrapper.getString("on_campus");
        Checks.checkNotNullParameter(string19, "<set-?>");
        jobDetail.onCampus = string19;
        String string20 = jsonWrapper.getString("federal_work_study");
        Checks.checkNotNullParameter(string20, "<set-?>");
        jobDetail.federalWorkStudy = string20;
        String string21 = jsonWrapper.getString("_interview_location");
        Checks.checkNotNullParameter(string21, "<set-?>");
        jobDetail.interviewLocation = string21;
        String string22 = jsonWrapper.getString("req_id");
        Checks.checkNotNullParameter(string22, "<set-?>");
        jobDetail.requisitionId = string22;
        String string23 = jsonWrapper.getChild("symp_remote_onsite").getString("_id");
        // Remote is allowed when the option id is non-empty and not exactly "onsite". For example,
        // "remote" and "hybrid" give true, while "onsite" and a missing value give false.
        jobDetail.remoteAllowed = string23.length() > 0 && !Checks.areEqual(string23, "onsite");
        String string24 = jsonWrapper.getChild("symp_remote_onsite").getString("_label");
        Checks.checkNotNullParameter(string24, "<set-?>");
        jobDetail.remoteOnsiteLabel = string24;
        JsonWrapper child4 = jsonWrapper.getChild("job_function");
        jobDetail.jobFunctions.clear();
        if (!child4.isEmpty()) {
            IntProgression intRange2 = new IntRange(child4.size() - 1);
            ArrayList arrayList3 = new ArrayList(CollectionUtils.collectionCapacity(intRange2));
            Iterator it3 = intRange2.iterator();
            while (((IntProgressionIterator) it3).hasNext()) {
                arrayList3.add(child4.getChildAt(((IntCursor) it3).current()).getString("_label"));
            }
            ArrayList arrayList4 = new ArrayList();
            for (Object obj3 : arrayList3) {
                if (((String) obj3).length() > 0) {
                    arrayList4.add(obj3);
                }
            }
            Iterator it4 = arrayList4.iterator();
            while (it4.hasNext()) {
                jobDetail.jobFunctions.add((String) it4.next());
            }
        }
        String string25 = jsonWrapper.getString("compensation_from");
        Checks.checkNotNullParameter(string25, "<set-?>");
        // The three compensation values are stored in cityName, stateName and countryName; the
        // frequency uses its _label, while from and to are raw strings.
        jobDetail.cityName = string25;
        String string26 = jsonWrapper.getString("compensation_to");
        Checks.checkNotNullParameter(string26, "<set-?>");
        jobDetail.stateName = string26;
        String string27 = jsonWrapper.getChild("compensation_frequency").getString("_label");
        Checks.checkNotNullParameter(string27, "<set-?>");
        jobDetail.countryName = string27;
        // A screening GPA of "0" counts as no requirement and leaves screenGpa empty.
        if (!Checks.areEqual(jsonWrapper.getString("screen_gpa"), "0")) {
            String string28 = jsonWrapper.getString("screen_gpa");
            Checks.checkNotNullParameter(string28, "<set-?>");
            jobDetail.screenGpa = string28;
        }
        // The plain gpa is used only if it is not "0" and no screening GPA was stored, so
        // screening wins. For example, screen_gpa "3.0" with gpa "2.5" leaves gpa empty;
        // screen_gpa "0" with gpa "2.5" stores 2.5.
        if (!Checks.areEqual(jsonWrapper.getString("gpa"), "0") && jobDetail.screenGpa.length() == 0) {
            String string29 = jsonWrapper.getString("gpa");
            Checks.checkNotNullParameter(string29, "<set-?>");
            jobDetail.gpa = string29;
        }
        String string30 = jsonWrapper.getString("screen_graduation_date_2");
        Checks.checkNotNullParameter(string30, "<set-?>");
        jobDetail.screenGraduationDate2 = string30;
        String string31 = jsonWrapper.getString("screen_graduation_date");
        Checks.checkNotNullParameter(string31, "<set-?>");
        jobDetail.screenGraduationDate = string31;
        // Screening majors must be read before plain majors, because the plain list is filled only
        // when this one ends up empty.
        JsonWrapper child5 = jsonWrapper.getChild("screen_major");
        jobDetail.screenMajors.clear();
        if (!child5.isEmpty()) {
            IntProgression intRange3 = new IntRange(child5.size() - 1);
            ArrayList arrayList5 = new ArrayList(CollectionUtils.collectionCapacity(intRange3));
            Iterator it5 = intRange3.iterator();
            while (((IntProgressionIterator) it5).hasNext()) {
                arrayList5.add(child5.getChildAt(((IntCursor) it5).current()).getString("_label"));
            }
            ArrayList arrayList6 = new ArrayList();
            for (Object obj4 : arrayList5) {
                if (((String) obj4).length() > 0) {
                    arrayList6.add(obj4);
                }
            }
            Iterator it6 = arrayList6.iterator();
            while (it6.hasNext()) {
                jobDetail.screenMajors.add((String) it6.next());
            }
        }
        JsonWrapper child6 = jsonWrapper.getChild("major");
        jobDetail.majors.clear();
        // Fallback: plain majors appear only if no non-empty screening major label was found.
        if (!child6.isEmpty() && jobDetail.screenMajors.isEmpty()) {
            IntProgression intRange4 = new IntRange(child6.size() - 1);
            ArrayList arrayList7 = new ArrayList(CollectionUtils.collectionCapacity(intRange4));
            Iterator it7 = intRange4.iterator();
            while (((IntProgressionIterator) it7).hasNext()) {
                arrayList7.add(child6.getChildAt(((IntCursor) it7).current()).getString("_label"));
            }
            ArrayList arrayList8 = new ArrayList();
            for (Object obj5 : arrayList7) {
                if (((String) obj5).length() > 0) {
                    arrayList8.add(obj5);
                }
            }
            Iterator it8 = arrayList8.iterator();
            while (it8.hasNext()) {
                jobDetail.majors.add((String) it8.next());
            }
        }
        // Screening degree levels take precedence over plain ones by the same ordering rule used
        // for majors.
        JsonWrapper child7 = jsonWrapper.getChild("screen_degree_level");
        jobDetail.screenDegreeLevels.clear();
        if (!child7.isEmpty()) {
            IntProgression intRange5 = new IntRange(child7.size() - 1);
            ArrayList arrayList9 = new ArrayList(CollectionUtils.collectionCapacity(intRange5));
            Iterator it9 = intRange5.iterator();
            while (((IntProgressionIterator) it9).hasNext()) {
                arrayList9.add(child7.getChildAt(((IntCursor) it9).current()).getString("_label"));
            }
            ArrayList arrayList10 = new ArrayList();
            for (Object obj6 : arrayList9) {
                if (((String) obj6).length() > 0) {
                    arrayList10.add(obj6);
                }
            }
            Iterator it10 = arrayList10.iterator();
            while (it10.hasNext()) {
                jobDetail.screenDegreeLevels.add((String) it10.next());
            }
        }
        JsonWrapper child8 = jsonWrapper.getChild("degree_level");
        jobDetail.degreeLevels.clear();
        // Plain degree levels are skipped whenever the screening list above holds at least one
        // label.
        if (!child8.isEmpty() && jobDetail.screenDegreeLevels.isEmpty()) {
            IntProgression intRange6 = new IntRange(child8.size() - 1);
            ArrayList arrayList11 = new ArrayList(CollectionUtils.collectionCapacity(intRange6));
            Iterator it11 = intRange6.iterator();
            while (((IntProgressionIterator) it11).hasNext()) {
                arrayList11.add(child8.getChildAt(((IntCursor) it11).current()).getString("_label"));
            }
            ArrayList arrayList12 = new ArrayList();
            for (Object obj7 : arrayList11) {
                if (((String) obj7).length() > 0) {
                    arrayList12.add(obj7);
                }
            }
            Iterator it12 = arrayList12.iterator();
            while (it12.hasNext()) {
                jobDetail.degreeLevels.add((String) it12.next());
            }
        }
        // Screening class levels are read first so the plain class_level list below can be
        // suppressed when they exist.
        JsonWrapper child9 = jsonWrapper.getChild("screen_class_level");
        jobDetail.screenClassLevels.clear();
        if (!child9.isEmpty()) {
            IntProgression intRange7 = new IntRange(child9.size() - 1);
            ArrayList arrayList13 = new ArrayList(CollectionUtils.collectionCapacity(intRange7));
            Iterator it13 = intRange7.iterator();
            while (((IntProgressionIterator) it13).hasNext()) {
                arrayList13.add(child9.getChildAt(((IntCursor) it13).current()).getString("_label"));
            }
            ArrayList arrayList14 = new ArrayList();
            for (Object obj8 : arrayList13) {
                if (((String) obj8).length() > 0) {
                    arrayList14.add(obj8);
                }
            }
            Iterator it14 = arrayList14.iterator();
            while (it14.hasNext()) {
                jobDetail.screenClassLevels.add((String) it14.next());
            }
        }
        JsonWrapper child10 = jsonWrapper.getChild("class_level");
        jobDetail.classLevels.clear();
        // Plain class levels apply only when no screening class level survived the blank filter.
        if (!child10.isEmpty() && jobDetail.screenClassLevels.isEmpty()) {
            IntProgression intRange8 = new IntRange(child10.size() - 1);
            ArrayList arrayList15 = new ArrayList(CollectionUtils.collectionCapacity(intRange8));
            Iterator it15 = intRange8.iterator();
            while (((IntProgressionIterator) it15).hasNext()) {
                arrayList15.add(child10.getChildAt(((IntCursor) it15).current()).getString("_label"));
            }
            ArrayList arrayList16 = new ArrayList();
            for (Object obj9 : arrayList15) {
                if (((String) obj9).length() > 0) {
                    arrayList16.add(obj9);
                }
            }
            Iterator it16 = arrayList16.iterator();
            while (it16.hasNext()) {
                jobDetail.classLevels.add((String) it16.next());
            }
        }
        // Applicant types exist only in screening form; there is no plain fallback list.
        JsonWrapper child11 = jsonWrapper.getChild("screen_applicant_type");
        jobDetail.screenApplicantTypes.clear();
        if (!child11.isEmpty()) {
            IntProgression intRange9 = new IntRange(child11.size() - 1);
            ArrayList arrayList17 = new ArrayList(CollectionUtils.collectionCapacity(intRange9));
            Iterator it17 = intRange9.iterator();
            while (((IntProgressionIterator) it17).hasNext()) {
                arrayList17.add(child11.getChildAt(((IntCursor) it17).current()).getString("_label"));
            }
            ArrayList arrayList18 = new ArrayList();
            for (Object obj10 : arrayList17) {
                if (((String) obj10).length() > 0) {
                    arrayList18.add(obj10);
                }
            }
            Iterator it18 = arrayList18.iterator();
            while (it18.hasNext()) {
                jobDetail.screenApplicantTypes.add((String) it18.next());
            }
        }
        // Screening work authorizations are read before the plain list, which depends on whether
        // this one is empty.
        JsonWrapper child12 = jsonWrapper.getChild("screen_work_authorization");
        jobDetail.screenWorkAuthorizations.clear();
        if (!child12.isEmpty()) {
            IntProgression intRange10 = new IntRange(child12.size() - 1);
            ArrayList arrayList19 = new ArrayList(CollectionUtils.collectionCapacity(intRange10));
            Iterator it19 = intRange10.iterator();
            while (((IntProgressionIterator) it19).hasNext()) {
                arrayList19.add(child12.getChildAt(((IntCursor) it19).current()).getString("_label"));
            }
            ArrayList arrayList20 = new ArrayList();
            for (Object obj11 : arrayList19) {
                if (((String) obj11).length() > 0) {
                    arrayList20.add(obj11);
                }
            }
            Iterator it20 = arrayList20.iterator();
            while (it20.hasNext()) {
                jobDetail.screenWorkAuthorizations.add((String) it20.next());
            }
        }
        JsonWrapper child13 = jsonWrapper.getChild("work_authorization");
        jobDetail.workAuthorizations.clear();
        // Plain work authorizations are collected only when the screening list is empty.
        if (!child13.isEmpty() && jobDetail.screenWorkAuthorizations.isEmpty()) {
            IntProgression intRange11 = new IntRange(child13.size() - 1);
            ArrayList arrayList21 = new ArrayList(CollectionUtils.collectionCapacity(intRange11));
            Iterator it21 = intRange11.iterator();
            while (((IntProgressionIterator) it21).hasNext()) {
                arrayList21.add(child13.getChildAt(((IntCursor) it21).current()).getString("_label"));
            }
            ArrayList arrayList22 = new ArrayList();
            for (Object obj12 : arrayList21) {
                if (((String) obj12).length() > 0) {
                    arrayList22.add(obj12);
                }
            }
            Iterator it22 = arrayList22.iterator();
            while (it22.hasNext()) {
                jobDetail.workAuthorizations.add((String) it22.next());
            }
        }
        String string32 = jsonWrapper.getString("resume_mode");
        Checks.checkNotNullParameter(string32, "<set-?>");
        jobDetail.resumeMode = string32;
        String string33 = jsonWrapper.getString("resume_email");
        Checks.checkNotNullParameter(string33, "<set-?>");
        jobDetail.resumeEmail = string33;
        String string34 = jsonWrapper.getString("contact_blurb");
        Checks.checkNotNullParameter(string34, "<set-?>");
        jobDetail.contactBlurb = string34;
        // Defaults to true, so a job without the flag is shown as requiring a résumé.
        jobDetail.resumeRequired = jsonWrapper.getBoolean("is_resume_required", true);
        String string35 = jsonWrapper.getString("additional_documents_notes");
        Checks.checkNotNullParameter(string35, "<set-?>");
        jobDetail.additionalDocumentsNotes = string35;
        // documentsRequired must be filled before additionalDocuments, whose filter reads it.
        JsonWrapper child14 = jsonWrapper.getChild("documents_required");
        jobDetail.documentsRequired.clear();
        if (!child14.isEmpty()) {
            IntProgression intRange12 = new IntRange(child14.size() - 1);
            ArrayList arrayList23 = new ArrayList(CollectionUtils.collectionCapacity(intRange12));
            Iterator it23 = intRange12.iterator();
            while (((IntProgressionIterator) it23).hasNext()) {
                arrayList23.add(child14.getChildAt(((IntCursor) it23).current()).getString("_label"));
            }
            ArrayList arrayList24 = new ArrayList();
            for (Object obj13 : arrayList23) {
                if (((String) obj13).length() > 0) {
                    arrayList24.add(obj13);
                }
            }
            Iterator it24 = arrayList24.iterator();
            while (it24.hasNext()) {
                jobDetail.documentsRequired.add((String) it24.next());
            }
        }
        JsonWrapper child15 = jsonWrapper.getChild("additional_documents");
        jobDetail.additionalDocuments.clear();
        if (!child15.isEmpty()) {
            IntProgression intRange13 = new IntRange(child15.size() - 1);
            ArrayList arrayList25 = new ArrayList(CollectionUtils.collectionCapacity(intRange13));
            Iterator it25 = intRange13.iterator();
            while (((IntProgressionIterator) it25).hasNext()) {
                arrayList25.add(child15.getChildAt(((IntCursor) it25).current()).getString("_label"));
            }
            ArrayList arrayList26 = new ArrayList();
            for (Object obj14 : arrayList25) {
                String str2 = (String) obj14;
                // Skips blank labels and anything already listed as required, so a document is
                // never shown twice. For example, required [Resume] and additional [Resume,
                // Transcript] give additional [Transcript].
                if (str2.length() > 0 && !jobDetail.documentsRequired.contains(str2)) {
                    arrayList26.add(obj14);
                }
            }
            Iterator it26 = arrayList26.iterator();
            while (it26.hasNext()) {
                jobDetail.additionalDocuments.add((String) it26.next());
            }
        }
        // Contact fields are read only when job_contact has content; otherwise all of them keep
        // their empty defaults.
        JsonWrapper child16 = jsonWrapper.getChild("job_contact");
        if (!child16.isEmpty()) {
            String string36 = child16.getString("title");
            Checks.checkNotNullParameter(string36, "<set-?>");
            jobDetail.contactTitle = string36;
            String string37 = child16.getString("fullname");
            Checks.checkNotNullParameter(string37, "<set-?>");
            jobDetail.contactName = string37;
            String string38 = child16.getString("email");
            Checks.checkNotNullParameter(string38, "<set-?>");
            jobDetail.contactEmail = string38;
            String string39 = child16.getString("phone");
            Checks.checkNotNullParameter(string39, "<set-?>");
            jobDetail.contactPhone = string39;
            // cell_phone and fax are passed to static setters on JobDetail, not to this instance.
            JobDetail.setUnusedLabel(child16.getString("cell_phone"));
            JobDetail.setUnusedValue(child16.getString("fax"));
            jobDetail.setPostedText(child16.getChild("address").getString("_label"));
        }
        // contact_info is read only when the job does not show the default contact info; otherwise
        // the related text keeps its default.
        jobDetail.showDefaultContactInfo = jsonWrapper.getBoolean("show_default_contact_info", false);
        if (!jobDetail.showsDefaultContactInfo()) {
            jobDetail.setLocationText(jsonWrapper.getString("contact_info"));
        }
        jobDetail.notQualifiedReasons.clear();
        // Only the non-empty reason strings returned by the helper are copied, in their original
        // order.
        Iterator it27 = JsonWrapper.getNonEmptyStrings(jsonWrapper, "not_qualified_because").iterator();
        while (it27.hasNext()) {
            jobDetail.notQualifiedReasons.add((String) it27.next());
        }
        // The raw custom-field object is kept unparsed on the JobDetail.
        jobDetail.setRawJson(jsonWrapper.getObject("__mobile_custom_fields"));
        // Everything in this block applies only to ocr jobs. It covers position and schedule
        // limits, schedule entries, and the interview status derived from them.
        if (jobDetail.ocrFlag) {
            JsonWrapper child17 = jsonWrapper.getChild("multi_position_application_info");
            // limit_reached is stored first, and isAppliedJob is then consulted to decide whether
            // to list the existing interviews that count toward the limit.
            jobDetail.setApplied(child17.getBoolean("limit_reached", false));
            if (jobDetail.isAppliedJob()) {
                jobDetail.employers.clear();
                JsonWrapper child18 = child17.getChild("existing_interviews");
                // until gives the half-open range 0 until size, so each interview index is visited
                // exactly once and an empty array yields none.
                IntProgression until = RangesKt.until(0, child18.size());
                ArrayList arrayList27 = new ArrayList(CollectionUtils.collectionCapacity(until));
                Iterator it28 = until.iterator();
                while (((IntProgressionIterator) it28).hasNext()) {
                    // The helper receives the cursor, the array and the result list for each index
                    // and adds that interview's wrapper to the list.
                    ChildCollector.collectInterview((IntCursor) it28, child18, arrayList27);
                }
                Iterator it29 = arrayList27.iterator();
                while (it29.hasNext()) {
                    JsonWrapper jsonWrapper2 = (JsonWrapper) it29.next();
                    // Each existing interview becomes one entry built from its id, job_title and
                    // employer_name strings.
                    jobDetail.employers.add(new JobDetail.JobDetailEmployer(jsonWrapper2.getString("id"), jsonWrapper2.getString("job_title"), jsonWrapper2.getString("employer_name")));
                }
            }
            // Same collection as above, but for the student schedule limit, with results going to
            // employerDetails.
            JsonWrapper child19 = jsonWrapper.getChild("student_schedule_limit_info");
            jobDetail.setRemote(child19.getBoolean("limit_reached", false));
            if (jobDetail.isRemoteJob()) {
                jobDetail.employerDetails.clear();
                JsonWrapper child20 = child19.getChild("existing_interviews");
                IntProgression until2 = RangesKt.until(0, child20.size());
                ArrayList arrayList28 = new ArrayList(CollectionUtils.collectionCapacity(until2));
                Iterator it30 = until2.iterator();
                while (((IntProgressionIterator) it30).hasNext()) {
                    ChildCollector.collectInterview((IntCursor) it30, child20, arrayList28);
                }
                Iterator it31 = arrayList28.iterator();
                while (it31.hasNext()) {
                    JsonWrapper jsonWrapper3 = (JsonWrapper) it31.next();
                    jobDetail.employerDetails.add(new JobDetail.JobDetailEmployer(jsonWrapper3.getString("id"), jsonWrapper3.getString("job_title"), jsonWrapper3.getString("employer_name")));
                }
            }
            // The schedule list and setTextFlag are reset before parsing, so they reflect only
            // this response.
            JsonWrapper child21 = jsonWrapper.getChild("schedules");
            jobDetail.scheduleEntries.clear();
            jobDetail.setTextFlag = false;
            // Earliest schedule start time seen so far.
            Date date = null;
            if (!child21.isEmpty()) {
                IntProgression until3 = RangesKt.until(0, child21.size());
                ArrayList arrayList29 = new ArrayList(CollectionUtils.collectionCapacity(until3));
                Iterator it32 = until3.iterator();
                while (((IntProgressionIterator) it32).hasNext()) {
                    // A schedule item that is not a JSONObject is replaced by an empty object
                    // instead of aborting the parse.
                    Object itemAt = child21.getItemAt(((IntCursor) it32).current());
                    JSONObject jSONObject2;
                    try {
                        jSONObject2 = (JSONObject) itemAt;
                    } catch (ClassCastException unused) {
                        jSONObject2 = new JSONObject();
                    }
                    arrayList29.add(jSONObject2);
                }
                Iterator it33 = arrayList29.iterator();
                while (it33.hasNext()) {
                    JobScheduleEntry fromJson = JobScheduleEntry.JobScheduleParser.fromJson((JSONObject) it33.next());
                    // Keeps the earliest non-null start. While date is still null, the next
                    // entry's start, possibly null, is taken as is. For example, starts 10:00,
                    // 09:00 and none leave date at 09:00.
                    if (date == null) {
                        date = fromJson.startTime;
                    } else {
                        Date startTime = fromJson.startTime;
                        if (startTime != null) {
                            Checks.checkNotNull(startTime);
                            if (startTime.before(date)) {
                                date = fromJson.startTime;
                            }
                        }
                    }
                    // Any schedule type beginning with "P" turns setTextFlag on for the whole job;
                    // no later entry turns it off.
                    if (StringUtils.startsWith(fromJson.scheduleType, "P")) {
                        jobDetail.setTextFlag = true;
                    }
                    // For each entry, the bookmark is marked when the type equals "O" ignoring
                    // case, and then cleared when the type is anything other than exactly "C".
                    if (Strings.equalsIgnoreCase(fromJson.scheduleType, "O")) {
                        jobDetail.markBookmarked();
                    }
                    if (!Checks.areEqual(fromJson.scheduleType, "C")) {
                        jobDetail.clearBookmark();
                    }
                    jobDetail.scheduleEntries.add(fromJson);
                }
            }
            // Sorting is skipped for zero or one entry; otherwise entries are ordered by the
            // session-date comparator before display.
            ArrayList<JobScheduleEntry> arrayList30 = jobDetail.scheduleEntries;
            if (arrayList30.size() > 1) {
                ListSorter.sort(arrayList30, new JobSessionDateComparator());
            }
            // The value starts from the employer name. Applied jobs then replace it with
            // ocr_interview_status, and setLocation("requested") is used if interviewStatus is
            // still empty.
            jobDetail.setLocation(jobDetail.getEmployerName());
            if (Checks.areEqual(jobDetail.applicationStatus, "applied")) {
                jobDetail.setLocation(jsonWrapper.getString("ocr_interview_status"));
                if (jobDetail.interviewStatus.length() == 0) {
                    jobDetail.setLocation("requested");
                }
                jobDetail.setSalaryText(jsonWrapper.getString("interview_id"));
            }
            jobDetail.setDetailText(jsonWrapper.getString("application_window"));
            jobDetail.setVerified(jsonWrapper.getBoolean("applicationWindowClosed", false));
            jobDetail.setContactText(jsonWrapper.getString("ocr_interview_mode"));
            // Applies only when the application window is closed and the interview is neither
            // scheduled nor open_scheduled. Then a grade label other than decline, not selected or
            // pending, or an expired job, is reported as deadline_passed.
            if (jobDetail.isVerified() && !Checks.areEqual(jobDetail.interviewStatus, "scheduled") && !Checks.areEqual(jobDetail.interviewStatus, "open_scheduled")) {
                if (jobDetail.gradeLabel.length() > 0 && !Checks.areEqual(jobDetail.gradeLabel, "decline") && !Checks.areEqual(jobDetail.gradeLabel, "not selected") && !Checks.areEqual(jobDetail.gradeLabel, "pending")) {
                    jobDetail.setLocation("deadline_passed");
                }
                if (jobDetail.isExpiredNow()) {
                    jobDetail.setLocation("deadline_passed");
                }
            }
            // An unbookmarked job still in requested status whose earliest schedule has already
            // started is also reported as deadline_passed. This relies on date from the schedule
            // loop, so jobs without schedules never reach it.
            if (!jobDetail.isBookmarked() && Checks.areEqual(jobDetail.interviewStatus, "requested") && date != null && new Date().after(date)) {
                jobDetail.setLocation("deadline_passed");
            }
        }
        // Non-ocr applied jobs take their posted date from submitted_on, replacing the start_date
        // value read earlier.
        if (Checks.areEqual(jobDetail.applicationStatus, "applied") && !jobDetail.ocrFlag) {
            jobDetail.setPostedDate(jsonWrapper.getDate("submitted_on"));
        }
        // The employer_id and the hide_from_student flag (default false) come from the job_emp
        // object.
        JsonWrapper child22 = jsonWrapper.getChild("job_emp");
        jobDetail.setSummary(child22.getString("employer_id"));
        jobDetail.setFeatured(child22.getBoolean("hide_from_student", false));
        // With a non-empty employerDetailId, a second request fetches the employer profile. Its
        // success and error callbacks both receive this JobDetail and the load callback, and the
        // early return keeps onSuccess from also firing here.
        int length = jobDetail.employerDetailId.length();
        // For kind 8 responses the target must be an InterviewLoadCallback.
        InterviewLoadCallback interviewLoadCallback = (InterviewLoadCallback) this.target;
        if (length > 0) {
            String format = ApiEndpoint.URL_EMPLOYER_DETAIL.format(jobDetail.employerDetailId);
            JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(format);
            builder.enabled = true;
            builder.listener = new EmployerProfileCallback(jobDetail, interviewLoadCallback);
            builder.errorListener = new SnapshotLoader(interviewLoadCallback, jobDetail, format);
            NetworkConfig.prepareSecureRequest(builder.build(), false);
            return;
        }
        // No employer detail id, so the JobDetail is delivered immediately with no further
        // request.
        interviewLoadCallback.onSuccess(jobDetail);
    }

    /**
     * Connects crash reporting to analytics once the deferred connector arrives. The target must
     * be a CrashReporter. A listener is registered under "clx", and "crash" is tried only if that
     * returns no handle; if both return null, nothing is wired.
     */
    @Override // deferred.DeferredCallbacks.DeferredListener
    public void onAnalyticsAvailable(DeferredRegistration deferredRegistration) {
        CrashReporter crashReporter = (CrashReporter) this.target;
        crashReporter.getClass();
        Log.isLoggable("FirebaseCrashlytics", 3);
        AnalyticsConnector analyticsLogger = (AnalyticsConnector) deferredRegistration.get();
        CodecAdapter codecAdapter = new CodecAdapter(analyticsLogger);
        CrashSession crashSession = new CrashSession();
        AnalyticsConnector.AnalyticsConnectorHandle crashHandler = analyticsLogger.registerAnalyticsConnectorListener("clx", crashSession);
        if (crashHandler == null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            crashHandler = analyticsLogger.registerAnalyticsConnectorListener("crash", crashSession);
        }
        if (crashHandler != null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            // The queue and task are created before taking the lock, so only the listener copy and
            // the field assignments run while holding it.
            CrashQueue crashQueue = new CrashQueue();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            CrashTask crashTask = new CrashTask(codecAdapter);
            // Holding the reporter's lock makes copying its current listeners and installing the
            // new queue and task one step with respect to other code that synchronizes on the same
            // reporter.
            synchronized (crashReporter) {
                Iterator it = crashReporter.listeners.iterator();
                while (it.hasNext()) {
                    // Every listener already on the reporter is registered with the new queue, so
                    // none attached earlier is lost.
                    crashQueue.register((CrashListener) it.next());
                }
                // The session and the reporter end up sharing the same queue and task instances.
                crashSession.queue = crashQueue;
                crashSession.task = crashTask;
                crashReporter.queue = crashQueue;
                crashReporter.task = crashTask;
            }
        }
    }

    /**
     * Hands content committed by an input method to the target View. It returns false if the
     * read-permission request throws, and otherwise returns true only when receiveContent returns
     * null.
     */
    public boolean commitContentInput(ContentCommitInfo contentCommitInfo, int i, Bundle bundle) {
        int i2 = Build.VERSION.SDK_INT;
        // Permission is requested only on API level 25 and newer, and only when bit 1 of the flags
        // is set.
        if (i2 >= 25 && (i & 1) != 0) {
            try {
                contentCommitInfo.descriptor.requestPermission();
            } catch (Exception e) {
                return false;
            }
            Parcelable parcelable = (Parcelable) contentCommitInfo.descriptor.getInputContentInfo();
            // A copy is made so the caller's Bundle is not changed; a null bundle gets a new empty
            // one that carries the content info.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ContentCommitInfo.ContentDescriptor contentDescriptor = contentCommitInfo.descriptor;
        // The clip wraps the descriptor's description and content URI as its single item.
        ClipData clipData = new ClipData(contentDescriptor.getDescription(), new ClipData.Item(contentDescriptor.getContentUri()));
        ShareRequest.ShareRequestBuilder shareRequestBuilder;
        // API level 31 and newer use the platform builder; older levels fill the legacy builder's
        // clip and flags directly. Both get the same link URI and extras below.
        if (i2 >= 31) {
            shareRequestBuilder = new ShareRequest.ShareRequestBuilderApi31(clipData, 2);
        } else {
            ShareRequest.ShareRequestBuilderLegacy shareRequestBuilderLegacy = new ShareRequest.ShareRequestBuilderLegacy();
            shareRequestBuilder = shareRequestBuilderLegacy;
            shareRequestBuilderLegacy.clipData = clipData;
            shareRequestBuilderLegacy.flags = 2;
        }
        shareRequestBuilder.setLinkUri(contentDescriptor.getLinkUri());
        shareRequestBuilder.setExtras(bundle);
        ShareRequest shareRequest = shareRequestBuilder.build();
        return Shares.receiveContent((View) this.target, shareRequest) == null;
    }

    /**
     * Success path for HTTP responses, split by kind. Kind 3 reads a share link, 6 builds a form
     * schema, 8 parses a job, 9 reports a schedule result, and any other kind reports plain
     * success to an ApiCallback.
     */
    @Override // net.HttpClient.MessageListener
    public void handleResponse(Object response) {
        switch (this.kind) {
            case 3: {
                JSONObject jSONObject = (JSONObject) response;
                Checks.checkNotNull(jSONObject);
                Object shareLink = "";
                // share_link defaults to "" when absent. A String is used as is; the catch below
                // handles other value types.
                Object optObjectValue = JsonWrapper.JsonAccess.optObjectValue(jSONObject, "share_link", "");
                try {
                    optObjectValue = (String) optObjectValue;
                    shareLink = optObjectValue;
                } catch (ClassCastException unused) {
                    // Booleans leave the link empty; anything else is stringified.
                    if (!(optObjectValue instanceof Boolean)) {
                        shareLink = optObjectValue.toString();
                    }
                }
                ((DocumentDataCallback) this.target).onSuccess(shareLink);
                return;
            }
            // Builds the filter form schema from an array of field definitions and hands it to the
            // FilterLoadCallback target.
            case 6: {
                JSONArray jSONArray = (JSONArray) response;
                Checks.checkNotNull(jSONArray);
                final FormSchema formSchema = new FormSchema();
                // Only these six widget types become form fields; a definition with any other
                // widget is skipped.
                final String[] strArr = {"text", "yesno", "tinymce", "picklist", "hierpicklist", "textarea"};
                IntProgression until = RangesKt.until(0, jSONArray.length());
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionCapacity(until));
                Iterator it = until.iterator();
                while (((IntProgressionIterator) it).hasNext) {
                    int current = ((IntCursor) it).current();
                    Object obj;
                    // The index always comes from 0 until length, so the else branch is only a
                    // guard. A JSONException on get also falls back to an empty string, which the
                    // wrapper then wraps.
                    if (current < jSONArray.length()) {
                        try {
                            obj = jSONArray.get(current);
                            Checks.checkNotNullExpressionValue(obj, "get(...)");
                        } catch (JSONException unused2) {
                            obj = "";
                        }
                    } else {
                        obj = "";
                    }
                    arrayList.add(JsonWrapper.wrap(obj));
                }
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    JsonWrapper jsonWrapper = (JsonWrapper) it2.next();
                    String string = jsonWrapper.getString("field_name");
                    String string2 = jsonWrapper.getChild("widget_options").getString("widget");
                    String string3 = jsonWrapper.getString("name");
                    // The six type names are distinct, so at most one iteration matches and each
                    // definition is added at most once.
                    for (int i = 0; i < 6; i++) {
                        if (Checks.areEqual(string2, strArr[i])) {
                            FormSchema.FormField formField = new FormSchema.FormField(string, string3, string2);
                            // Picklist fields get their parsed options both on the field itself
                            // and in detailsByKey under the same field_name. A missing options
                            // array leaves an empty list.
                            if (formField.isPicklist()) {
                                JSONArray array = jsonWrapper.getArray("options");
                                ArrayList items = new ArrayList();
                                if (array != null) {
                                    items.addAll(ItemStore.OptionParser.parseOptions(array));
                                }
                                formField.values = items;
                                formSchema.detailsByKey.put(string, items);
                            }
                            // Fields are keyed by field_name, so a later definition with the same
                            // name replaces the earlier one.
                            formSchema.fieldsByKey.put(string, formField);
                        }
                    }
                }
                ((FilterLoadCallback) this.target).onSuccess(formSchema);
                return;
            }
            // Job detail responses are parsed and delivered by parseJob.
            case 8:
                parseJob(response);
                return;
            // The response body is ignored; only TRUE is reported.
            case 9:
                ((ScheduleConflictCallback) this.target).onResult(Boolean.TRUE);
                return;
            default:
                ((ApiCallback) this.target).onResult(Boolean.TRUE);
                return;
        }
    }

    /**
     * Queues every pending transport context on the target TaskScheduler's executor with argument
     * 1; it returns null because it produces no result.
     */
    @Override // app.callback.Runner.Work
    public Object compute() {
        TaskScheduler taskScheduler = (TaskScheduler) this.target;
        for (TransportContext scheduledTask : taskScheduler.tasks.pending()) {
            taskScheduler.executor.schedule(scheduledTask, 1);
        }
        return null;
    }

    /**
     * Kind 2 cancels the target future without interrupting it if it is already running. Any other
     * kind treats the target as a Context and uses the fetched push token to sign the device out.
     */
    @Override // completion.TokenListener
    public void onTokenFetched(TokenTask tokenTask) {
        try {
            Object obj = this.target;
            switch (this.kind) {
                case 2:
                    ((ScheduledFuture) obj).cancel(false);
                    return;
                default:
                    Checks.checkNotNullParameter(tokenTask, "task");
                    // A failed fetch is only logged; the stored auth token is kept.
                    if (!tokenTask.isSuccessful()) {
                        Log.e("FirebaseError", "Fetching FCM registration token failed", tokenTask.getException());
                    } else {
                        String str = (String) tokenTask.getResult();
                        JSONObject jSONObject = new JSONObject();
                        // The token is sent both in the JSON body as device_id and in the URL
                        // built from it.
                        jSONObject.put("device_id", str);
                        String url = ApiEndpoint.URL_LOGOUT.buildUrl(str);
                        JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(url);
                        builder.method = 3;
                        builder.jsonBody = jSONObject;
                        JsonObjectRequest build = builder.build();
                        jSONObject.toString();
                        NetworkConfig.prepareSecureRequest(build, false);
                        // The auth token is removed and commit writes it synchronously within this
                        // call, right after the request is prepared rather than in a response
                        // callback. The settings prefix is then cleared.
                        SharedPreferences.Editor edit = PreferenceStore.Companion.getInstance((Context) obj, "com.torlator.sympcore").prefs.edit();
                        edit.remove("auth_token");
                        edit.commit();
                        AppSettings.prefix = "";
                    }
                    return;
            }
        } catch (Throwable th) {
            // JSONObject.put can throw a checked JSONException, which this interface method cannot
            // declare. Rethrowing through sneakyThrow passes it on unchanged.
            throw sneakyThrow(th);
        }
    }

    /**
     * Error path for network failures. Every branch turns the VolleyError into an ApiClient error
     * type and passes it with an empty JSON detail object; the branches differ only in the
     * listener type the target is cast to.
     */
    @Override // net.HttpClient.ErrorListener
    public void onResult(VolleyError errorResponse) {
        Object obj = this.target;
        switch (this.kind) {
            // Kinds 4 and 12 both report to an ApiCallback.
            case 4: {
                HashMap hashMap = ApiClient.errorTypes;
                Checks.checkNotNull(errorResponse);
                ApiClient.ErrorType fromError = ApiClient.ApiRequestFactory.fromError(errorResponse);
                JSONObject jSONObject = new JSONObject();
                ((ApiCallback) obj).onError(fromError, jSONObject);
                return;
            }
            // Kind 5 reports to an event detail listener.
            case 5: {
                HashMap hashMap = ApiClient.errorTypes;
                Checks.checkNotNull(errorResponse);
                ApiClient.ErrorType fromError = ApiClient.ApiRequestFactory.fromError(errorResponse);
                JSONObject jSONObject = new JSONObject();
                ((EventDetailListener) obj).onError(fromError, jSONObject);
                return;
            }
            // Kind 7 reports to a data load callback.
            case 7: {
                HashMap hashMap = ApiClient.errorTypes;
                Checks.checkNotNull(errorResponse);
                ApiClient.ErrorType fromError = ApiClient.ApiRequestFactory.fromError(errorResponse);
                JSONObject jSONObject = new JSONObject();
                ((DataLoadCallback) obj).onError(fromError, jSONObject);
                return;
            }
            // Kind 10 reports to a badge count callback.
            case 10: {
                HashMap hashMap = ApiClient.errorTypes;
                Checks.checkNotNull(errorResponse);
                ApiClient.ErrorType fromError = ApiClient.ApiRequestFactory.fromError(errorResponse);
                JSONObject jSONObject = new JSONObject();
                ((BadgeCountCallback) obj).onError(fromError, jSONObject);
                return;
            }
            case 12: {
                HashMap hashMap = ApiClient.errorTypes;
                Checks.checkNotNull(errorResponse);
                ApiClient.ErrorType fromError = ApiClient.ApiRequestFactory.fromError(errorResponse);
                JSONObject jSONObject = new JSONObject();
                ((ApiCallback) obj).onError(fromError, jSONObject);
                return;
            }
            // Any other kind, including the kind used for token handling, reports to a
            // TokenResultListener.
            default: {
                HashMap hashMap = ApiClient.errorTypes;
                Checks.checkNotNull(errorResponse);
                ApiClient.ErrorType fromError = ApiClient.ApiRequestFactory.fromError(errorResponse);
                JSONObject jSONObject = new JSONObject();
                ((TokenResultListener) obj).onError(fromError, jSONObject);
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it cannot fail. The original throwable propagates
        // as is, and the RuntimeException return type only lets callers write "throw"; no value is
        // ever returned.
        throw (T) thrown;
    }
}
