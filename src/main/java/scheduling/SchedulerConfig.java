package scheduling;

/** Marks an object that takes part in scheduling configuration (a time source or a provider). */
public interface SchedulerConfig {
}
