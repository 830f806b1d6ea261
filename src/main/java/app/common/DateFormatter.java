package app.common;

import app.json.DateUtils;

import java.util.Date;

/** Joining of date texts and checks of dates against now. */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String joinParts(String first, String second, String third) {
        return join(first, second, third);
    }

    public static String joinWith(String first, String second, String third) {
        return join(first, second, third);
    }

    public static String joinRange(String first, String second, String third) {
        return join(first, second, third);
    }

    /** True when date lies after the current time. */
    public static boolean isAfterNow(Date date) {
        return date.after(new Date());
    }

    public static boolean isInFuture(Date date) {
        return isAfterNow(date);
    }

    /** True when there is a date. */
    public static boolean isValidDate(Date date) {
        return date != null;
    }

    /** True when all dates fall in the same calendar year. */
    public static boolean isSameYear(Date... dates) {
        return DateUtils.DateHelper.isSameYear(dates);
    }

    /** True when date falls in the current calendar year. */
    public static boolean isThisYear(Date date) {
        return isSameYear(date, new Date());
    }

    public static String formatWithPattern(Date date, String pattern) {
        return DateUtils.formatWithPattern(date, pattern);
    }
}
