package callbacks;

/** An update held back until it can be applied; execute applies it. */
public interface PendingUpdate extends Runnable {
    static void execute(PendingUpdate update) {
        update.run();
    }
}
