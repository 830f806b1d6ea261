/*
 * Base type for events shown in the app. parseJson fills the shared fields from a server JSON
 * object, parseDetailFields turns chosen keys into DetailFields, and each subclass supplies
 * getSummary. The format methods render the event and signup times for display. They resolve the
 * time zone from the account returned by CSMApplication.AppUtils.getSchoolInfo and fall back to
 * the device zone. Raw start and end times are kept apart from the display times: parseJson first
 * copies the raw times into the display times, then replaces them with a timeslot's bounds when
 * the metadata names one.
 */
package app.event;

import kotlin.text.StringsKt;
import android.content.Context;

import app.account.Account;
import app.json.DateUtils.DateHelper;
import app.json.JsonWrapper;
import app.text.TextJoiner;
import app.common.DateFormatter;
import helpers.UrlBuilder;
import app.common.ViewInflater;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class Event {
  @NotNull
  public final String id;
  
  public int seatsLeft;
  
  /**
   * Set from metadata only: true when maxSeats is non-empty text.
   */
  public boolean hasMaxSeats;
  
  public boolean waitlistEnabled;
  
  public boolean waitListed;
  
  public String title;
  
  public String description;
  
  public String backgroundImage;
  
  public String backgroundAlignment;
  
  public String subtitle;
  
  public String sourceTag;
  
  public String rsvpId;
  
  /**
   * Starts true; parseJson makes it false when either use_rsvp or allow_student_rsvp is false,
   * each read with a default of true.
   */
  public boolean rsvpAllowed;
  
  public String timeslotLabel;
  
  @NotNull
  public ArrayList<Option> options;
  
  /**
   * Parses starttime and endtime; parseJson sets its zone to UTC on each call before using it.
   */
  @NotNull
  public final SimpleDateFormat isoFormat;
  
  public Date startTime;
  
  public Date endTime;
  
  /**
   * After parseJson this equals startTime, unless the metadata has a non-empty timeslot label, in
   * which case it holds that timeslot's start.
   */
  public Date displayStartTime;
  
  public Date displayEndTime;
  
  public Date signupEndTime;
  
  public Date signupStartTime;
  
  public int slotLength;
  
  public boolean rsvpModel;
  
  @NotNull
  public ArrayList<DetailField> detailFields;
  
  @NotNull
  public final ArrayList<Attachment> attachments;
  
  @NotNull
  public String location;
  
  public String status;
  
  public String organizer;
  
  @NotNull
  public abstract String getSummary(@NotNull Context context);
  
  @NotNull
  public final String formatTimeRange(@NotNull EventDetailActivity eventDetailActivity) {
    if (this.displayStartTime != null && this.displayEndTime != null) {
      TimeZone timeZone = TimeZone.getDefault();
      Account account = CSMApplication.AppUtils.getSchoolInfo((Context)eventDetailActivity);
      String tzId;
      if (account != null) {
        tzId = account.timeZoneId;
      } else {
        tzId = null;
      }
      if (tzId != null)
        timeZone = TimeZone.getTimeZone(tzId);
      SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("H:mm", Locale.getDefault());
      SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("H:mm", Locale.getDefault());
      if (ViewInflater.isLanguage("en")) {
        simpleDateFormat1 = new SimpleDateFormat("h:mm a", Locale.getDefault());
        simpleDateFormat2 = new SimpleDateFormat("h:mm a", Locale.getDefault());
      } 
      // Only the end format carries the zone name, so when the school zone differs from the device
      // zone the name appears once, at the end of the range.
      if (!Objects.equals(timeZone, TimeZone.getDefault())) {
        simpleDateFormat2 = new SimpleDateFormat("H:mm zzz", Locale.getDefault());
        if (ViewInflater.isLanguage("en"))
          simpleDateFormat2 = new SimpleDateFormat("h:mm a zzz", Locale.getDefault()); 
      } 
      // Both formats use the school zone, so the times show in that zone whatever the device
      // setting.
      simpleDateFormat1.setTimeZone(timeZone);
      simpleDateFormat2.setTimeZone(timeZone);
      Date date1 = this.displayStartTime;
      Objects.requireNonNull(date1);
      String str = simpleDateFormat1.format(date1);
      date1 = this.displayEndTime;
      Objects.requireNonNull(date1);
      return DateFormatter.joinRange(str, " - ", simpleDateFormat2.format(date1));
    } 
    return "";
  }
  
  @NotNull
  public final String formatSignupEndTime(@NotNull EventDetailActivity eventDetailActivity) {
    TimeZone timeZone = TimeZone.getDefault();
    Account account = CSMApplication.AppUtils.getSchoolInfo((Context)eventDetailActivity);
    String tzId;
    if (account != null) {
      tzId = account.timeZoneId;
    } else {
      tzId = null;
    }
    if (tzId != null)
      timeZone = TimeZone.getTimeZone(tzId);
    return (signupEndTime != null)
            ? formatDate(eventDetailActivity, timeZone, signupEndTime, false)
            : "";
  }
  
  @NotNull
  public final String formatSignupStartTime(@NotNull EventDetailActivity eventDetailActivity) {
    TimeZone timeZone = TimeZone.getDefault();
    Account account = CSMApplication.AppUtils.getSchoolInfo((Context)eventDetailActivity);
    String tzId;
    if (account != null) {
      tzId = account.timeZoneId;
    } else {
      tzId = null;
    }
    if (tzId != null)
      timeZone = TimeZone.getTimeZone(tzId);
    return (signupStartTime != null)
            ? formatDate(eventDetailActivity, timeZone, signupStartTime, false)
            : "";
  }

  @NotNull
  public static String formatDate(@NotNull Context context,  @Nullable TimeZone timeZone, @NotNull Date date, boolean withTime) {
    // The school zone is looked up on every call but used only when no zone is passed in.
    TimeZone eventTimeZone = TimeZone.getDefault();
    Account account = CSMApplication.AppUtils.getSchoolInfo(context);
    String timezoneId;
    if (account != null) {
      timezoneId = account.timeZoneId;
    } else {
      timezoneId = null;
    }
    if (timezoneId != null)
      eventTimeZone = TimeZone.getTimeZone(timezoneId);
    DateFormat simpleDateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
    SimpleDateFormat dateTimeFormat = DateHelper.dateTimeFormat;
    if (DateHelper.Companion.isWithinYear(date))
      simpleDateFormat = new SimpleDateFormat("MMM d", Locale.getDefault());
    if (timeZone == null) {
      simpleDateFormat.setTimeZone(eventTimeZone);
    } else {
      simpleDateFormat.setTimeZone(timeZone);
    }
    if (withTime)
      return TextJoiner.joinText(simpleDateFormat.format(date), " ", context.getString(2131886183), " ");
    timezoneId = simpleDateFormat.format(date);
    return timezoneId;
  }

  @NotNull
  public final String formatDateRange(@NotNull Context context, boolean useDeviceZone) {
    if (startTime != null && endTime != null) {
      TimeZone timeZone = TimeZone.getDefault();
      Account account = CSMApplication.AppUtils.getSchoolInfo(context);
      String tzId;
      if (account != null) {
        tzId = account.timeZoneId;
      } else {
        tzId = null;
      }
      if (tzId != null && !useDeviceZone)
        timeZone = TimeZone.getTimeZone(tzId);
      SimpleDateFormat startFormat = new SimpleDateFormat("H:mm", Locale.getDefault());
      SimpleDateFormat endFormat = new SimpleDateFormat("H:mm", Locale.getDefault());
      if (ViewInflater.isLanguage("en")) {
        startFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
        endFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
      } 
      if (!Objects.equals(timeZone, TimeZone.getDefault())) {
        endFormat = new SimpleDateFormat("H:mm zzz", Locale.getDefault());
        if (ViewInflater.isLanguage("en"))
          endFormat = new SimpleDateFormat("h:mm a zzz", Locale.getDefault());
      } 
      startFormat.setTimeZone(timeZone);
      endFormat.setTimeZone(timeZone);
      SimpleDateFormat simpleDateFormat = DateHelper.dateTimeFormat;
      Date date1 = startTime;
      Date date2;
      Objects.requireNonNull(date1);
      date2 = endTime;
      Objects.requireNonNull(date2);
      return DateHelper.Companion.isSameDayInZone(timeZone, date1, date2)
              ?  UrlBuilder.appendWith(new StringBuilder().append(startFormat.format(startTime)).append(" - ").append(endFormat.format(endTime)).append(" ").append(context.getString(2131886963)), " ", formatDate(context, timeZone, startTime, false))
              : UrlBuilder.appendWith(new StringBuilder().append(formatDate(context, timeZone, startTime, false)).append(" ").append(startFormat.format(startTime)).append(" - ").append(formatDate(context, timeZone, endTime, false)), " ", endFormat.format(endTime));
    }
    return "";
  }
  
  /**
   * Handles each key in li in order. An object value becomes a field holding its non-empty _label,
   * a non-empty plain value with no _label key is used as it is, and a non-empty array is joined
   * into one field. Empty values add nothing. Any exception, checked JSON errors included, is
   * rethrown unchanged through sneakyThrow.
   */
  public final void parseDetailFields(ArrayList<String> li, JsonWrapper json) {
    try {
      for(String key : li) {
        // A null getArray result sends the key down the object or plain-value path.
        if(json.getArray(key) == null) {
          JsonWrapper fObject = json.getChild(key);
          JSONObject raw = json.getObject(key);

          if(!fObject.getString("_label").isEmpty()) {
            this.detailFields.add(new DetailField(key, fObject.getString("_label")));
          } else if(!raw.has("_label") && json.getString(key).length() > 0) {
            this.detailFields.add(new DetailField(key, json.getString(key)));
          }
        } else {
          if(json.getArray(key).length() > 0) {
            JSONArray fArray = json.getArray(key);
            String arrText = "";
            boolean isFirst = false;

            // Array values are joined into one comma-separated text
            for(int j = 0; j < fArray.length(); j++) {
              JSONObject fChild = fArray.getJSONObject(j);

              // Once isFirst is true, ", " goes before each later label, so labels A and B give
              // "A, B".
              if(isFirst)
                arrText = ViewInflater.concat(arrText, ", ");
              else isFirst = true;
              // A missing _label gives empty text. A non-string label falls into the catch and is
              // shown through toString, except a Boolean, which gives empty text.
              Object value = JsonWrapper.JsonAccess.optObjectValue(fChild, "_label", "");
              String label;
              try {
                label = (String) value;
              } catch (ClassCastException e) {
                label = !(value instanceof Boolean) ? value.toString() : "";
              }
              arrText = ViewInflater.concat(arrText, label);
            }

            this.detailFields.add(new DetailField(key, arrText));
          }
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  public final void setStatus(@NotNull String value) {
    this.status = value;
  }
  
  /**
   * Overwrites fields from the JSON and stores tag as sourceTag. Attachments are cleared and
   * rebuilt, so a second call replaces them rather than appending. options and detailFields are
   * not touched here.
   */
  public void parseJson(@NotNull JSONObject jsonObject, @NotNull String tag) {
    JsonWrapper json = new JsonWrapper(jsonObject);
    TimeZone utcTimezone = TimeZone.getTimeZone("UTC");
    this.isoFormat.setTimeZone(utcTimezone);
    this.description = json.getString("description");
    // An empty starttime leaves startTime and displayStartTime at their earlier values.
    if (json.getString("starttime").length() > 0) {
      SimpleDateFormat simpleDateFormat = DateHelper.dateTimeFormat;
      this.startTime = DateHelper.Companion.parseWithFormat(json.getString("starttime"), this.isoFormat);
      this.displayStartTime = this.startTime;
    } 
    if (json.getString("endtime").length() > 0) {
      SimpleDateFormat simpleDateFormat = DateHelper.dateTimeFormat;
      this.endTime = DateHelper.Companion.parseWithFormat(json.getString("endtime"), this.isoFormat);
      this.displayEndTime = this.endTime;
    } 
    // slot_length is read as an int from the _label of a child object, with a default of 0.
    this.slotLength = json.getChild("slot_length").getInt("_label", 0);
    this.rsvpModel = json.getBoolean("rsvp_model", false);
    this.sourceTag = tag;
    this.backgroundImage = json.getChild("hero_banner").getString("background_image");
    this.backgroundAlignment = json.getChild("hero_banner").getChild("background_image_alignment").getString("_label");
    JsonWrapper fAttachments = json.getChild("attachment");
    ArrayList<Attachment> attachmentList = this.attachments;
    attachmentList.clear();
    if(fAttachments.length2() > 0) {
      Iterator attachIter = N6.e_2.n(0, fAttachments.length2()).iterator();
      while (((N6.b_2) attachIter).q) {
        int j = ((x6.v_2) attachIter).a();
        JsonWrapper child = fAttachments.getChildAt(j);
        Attachment attachment = new Attachment(child.getString("file_id"));
        String str8 = child.getString("title");
        attachment.title = str8;
        str8 = child.getString("user_file_name");
        attachment.fileName = str8;
        attachment.size = child.getInt("size", 0);
        // lowerFileName holds the extension in lower case, so "Report.PDF" gives "pdf". A name
        // without a dot gives empty text.
        str8 = StringsKt.substringAfterLast(attachment.fileName, '.', "");
        str8 = str8.toLowerCase(Locale.ROOT);
        attachment.lowerFileName = str8;
        attachmentList.add(attachment);
      } 
    }
    this.rsvpAllowed = (
            json.getBoolean("use_rsvp", true) &&
            json.getBoolean("allow_student_rsvp", true));
    this.waitlistEnabled = json.getBoolean("use_waitlist", false);
    // Without metadata, the seat, RSVP id, timeslot and waitlist fields keep their earlier values.
    if (!json.isNull("metadata")) {
      JsonWrapper meta = json.getChild("metadata");
      this.hasMaxSeats = meta.getString("maxSeats").length() > 0;
      this.seatsLeft = meta.getInt("seatsLeft", 0);
      this.rsvpId = meta.getString("rsvpId");
      this.timeslotLabel = meta.getChild("timeslot").getString("label");
      // A non-empty timeslot label replaces the display times with the timeslot's start and end,
      // while startTime and endTime keep the event's own bounds.
      if (this.timeslotLabel.length() > 0) {
        this.displayStartTime = meta.getChild("timeslot").getDate("start");
        this.displayEndTime = meta.getChild("timeslot").getDate("end");
      } 
      this.waitListed = meta.getBoolean("isWaitListed", false);
    } 
  }
  
  /**
   * Strings start as empty text, the lists start empty and rsvpAllowed starts true. All Date
   * fields stay null, and each format method checks for that before formatting.
   */
  public Event(String id){
    this.id = id;
    this.title = "";
    this.description = "";
    this.backgroundImage = "";
    this.backgroundAlignment = "";
    this.subtitle = "";
    this.sourceTag = "";
    this.rsvpId = "";
    this.rsvpAllowed = true;
    this.timeslotLabel = "";
    this.options = new ArrayList();
    this.isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    this.detailFields = new ArrayList();
    this.attachments = new ArrayList();
    this.location = "";
    this.status = "";
    this.organizer = "";
  }

  // Rethrows any throwable, checked ones included, without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable propagates unchanged. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }

  public static final class Option{
    @Nullable
    public final String optionValue;
    @NotNull
    public final String optionLabel;
    public Option(@Nullable String v, @NotNull String l) {
      this.optionValue = v;
      this.optionLabel = l;
    }
  }

  /**
   * key and value are fixed at creation, while label and extra start empty; parseDetailFields
   * never sets them.
   */
  public static final class DetailField{
    @NotNull
    public final String key;
    @NotNull
    public final String value;
    @NotNull
    public String label;
    @NotNull
    public String extra;

    public DetailField(@NotNull String k, @NotNull String v){
      this.key = k;
      this.value = v;
      this.label = "";
      this.extra = "";
    }
  }

  /**
   * fileId is fixed at creation. parseJson fills title, fileName, size and lowerFileName, and
   * leaves url as the empty text set here.
   */
  public static final class Attachment{
    @NotNull
    public final String fileId;
    @NotNull
    public String title;
    @NotNull
    public String fileName;
    @Nullable
    public String url;
    public int size;
    @NotNull
    public String lowerFileName;

    public Attachment(@NotNull String str){
      this.fileId = str;
      this.title = "";
      this.fileName = "";
      this.url = "";
      this.lowerFileName = "";
    }
  }
}
