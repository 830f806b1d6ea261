/*
 * Holds two public lists, one of addresses and one of names, and defines Address2, an entry of
 * eight strings whose fields are all final. Its getters expose four of those fields under shorter
 * names. Both lists start null, so a caller must assign them before use.
 */
package app.jobs2;

import java.util.ArrayList;

/**
 * List of names and addresses.
 */
public final class AddressList {

    public ArrayList<Address2> addresses;
    /**
     * Nothing in this class ties the order or size of this list to the addresses list.
     */
    public ArrayList<String> names;

    /** A single address entry. */
    public static final class Address2 {
        public final String label;
        public final String city;
        public final String state;
        public final String zipCode;
        public final String latitude;
        public final String longitude;
        public final String layer;
        public final String data;

        /**
         * Stores each argument as given, with no null check or parsing, so the latitude and
         * longitude stay text. All eight parameters are strings, so the argument order alone
         * decides which field gets which value.
         */
        public Address2(String label, String city, String state, String zipcode, String lat, String lon, String layer, String data) {
            this.label = label;
            this.city = city;
            this.state = state;
            this.zipCode = zipcode;
            this.latitude = lat;
            this.longitude = lon;
            this.layer = layer;
            this.data = data;
        }

        /** The fields under the names the search screen uses. */
        public String getText() {
            // The text getter returns the label field.
            return this.label;
        }

        public String getZip() {
            return this.zipCode;
        }

        public String getLat() {
            return this.latitude;
        }

        public String getLon() {
            return this.longitude;
        }
    }
}
