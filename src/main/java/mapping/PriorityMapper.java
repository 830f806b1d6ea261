/*
 * Converts between Priority and its stored integer with two switches that must stay exact mirrors
 * of each other. A value written by toInt has to come back unchanged from valueOf, or saved rows
 * would change priority on reload.
 */
package mapping;

import transport.Priority;

/** Maps a Priority to the integer stored in the database, and back. */
public final class PriorityMapper {
    private PriorityMapper() {
    }

    /**
     * A null priority throws NullPointerException from the switch itself. Any constant without a
     * case reaches the IllegalArgumentException.
     */
    public static int toInt(Priority priority) {
        switch (priority) {
            case DEFAULT:
                return 0;
            case VERY_LOW:
                return 1;
            case HIGHEST:
                return 2;
            default:
                throw new IllegalArgumentException("Unknown Priority: " + priority);
        }
    }

    /**
     * Stored values outside 0 to 2 throw instead of falling back to a default.
     */
    public static Priority valueOf(int value) {
        switch (value) {
            case 0:
                return Priority.DEFAULT;
            case 1:
                return Priority.VERY_LOW;
            case 2:
                return Priority.HIGHEST;
            default:
                throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
    }
}
