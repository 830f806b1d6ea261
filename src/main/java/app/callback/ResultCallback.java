package app.callback;

/**
 * The outcome of a request for a page of a list: the total or page count with the data. Its
 * failure side is that of {@link ApiCallback}. onSuccess and onResult delegate to each other, so
 * implementors override one and callers call either.
 */
public interface ResultCallback<T> extends ApiCallback<T> {

    default void onSuccess(int count, T data) {
        onResult(count, data);
    }

    default void onResult(int count, T data) {
        onSuccess(count, data);
    }
}
