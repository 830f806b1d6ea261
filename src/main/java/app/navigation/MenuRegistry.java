/*
 * Holds the app's menu entries and turns menu links into display titles and help-page URLs.
 * MenuItem2 keeps a title, link and help link, and shows the title only when it is short and free
 * of tag-like markup. HelpLinkResolver reads a link's query parameters and maps them onto the help
 * page of the current host. The registry itself has no methods; it is a set of public lists, a map
 * keyed by link, and root, selection and state fields.
 */
package app.navigation;

import android.net.Uri;

import com.torlator.csmandroid.CSMApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MenuRegistry {
    public static final class MenuItem2 {
        public final String title;
        public final String link;
        public final String helpLink;
        /**
         * Compiled once per item. It matches "<", then any run of double-quoted, single-quoted or
         * other non-">" text, then ">", so "a <b> c" matches.
         */
        public final Pattern pattern;

        public MenuItem2(String title, String link, String helpLink) {
            this.title = title;
            this.link = link;
            this.helpLink = helpLink;

            // Matches tag-like markup in the title
            this.pattern = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");
        }

        /**
         * The title must be non-null. Any markup match or a length over 30 gives "": a
         * 30-character plain title is returned as is, and a 31-character one is not.
         */
        public String displayTitle() {
            // If the title contains tag-like content or is too long => empty; else title.
            String s = title;
            Matcher m = pattern.matcher(s);
            if (m.find()) {
                return "";
            }
            if (s.length() <= 30) {
                return s;
            }
            return "";
        }
    }

    public static final class HelpLinkResolver {
        /**
         * Links without "?" give "". For example, "x?s=home&ss=resumes" maps se to main and ta to
         * approveddoc.
         */
        public static String buildHelpUrl(String link) {
            if (!link.contains("?")) {
                return "";
            }

            String s = Uri.parse(link).getQueryParameter("s");
            if ("home".equals(s)) {
                s = "main";
            }

            // When "ss" is absent it falls back to "mode", and then to "main".
            String ss = Uri.parse(link).getQueryParameter("ss");
            if (ss == null) {
                ss = Uri.parse(link).getQueryParameter("mode");
            }
            if (ss == null) {
                ss = "main";
            }

            if (ss.equals("resumes")) {
                ss = "approveddoc";
            }
            if (ss.equals("pending")) {
                ss = "pendingdoc";
            }
            // This runs after the resumes and pending mappings, so "pronet" sets students whatever
            // ss held.
            if ("pronet".equals(s)) {
                ss = "students";
            }
            if (ss.equals("ical_today")) {
                ss = "calendar";
            }

            // The host is read from CSMApplication.currentHost on each call.
            return "https://" + CSMApplication.currentHost +
                    "/utils/help.php?sy=students&se=" + s +
                    "&ta=" + ss;
        }
    }

    public final ArrayList<MenuItem2> menuItems = new ArrayList<>();
    public final ArrayList<MenuItem2> recentItems = new ArrayList<>();
    public final HashMap<String, MenuItem2> itemsByLink = new HashMap<>();
    public final ArrayList<MenuItem2> favorites = new ArrayList<>();
    public final ArrayList<MenuItem2> sections = new ArrayList<>();
    public final ArrayList<MenuItem2> bookmarks = new ArrayList<>();
    public final ArrayList<MenuItem2> downloads = new ArrayList<>();
    public final ArrayList<MenuItem2> hiddenItems = new ArrayList<>();
    public final ArrayList<MenuItem2> extras = new ArrayList<>();

    public MenuItem2 root;
    public boolean expanded;
    public boolean ready;

    public MenuItem2 selected;
    public MenuItem2 pending;
}
