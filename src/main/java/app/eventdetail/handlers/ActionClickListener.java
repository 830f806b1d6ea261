/*
 * Routes a tap to one of five actions chosen by an integer kind fixed at construction: opening an
 * event attachment, adding an interview to the calendar from an interview screen, doing the same
 * from a job screen, showing an RSVP QR code, or showing a session's parking info. The untyped
 * target and extra fields carry the objects each kind needs and are cast inside onClick. A caller
 * must pair the kind with matching objects, or the cast throws ClassCastException. Each branch
 * only builds and starts an Intent or a download, and all fields are final, so nothing changes
 * between taps.
 */
package app.eventdetail.handlers;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Toast;

import app.download.FileDownloader;
import app.event.Event;
import app.event.Session;
import app.jobs2.InterviewInfo;
import app.more.MoreFragment;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.ImagePanAndZoomActivity;
import com.torlator.csmandroid.ui.ParkingInfoActivity;
import com.torlator.csmandroid.ui.PdfPreviewActivity;
import com.torlator.csmandroid.ui.QRActivity;
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;
import com.torlator.csmandroid.ui.interview_detail.InterviewDetailActivity;
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;

/**
 * Handles taps that open an attachment, add an interview to the calendar,
 * show the RSVP QR code or show parking info.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Kind codes are private, so callers of the three-argument constructor pass the raw numbers 0
     * to 3. PARKING_INFO is set only by the slot constructor, and any kind outside 0 to 3 reaches
     * the default parking branch.
     */
    private static final int IMAGE_PREVIEW_DIALOG = 0;
    private static final int ADD_TO_CALENDAR_INTERVIEW = 1;
    private static final int ADD_TO_CALENDAR_JOB = 2;
    private static final int QRCODE_DIALOG = 3;
    private static final int PARKING_INFO = 4;
    public final int kind;
    /**
     * Holds the data object for the kind: an Event.Attachment, an InterviewInfo, a MoreFragment or
     * a Session.SessionSlot.
     */
    public final Object target;
    /**
     * Holds the screen or value paired with target: an EventDetailActivity,
     * InterviewDetailActivity or JobDetailActivity, or the code String for the QR kind.
     */
    public final Object extra;

    public ActionClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * The activity goes in extra and the slot in target, which are the fields the default branch
     * of onClick casts them from.
     */
    public ActionClickListener(EventDetailActivity activity, Session.SessionSlot slot) {
        this.kind = PARKING_INFO;
        this.extra = activity;
        this.target = slot;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case IMAGE_PREVIEW_DIALOG:
                Event.Attachment data = (Event.Attachment) target;
                final EventDetailActivity eventDetailActivity = (EventDetailActivity) extra;
                String document = data.fileId;
                // The value in lowerFileName is compared with equals, so it must match exactly.
                // For example "png" opens the pan-and-zoom viewer, while "PNG" is not equal to any
                // entry and takes the download path.
                if (data.lowerFileName.equals("jpg") ||
                        data.lowerFileName.equals("jpeg") ||
                        data.lowerFileName.equals("gif") ||
                        data.lowerFileName.equals("webp") ||
                        data.lowerFileName.equals("png") ||
                        data.lowerFileName.equals("raw")) {

                    Intent intent = new Intent(eventDetailActivity, ImagePanAndZoomActivity.class);
                    // The viewer receives the file id under "src", not a URL, along with the
                    // attachment title.
                    intent.putExtra("src", document);
                    intent.putExtra("arg_title", data.title);
                    eventDetailActivity.startActivity(intent);
                    eventDetailActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                } else if (data.lowerFileName.equals("pdf")) {
                    // PDFs go to the preview screen with the title, the file id and the file name
                    // as separate extras.
                    Intent intent = new Intent(eventDetailActivity, PdfPreviewActivity.class);
                    intent.putExtra("arg_title", data.title);
                    intent.putExtra("arg_pdf_file_id", document);
                    intent.putExtra("arg_pdf_file_name", data.fileName);
                    eventDetailActivity.startActivity(intent);
                    eventDetailActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                } else {
                    // Other file types are downloaded to the cache first
                    FileDownloader fileDownloader = new FileDownloader(String.valueOf(eventDetailActivity.getExternalCacheDir()),
                            new EventDetailActivity.AttachmentDownloadListener(eventDetailActivity, data),
                            new EventDetailActivity.AttachmentDownloadFailedListener(eventDetailActivity));

                    // The outcome of the download is reported through the two EventDetailActivity
                    // listeners built above for this attachment. String.valueOf turns a null
                    // external cache dir into the text "null".
                    try {
                        // The URL is the current host followed by a fixed path that ends in the
                        // file id. For id 42 it ends in "&id=42".
                        final String url = "https://" + CSMApplication.currentHost
                                + "/sso/students/mobile-jwt/jwt-passthru.php?view=image&id=" + document;

                        fileDownloader.download(url, data.fileName);
                        // The progress dialog is shown only after download() returns without
                        // throwing. If download() throws, showDialog is skipped, the catch
                        // dismisses the dialog and a long error toast appears.
                        eventDetailActivity.showDialog();
                    } catch (Exception e) {
                        eventDetailActivity.dismissDialog();
                        Toast.makeText(eventDetailActivity, eventDetailActivity.getString(R.string.something_went_wrong),
                                Toast.LENGTH_LONG).show();
                    }
                }

                break;
            case ADD_TO_CALENDAR_INTERVIEW:
                final InterviewDetailActivity interviewDetailActivity = (InterviewDetailActivity) extra;
                InterviewInfo interviewInfo = (InterviewInfo) target;
                // Builds a calendar insert whose start and end are epoch milliseconds; a null date
                // puts null in place of a time. The title formats interview_with_s with the
                // employer name. The location is the virtual-interview text when virtual is set,
                // and the stored location otherwise.
                Intent intent = new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, interviewInfo.interviewStart != null ? interviewInfo.interviewStart.getTime() : null)
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, interviewInfo.interviewEnd != null ? interviewInfo.interviewEnd.getTime() : null)
                        .putExtra(CalendarContract.Events.TITLE, String.format(interviewDetailActivity.getString(R.string.interview_with_s), interviewInfo.employerName))
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, interviewInfo.virtual ? interviewDetailActivity.getString(R.string.virtual_interview) : interviewInfo.location)
                        .putExtra(CalendarContract.Events.DESCRIPTION, interviewInfo.buildScheduleText(interviewDetailActivity));
                interviewDetailActivity.startActivity(intent);

                break;
            case ADD_TO_CALENDAR_JOB:
                final JobDetailActivity jobDetailActivity = (JobDetailActivity) extra;
                InterviewInfo interviewInfo2 = (InterviewInfo) target;
                // Same insert as the interview case. The only difference is the activity that
                // supplies the strings and the schedule-text context and that starts the intent.
                Intent intent2 = new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, interviewInfo2.interviewStart != null ? interviewInfo2.interviewStart.getTime() : null)
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, interviewInfo2.interviewEnd != null ? interviewInfo2.interviewEnd.getTime() : null)
                        .putExtra(CalendarContract.Events.TITLE, String.format(jobDetailActivity.getString(R.string.interview_with_s), interviewInfo2.employerName))
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, interviewInfo2.virtual ? jobDetailActivity.getString(R.string.virtual_interview) : interviewInfo2.location)
                        .putExtra(CalendarContract.Events.DESCRIPTION, interviewInfo2.buildScheduleText(jobDetailActivity));
                jobDetailActivity.startActivity(intent2);

                break;
            case QRCODE_DIALOG:
                MoreFragment moreFragment = (MoreFragment) target;
                final String code = (String) extra;
                // The QR screen receives the label read through moreFragment.R and the code text
                // under encode_text, and the intent is handed to C0.
                Intent i = new Intent(moreFragment.v0(), QRActivity.class);
                i.putExtra("code_label", moreFragment.R(R.string.RSVP_QR_code));
                i.putExtra("encode_text", code);
                moreFragment.C0(i);
                // The slide-up transition is applied only when K() yields a non-null Activity.
                final Activity activity = moreFragment.K();
                if (activity != null) {
                    activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                }
                break;
            default:
                // Passes the slot's parkingInfo to the parking screen. This branch also catches
                // any kind not matched above.
                final EventDetailActivity activity2 = (EventDetailActivity) extra;
                Intent intent3 = new Intent(activity2, ParkingInfoActivity.class);
                intent3.putExtra("parking_info", ((Session.SessionSlot) target).parkingInfo);
                activity2.startActivity(intent3);
                activity2.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

}
