/*
 * Maps full names of US states, territories, armed forces mail regions and Canadian provinces to
 * their two-letter codes, returning any other text unchanged. The table lives in a static HashMap
 * that abbreviate fills on its first call and reads on every call.
 */
package app.json;

import collections.MapUtils;

import java.util.HashMap;
import java.util.Map;

public final
class StateAbbreviations {
    /**
     * Shared and mutable: filling happens only while the map is empty, so any entry added
     * elsewhere before the first abbreviate call would stop the table from being filled.
     */
    public static final Map<String,String> abbreviations =
            new HashMap<>();

    public static final
    class Abbreviator {

        public static String abbreviate(String text) {
            Map<String, String> codes = abbreviations;

            // Filled lazily on first use.
            if (codes.isEmpty()) {
                // Keys must match exactly, including case and spacing: "District Of Columbia" is
                // stored with a capital O.
                codes.put("Alabama", "AL");
                codes.put("Alaska", "AK");
                codes.put("Alberta", "AB");
                codes.put("American Samoa", "AS");
                codes.put("Arizona", "AZ");
                codes.put("Arkansas", "AR");
                // This key includes the code itself in parentheses, so plain "Armed Forces" is not
                // matched.
                codes.put("Armed Forces (AE)", "AE");
                codes.put("Armed Forces Americas", "AA");
                codes.put("Armed Forces Pacific", "AP");
                codes.put("British Columbia", "BC");
                codes.put("California", "CA");
                codes.put("Colorado", "CO");
                codes.put("Connecticut", "CT");
                codes.put("Delaware", "DE");
                codes.put("District Of Columbia", "DC");
                codes.put("Florida", "FL");
                codes.put("Georgia", "GA");
                codes.put("Guam", "GU");
                codes.put("Hawaii", "HI");
                codes.put("Idaho", "ID");
                codes.put("Illinois", "IL");
                codes.put("Indiana", "IN");
                codes.put("Iowa", "IA");
                codes.put("Kansas", "KS");
                codes.put("Kentucky", "KY");
                codes.put("Louisiana", "LA");
                codes.put("Maine", "ME");
                codes.put("Manitoba", "MB");
                codes.put("Maryland", "MD");
                codes.put("Massachusetts", "MA");
                codes.put("Michigan", "MI");
                codes.put("Minnesota", "MN");
                codes.put("Mississippi", "MS");
                codes.put("Missouri", "MO");
                codes.put("Montana", "MT");
                codes.put("Nebraska", "NE");
                codes.put("Nevada", "NV");
                codes.put("New Brunswick", "NB");
                codes.put("New Hampshire", "NH");
                codes.put("New Jersey", "NJ");
                codes.put("New Mexico", "NM");
                codes.put("New York", "NY");
                codes.put("Newfoundland", "NF");
                codes.put("North Carolina", "NC");
                codes.put("North Dakota", "ND");
                codes.put("Northwest Territories", "NT");
                codes.put("Nova Scotia", "NS");
                codes.put("Nunavut", "NU");
                codes.put("Ohio", "OH");
                codes.put("Oklahoma", "OK");
                codes.put("Ontario", "ON");
                codes.put("Oregon", "OR");
                codes.put("Pennsylvania", "PA");
                codes.put("Prince Edward Island", "PE");
                codes.put("Puerto Rico", "PR");
                codes.put("Quebec", "PQ");
                codes.put("Rhode Island", "RI");
                codes.put("Saskatchewan", "SK");
                codes.put("South Carolina", "SC");
                codes.put("South Dakota", "SD");
                codes.put("Tennessee", "TN");
                codes.put("Texas", "TX");
                codes.put("Utah", "UT");
                codes.put("Vermont", "VT");
                codes.put("Virgin Islands", "VI");
                codes.put("Virginia", "VA");
                codes.put("Washington", "WA");
                codes.put("West Virginia", "WV");
                codes.put("Wisconsin", "WI");
                codes.put("Wyoming", "WY");
                codes.put("Yukon Territory", "YT");
            }

            // Example: "Texas" gives "TX", while "texas" or "TX" are not keys and come back as
            // given; a null text also comes back unchanged.
            if (codes.containsKey(text)) {
                return MapUtils.getValue(codes, text);
            }
            return text;
        }
    }
}
