/*
 * Plain data holders for booth maps. SelteTo is one map with its url, label and list of booths.
 * Booth places one booth at a row and column with contact text. BoothDay groups BoothEntry records
 * by day and location. The constructors reject null for the arguments they check and set the text
 * fields not passed in to "". BoothNameComparator sorts BoothEntry objects by label, and
 * Session.SessionSlot holds lists of SelteTo.
 */
package app.event;

import java.util.ArrayList;

import app.util.Checks;

public final class SelteTo {
    public final String mapId;
    public final String url;
    public String label;
    public final ArrayList<Booth> booths;

    /**
     * mapId and url must be non-null; label starts as "" and booths starts empty.
     */
    public SelteTo(String mapId, String url) {
        Checks.requireParam(mapId, "id");
        Checks.requireParam(url, "url");
        this.mapId = mapId;
        this.url = url;
        this.label = "";
        this.booths = new ArrayList<Booth>();
    }

    public static final class Booth {
        public final String boothId;
        public final String title;
        public String description;
        public final int row;
        public String phone;
        public String website;
        public String email;
        public String hours;
        public String tags;
        public final int column;
        public boolean active;
        public boolean highlighted;

        /**
         * Arguments come in the order id, row, title, column; row and column are stored as given,
         * with no range check.
         */
        public Booth(String id, int row, String title, int column) {
            Checks.requireParam(id, "id");
            Checks.requireParam(title, "title");
            this.boothId = id;
            this.title = title;
            this.row = row;
            this.column = column;
            this.description = "";
            this.phone = "";
            this.website = "";
            this.email = "";
            this.hours = "";
            this.tags = "";
        }
    }

    public static final class BoothDay {
        public final String dayId;
        public final String dayLabel;
        public final String locationLabel;
        public ArrayList<BoothEntry> booths;

        /**
         * The booths list is stored as passed, without a copy or null check, so later changes by
         * the caller show here and the field may be null.
         */
        public BoothDay(String dayId, String dayLabel, String locationLabel,
                        ArrayList<BoothEntry> booths) {
            Checks.requireParam(dayId, "dayId");
            Checks.requireParam(dayLabel, "dayLabel");
            Checks.requireParam(locationLabel, "dayLocationLabel");
            this.dayId = dayId;
            this.dayLabel = dayLabel;
            this.locationLabel = locationLabel;
            this.booths = booths;
        }

        public static final class BoothEntry {
            public final String mapLabel;
            public final String employerId;
            public final String tagId;
            public final String label;
            public final String boothLabel;
            public boolean featured;
            public String topTenId;

            /**
             * Every string argument must be non-null; label is the field BoothNameComparator sorts
             * on.
             */
            public BoothEntry(String dayId, String mapLabel, String empId, String tagId,
                    String label, String boothLabel, boolean featured,
                    String topTenId, String mapId) {
                Checks.requireParam(dayId, "dayId");
                Checks.requireParam(mapLabel, "mapLabel");
                Checks.requireParam(empId, "empId");
                Checks.requireParam(tagId, "tagId");
                Checks.requireParam(label, "label");
                Checks.requireParam(boothLabel, "boothLabel");
                Checks.requireParam(topTenId, "topTenId");
                Checks.requireParam(mapId, "mapId");
                this.mapLabel = mapLabel;
                this.employerId = empId;
                this.tagId = tagId;
                this.label = label;
                this.boothLabel = boothLabel;
                this.featured = featured;
                this.topTenId = topTenId;
            }
        }
    }
}
