package app.jobs2;

import java.util.ArrayList;
import java.util.Date;

public final class InterviewInfo2 {
    public final String id;
    public Date startDate;
    public Date endDate;
    public String label;
    public String summary;
    public final ArrayList<PdfFileInfo> items;
    /** The interview to withdraw from, "" when the application has none. */
    public String interviewId = "";
    /** The notes of the submitted application, "" until the response gives some. */
    public String notes = "";

    /**
     * Label, summary and items start non-null (empty strings and an empty list); both dates stay
     * null until assigned.
     */
    public InterviewInfo2(String id) {
        this.id = id;
        this.items = new ArrayList<>();
        this.label = "";
        this.summary = "";
    }

    public static final class PdfFileInfo {
        public final String typeLabel;
        public final String title;
        public final String fileLabel;
        public final String fileId;

        public PdfFileInfo(String typeLabel, String title, String fileLabel, String fileId) {
            this.typeLabel = typeLabel;
            this.title = title;
            this.fileLabel = fileLabel;
            this.fileId = fileId;
        }

        /** The file's label is the name the PDF preview shows. */
        public String getFileName() {
            return fileLabel;
        }
    }
}
