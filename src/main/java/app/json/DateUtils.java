/*
 * Formats, parses and compares java.util.Date values for display: relative "ago" labels,
 * today/yesterday/tomorrow labels, parsing against a list of patterns, and checks for the same
 * calendar day or year. DateHelper holds the logic. The static methods of DateUtils and of the
 * Companion class only forward to it. Day, time and year checks format each date to text through
 * shared static SimpleDateFormat instances, then compare the strings. Relative labels read the
 * system clock on every call and take their words from Android string resources.
 */
package app.json;

import android.content.Context;

import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.document_detail.DocumentDetailActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import util.StringHelper;

public final class DateUtils {

    public static final class DateHelper {
        /** Lets callers reach these helpers through DateHelper.Companion as well. */
        public static final DateHelper Companion = new DateHelper();

        /**
         * The same formatter instance as DateUtils.dateTimeFormat, not a copy.
         */
        public static final SimpleDateFormat dateTimeFormat = DateUtils.dateTimeFormat;

        /** True when the date lies after now. */
        public static boolean isFutureDate(Date date) {
            return date.after(new Date());
        }

        public static String formatDate(Date time, SimpleDateFormat format) {
            String formatted = format.format(time);
            return formatted;
        }

        /**
         * Compares the year and day-of-year of timestamp with now, now minus one day and now plus
         * one day, so a year boundary still matches. Each label comes back with ", " appended. Any
         * other day falls through to "MMM dd " in the default locale, with its trailing space.
         */
        public static String dayLabel(DocumentDetailActivity ui, Date timestamp) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(timestamp);

            Calendar today = Calendar.getInstance();
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DATE, 1);
            DateFormat sdf2 = new SimpleDateFormat("MMM dd ", Locale.getDefault());

            if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                return StringHelper.withSuffix(ui.getString(R.string.event_today), ", ");
            }

            if (calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                return StringHelper.withSuffix(ui.getString(R.string.event_yesterday), ", ");
            }

            if (calendar.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {
                return StringHelper.withSuffix(ui.getString(R.string.event_tomorrow), ", ");
            }

            String formatted = sdf2.format(timestamp);
            return formatted;
        }

        /**
         * Returns null for null or blank input. Otherwise it returns the first successful parse,
         * or null when every pattern fails.
         */
        public static Date parseDate(String dateString) {
            Date date = null;
            List<String> formatStrings = new ArrayList<>();
            SimpleDateFormat DATE_FORMAT = DateUtils.dateTimeFormat;
            String[] optionals = {};

            if (dateString != null) {
                String trim = dateString.trim();
                if (trim.length() == 0) {
                    return null;
                }

                // Order matters: SimpleDateFormat.parse stops once the pattern is matched and
                // ignores any trailing text. Longer patterns with a zone must therefore come
                // before the bare "yyyy-MM-dd", or a full timestamp would parse as midnight of its
                // day.
                formatStrings.add("yyyy-MM-dd'T'HH:mm:ssXXX");
                formatStrings.add("yyyy-MM-dd' 'HH:mm:ssXXX");

                formatStrings.add("yyyy-MM-dd'T'HH:mm:ssZZZ");
                formatStrings.add("yyyy-MM-dd' 'HH:mm:ssZZZ");

                formatStrings.add("yyyy-MM-dd'T'HH:mm:ssZ");
                formatStrings.add("yyyy-MM-dd' 'HH:mm:ssZ");

                formatStrings.add("yyyy-MM-dd'T'HH:mm:ss z");
                formatStrings.add("yyyy-MM-dd' 'HH:mm:ss z");

                formatStrings.add("yyyy-MM-dd'T'HH:mm:ss zzzz");
                formatStrings.add("yyyy-MM-dd' 'HH:mm:ss zzzz");

                formatStrings.add("yyyy-MM-dd'T'HH:mm:ss");
                formatStrings.add("yyyy-MM-dd' 'HH:mm:ss");

                formatStrings.add("MMM dd, yyyy");
                formatStrings.add("dd MMM yyyy");

                formatStrings.add("yyyy-MM-dd");

                if (optionals.length != 0) {
                    String[] strArr = optionals;
                    formatStrings.addAll(Arrays.asList(Arrays.copyOf(strArr, strArr.length)));
                }
                // Try each pattern in turn; null if none of them parses the input
                int size = formatStrings.size();
                int i = 0;
                while (true) {
                    try {
                        // Locale.US keeps month names such as "MMM" in English whatever the device
                        // locale is. The untrimmed dateString is parsed here; the trimmed copy
                        // served only the blank check.
                        DATE_FORMAT = new SimpleDateFormat(formatStrings.get(i), Locale.US);
                        date = DATE_FORMAT.parse(dateString);
                        break;
                    } catch (Exception ignored) {
                        i++;
                        if (i == size) {
                            break;
                        }
                    }
                }

                return date;
            } else {
                return null;
            }
        }

        /**
         * delta is now minus date in milliseconds, so a future date gives a negative delta and is
         * shown as "MMM dd". Anything under 86,400,000 ms (one day) counts as today.
         */
        public static String timeAgo(Date date, Context context, String suffix, int parent) {

            SimpleDateFormat dateTimeFormat = DateUtils.dateTimeFormat;
            // Bit 4 set: no suffix was passed, use an empty one
            if ((parent & 4) != 0) {
                suffix = "";
            }

            if (date == null) {
                return "";
            }

            long delta = System.currentTimeMillis() - date.getTime();
            if (delta < 0L) {
                return formatDate(date, new SimpleDateFormat("MMM dd", Locale.getDefault()));
            } else {
                if (delta < 86400000L) {
                    String todayStr = context.getString(R.string.today);
                    return todayStr;
                }

                // Whole days, truncated: a delta of 302,400,000 ms (3.5 days) gives 3. Past the
                // one-day check this is at least 1.
                int delta2 = (int) (delta / 86400000);

                // Arabic gets its own wording for 1 day, 2 days, 3 to 10 days, 11 to 30 days and
                // more. The count sits between the resource text and the suffix.
                if (StringHelper.isLanguage("ar")) {
                    if (delta2 == 1) {
                        return StringHelper.withSuffix(context.getString(R.string.one_day_ago), suffix);
                    }
                    if (delta2 == 2) {
                        return StringHelper.withSuffix(context.getString(R.string.two_days_ago), suffix);
                    }
                    if (delta2 <= 10) {
                        return context.getString(R.string.up_to_10_days_ago) + delta2 + suffix;
                    }
                    if (delta2 <= 30) {
                        return context.getString(R.string.up_to_a_month_ago) + delta2 + suffix;
                    }
                    return StringHelper.withSuffix(context.getString(R.string.more_than_a_month_ago), suffix);
                } else if (delta < 30 * 86400000L) {
                    return delta2 + context.getString(R.string.days_ago) + suffix;
                } else {
                    return StringHelper.withSuffix(context.getString(R.string.more_than_a_month_ago), suffix);
                }
            }
        }

        /** timeAgo with the given suffix. */
        public static String timeAgo(Date date, Context context, String suffix) {
            return timeAgo(date, context, suffix, 0);
        }

        /** timeAgo with no suffix (the default-argument form: bit 4 set). */
        public static String timeAgo(Date date, Context context) {
            return timeAgo(date, context, "", 4);
        }

        /**
         * Thresholds are strict and checked from the largest unit down: about 365.24 days, 30
         * days, 7 days, 1 day and 1 hour. The count is truncated. For example, 864,000,000 ms (10
         * days) is above the 7-day limit and gives "1w". Exactly one hour, and any future date,
         * give "just now".
         */
        public static String shortTimeAgo(Date date) {
            if (date == null) {
                return "";
            }

            long delta = System.currentTimeMillis() - date.getTime();

            if (delta > 31556900000L) {
                return (delta / 31556900000L) + "y";
            }
            if (delta > 2592000000L) {
                return (delta / 2592000000L) + "m";
            }
            if (delta > 604800000L) {
                return (delta / 604800000) + "w";
            }
            if (delta > 86400000L) {
                return (delta / 86400000) + "d";
            }
            if (delta > 3600000L) {
                return (delta / 3600000) + "h";
            }
            return "just now";
        }

        public static String formatWithPattern(Date date, String pattern) {
            // Uses the default locale and the default time zone, so the text follows the device
            // settings.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            sdf.setTimeZone(TimeZone.getDefault());
            String format = sdf.format(date);
            return format;
        }

        /**
         * dayOfWeek takes the Calendar.SUNDAY to Calendar.SATURDAY values. The stepping loop ends
         * only when the day matches, so it adds at most 6 days. When today already matches, the
         * result is a full week ahead, never today.
         */
        public static Calendar nextWeekday(int dayOfWeek) {
            Calendar calendar = Calendar.getInstance();
            if (calendar.get(Calendar.DAY_OF_WEEK) == dayOfWeek) {
                calendar.add(Calendar.DATE, 7);
            } else {
                while (calendar.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
                    calendar.add(Calendar.DATE, 1);
                }
            }
            // Sets the 12-hour HOUR to 0 and then AM_PM to AM, which together give hour 0 of that
            // day.
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.AM_PM, Calendar.AM);
            return calendar;
        }

        public static boolean isMidnightInZone(Date date, TimeZone timeZone) {
            // Sets the zone on the shared timeFormat, and the zone stays there for later callers
            // of timeFormat.
            timeFormat.setTimeZone(timeZone);

            // 23:59:59 is accepted as well as 00:00:00, so a stored day end counts here too.
            return timeFormat.format(date).equals("00:00:00") || timeFormat.format(date).equals("23:59:59");
        }

        public static boolean isMidnight(Date date) {
            return isMidnightInZone(date, TimeZone.getDefault());
        }

        public static boolean isWithinDay(Date date) {
            // Only the upper bound is checked: a past date gives a negative difference and passes.
            return date.getTime() - System.currentTimeMillis() <= 86400000;
        }

        public static boolean isWithinWeek(Date date) {
            return date.getTime() - System.currentTimeMillis() <= 604800000;
        }

        public static boolean isSameDay(Date... date) {
            // Each date becomes a yyyyMMdd key in the default zone. Dates on the same calendar day
            // give equal keys even when their times differ. An empty argument list throws
            // ArrayIndexOutOfBoundsException on date[0].
            String firstKey = dayKeyFormat.format(date[0]);
            for (Date date2 : date) {
                if (!dayKeyFormat.format(date2).equals(firstKey)) {
                    return false;
                }
            }
            return true;
        }

        public static boolean isSameDayInZone(TimeZone tz, Date... date) {
            // Builds its own formatter so that setting tz leaves the shared dayKeyFormat
            // untouched.
            DateFormat dayKeyFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            dayKeyFormat.setTimeZone(tz);
            String firstKey = dayKeyFormat.format(date[0]);
            for (Date date2 : date) {
                if (!dayKeyFormat.format(date2).equals(firstKey)) {
                    return false;
                }
            }
            return true;
        }

        public static boolean isSameYear(Date... date) {
            // Only the four-digit year string is compared, so times and days inside one year all
            // match.
            String authYear = yearFormat.format(date[0]);
            for (Date date2 : date) {
                if (!yearFormat.format(date2).equals(authYear)) {
                    return false;
                }
            }
            return true;
        }

        public static boolean isWithinYear(Date date) {
            long currentTime = new Date().getTime();
            // The difference is absolute, so dates up to 365 days (31,536,000,000 ms) away in
            // either direction pass.
            return Math.abs(date.getTime() - currentTime) < 31536000000L;
        }

        /**
         * True when day falls on a calendar day from start's day to end's day, both included, in
         * the default time zone.
         */
        public static boolean containsDay(Date start, Date end, Date day) {
            String dayKey = dayKeyFormat.format(day);
            // yyyyMMdd keys have a fixed width, so comparing them as text gives calendar order.
            // Times within the day are ignored at both ends.
            return dayKeyFormat.format(start).compareTo(dayKey) <= 0 && dayKey.compareTo(dayKeyFormat.format(end)) <= 0;
        }

        public static boolean isBetweenDays(Date start, Date end, Date day) {
            return containsDay(start, end, day);
        }

        public static int roundToNearestFive(String string) {
            float x = Float.parseFloat(string);
            // Computes floor(x / 5 + 0.5) * 5, so halves round up. "12.4" gives floor(2.98) = 2,
            // which is 10. "12.5" gives floor(3.0) = 3, which is 15. Text that is not a number
            // throws NumberFormatException from Float.parseFloat.
            return (int)(Math.floor((Float.valueOf(x).floatValue() / (float) 5) + ((float) 0.5)) * (float) 5);
        }

        public static Date parseWithFormat(String str, SimpleDateFormat parseFormat) {
            // -1 is what comes back when parsing fails, so the caller gets a Date at -1 ms instead
            // of an exception.
            long startTime = -1L;
            try {
                Date date = parseFormat.parse(str);
                startTime = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return new Date(startTime);
        }

    }

    /**
     * Shared formatters that capture the default locale when the class loads. The static methods
     * above format with them, and isMidnightInZone changes the zone of timeFormat.
     */
    public static final SimpleDateFormat dayKeyFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
    /**
     * The zone is written as a numeric offset such as +0100, because of the "Z" pattern letters.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZ", Locale.getDefault());

    public static String formatWithPattern(Date date, String pattern) {
        return DateHelper.formatWithPattern(date, pattern);
    }

    /** An all-day range holds a day when the day lies from its first to its last day. */
    public static boolean isBetween(Date start, Date end, Date day) {
        return DateHelper.containsDay(start, end, day);
    }

    public static boolean isMidnightDate(Date date) {
        return DateHelper.isMidnight(date);
    }

    public static boolean isMidnightInZone(Date date, TimeZone timeZone) {
        return DateHelper.isMidnightInZone(date, timeZone);
    }

    public static boolean isSameDay(Date... date) {
        return DateHelper.isSameDay(date);
    }

    public static boolean isSameDayInZone(TimeZone tz, Date... date) {
        return DateHelper.isSameDayInZone(tz, date);
    }

    public static boolean isSameDayInTimeZone(TimeZone tz, Date... date) {
        return DateHelper.isSameDayInZone(tz, date);
    }

    public static boolean isToday(Date date, Date today) {
        // "today" is only the second date to compare; the clock is never read here.
        return DateHelper.isSameDay(date, today);
    }

    /** A date that failed to parse comes back from parseWithFormat as one millisecond before the epoch. */
    public static boolean isValid(Date date) {
        // A valid date must be at or after the epoch. Any real date before 1970 also reads as
        // invalid.
        return date.getTime() >= 0L;
    }

    public static boolean isWithinDay(Date date) {
        return DateHelper.isWithinDay(date);
    }

    public static boolean isWithinWeek(Date date) {
        return DateHelper.isWithinWeek(date);
    }

    public static boolean isWithinYear(Date date) {
        return DateHelper.isWithinYear(date);
    }

    /** The relative text with no suffix, as timeAgo gives when no suffix is passed. */
    public static String timeAgo(Date date, Context context) {
        // Passes bit 4 with an empty suffix, which is the same as the two-argument
        // DateHelper.timeAgo.
        return DateHelper.timeAgo(date, context, "", 4);
    }

    /** The same helpers under the names some callers use. */
    public static final class Companion {
        public static String format(Date date, SimpleDateFormat format) {
            // The caller supplies the formatter, so its locale and time zone decide the output.
            return DateHelper.formatDate(date, format);
        }

        public static String getDateStringInFormat(Date date, String pattern) {
            return DateHelper.formatWithPattern(date, pattern);
        }

        public static boolean isSameDay(Date... date) {
            return DateHelper.isSameDay(date);
        }

        public static boolean isWithinYear(Date date) {
            return DateHelper.isWithinYear(date);
        }

        /**
         * Returns null when the input is null or blank, or when no pattern matches, so callers
         * must handle null.
         */
        public static Date parseDate(String dateString) {
            return DateHelper.parseDate(dateString);
        }
    }

    static {
        new SimpleDateFormat("yyyyMM", Locale.getDefault());
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    }

}
