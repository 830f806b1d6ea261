package y3;

import java.io.File;

/** A crash report with its session id and the file it is stored in, under its short name: b is the file. */
public final class v_2 {
    public final Object report;
    public final String sessionId;
    public final File reportFile;

    public v_2(Object report, String sessionId, File reportFile) {
        this.report = report;
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public File b() {
        return this.reportFile;
    }
}
