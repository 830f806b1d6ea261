/*
 * Implements one Comparator whose behaviour is fixed by the constructor that built it, reading the
 * two shared Object fields with casts that match that kind.
 */
package app.ranking;

import com.google.android.gms.internal.measurement.t_2;
import com.google.android.gms.internal.measurement.x1_2;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import geometry.Dimensions;
import viewcompat.FilterRowClickListener;

// Kind 0 orders sizes by descending score against the reference size.
// Kind 1 puts t_2 values last and orders the rest with the sorter, or by g() when there is none.
public final class ResultComparator implements Comparator {
    public final int kind;
    public final Object reference;
    /**
     * These hold the scorer and reference size for kind 0, or the sorter and
     * FilterRowClickListener for kind 1; compare casts them to match.
     */
    public final Object scorer;

    /**
     * The sorter may be null; compare then falls back to comparing g() values.
     */
    public ResultComparator(com.google.android.gms.internal.measurement.i sorter, FilterRowClickListener context) {
        this.kind = 1;
        this.reference = sorter;
        this.scorer = context;
    }

    @Override
    public final int compare(Object first, Object second) {
        Object scorer = this.scorer;
        Object reference = this.reference;
        int result = 0;
        switch (this.kind) {
            case 0:
                Dimensions firstSize = (Dimensions) first;
                Dimensions secondSize = (Dimensions) second;
                ResultScorer resultScorer = (ResultScorer) scorer;
                Dimensions referenceSize = (Dimensions) reference;
                float firstScore = resultScorer.score(firstSize, referenceSize);
                // The operands are swapped to get descending order: scores of 0.8 for first and
                // 0.3 for second give Float.compare(0.3, 0.8) = -1, so first sorts ahead. A NaN
                // score sorts ahead of every number.
                return Float.compare(resultScorer.score(secondSize, referenceSize), firstScore);
            default:
                com.google.android.gms.internal.measurement.o_2 firstItem = (com.google.android.gms.internal.measurement.o_2) first;
                boolean firstIsSpecial = firstItem instanceof t_2;
                com.google.android.gms.internal.measurement.o_2 secondItem = (com.google.android.gms.internal.measurement.o_2) second;
                // Two t_2 values compare equal (0); a t_2 only on the left gives 1, placing it
                // after the other value.
                if (firstIsSpecial) {
                    if (!(secondItem instanceof t_2)) {
                        result = 1;
                    }
                    return result;
                }
                if (secondItem instanceof t_2) {
                    result = -1;
                    return result;
                }
                com.google.android.gms.internal.measurement.i sorter = (com.google.android.gms.internal.measurement.i) reference;
                if (sorter == null) {
                    result = firstItem.g().compareTo(secondItem.g());
                } else {
                    List list = Arrays.asList(new com.google.android.gms.internal.measurement.o_2[]{firstItem, secondItem});
                    // The pair is passed to the sorter as a two-element list in first, second
                    // order, and the value obtained through x1_2.a is cast to int as the result.
                    result = (int) x1_2.a(sorter.a((FilterRowClickListener) scorer, list).f());
                }
                return result;
        }
    }

    public ResultComparator(ResultScorer scorer, Dimensions reference) {
        this.kind = 0;
        this.scorer = scorer;
        this.reference = reference;
    }
}
