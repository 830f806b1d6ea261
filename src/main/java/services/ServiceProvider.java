package services;

/** Creates a new instance on each call. */
public interface ServiceProvider {
    Object create();
}
