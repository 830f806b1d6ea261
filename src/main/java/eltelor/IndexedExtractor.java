package eltelor;

import I6.l_2;
import schools.School;

/**
 * Sort key for the school list chosen by kind. Kind 0 is the school's match type from the last
 * search, so schools whose name starts with the search text come first among equals.
 */
public final class IndexedExtractor implements l_2 {
    public final int kind;

    public IndexedExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object j(Object school) {
        return ((School) school).matchType;
    }
}
