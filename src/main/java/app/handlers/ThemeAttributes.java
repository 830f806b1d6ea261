/*
 * Declares one shared constant, an array of five integer resource identifiers.
 */
package app.handlers;

public final class ThemeAttributes {
    public static final int[] attributes = new int[]{2130969178, 2130969410, 2130969533, 2130969577, 2130969851};
}
