/*
 * Orders JobScheduleEntry objects by endTime through Kotlin's compareValues, which sorts a null
 * endTime before any non-null one.
 */
package app.jobs2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Compares job schedule entries by time.
 */
public final class JobSessionDateComparator<T> implements Comparator {

    @Override
    public final int compare(Object lhs, Object rhs) {
        return ComparisonsKt.compareValues(
                ((JobScheduleEntry) lhs).endTime, ((JobScheduleEntry) rhs).endTime);
    }
}
