/*
 * Holds one scheduled session, filled from JSON by the nested parser, and turns it into display
 * text and a list row. The two format methods use the school account's time zone when one is
 * available and the device zone otherwise. They pick a pattern with or without the year depending
 * on DateUtils.isWithinYear. createRowView inflates a row layout and fills it from formatDate,
 * with the weekday, and from describeLocation.
 */
package app.jobs2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.account.Account;
import app.json.DateUtils;
import app.json.JsonWrapper;
import app.mvp.PresenterActivity;
import app.common.ViewInflater;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * A single scheduled session.
 */
public final class JobScheduleEntry {

    /**
     * A new entry has empty, non-null text fields, while its dates stay null until set; the format
     * methods check those dates for null.
     */
    public String scheduleId = "";
    public String scheduleType = "";
    public Date date;
    public Date startTime;
    public Date endTime;
    public boolean isVirtual;
    public String location = "";
    public String specialRequests = "";

    public JobScheduleEntry() {
    }

    /** Formatea la fecha para display, ej: "Feb 25" (si el año actual) o "Feb 25, 2026". */
    public String formatDate(PresenterActivity ctx, boolean includeDayOfWeek) {
        if (date == null) return "";
        // Starts from the device zone and replaces it with the account's zone only when both the
        // school info and its zone id are present.
        TimeZone tz = TimeZone.getDefault();
        Account sessionAccount = CSMApplication.Companion.getSchoolInfo(ctx);
        if (sessionAccount != null && sessionAccount.timeZoneId != null) {
            tz = TimeZone.getTimeZone(sessionAccount.timeZoneId);
        }
        SimpleDateFormat sdf;
        if (DateUtils.Companion.isWithinYear(date)) {
            sdf = new SimpleDateFormat("MMM d", Locale.getDefault());
        } else {
            sdf = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
        }
        // When includeDayOfWeek is set, the pattern chosen above is replaced by one with the
        // weekday in front. For example, "MMM d" becomes "EEE, MMM d".
        if (includeDayOfWeek) {
            if (DateUtils.Companion.isWithinYear(date)) {
                sdf = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
            } else {
                sdf = new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault());
            }
        }
        // Setting the zone before formatting is what shows the instant in the account's zone;
        // without this step the formatter uses the device zone.
        sdf.setTimeZone(tz);
        return sdf.format(date);
    }

    /** Formatea el endTime: "Feb 25 at 2:30 PM", con la zona si difiere de la local. */
    public String formatEndTime(JobDetailActivity ctx) {
        if (endTime == null) return "";
        TimeZone tz = TimeZone.getDefault();
        Account sessionAccount = CSMApplication.Companion.getSchoolInfo(ctx);
        boolean diffTz = false;
        if (sessionAccount != null && sessionAccount.timeZoneId != null) {
            tz = TimeZone.getTimeZone(sessionAccount.timeZoneId);
            // Only raw offsets are compared, so a zone with the same standard offset as the device
            // gets no suffix. There is also no suffix when the account has no zone.
            diffTz = tz.getRawOffset() != TimeZone.getDefault().getRawOffset();
        }
        // In SimpleDateFormat, "zz" adds the short zone name after the time.
        String tzSuffix = diffTz ? " zz" : "";
        // The label is placed inside single quotes in the pattern so that its letters are printed
        // literally rather than read as date fields.
        String atLabel = ctx.getString(R.string.local_time_at);
        SimpleDateFormat sdf;
        if (DateUtils.Companion.isWithinYear(endTime)) {
            sdf = new SimpleDateFormat("MMM d '" + atLabel + "' h:mm a" + tzSuffix, Locale.getDefault());
        } else {
            sdf = new SimpleDateFormat("MMM d, yyyy '" + atLabel + "' h:mm a" + tzSuffix, Locale.getDefault());
        }
        sdf.setTimeZone(tz);
        return sdf.format(endTime);
    }

    /** Descripción de la ubicación para display. */
    public String describeLocation(PresenterActivity ctx) {
        String tbdText = ctx.getString(R.string.tbd_to_be_determined);
        // For an in-person session with an empty location, the text is "; " plus the no-location
        // string. Otherwise it is a space, the at-label, another space and the location. Either
        // text is passed with the at_location label to ViewInflater.formatRow. Virtual sessions
        // return the TBD text.
        if (!isVirtual) {
            String locStr = location.length() == 0
                    ? "; " + ctx.getString(R.string.no_location)
                    : " " + ctx.getString(R.string.local_time_at) + " " + location;
            return ViewInflater.formatRow(ctx.getString(R.string.at_location), locStr);
        }
        return tbdText;
    }

    /** Crea la vista de una fila de schedule para el listado. */
    public View createRowView(PresenterActivity ctx) {
        // The row is inflated with a null parent, so it gets no layout parameters until the list
        // adds it.
        View rowView = LayoutInflater.from(ctx).inflate(R.layout.rb_sj_recurring_row, null);
        ((TextView) rowView.findViewById(R.id.txtRecurringRowDate)).setText(formatDate(ctx, true));
        ((TextView) rowView.findViewById(R.id.txtRecurringRowLocation)).setText(describeLocation(ctx));
        return rowView;
    }

    /**
     * Parsea un JSONObject de schedule → JobScheduleEntry.
     */
    public static final class JobScheduleParser {
        public static JobScheduleEntry fromJson(JSONObject entry) {
            JsonWrapper content = new JsonWrapper(entry);
            JobScheduleEntry result = new JobScheduleEntry();
            result.scheduleId = content.getString("schedule_id");
            result.scheduleType = content.getString("schedule_type_raw");
            result.date = content.getDate("dt");
            result.startTime = content.getDate("start");
            result.endTime = content.getDate("end");
            // isVirtual falls back to false when "virtual_int" is missing. For the string and date
            // keys, the value used when a key is missing comes from JsonWrapper.
            result.isVirtual = content.getBoolean("virtual_int", false);
            result.location = content.getString("location");
            result.specialRequests = content.getString("special_requests");
            return result;
        }
    }
}
