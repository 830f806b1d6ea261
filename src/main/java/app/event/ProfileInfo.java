package app.event;

/**
 * The student's profile for a virtual fair's chats: the resume shared with employers, the chat
 * availability and what employers see about the student. Text fields start empty.
 */
public final class ProfileInfo {
    public String rsvpId = "";
    public String resumeId = "";
    public String resumeLabel = "";
    public String image = "";
    /** "online", "busy" or "offline". */
    public String chatAvailabilityStatus = "";
    public String fullName = "";
    public boolean hasYear;
    /** The class year, or the degree level when the profile has no year. */
    public String levelLabel = "";
    public String graduationDate = "";
    public String workAuthorization = "";
    /** The majors, joined with ", ". */
    public String majors = "";

    public String getStatus() {
        return chatAvailabilityStatus;
    }
}
