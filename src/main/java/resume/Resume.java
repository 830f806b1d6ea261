package resume;

import app.json.JsonWrapper;

import java.util.Date;

/**
 * One of the student's resumes that can be submitted to a resume book (student/documents of type
 * Resume). status is the conversion status: "" or "done" when ready, "error" when it failed. The
 * resume lists read some fields under other names; those are the getters below.
 */
public final class Resume {
    public String documentId = "";
    public String label = "";
    public boolean approved;
    public String status = "";
    public String reviewStatus = "";
    public boolean locked;
    public boolean isDefault;
    public Date modified;
    public boolean showDivider;

    public String getId() {
        return documentId;
    }

    public String getTitle() {
        return label;
    }

    /** Only an approved resume that is not locked can be submitted. */
    public boolean getCanSelect() {
        return approved && !locked;
    }

    /** Why the resume cannot be submitted yet: its review status. */
    public String getDetail() {
        return reviewStatus;
    }

    public Date getDate() {
        return modified;
    }

    /**
     * The answer to adding a resume to a resume book: the id of the book's new resume entry
     * (rezbook_resume_id) and its approved flag.
     */
    public static final class Approval {
        public final String id;
        public final boolean primary;

        public Approval(String id, boolean primary) {
            this.id = id;
            this.primary = primary;
        }
    }

    /** Reads one entry of the "models" array of student/documents. */
    public static Resume fromJson(JsonWrapper json) {
        Resume resume = new Resume();
        resume.documentId = json.getString("student_document_id");
        resume.label = json.getString("document_label");
        resume.approved = json.getBoolean("approved", false);
        resume.status = json.getString("status");
        resume.reviewStatus = !json.getChild("review_status").isNull("_id")
                ? json.getChild("review_status").getString("_label") : "";
        resume.locked = json.getBoolean("locked", false);
        resume.isDefault = json.getChild("default_resume").getBoolean("_id", false);
        resume.modified = json.getDate("modified");
        return resume;
    }
}
