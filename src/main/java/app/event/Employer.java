/*
 * Models an employer at an event, built from one server JSON object by EmployerParser.fromJson.
 * The parser writes names, joined industry labels, day slots, booth highlights, logo, top-ten
 * flag, rep counts, chat state and wait-time bounds straight into the public fields. String fields
 * start as empty text and the two lists start empty, so parts absent from the JSON keep those
 * defaults. getWaitTimeText turns availableRepsCount and the min/max wait strings into display
 * text, and DaySlot.formatDateRange renders a slot's dates in a compact form. The setters only
 * assign, so callers can update chat and wait state after parsing.
 */
package app.event;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import android.content.Context;

import app.json.DateUtils.DateHelper;
import app.json.JsonWrapper;
import collect.ChildCollector;

import com.torlator.csmandroid.CSMApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class Employer {
  public final String employerId;
  
  public final String name;
  
  public String logoUrl;
  
  public String registrationId;
  
  public final ArrayList<DaySlot> days;
  
  public String industryLabels;
  
  public String topTenId;
  
  public boolean topTen;
  
  public final ArrayList<String> highlights;
  
  public String minWaitTime;
  
  public String maxWaitTime;
  
  public String chatStatus;
  
  public String chatRequestId;
  
  public String chatId;
  
  public String repName;

  /** The rep who took the student's chat request. */
  public String repId;
  
  public Date chatStartTime;
  
  public Date chatEndTime;
  
  public int availableRepsCount;
  
  public int repsCount;
  
  public boolean topTenNotified;
  
  public int individualChatTime;
  
  /**
   * With no available reps it returns one fixed string resource. Otherwise both wait bounds go
   * through roundToNearestFive and are inserted into a single format resource. When the bounds
   * round to the same value the argument is one number, such as 10; otherwise it is a range, such
   * as "10 - 20".
   */
  public final String getWaitTimeText(Context paramContext) {
    if (this.availableRepsCount == 0) {
      String str1 = paramContext.getString(2131886934);
      return str1;
    } 
    SimpleDateFormat simpleDateFormat = DateHelper.dateTimeFormat;
    int i = DateHelper.Companion.roundToNearestFive(this.minWaitTime);
    // Equal rounded bounds give one number, so the text never reads as a range like "15 - 15".
    if (i == DateHelper.Companion.roundToNearestFive(this.maxWaitTime)) {
      String str = paramContext.getString(2131886459);
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = Integer.valueOf(DateHelper.Companion.roundToNearestFive(this.maxWaitTime));
      return String.format(str, Arrays.copyOf(arrayOfObject, 1));
    } 
    String str4 = paramContext.getString(2131886459);
    Object[] arrayOfObject2 = new Object[1];
    arrayOfObject2[0] = DateHelper.Companion.roundToNearestFive(this.minWaitTime) + " - "
        + DateHelper.Companion.roundToNearestFive(this.maxWaitTime);
    return String.format(str4, Arrays.copyOf(arrayOfObject2, 1));
  }
  
  public final void setChatStatus(String paramString) {
    this.chatStatus = paramString;
  }

  public final void setMinWaitTime(String minWaitTime) {
    this.minWaitTime = minWaitTime;
  }

  public final void setMaxWaitTime(String maxWaitTime) {
    this.maxWaitTime = maxWaitTime;
  }

  public final void setChatId(String chatId) {
    this.chatId = chatId;
  }

  public final void setRepId(String repId) {
    this.repId = repId;
  }

  public final void setRepName(String repName) {
    this.repName = repName;
  }

  public final void setAvailableRepsCount(int availableRepsCount) {
    this.availableRepsCount = availableRepsCount;
  }
  
  /**
   * Only the id and name come from the caller. Every other string starts as empty text and both
   * lists start empty, while the Date fields stay null and the counters zero until fromJson or a
   * setter fills them.
   */
  public Employer(String employerId, String name){
    this.employerId = employerId;
    this.name = name;
    this.logoUrl = "";
    this.registrationId = "";
    this.days = new ArrayList<>();
    this.industryLabels = "";
    this.topTenId = "";
    this.highlights = new ArrayList<>();
    this.minWaitTime = "";
    this.maxWaitTime = "";
    this.chatStatus = "";
    this.chatRequestId = "";
    this.chatId = "";
    this.repName = "";
    this.repId = "";
  }
  
  public final static class EmployerParser{
    /**
     * Reads each part of the employer JSON in a fixed order into a new Employer. chat_data is read
     * only for a non-empty chat_status other than "waiting", and estimated_wait_time only when
     * that key is not null.
     */
    public static Employer fromJson(@NotNull JSONObject json){
      JsonWrapper wrapper = new JsonWrapper(json);
      Employer employer = new Employer(wrapper.getString("employer_id"), wrapper.getString("name"));

      ArrayList<DaySlot> daySlots = employer.days;
      JsonWrapper days = wrapper.getChild("days");
      employer.industryLabels = "";
      if (!wrapper.isNull("industry")) {
        JsonWrapper industries = wrapper.getChild("industry");
        int i = 0;
        // Labels are joined with ", " between entries and not after the last, so labels A, B and C
        // give "A, B, C".
        for (int j = industries.length2() - 1; i <= j; i++) {
          JsonWrapper industry = industries.getChildAt(i);
          String allLabels = employer.industryLabels;
          String label = industry.getString("_label");
          employer.industryLabels = allLabels + label;
          if (i != industries.length2() - 1)
            employer.industryLabels = employer.industryLabels + ", ";
          if (i == j)
            break;
        }
      }
      daySlots.clear();
      if (!days.isEmpty()) {
        // numbers ends up holding the day entries, which the loop below reads as JsonWrapper
        // objects in index order.
        N6.a_2 range = new N6.c_2(0, days.length2() - 1, 1);
        ArrayList numbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        while (((N6.b_2) iterator).q)
          ChildCollector.addChildAt((x6.v_2) iterator, days, numbers);
        for (JsonWrapper day : (ArrayList<JsonWrapper>) numbers) {
          // A day flagged hide_from_students yields neither a slot nor a highlight.
          if (day.getBoolean("hide_from_students", false))
            continue;
          // Each day's booth data is looked up under booths by the day's _id.
          JsonWrapper childAt = wrapper.getChild("booths").getChild(day.getString("_id"));
          Date endDate = day.getDate("dayend");
          if (endDate != null) {
            SimpleDateFormat simpleDateFormat = DateHelper.dateTimeFormat;
            // An end date at midnight is taken as the end of that day
            if (DateHelper.Companion.isMidnight(endDate)) {
              // Hour 23, minute 59, second 59 and millisecond 999 turn a midnight end into the
              // last millisecond of that same calendar day, so a check that the current time is
              // before the end still passes late that day.
              Calendar calendar = Calendar.getInstance();
              calendar.setTime(endDate);
              calendar.set(11, 23);
              calendar.set(12, 59);
              calendar.set(13, 59);
              calendar.set(14, 999);
              endDate = calendar.getTime();
            }
          }
          // A highlight "tag title, image title" is added only when the booth has both titles and
          // the current time lies strictly between the day's start and its possibly extended end.
          if (childAt.getString("image_title").length() > 0 && childAt.getString("employer_tag_title").length() > 0 && (new Date()).after(day.getDate("daystart")) && (new Date()).before(endDate))
            employer.highlights.add(childAt.getString("employer_tag_title") + ", " + childAt.getString("image_title"));
          // Every day that is not hidden gets a slot, whether or not it produced a highlight, and
          // the slot stores the adjusted end date.
          daySlots.add(new Employer.DaySlot(day.getString("_id"), day.getString("_label"), day.getDate("daystart"), endDate));
        }
      }
      if (!wrapper.isNull("logo")) {
        employer.logoUrl = wrapper.getString("logo");
        if (StringsKt.startsWith(employer.logoUrl, "/", false))
          employer.logoUrl = "https://" + CSMApplication.currentHost + employer.logoUrl;
      }
      // topTenId is read only when the topten flag is true; otherwise it stays empty text.
      if (wrapper.getBoolean("topten", false)) {
        employer.topTen = true;
        employer.topTenId = wrapper.getString("topten_id");
      }
      employer.availableRepsCount = wrapper.getInt("available_reps_count", 0);
      employer.repsCount = wrapper.getInt("reps_count", 0);
      employer.setChatStatus(wrapper.getString("chat_status"));
      employer.chatRequestId = wrapper.getString("chat_request_id");
      // While the status is "waiting" or empty, the chat id, rep fields and chat times keep their
      // constructor defaults.
      if (employer.chatStatus.length() > 0 && !Objects.equals(employer.chatStatus, "waiting")) {
        JsonWrapper jsonWrapper = wrapper.getChild("chat_data");
        employer.chatId = jsonWrapper.getString("chat_id");
        employer.repId = jsonWrapper.getString("rep_id");
        employer.repName = jsonWrapper.getString("rep_name");
        employer.chatStartTime = jsonWrapper.getDate("chat_start_time");
        employer.chatEndTime = jsonWrapper.getDate("chat_end_time");
      }
      // Without estimated_wait_time both bounds stay empty text.
      if (!wrapper.isNull("estimated_wait_time")) {
        JsonWrapper jsonWrapper = wrapper.getChild("estimated_wait_time");
        employer.minWaitTime = jsonWrapper.getString("min");
        employer.maxWaitTime = jsonWrapper.getString("max");
      }
      wrapper.getBoolean("favorite", false);
      employer.registrationId = wrapper.getString("registration_id");
      employer.topTenNotified = wrapper.getBoolean("topten_notified", false);
      employer.individualChatTime = wrapper.getInt("individual_chat_time", 0);
      return employer;
    }
  }
  
  /**
   * Keeps only a slot's start and end dates; formatDateRange requires both to be non-null.
   */
  public static final class DaySlot {
    public final Date startDate;
    
    public final Date endDate;
    
    public DaySlot(String id, String label, Date startDate, Date endDate){
      this.startDate = startDate;
      this.endDate = endDate;
    }

    /**
     * Takes the year, the day of month and the short month name from each date using separate
     * patterns, then drops the parts the two dates share. The same year and month give "month day
     * - day2, year", and a matching day as well gives "month day, year". Different months give
     * "month day - month2 day2, year". Different years write out both full dates.
     */
    public final String formatDateRange() {
      SimpleDateFormat simpleDateFormat1 = DateHelper.dateTimeFormat;
      Date date1 = this.startDate;
      Objects.requireNonNull(date1);
      SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
      String year = DateHelper.Companion.formatDate(date1, formatYear);
      SimpleDateFormat formatDay = new SimpleDateFormat("d");
      String day = DateHelper.Companion.formatDate(date1, formatDay);
      SimpleDateFormat formatMonth = new SimpleDateFormat("MMM");
      String month = DateHelper.Companion.formatDate(date1, formatMonth);
      Date date2 = this.endDate;
      Objects.requireNonNull(date2);
      formatYear = new SimpleDateFormat("yyyy");
      String year2 = DateHelper.Companion.formatDate(date2, formatYear);
      formatDay = new SimpleDateFormat("d");
      String day2 = DateHelper.Companion.formatDate(date2, formatDay);
      formatMonth = new SimpleDateFormat("MMM");
      String month2 = DateHelper.Companion.formatDate(date2, formatMonth);
      return (year.contentEquals(year2))
          ? (month.contentEquals(month2)
          ? (day.contentEquals(day2)
          ? (month + " " + day + ", " + year)
          : (month + " " + day + " - " + day2 + ", " + year))
          : (month + " " + day + " - " + month2 + " " + day2 + ", " + year))
          : (month + " " + day + ", " + year + " - " + month2 + " " + day2 + ", " + year2);
    }
  }
}
