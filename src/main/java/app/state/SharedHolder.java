/*
 * Holds one SharedHolder reference in a public static field.
 */
package app.state;

public final class SharedHolder {
    public static SharedHolder instance;
}
