package eltelor;

import I6.l_2;
import schools.School;

/**
 * Sort key for the school list: the state of the school's first location ("" when it has none).
 */
public final class StateExtractor implements l_2 {
    @Override
    public final Object j(Object school) {
        return SchoolLocations.field((School) school, "state");
    }
}
