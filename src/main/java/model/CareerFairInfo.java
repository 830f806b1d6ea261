package model;

import java.util.ArrayList;

/**
 * A career fair "employers visited" notification: its id, the fair's title and hero banner, and
 * the employers the student visited there. Every string starts empty.
 */
public final class CareerFairInfo {
  public String notificationId = "";

  public String elleZoTitle = "";

  public String heroBackgroundImage = "";

  public String heroBackgroundAlignment = "";

  public final ArrayList<Employer> employers = new ArrayList<>();

  /** One employer visited at the fair, with the student's notes on it. */
  public static final class Employer {
    public String employerId = "";

    public String fullName = "";

    public String companyName = "";

    public String title = "";

    public String email = "";

    public String studentNotes = "";

    public boolean hasFollowUpEmail;
  }
}
