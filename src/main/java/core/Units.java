/*
 * Kilometre-to-mile factor: 10 km times 0.621371 gives about 6.21 miles.
 */
package core;

/**
 * Unit conversion factors.
 */
public final class Units {
    public static final float MILES_PER_KILOMETER = 0.621371f;

    private Units() {
    }
}
