package scheduling;

/** Work that was scheduled to run later; perform runs it. */
public interface ScheduledWork {
    void perform();
}
