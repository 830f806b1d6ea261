/*
 * Abstract scoring contract; ResultComparator orders sizes by descending score against a reference
 * size.
 */
package app.ranking;

import android.graphics.Rect;

import geometry.Dimensions;

public abstract class ResultScorer {
    public abstract float score(Dimensions rect1, Dimensions rect2);

    public abstract Rect getBounds(Dimensions item, Dimensions reference);
}
