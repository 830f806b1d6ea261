package u2;

/** An interface of a merged lambda class, under its short name: it declares no member of its own. */
public interface j_2 {
}
