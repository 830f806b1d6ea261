/*
 * Holds the details of one event and, on tap, opens the calendar app's insert screen prefilled
 * with them. It does this through an ACTION_INSERT intent on the Events content URI, started from
 * the stored EventDetailActivity.
 */
package app.eventdetail.handlers;

import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

import app.common.ViewInflater;

import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;

import java.util.Date;

/**
 * Opens the calendar app with the event filled in.
 */
public final class AddToCalendarClickListener implements View.OnClickListener {
    public final EventDetailActivity activity;
    public final Date beginDate;
    public final Date endDate;
    public final String title;
    public final String venue;
    public final String address;
    public final String city;
    public final String description;
    public final String hostName;
    public final String hostEmail;

    /**
     * Values are stored as given without null checks; they are only read when onClick builds the
     * intent.
     */
    public AddToCalendarClickListener(Date beginDate, Date endDate, String title, String venue, String address, String city, String description, String hostName, String hostEmail, EventDetailActivity activity) {
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.title = title;
        this.venue = venue;
        this.address = address;
        this.city = city;
        this.description = description;
        this.hostName = hostName;
        this.hostEmail = hostEmail;
        this.activity = activity;
    }

    @Override
    public void onClick(View clickView) {
        // Dates are sent as epoch milliseconds, or null when missing. The location joins venue,
        // address and city with newlines, and string concatenation writes a null part as the text
        // "null". The value 60 is put under the key "minutes".
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginDate != null ? beginDate.getTime() : null)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate != null ? endDate.getTime() : null)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra("minutes", 60)
                .putExtra(CalendarContract.Events.EVENT_LOCATION,
                        venue + "\n" + address + "\n" + city);

        // The description is the event description, then a blank line, then the host name and
        // email combined by ViewInflater.concat.
        final String host = ViewInflater.concat(hostName, hostEmail);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, description + "\n\n"
                + host);
        activity.startActivity(intent);

    }

}
