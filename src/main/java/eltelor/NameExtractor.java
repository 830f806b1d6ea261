package eltelor;

import java.util.Locale;

import I6.l_2;
import schools.School;

/**
 * Sort key for the school list: the school's name, lower-cased, so that sorting ignores case.
 */
public final class NameExtractor implements l_2 {
    @Override
    public final Object j(Object school) {
        return ((School) school).name.toLowerCase(Locale.getDefault());
    }
}
