package app.callback;

/**
 * Executes work and returns the result.
 */
public interface Runner {

    /**
     * A unit of work whose result run hands back to its caller.
     */
    interface Work<T> {
        T compute();
    }

    <T> T run(Work<T> work);

}
