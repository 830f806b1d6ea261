package app.range;

/** Common base of the range helper facades. */
public class IntProgressionBase {
}
