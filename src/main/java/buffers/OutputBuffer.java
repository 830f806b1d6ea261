package buffers;

/** A buffer that a TextDecoder can be built to write into. */
public interface OutputBuffer {
}
