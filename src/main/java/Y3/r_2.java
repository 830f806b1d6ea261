package Y3;

/** Firebase Messaging's registration RPC under its short name; its replies are read by main.ErrorCallback kind 1. */
public final class r_2 {
    public final String senderId;

    public r_2(String senderId) {
        this.senderId = senderId;
    }
}
