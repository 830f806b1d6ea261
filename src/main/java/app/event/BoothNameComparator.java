/*
 * Sorts booth entries by label without regard to case. Both labels are lowered before being passed
 * to ComparatorUtils.compareValues, and an argument that is not a SelteTo.BoothDay.BoothEntry
 * fails its cast.
 */
package app.event;

import java.util.Comparator;
import java.util.Locale;

import app.compare.ComparatorUtils;
import app.util.Checks;

/** Comparator for BoothEntry: compares lowercase labels. */
public final class BoothNameComparator<T> implements Comparator<T> {
    public BoothNameComparator() {}

    @Override
    public int compare(T booth1, T booth2) {
        // Locale.ROOT makes the lowering independent of the device language, so the sort order is
        // the same on every phone.
        String label1 = ((SelteTo.BoothDay.BoothEntry) booth1).label.toLowerCase(Locale.ROOT);
        Checks.requireValue(label1, "toLowerCase(...)");
        String label2 = ((SelteTo.BoothDay.BoothEntry) booth2).label.toLowerCase(Locale.ROOT);
        Checks.requireValue(label2, "toLowerCase(...)");
        return ComparatorUtils.compareValues(label1, label2);
    }
}
