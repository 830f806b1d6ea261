/*
 * Orders SessionSlot objects by start date through ComparatorUtils.compareValues;
 * Session.parseJson uses it so the earliest slot comes first.
 */
package app.event;

import java.util.Comparator;

import app.compare.ComparatorUtils;

/** Comparator for SessionSlot: compares by start date. */
public final class SessionStartComparator<T> implements Comparator<T> {
    public SessionStartComparator() {}

    @Override
    public int compare(T slot1, T slot2) {
        return ComparatorUtils.compareValues(((Session.SessionSlot) slot1).start,
                ((Session.SessionSlot) slot2).start);
    }
}
