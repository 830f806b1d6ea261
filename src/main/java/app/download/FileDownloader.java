package app.download;

import android.os.Handler;
import android.os.Looper;

import app.employer.ui.DeferredAction;
import app.http.AppVersionHelper;
import app.json.AppSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Downloads one file with the signed-in user's token into {@code <dir>/Documents/<fileName>} on a
 * background thread, then runs onSuccess or onFailure on the main thread.
 */
public final class FileDownloader {
    /** Called on the main thread once the file is saved. */
    public interface SuccessCallback extends Runnable {
        void onSuccess();

        @Override
        default void run() {
            onSuccess();
        }
    }

    /** Called on the main thread when the download fails. */
    public interface ErrorCallback extends Runnable {
        void onError();

        @Override
        default void run() {
            onError();
        }
    }

    /** Called on the main thread once the file is saved. */
    public interface OnDownloadCompleteListener extends Runnable {
        void onDownloadComplete();

        @Override
        default void run() {
            onDownloadComplete();
        }
    }

    /** Called on the main thread when the download fails. */
    public interface OnDownloadFailedListener extends Runnable {
        void onDownloadFailed();

        @Override
        default void run() {
            onDownloadFailed();
        }
    }

    public final String directory;
    public final Runnable onSuccess;
    public final Runnable onFailure;
    /** Set by the worker before the result is posted. */
    public volatile boolean succeeded;

    public FileDownloader(String directory, Runnable onSuccess, Runnable onFailure) {
        this.directory = directory;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    /**
     * Starts the download. Throws at once when the target folder cannot be created; any later
     * failure is reported through onFailure.
     */
    public void download(final String url, final String fileName) throws IOException {
        final File folder = new File(directory, "Documents");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        final File target = new File(folder, fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                succeeded = fetch(url, target);
                new Handler(Looper.getMainLooper()).post(new DeferredAction(FileDownloader.this, 6));
            }
        }, "FileDownloader").start();
    }

    private static boolean fetch(String url, File target) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            for (Map.Entry<String, String> header : AppVersionHelper.getDefaultHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (AppSettings.prefix.length() > 0) {
                connection.setRequestProperty("Authorization", "Bearer " + AppSettings.prefix);
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                return false;
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
