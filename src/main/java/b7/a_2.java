package b7;

/** kotlinx's Mutex under its short name. */
public interface a_2 extends kotlinx.coroutines.sync.Mutex {
}
