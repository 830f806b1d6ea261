package eltelor;

import I6.l_2;
import schools.School;

/**
 * Sort key for the school list: the city of the school's first location ("" when it has none).
 */
public final class CityExtractor implements l_2 {
    @Override
    public final Object j(Object school) {
        return SchoolLocations.field((School) school, "city");
    }
}
