package app.handlers;

/**
 * Receives the progress of a multipart upload while FileUploadRequest writes its body.
 */
public interface DiscoverPresenter {
    /**
     * bytesWritten counts every body byte written so far; progress is that count as a percentage of
     * the file size, and can pass 100 because of the multipart overhead.
     */
    void onProgress(long bytesWritten, int progress);
}
