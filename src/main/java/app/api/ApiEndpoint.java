/*
 * Lists the API and web addresses the app calls as templates that hold a placeholder for the
 * server plus printf-style slots for ids and page numbers. formatV2 and formatV3 turn a template
 * into a URL at call time. They swap __HOST__ for CSMApplication.currentHost, then swap
 * __ENDPOINT__ for the https address of that host's /api/v2/ or /api/v3/ root, and last run
 * String.format with the caller's arguments. Every other public method is formatV2 under another
 * name, so all of them build v2 URLs. The host is read on each call, so a change to currentHost
 * affects only URLs built after it.
 */
package app.api;

import com.torlator.csmandroid.CSMApplication;

import java.util.Locale;

import helpers.UrlBuilder;
import text.StringUtils;

/**
 * Each constant's arguments must match its conversion specifiers in number, order and type. Too
 * few throw MissingFormatArgumentException, surplus ones are ignored, and a %d given a String
 * throws IllegalFormatConversionException.
 */
public enum ApiEndpoint {
    /**
     * Constants without a specifier, like this one, are built with getUrl() or getValue(). Any
     * arguments passed to them anyway are ignored by String.format.
     */
    URL_FULL_IDENTIFIER("__ENDPOINT__auth/identifier"),
    URL_APP_IDENTIFIER("__ENDPOINT__app/identifier"),
    URL_NOTIFICATION_DEVICE_REGISTER("__ENDPOINT__notification-devices"),
    URL_LOGIN("__ENDPOINT__auth/login"),
    URL_VALIDATE_TOKEN("__ENDPOINT__password/validate-token"),
    URL_SAVE_NEW_PW("__ENDPOINT__password/save"),
    URL_TAGGED_URL("__ENDPOINT__my/tagged-url"),
    URL_LOGOUT("__ENDPOINT__auth/logout?device_id=%s"),
    URL_SITE_STRUCTURE("__ENDPOINT__app-structure?refresh_cache=true"),
    URL_HIE_PICK_LIST("__ENDPOINT__picklists/%s"),
    URL_JOB_LIST("__ENDPOINT__jobs?view=%s"),
    URL_SAVE_SEARCH("__ENDPOINT__agents"),
    URL_JOB_CAROUSELS_LISTS("__ENDPOINT__jobs/discovery?json_mode=read_only"),
    URL_JOB_QUALIFIED_STATUS("__ENDPOINT__jobs/discovery/qualified-status?jobs=%s"),
    /**
     * The keyword is inserted as given and String.format does no URL encoding, so the caller must
     * encode a keyword with spaces or & or it will break the query; the commas in layers are
     * literal.
     */
    URL_LOCATION_SUGGEST("__ENDPOINT__location/search?layers=locality,neighbourhood,borough,county,localadmin,country&relabel-results=1&return-raw-data=0&keyword=%s"),
    URL_RECENT_SEARCH("__ENDPOINT__search/recent?context=students_jobs&size=5"),
    URL_SAVED_SEARCH_LIST("__ENDPOINT__agents?includeDefs=true&view=recommended&list_section=recommended&perPage=5"),
    URL_APPLIED_JOB_LIST("__ENDPOINT__jobs/my/applications"),
    URL_JOB_DETAIL("__ENDPOINT__jobs/%s?add_interview_limit_details=1"),
    URL_JOB_FAVORITE("__ENDPOINT__jobs/%s/favorite"),
    URL_JOB_DISMISS("__ENDPOINT__jobs/%s/dismiss"),
    URL_JOB_CUSTOM_FORM_STRUCTURE("__ENDPOINT__jobs/form-structure?form=student_job_display"),
    URL_JOB_OCR_SCHEDULE("__ENDPOINT__ocr/schedule/%s"),
    URL_JOB_OCR_INTERVIEW("__ENDPOINT__my/interview/%s"),
    URL_JOB_UNDO_DECLINE("__ENDPOINT__my/interview/%s/undo-decline"),
    URL_JOB_WITHDRAW("__ENDPOINT__ocr-interviews/withdraw?object=%s"),
    URL_FEEDBACK("__ENDPOINT__feedback"),
    URL_FEEDBACK_EMAIL("__ENDPOINT__feedback-email"),
    URL_CURRENT_USER("__ENDPOINT__auth/current-user"),
    URL_STUDENT("__ENDPOINT__student"),
    URL_STUDENT_PROFILE("__ENDPOINT__student/profile"),
    URL_USER_IMAGE("__ENDPOINT__student/%s/image/200?return_url=true"),
    URL_REQUEST_PASSWORD_RESET("__ENDPOINT__auth/forgot-password"),
    URL_JOB_FILTER("__ENDPOINT__jobs/filter-structure"),
    URL_JOB_APP_STRUCTURE("__ENDPOINT__jobresumes/form-structure?view=apply&form_view=apply&position=%s"),
    URL_JOB_APP_DETAIL("__ENDPOINT__jobs/%s/my/application"),
    URL_OCR_JOB_APP_STRUCTURE("__ENDPOINT__ocr-interviews/form-structure?view=open_schedule&form_view=apply&position=%s"),
    URL_OCR_JOB_SCHD_STRUCTURE("__ENDPOINT__ocr-interviews/form-structure?view=schedule&form_view=schedule&position=%s"),
    URL_UPLOAD_DOC("__ENDPOINT__student/documents"),
    URL_EDIT_DOC("__ENDPOINT__student/documents/%s"),
    URL_AVAILABLE_OCR_DATE("__ENDPOINT__picklists/ocr_interview/schedule?position=%s"),
    /**
     * Two %s slots filled in order: the position first, then the schedule.
     */
    URL_AVAILABLE_OCR_TIME("__ENDPOINT__picklists/ocr_interview/timeslot?position=%s&schedule=%s"),
    URL_WEB_APPLY_TRACK("__ENDPOINT__track-url"),
    URL_EMAIL_LINK_TRACK("__ENDPOINT__track/click"),
    URL_APPLY_JOB("__ENDPOINT__jobresumes"),
    URL_APPLY_OCR_JOB("__ENDPOINT__ocr-interviews"),
    URL_NOTIFICATION_LIST("__ENDPOINT__my/notifications?includeAggregator=1&includeAnnouncements=1"),
    URL_NOTIFICATION_DETAIL("__ENDPOINT__my/notifications/%s"),
    URL_NOTIFICATION_MARK_PUSHED_ANNO_READ("__ENDPOINT__my/multicast-notification/%s/mark-read"),
    URL_NOTIFICATION_MARK_READ("__ENDPOINT__my/notifications/%s/mark-read"),
    URL_NOTIFICATION_MARK_ALL_READ("__ENDPOINT__my/notifications/mark-read?markAnnouncementsRead=1&markEmployerActivityRead=1"),
    URL_EMPLOYER_FOLLOW("__ENDPOINT__favorite"),
    URL_EMPLOYER_UNFOLLOW("__ENDPOINT__favorite?class=employer&object=%s"),
    URL_EVENTDAY_SELTETO("__ENDPOINT__selteto/%s"),
    URL_CF_RSVP("__ENDPOINT__rsvp?skipResumeIfEmpty=true"),
    URL_CF_ATTEND("__ENDPOINT__event/%s/attending"),
    URL_EDIT_CF_RSVP("__ENDPOINT__rsvp/%s"),
    /**
     * Both slots are filled left to right, the first after event/ and the second after cancel/.
     */
    URL_CANCEL_CF_ATTEND("__ENDPOINT__event/%s/cancel/%s"),
    URL_ATTEND_INFO_SESSION("__ENDPOINT__presentations/%s/rsvp"),
    URL_CANCEL_INFO_SESSION("__ENDPOINT__presentation-rsvp?object=%s&class=presentation"),
    URL_ATTEND_WORKSHOP("__ENDPOINT__workshop/%s/rsvp"),
    URL_CANCEL_WORKSHOP("__ENDPOINT__workshop-rsvp?object=%s&class=workshop"),
    URL_CF_MARK_EMPLOYER_INTERESTED("__ENDPOINT__topten"),
    /**
     * Two slots: the first goes into the path after topten/, the second into event=.
     */
    URL_CF_UNMARK_EMPLOYER_INTERESTED("__ENDPOINT__topten/%s?event=%s"),
    URL_CF_EMPLOYER_PROFILE_FIELDS("__ENDPOINT__event/%s/profile_fields"),
    URL_CF_EMPLOYER_FILTER_FIELDS("__ENDPOINT__event/%s/filters"),
    URL_CF_EMPLOYER_LIST("__ENDPOINT__eventRegistration?event=%s&remove_hidden_days=true"),
    URL_CF_EMPLOYER_DETAIL("__ENDPOINT__eventRegistration/%s?event=%s"),
    /**
     * Three slots in order: day, map, then the event query value; args (3, 9, 12) give
     * eventRegistration/day/3/map/9/tags?event=12.
     */
    URL_CF_SELTETO_TAGS("__ENDPOINT__eventRegistration/day/%s/map/%s/tags?event=%s"),
    URL_CF_HAPPENING_NOW("__ENDPOINT__career-fairs?sort=_dayend&listdef=ElleZoStudents&view=upcoming&json_mode=full&perPage=1"),
    URL_CF_DETAIL("__ENDPOINT__career-fairs/%s"),
    /**
     * The square brackets stay literal in the template; format only fills the employer value after
     * =.
     */
    URL_EMPLOYER_JOB_COUNT("__ENDPOINT__jobs?countOnly=1&filters[employers]=%s"),
    URL_SELTETO_EVENT_TAGS("__ENDPOINT__selteto/event/%s"),

    /**
     * Unlike the __ENDPOINT__ entries, this one, URL_CAREERFAIRS1_WEBVIEW and
     * URL_FOR_DOCUMENT_QR_CODE hold the __HOST__ placeholder, which formatV2 and formatV3 swap
     * for the host current at call time, so both give the same result for them.
     */
    URL_STUDENT_FAIR_REGISTRATION(UrlBuilder.build("https://", "__HOST__", "/sso/students/mobile-jwt/jwt-passthru.php?s=event&ss=cf&load_old=1&mode=register&id=%s")),
    URL_CAREERFAIRS1_WEBVIEW(UrlBuilder.build("https://", "__HOST__", "/sso/students/mobile-jwt/jwt-passthru.php?s=event&ss=cf&mode=list&_ksl=1&show_cf_only=1")),

    URL_NEEDS_ATTENTION_FAVORITES("__ENDPOINT__jobs?view=favorite&page=1&filters[job_end]=5&filters[exclude_applied_jobs]=1"),
    URL_STUDENT_DOCUMENTS("__ENDPOINT__student/documents?page=1&perPage=100&sort=!modified"),
    URL_STUDENT_RESUMES("__ENDPOINT__student/documents?page=1&perPage=100&sort=!modified&document_type=Resume"),
    URL_STUDENT_DOCUMENTS_WITH_COMMENT("__ENDPOINT__student/documents?approved=0&comments=1&resubmitted=0"),
    URL_UPLOADED_DOC("__ENDPOINT__student/%s/uploaded-documents"),
    URL_STUDENT_DOC_DETAIL("__ENDPOINT__student/documents/%s"),
    URL_STUDENT_DOC_CONVERSION_STATUS("__ENDPOINT__student/documents/%s/conversion-status"),
    URL_DELETE_DOCUMENTS("__ENDPOINT__student/documents?ids=%s"),
    URL_FOR_DOCUMENT_QR_CODE(UrlBuilder.build("https://", "__HOST__", "/utils/view.php?class=student_document&public_mode=1&id=%s")),
    URL_DOCUMENT_SHARE("__ENDPOINT__student/documents/%s/share/%s"),
    URL_DOCUMENT_METADATA("__ENDPOINT__student/documents/metadata"),
    /**
     * %d needs an integer argument, and Locale.US keeps its digits ASCII; page 2 gives
     * perPage=10&page=2, while passing "2" as a String throws IllegalFormatConversionException.
     */
    URL_RESUME_BOOK_LIST("__ENDPOINT__my/book?sort=submission_end&perPage=10&page=%d"),
    URL_ADD_TO_RESUME_BOOK("__ENDPOINT__my/book/%s/add"),
    URL_DELETE_FROM_RESUME_BOOK("__ENDPOINT__my/book/%s/withdraw/%s"),
    /**
     * Only the event id is a slot; the rest of the query, perPage=999 included, is fixed.
     */
    URL_VCF_CHAT_LIST("__ENDPOINT__eventRegistration?event=%s&view=all_chats&perPage=999&json_mode=full&remove_hidden_days=true&skipColumnsInData=true&skipCustomFields=true"),
    URL_VCF_CHAT_PROFILE("__ENDPOINT__career-fairs/%s/chat-profile"),
    URL_VCF_CHAT_NOTES("__ENDPOINT__virtual-event-chat/%s?json_mode=raw"),
    URL_JOIN_CHAT_QUEUE("__ENDPOINT__virtual-event-chat-request"),
    URL_JOIN_CHAT("__ENDPOINT__virtual-event-chat-request/%s/start"),
    URL_LEAVE_CHAT_QUEUE("__ENDPOINT__virtual-event-chat-request/%s"),
    URL_LEAVE_CHAT("__ENDPOINT__virtual-event-chat-request/%s/end"),
    URL_SAVE_CHAT_STATUS("__ENDPOINT__rsvp/%s?json_mode=raw&skipResumeIfEmpty=true"),
    /**
     * Two %d slots, page first and then perPage: args (1, 20) give page=1&perPage=20.
     */
    URL_UNIFIED_EVENTS("__ENDPOINT__unified-events?include_localizations=1&page=%d&perPage=%d&json_mode=read_only"),
    URL_UNIFIED_EVENTS_FILTERS("__ENDPOINT__unified-events/filter-structure?json_mode=read_only&template=unified_events_filters"),
    URL_WORKSHOP_DETAIL("__ENDPOINT__workshop/%s?includeCustomFieldKeys=1&includeMetadata=1"),
    URL_WORKSHOP_TIMESLOT("__ENDPOINT__workshop/%s/slot"),
    URL_WORKSHOP_FORM_STRUCTURE("__ENDPOINT__workshops/form-structure?form=workshop_studentForm"),
    URL_INFO_SESSION_DETAIL("__ENDPOINT__presentations/%s?includeCustomFieldKeys=1&includeMetadata=1"),
    URL_INFO_SESSION_TIMESLOT("__ENDPOINT__presentations/%s/slot"),
    URL_INFO_SESSION_FORM_STRUCTURE("__ENDPOINT__presentations/form-structure?form=presentation_student"),
    URL_EMPLOYER_DETAIL("__ENDPOINT__employers/%s"),
    URL_ANNOUNCEMENT_DATA("__ENDPOINT__announcements/%s"),
    URL_BIOMETRIC_ENABLE("__ENDPOINT__biometric/enable"),
    URL_BIOMETRIC_CHALLENGE("__ENDPOINT__biometric/challenge"),
    URL_BIOMETRIC_VERIFY("__ENDPOINT__biometric/verify"),
    URL_BIOMETRIC_DISABLE("__ENDPOINT__biometric/disable?device_uuid=%s"),
    URL_SYSTEM_SETTINGS("__ENDPOINT__app/settings"),
    URL_DELETE_ACCOUNT("__ENDPOINT__my/account/delete-request");
    /**
     * The raw template with placeholders and specifiers intact; reading it directly yields no
     * usable URL, so callers go through formatV2 or formatV3.
     */
    public final String path;

    ApiEndpoint(String path) {
        this.path = path;
    }


    /**
     * The placeholders are swapped before String.format runs, so an argument containing __HOST__
     * stays as it is, while a % in the host string would be read as a format specifier. Locale.US
     * fixes number formatting, so a device set to a locale with other digits still gets ASCII
     * numbers in the URL. Example: URL_JOB_DETAIL with "42" turns
     * jobs/%s?add_interview_limit_details=1 into jobs/42?add_interview_limit_details=1 under the
     * v2 root.
     */
    public final String formatV2(Object... args) {
        return String.format(Locale.US, StringUtils.replace(StringUtils.replace(path, "__HOST__", CSMApplication.currentHost), "__ENDPOINT__", UrlBuilder.build("https://", CSMApplication.currentHost, "/api/v2/")), args);
    }

    /**
     * The v2 URL with the arguments formatted in, under the names the call sites use; each is
     * formatV2.
     */
    public final String url(Object... args) {
        return formatV2(args);
    }

    /**
     * The no-argument forms suit templates without specifiers; on a template with %s they throw
     * MissingFormatArgumentException.
     */
    public final String getUrl() {
        return formatV2();
    }

    public final String getUrl(Object... args) {
        return formatV2(args);
    }

    /**
     * Same as getUrl(): despite the name it returns the built v2 URL, not path.
     */
    public final String getValue() {
        return formatV2();
    }

    public final String format(Object... args) {
        return formatV2(args);
    }

    public final String formatUrl(Object... args) {
        return formatV2(args);
    }

    public final String buildUrl(Object... args) {
        return formatV2(args);
    }

    public final String withId(Object... args) {
        return formatV2(args);
    }

    public final String forJob(Object... args) {
        return formatV2(args);
    }

    public final String elleZoUrl(Object... args) {
        return formatV2(args);
    }

    public final String urlWithIds(Object... args) {
        return formatV2(args);
    }

    public final String getIdUrl(Object... args) {
        return formatV2(args);
    }

    public final String buildUrlWithId(Object... args) {
        return formatV2(args);
    }

    /**
     * Identical to formatV2 except that the __ENDPOINT__ root ends in /api/v3/. Nothing else in
     * this enum calls it, so v3 URLs come only from callers that choose it.
     */
    public final String formatV3(Object... args) {
        return String.format(Locale.US, StringUtils.replace(StringUtils.replace(path, "__HOST__", CSMApplication.currentHost), "__ENDPOINT__", UrlBuilder.build("https://", CSMApplication.currentHost, "/api/v3/")), args);
    }
}
