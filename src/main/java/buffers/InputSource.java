package buffers;

/** A source of input that a TextDecoder can be built over. */
public interface InputSource {
}
