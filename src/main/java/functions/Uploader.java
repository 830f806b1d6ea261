package functions;

/** A suspend block with a receiver: invoked with the receiver and a completion continuation. */
public interface Uploader extends I6.p_2 {
}
