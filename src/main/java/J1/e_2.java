package J1;

/** The registry of transport backends under its short name: get gives the backend of a name, or null. */
public interface e_2 {
    app.jobs.TransportBackend get(String backendName);
}
