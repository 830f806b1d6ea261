/*
 * Builds a fixed catalogue of schools, each pairing an API base URL with a label resource id and
 * the fully qualified name of an entry activity class. SchoolListFactory.create makes a new
 * SchoolList and takes its backing ArrayList from getSchools. It then threads that list through
 * 492 util.DateFormatter.addSchool calls, feeding each call's returned list into the next, and
 * ends with one direct add before returning the SchoolList. Each entry's fields are final and
 * never change once built, while the list that holds the entries stays mutable and is exposed both
 * as a public field and through getSchools.
 */
package app.schools;

import java.util.ArrayList;

/**
 * Static list of schools with API base URL, label resource id and entry activity class name.
 */
public final class SchoolList {

    /**
     * Value holding one school's settings. All three fields are final and are set once by the
     * constructor, so an entry cannot change after it is built, though the list that holds entries
     * can.
     */
    public static final class SchoolEntry {
        /**
         * API base URL for the school. Every value passed in by create ends with the same
         * versioned api path followed by a slash, so keep that shape when adding entries. The
         * constructor itself accepts any string, including null.
         */
        public final String url;
        /**
         * Label resource id stored as a plain int, and nothing in this class checks that it is a
         * valid resource. It is not unique per entry: in create, the id 2131689518 is passed for
         * two different activity names.
         */
        public final int labelRes;
        /**
         * Fully qualified class name held as a String, so the compiler does not check it, and a
         * misspelled or renamed class still compiles. Most values in create sit in the ui.entry
         * subpackage with an EntryActivity prefix, and two use an EntryAlias prefix directly in
         * the package root.
         */
        public final String activityName;

        /**
         * Stores the three arguments exactly as given, with no checks, so null strings and any int
         * are accepted. The argument order url, labelRes, activityName matches the first three
         * arguments of every addSchool call in create.
         */
        public SchoolEntry(String url, int labelRes, String activityName) {
            this.url = url;
            this.labelRes = labelRes;
            this.activityName = activityName;
        }
    }

    /**
     * Backing store for the catalogue. The field is final, so the reference never changes, but the
     * ArrayList itself stays mutable and public. It is empty when a SchoolList is constructed, and
     * create hands it to addSchool as the first list in the chain.
     */
    public final ArrayList<SchoolEntry> schools = new ArrayList<>();

    /**
     * Returns the live field, not a copy, so getSchools() and schools are one object and a change
     * made through either is seen through the other. create depends on this by starting its chain
     * from the returned reference.
     */
    public final ArrayList<SchoolEntry> getSchools() {
        return schools;
    }

    /**
     * Holds the single static builder for the catalogue. It keeps no state of its own, so create
     * can be called without an instance.
     */
    public static final class SchoolListFactory {
        /**
         * Builds a new SchoolList on every call, with nothing cached, so two calls give two
         * distinct SchoolList objects and run every registration again. The calls below run
         * strictly top to bottom, and that is the registration order. Any exception thrown by an
         * addSchool call propagates out of create, and the partly built SchoolList is then not
         * returned.
         */
        public static SchoolList create() {
            // Fresh, empty catalogue. It is passed to every addSchool call as the owner, alongside
            // the current list, and it is what create returns at the end.
            SchoolList list = new SchoolList();
            // s starts as the very same ArrayList as list.schools and is declared with the raw
            // ArrayList type. From here on it holds whatever list the latest addSchool call
            // returned, not necessarily this initial one.
            ArrayList s = list.getSchools();
            // Entries are registered in this order; each call returns the list handed to the next one.
            s = util.DateFormatter.addSchool("https://school-001.example/api/v2/", 2131690418, "com.torlator.csmandroid.EntryAliasMobileModular", s, list);
            // Each call passes the same three values SchoolEntry's constructor takes, in the same
            // order, followed by the current list and the owning SchoolList; the direct add at the
            // end shows that correspondence. A new entry goes in as one more call of this shape,
            // with the result assigned back to s. Without that assignment the next call would
            // receive the earlier list instead of the one just returned.
            s = util.DateFormatter.addSchool("https://school-002.example/api/v2/", 2131689518, "com.torlator.csmandroid.ui.entry.EntryActivityBauer", s, list);
            s = util.DateFormatter.addSchool("https://school-003.example/api/v2/", 2131689815, "com.torlator.csmandroid.ui.entry.EntryActivityFGCU", s, list);
            s = util.DateFormatter.addSchool("https://school-004.example/api/v2/", 2131689629, "com.torlator.csmandroid.ui.entry.EntryActivityCCGA", s, list);
            s = util.DateFormatter.addSchool("https://school-005.example/api/v2/", 2131689875, "com.torlator.csmandroid.ui.entry.EntryActivityGoucher", s, list);
            s = util.DateFormatter.addSchool("https://school-006.example/api/v2/", 2131689823, "com.torlator.csmandroid.ui.entry.EntryActivityFitEBCCDE", s, list);
            s = util.DateFormatter.addSchool("https://school-007.example/api/v2/", 2131689973, "com.torlator.csmandroid.ui.entry.EntryActivityJJAY", s, list);
            s = util.DateFormatter.addSchool("https://school-008.example/api/v2/", 2131690343, "com.torlator.csmandroid.ui.entry.EntryActivityLoyola", s, list);
            s = util.DateFormatter.addSchool("https://school-009.example/api/v2/", 2131690770, "com.torlator.csmandroid.ui.entry.EntryActivityTulsa", s, list);
            s = util.DateFormatter.addSchool("https://school-010.example/api/v2/", 2131690722, "com.torlator.csmandroid.ui.entry.EntryActivityStAmbrose", s, list);
            s = util.DateFormatter.addSchool("https://school-011.example/api/v2/", 2131690121, "com.torlator.csmandroid.ui.entry.EntryActivityLawLSU", s, list);
            s = util.DateFormatter.addSchool("https://school-012.example/api/v2/", 2131690379, "com.torlator.csmandroid.ui.entry.EntryActivityMcCombs", s, list);
            s = util.DateFormatter.addSchool("https://school-013.example/api/v2/", 2131689833, "com.torlator.csmandroid.ui.entry.EntryActivityFSU", s, list);
            s = util.DateFormatter.addSchool("https://school-014.example/api/v2/", 2131690085, "com.torlator.csmandroid.ui.entry.EntryActivityLawFlorida", s, list);
            s = util.DateFormatter.addSchool("https://school-015.example/api/v2/", 2131690319, "com.torlator.csmandroid.ui.entry.EntryActivityLBS", s, list);
            // Like the first call, this activity name uses the EntryAlias prefix in the package
            // root instead of the ui.entry subpackage. The string is passed through unchanged, so
            // its prefix and package must match the class exactly.
            s = util.DateFormatter.addSchool("https://school-016.example/api/v2/", 2131690565, "com.torlator.csmandroid.EntryAliasQUB", s, list);
            s = util.DateFormatter.addSchool("https://school-017.example/api/v2/", 2131690877, "com.torlator.csmandroid.ui.entry.EntryActivityVanderbilt", s, list);
            s = util.DateFormatter.addSchool("https://school-018.example/api/v2/", 2131690946, "com.torlator.csmandroid.ui.entry.EntryActivityYale", s, list);
            s = util.DateFormatter.addSchool("https://school-019.example/api/v2/", 2131689839, "com.torlator.csmandroid.ui.entry.EntryActivityFullerton", s, list);
            s = util.DateFormatter.addSchool("https://school-020.example/api/v2/", 2131690010, "com.torlator.csmandroid.ui.entry.EntryActivityKutztown", s, list);
            s = util.DateFormatter.addSchool("https://school-021.example/api/v2/", 2131689941, "com.torlator.csmandroid.ui.entry.EntryActivityIUJSM", s, list);
            s = util.DateFormatter.addSchool("https://school-022.example/api/v2/", 2131689566, "com.torlator.csmandroid.ui.entry.EntryActivityBUCKNELL", s, list);
            s = util.DateFormatter.addSchool("https://school-023.example/api/v2/", 2131690630, "com.torlator.csmandroid.ui.entry.EntryActivitySAUDER_UBC", s, list);
            s = util.DateFormatter.addSchool("https://school-024.example/api/v2/", 2131689788, "com.torlator.csmandroid.ui.entry.EntryActivityEMMANUEL", s, list);
            s = util.DateFormatter.addSchool("https://school-025.example/api/v2/", 2131689857, "com.torlator.csmandroid.ui.entry.EntryActivityGeorgetownCollege", s, list);
            s = util.DateFormatter.addSchool("https://school-026.example/api/v2/", 2131690696, "com.torlator.csmandroid.ui.entry.EntryActivitySOUTHEASTTECH", s, list);
            s = util.DateFormatter.addSchool("https://school-027.example/api/v2/", 2131690635, "com.torlator.csmandroid.ui.entry.EntryActivitySBCC", s, list);
            s = util.DateFormatter.addSchool("https://school-028.example/api/v2/", 2131689893, "com.torlator.csmandroid.ui.entry.EntryActivityHarpercollege", s, list);
            s = util.DateFormatter.addSchool("https://school-029.example/api/v2/", 2131690783, "com.torlator.csmandroid.ui.entry.EntryActivityUARTS", s, list);
            s = util.DateFormatter.addSchool("https://school-030.example/api/v2/", 2131690805, "com.torlator.csmandroid.ui.entry.EntryActivityUFL", s, list);
            s = util.DateFormatter.addSchool("https://school-031.example/api/v2/", 2131690089, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_GEORGETOWN", s, list);
            s = util.DateFormatter.addSchool("https://school-032.example/api/v2/", 2131690594, "com.torlator.csmandroid.ui.entry.EntryActivityRICHMOND", s, list);
            s = util.DateFormatter.addSchool("https://school-033.example/api/v2/", 2131690023, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_ALBANY", s, list);
            s = util.DateFormatter.addSchool("https://school-034.example/api/v2/", 2131689749, "com.torlator.csmandroid.ui.entry.EntryActivityDUNWOODY", s, list);
            s = util.DateFormatter.addSchool("https://school-035.example/api/v2/", 2131689776, "com.torlator.csmandroid.ui.entry.EntryActivityEIU", s, list);
            s = util.DateFormatter.addSchool("https://school-036.example/api/v2/", 2131689764, "com.torlator.csmandroid.ui.entry.EntryActivityEDINBORO", s, list);
            s = util.DateFormatter.addSchool("https://school-037.example/api/v2/", 2131690080, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_EMORY", s, list);
            s = util.DateFormatter.addSchool("https://school-038.example/api/v2/", 2131689995, "com.torlator.csmandroid.ui.entry.EntryActivityKENYON", s, list);
            s = util.DateFormatter.addSchool("https://school-039.example/api/v2/", 2131689806, "com.torlator.csmandroid.ui.entry.EntryActivityESUP", s, list);
            s = util.DateFormatter.addSchool("https://school-040.example/api/v2/", 2131690500, "com.torlator.csmandroid.ui.entry.EntryActivityNWMISSOURIP", s, list);
            s = util.DateFormatter.addSchool("https://school-041.example/api/v2/", 2131690467, "com.torlator.csmandroid.ui.entry.EntryActivityNCRC", s, list);
            s = util.DateFormatter.addSchool("https://school-042.example/api/v2/", 2131690515, "com.torlator.csmandroid.ui.entry.EntryActivityONU", s, list);
            s = util.DateFormatter.addSchool("https://school-043.example/api/v2/", 2131689689, "com.torlator.csmandroid.ui.entry.EntryActivityCONCORDIALAW", s, list);
            s = util.DateFormatter.addSchool("https://school-044.example/api/v2/", 2131690359, "com.torlator.csmandroid.ui.entry.EntryActivityMANSFIELD", s, list);
            s = util.DateFormatter.addSchool("https://school-045.example/api/v2/", 2131690612, "com.torlator.csmandroid.ui.entry.EntryActivityROWAN", s, list);
            // The URL here is passed again later together with the same activity name but a
            // different label resource id, 2131690170 instead of 2131690167. Nothing in create
            // skips repeats, so both calls run.
            s = util.DateFormatter.addSchool("https://school-046.example/api/v2/", 2131690167, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_PENNSTATELAW", s, list);
            s = util.DateFormatter.addSchool("https://school-047.example/api/v2/", 2131690600, "com.torlator.csmandroid.ui.entry.EntryActivityROCKHURST", s, list);
            s = util.DateFormatter.addSchool("https://school-048.example/api/v2/", 2131690726, "com.torlator.csmandroid.ui.entry.EntryActivitySTAC", s, list);
            s = util.DateFormatter.addSchool("https://school-049.example/api/v2/", 2131690603, "com.torlator.csmandroid.ui.entry.EntryActivityROCKY_MOUNTAIN", s, list);
            s = util.DateFormatter.addSchool("https://school-050.example/api/v2/", 2131690678, "com.torlator.csmandroid.ui.entry.EntryActivitySIMON_ROCHESTER", s, list);
            s = util.DateFormatter.addSchool("https://school-051.example/api/v2/", 2131690645, "com.torlator.csmandroid.ui.entry.EntryActivitySDACCC", s, list);
            s = util.DateFormatter.addSchool("https://school-052.example/api/v2/", 2131690642, "com.torlator.csmandroid.ui.entry.EntryActivitySBU", s, list);
            s = util.DateFormatter.addSchool("https://school-053.example/api/v2/", 2131690753, "com.torlator.csmandroid.ui.entry.EntryActivityTCC", s, list);
            s = util.DateFormatter.addSchool("https://school-054.example/api/v2/", 2131690835, "com.torlator.csmandroid.ui.entry.EntryActivityUMSI", s, list);
            s = util.DateFormatter.addSchool("https://school-055.example/api/v2/", 2131690796, "com.torlator.csmandroid.ui.entry.EntryActivityUCDAVIS_SVM", s, list);
            s = util.DateFormatter.addSchool("https://school-056.example/api/v2/", 2131690356, "com.torlator.csmandroid.ui.entry.EntryActivityMAINE", s, list);
            s = util.DateFormatter.addSchool("https://school-057.example/api/v2/", 2131690832, "com.torlator.csmandroid.ui.entry.EntryActivityUMICHSPH", s, list);
            s = util.DateFormatter.addSchool("https://school-058.example/api/v2/", 2131689560, "com.torlator.csmandroid.ui.entry.EntryActivityBRYANT", s, list);
            s = util.DateFormatter.addSchool("https://school-059.example/api/v2/", 2131689728, "com.torlator.csmandroid.ui.entry.EntryActivityDC", s, list);
            s = util.DateFormatter.addSchool("https://school-060.example/api/v2/", 2131690026, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_AMERICAN", s, list);
            s = util.DateFormatter.addSchool("https://school-061.example/api/v2/", 2131689647, "com.torlator.csmandroid.ui.entry.EntryActivityCHATTANOOGASTATE", s, list);
            s = util.DateFormatter.addSchool("https://school-062.example/api/v2/", 2131690931, "com.torlator.csmandroid.ui.entry.EntryActivityWPUNJ", s, list);
            s = util.DateFormatter.addSchool("https://school-063.example/api/v2/", 2131690179, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_RICHMOND", s, list);
            s = util.DateFormatter.addSchool("https://school-064.example/api/v2/", 2131690838, "com.torlator.csmandroid.ui.entry.EntryActivityUNA", s, list);
            s = util.DateFormatter.addSchool("https://school-065.example/api/v2/", 2131690937, "com.torlator.csmandroid.ui.entry.EntryActivityWSSU", s, list);
            s = util.DateFormatter.addSchool("https://school-066.example/api/v2/", 2131689593, "com.torlator.csmandroid.ui.entry.EntryActivityCALHOUN", s, list);
            // Neither the label ids nor the activity names are in sorted order here, so the order
            // of entries follows nothing but the order of these calls. Where a new call is placed
            // therefore decides where its values fall relative to every later call.
            s = util.DateFormatter.addSchool("https://school-067.example/api/v2/", 2131690284, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_UVA", s, list);
            s = util.DateFormatter.addSchool("https://school-068.example/api/v2/", 2131690627, "com.torlator.csmandroid.ui.entry.EntryActivitySANJUANCOLLEGE", s, list);
            s = util.DateFormatter.addSchool("https://school-069.example/api/v2/", 2131689551, "com.torlator.csmandroid.ui.entry.EntryActivityBMCC_CUNY", s, list);
            s = util.DateFormatter.addSchool("https://school-070.example/api/v2/", 2131690047, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_CARDOZO", s, list);
            s = util.DateFormatter.addSchool("https://school-071.example/api/v2/", 2131690281, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_UTK", s, list);
            s = util.DateFormatter.addSchool("https://school-072.example/api/v2/", 2131690007, "com.torlator.csmandroid.ui.entry.EntryActivityKU", s, list);
            // Repeats both the API base URL and the label resource id of the second call, but with
            // a different activity name. create does no de-duplication, so both calls reach
            // addSchool, and any handling of the repeat is left to it.
            s = util.DateFormatter.addSchool("https://school-002.example/api/v2/", 2131689518, "com.torlator.csmandroid.ui.entry.EntryActivityBAUER_UH", s, list);
            s = util.DateFormatter.addSchool("https://school-073.example/api/v2/", 2131689809, "com.torlator.csmandroid.ui.entry.EntryActivityFARMINGDALE", s, list);
            s = util.DateFormatter.addSchool("https://school-074.example/api/v2/", 2131690708, "com.torlator.csmandroid.ui.entry.EntryActivitySPEED_LOUISVILLE", s, list);
            s = util.DateFormatter.addSchool("https://school-075.example/api/v2/", 2131690200, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_SOUTHWESTERN", s, list);
            // Second call for the same URL and activity name as an earlier one, here with label id
            // 2131690170 rather than 2131690167. The two calls differ only in that id.
            s = util.DateFormatter.addSchool("https://school-046.example/api/v2/", 2131690170, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_PENNSTATELAW", s, list);
            s = util.DateFormatter.addSchool("https://school-076.example/api/v2/", 2131689896, "com.torlator.csmandroid.ui.entry.EntryActivityHENDRIX", s, list);
            s = util.DateFormatter.addSchool("https://school-077.example/api/v2/", 2131690059, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_COLUMBIA", s, list);
            s = util.DateFormatter.addSchool("https://school-078.example/api/v2/", 2131690107, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_KENT", s, list);
            s = util.DateFormatter.addSchool("https://school-079.example/api/v2/", 2131689650, "com.torlator.csmandroid.ui.entry.EntryActivityCHEYNEY", s, list);
            s = util.DateFormatter.addSchool("https://school-080.example/api/v2/", 2131689554, "com.torlator.csmandroid.ui.entry.EntryActivityBROOKLYNCOLLEGE", s, list);
            s = util.DateFormatter.addSchool("https://school-081.example/api/v2/", 2131690461, "com.torlator.csmandroid.ui.entry.EntryActivityNAIT", s, list);
            s = util.DateFormatter.addSchool("https://school-082.example/api/v2/", 2131690446, "com.torlator.csmandroid.ui.entry.EntryActivityMSMARY", s, list);
            s = util.DateFormatter.addSchool("https://school-083.example/api/v2/", 2131690856, "com.torlator.csmandroid.ui.entry.EntryActivityUSC", s, list);
            s = util.DateFormatter.addSchool("https://school-084.example/api/v2/", 2131690092, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_GMU", s, list);
            s = util.DateFormatter.addSchool("https://school-085.example/api/v2/", 2131689902, "com.torlator.csmandroid.ui.entry.EntryActivityHOLYCROSS", s, list);
            s = util.DateFormatter.addSchool("https://school-086.example/api/v2/", 2131690068, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_CSUOHIO", s, list);
            s = util.DateFormatter.addSchool("https://school-087.example/api/v2/", 2131689674, "com.torlator.csmandroid.ui.entry.EntryActivityCLEMSONCOOP", s, list);
            s = util.DateFormatter.addSchool("https://school-088.example/api/v2/", 2131690050, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_CASE", s, list);
            s = util.DateFormatter.addSchool("https://school-089.example/api/v2/", 2131690044, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_CAPITAL", s, list);
            s = util.DateFormatter.addSchool("https://school-090.example/api/v2/", 2131689506, "com.torlator.csmandroid.ui.entry.EntryActivityAUBURN_COOP", s, list);
            s = util.DateFormatter.addSchool("https://school-091.example/api/v2/", 2131690895, "com.torlator.csmandroid.ui.entry.EntryActivityWAGNER_NYU", s, list);
            s = util.DateFormatter.addSchool("https://school-092.example/api/v2/", 2131689731, "com.torlator.csmandroid.ui.entry.EntryActivityDEAN", s, list);
            s = util.DateFormatter.addSchool("https://school-093.example/api/v2/", 2131689698, "com.torlator.csmandroid.ui.entry.EntryActivityCRANFIELD", s, list);
            s = util.DateFormatter.addSchool("https://school-094.example/api/v2/", 2131689980, "com.torlator.csmandroid.ui.entry.EntryActivityJOURNALISM_COLUMBIA", s, list);
            s = util.DateFormatter.addSchool("https://school-095.example/api/v2/", 2131689614, "com.torlator.csmandroid.ui.entry.EntryActivityCAYUGA_CC", s, list);
            s = util.DateFormatter.addSchool("https://school-096.example/api/v2/", 2131689512, "com.torlator.csmandroid.ui.entry.EntryActivityAUGUSTATECH", s, list);
            s = util.DateFormatter.addSchool("https://school-097.example/api/v2/", 2131690898, "com.torlator.csmandroid.ui.entry.EntryActivityWALSHCOLLEGE", s, list);
            s = util.DateFormatter.addSchool("https://school-098.example/api/v2/", 2131690398, "com.torlator.csmandroid.ui.entry.EntryActivityMEMPHIS", s, list);
            s = util.DateFormatter.addSchool("https://school-099.example/api/v2/", 2131690768, "com.torlator.csmandroid.ui.entry.EntryActivityTUFTSFLETCHER", s, list);
            s = util.DateFormatter.addSchool("https://school-100.example/api/v2/", 2131690573, "com.torlator.csmandroid.ui.entry.EntryActivityQUINNIPIAC", s, list);
            s = util.DateFormatter.addSchool("https://school-101.example/api/v2/", 2131690473, "com.torlator.csmandroid.ui.entry.EntryActivityNEIU", s, list);
            s = util.DateFormatter.addSchool("https://school-102.example/api/v2/", 2131690470, "com.torlator.csmandroid.ui.entry.EntryActivityNCSU", s, list);
            s = util.DateFormatter.addSchool("https://school-103.example/api/v2/", 2131690428, "com.torlator.csmandroid.ui.entry.EntryActivityMONTCLAIR", s, list);
            s = util.DateFormatter.addSchool("https://school-104.example/api/v2/", 2131690013, "com.torlator.csmandroid.ui.entry.EntryActivityLAFAYETTE", s, list);
            s = util.DateFormatter.addSchool("https://school-105.example/api/v2/", 2131689986, "com.torlator.csmandroid.ui.entry.EntryActivityJSUMS", s, list);
            s = util.DateFormatter.addSchool("https://school-106.example/api/v2/", 2131690557, "com.torlator.csmandroid.ui.entry.EntryActivityPUBLICHEALTH_GWU", s, list);
            s = util.DateFormatter.addSchool("https://school-107.example/api/v2/", 2131689869, "com.torlator.csmandroid.ui.entry.EntryActivityGLION", s, list);
            s = util.DateFormatter.addSchool("https://school-108.example/api/v2/", 2131689770, "com.torlator.csmandroid.ui.entry.EntryActivityEDUCATIONTOCAREER", s, list);
            s = util.DateFormatter.addSchool("https://school-109.example/api/v2/", 2131689737, "com.torlator.csmandroid.ui.entry.EntryActivityDELVAL", s, list);
            s = util.DateFormatter.addSchool("https://school-110.example/api/v2/", 2131689722, "com.torlator.csmandroid.ui.entry.EntryActivityCYPRESSCOLLEGE", s, list);
            s = util.DateFormatter.addSchool("https://school-111.example/api/v2/", 2131689638, "com.torlator.csmandroid.ui.entry.EntryActivityCENTRALAZ", s, list);
            s = util.DateFormatter.addSchool("https://school-112.example/api/v2/", 2131689740, "com.torlator.csmandroid.ui.entry.EntryActivityDENTAL_BU", s, list);
            s = util.DateFormatter.addSchool("https://school-113.example/api/v2/", 2131689545, "com.torlator.csmandroid.ui.entry.EntryActivityBJUPRESS", s, list);
            s = util.DateFormatter.addSchool("https://school-114.example/api/v2/", 2131690901, "com.torlator.csmandroid.ui.entry.EntryActivityWASHTENAW", s, list);
            s = util.DateFormatter.addSchool("https://school-115.example/api/v2/", 2131690185, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_SC", s, list);
            // Shares its API base URL with an earlier call that passes EntryActivityLBS, but uses
            // a different label id and the EntryActivityLBS_UNLV class. The URL alone therefore
            // does not pick out a single call in this method.
            s = util.DateFormatter.addSchool("https://school-015.example/api/v2/", 2131690323, "com.torlator.csmandroid.ui.entry.EntryActivityLBS_UNLV", s, list);
            s = util.DateFormatter.addSchool("https://school-116.example/api/v2/", 2131690888, "com.torlator.csmandroid.ui.entry.EntryActivityWM", s, list);
            s = util.DateFormatter.addSchool("https://school-117.example/api/v2/", 2131690666, "com.torlator.csmandroid.ui.entry.EntryActivitySHIPPENSBURG", s, list);
            s = util.DateFormatter.addSchool("https://school-118.example/api/v2/", 2131689578, "com.torlator.csmandroid.ui.entry.EntryActivityBUSINESS_RUTGERS", s, list);
            s = util.DateFormatter.addSchool("https://school-119.example/api/v2/", 2131690609, "com.torlator.csmandroid.ui.entry.EntryActivityROOSEVELT", s, list);
            s = util.DateFormatter.addSchool("https://school-120.example/api/v2/", 2131690443, "com.torlator.csmandroid.ui.entry.EntryActivityMSB_UTEXAS", s, list);
            s = util.DateFormatter.addSchool("https://school-121.example/api/v2/", 2131690425, "com.torlator.csmandroid.ui.entry.EntryActivityMONROE", s, list);
            s = util.DateFormatter.addSchool("https://school-122.example/api/v2/", 2131690365, "com.torlator.csmandroid.ui.entry.EntryActivityMARIST", s, list);
            s = util.DateFormatter.addSchool("https://school-123.example/api/v2/", 2131690410, "com.torlator.csmandroid.ui.entry.EntryActivityMJB_UTEXAS", s, list);
            s = util.DateFormatter.addSchool("https://school-124.example/api/v2/", 2131689746, "com.torlator.csmandroid.ui.entry.EntryActivityDREXELSCDC", s, list);
            s = util.DateFormatter.addSchool("https://school-125.example/api/v2/", 2131689653, "com.torlator.csmandroid.ui.entry.EntryActivityCIACHEF", s, list);
            s = util.DateFormatter.addSchool("https://school-126.example/api/v2/", 2131689683, "com.torlator.csmandroid.ui.entry.EntryActivityCOLGATE", s, list);
            s = util.DateFormatter.addSchool("https://school-127.example/api/v2/", 2131689677, "com.torlator.csmandroid.ui.entry.EntryActivityCLUNET", s, list);
            s = util.DateFormatter.addSchool("https://school-128.example/api/v2/", 2131689656, "com.torlator.csmandroid.ui.entry.EntryActivityCINCINNATISTATE", s, list);
            s = util.DateFormatter.addSchool("https://school-129.example/api/v2/", 2131689605, "com.torlator.csmandroid.ui.entry.EntryActivityCARLETON", s, list);
            s = util.DateFormatter.addSchool("https://school-130.example/api/v2/", 2131690928, "com.torlator.csmandroid.ui.entry.EntryActivityWOODBURY", s, list);
            s = util.DateFormatter.addSchool("https://school-131.example/api/v2/", 2131690296, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_WASHBURN", s, list);
            s = util.DateFormatter.addSchool("https://school-132.example/api/v2/", 2131689659, "com.torlator.csmandroid.ui.entry.EntryActivityCINEMA_USC", s, list);
            s = util.DateFormatter.addSchool("https://school-133.example/api/v2/", 2131690829, "com.torlator.csmandroid.ui.entry.EntryActivityUMICHDEARBORN", s, list);
            s = util.DateFormatter.addSchool("https://school-134.example/api/v2/", 2131690823, "com.torlator.csmandroid.ui.entry.EntryActivityUMD", s, list);
            s = util.DateFormatter.addSchool("https://school-135.example/api/v2/", 2131690326, "com.torlator.csmandroid.ui.entry.EntryActivityLC", s, list);
            s = util.DateFormatter.addSchool("https://school-136.example/api/v2/", 2131689794, "com.torlator.csmandroid.ui.entry.EntryActivityENG_UH", s, list);
            s = util.DateFormatter.addSchool("https://school-137.example/api/v2/", 2131690035, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_BERKELEY", s, list);
            s = util.DateFormatter.addSchool("https://school-138.example/api/v2/", 2131690239, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_UCLA", s, list);
            s = util.DateFormatter.addSchool("https://school-139.example/api/v2/", 2131690735, "com.torlator.csmandroid.ui.entry.EntryActivitySTRATFORDUNIVERSITY", s, list);
            s = util.DateFormatter.addSchool("https://school-140.example/api/v2/", 2131690506, "com.torlator.csmandroid.ui.entry.EntryActivityOHLONE", s, list);
            s = util.DateFormatter.addSchool("https://school-141.example/api/v2/", 2131690149, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_NYLS", s, list);
            s = util.DateFormatter.addSchool("https://school-142.example/api/v2/", 2131689842, "com.torlator.csmandroid.ui.entry.EntryActivityFULLSAIL", s, list);
            s = util.DateFormatter.addSchool("https://school-143.example/api/v2/", 2131689680, "com.torlator.csmandroid.ui.entry.EntryActivityCOASTLINE", s, list);
            s = util.DateFormatter.addSchool("https://school-144.example/api/v2/", 2131689644, "com.torlator.csmandroid.ui.entry.EntryActivityCHATTAHOOCHEETECH", s, list);
            s = util.DateFormatter.addSchool("https://school-145.example/api/v2/", 2131689704, "com.torlator.csmandroid.ui.entry.EntryActivityCSULB", s, list);
            s = util.DateFormatter.addSchool("https://school-146.example/api/v2/", 2131689524, "com.torlator.csmandroid.ui.entry.EntryActivityBCC_CUNY", s, list);
            s = util.DateFormatter.addSchool("https://school-147.example/api/v2/", 2131690452, "com.torlator.csmandroid.ui.entry.EntryActivityMSSTATE", s, list);
            s = util.DateFormatter.addSchool("https://school-148.example/api/v2/", 2131690317, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_YALE", s, list);
            s = util.DateFormatter.addSchool("https://school-149.example/api/v2/", 2131689620, "com.torlator.csmandroid.ui.entry.EntryActivityCBU", s, list);
            s = util.DateFormatter.addSchool("https://school-150.example/api/v2/", 2131690269, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_UMN", s, list);
            s = util.DateFormatter.addSchool("https://school-151.example/api/v2/", 2131690759, "com.torlator.csmandroid.ui.entry.EntryActivityTIDEWATER", s, list);
            s = util.DateFormatter.addSchool("https://school-152.example/api/v2/", 2131690524, "com.torlator.csmandroid.ui.entry.EntryActivityPALMER", s, list);
            s = util.DateFormatter.addSchool("https://school-153.example/api/v2/", 2131689923, "com.torlator.csmandroid.ui.entry.EntryActivityIOWACENTRAL", s, list);
            s = util.DateFormatter.addSchool("https://school-154.example/api/v2/", 2131689734, "com.torlator.csmandroid.ui.entry.EntryActivityDELTASTATE", s, list);
            s = util.DateFormatter.addSchool("https://school-155.example/api/v2/", 2131689713, "com.torlator.csmandroid.ui.entry.EntryActivityCUMBERLAND", s, list);
            s = util.DateFormatter.addSchool("https://school-156.example/api/v2/", 2131689797, "com.torlator.csmandroid.ui.entry.EntryActivityENGINEERING_UMICH", s, list);
            s = util.DateFormatter.addSchool("https://school-157.example/api/v2/", 2131690777, "com.torlator.csmandroid.ui.entry.EntryActivityTXWES", s, list);
            s = util.DateFormatter.addSchool("https://school-158.example/api/v2/", 2131690053, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_CHAPMAN", s, list);
            s = util.DateFormatter.addSchool("https://school-159.example/api/v2/", 2131689872, "com.torlator.csmandroid.ui.entry.EntryActivityGOIRISH", s, list);
            s = util.DateFormatter.addSchool("https://school-160.example/api/v2/", 2131690943, "com.torlator.csmandroid.ui.entry.EntryActivityWWU", s, list);
            s = util.DateFormatter.addSchool("https://school-161.example/api/v2/", 2131690922, "com.torlator.csmandroid.ui.entry.EntryActivityWIU", s, list);
            s = util.DateFormatter.addSchool("https://school-162.example/api/v2/", 2131690278, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_USC", s, list);
            s = util.DateFormatter.addSchool("https://school-163.example/api/v2/", 2131690173, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_PEPPERDINE", s, list);
            s = util.DateFormatter.addSchool("https://school-164.example/api/v2/", 2131690152, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_ONTOUR", s, list);
            s = util.DateFormatter.addSchool("https://school-165.example/api/v2/", 2131689773, "com.torlator.csmandroid.ui.entry.EntryActivityEGSC", s, list);
            s = util.DateFormatter.addSchool("https://school-166.example/api/v2/", 2131689725, "com.torlator.csmandroid.ui.entry.EntryActivityDAVENPORT", s, list);
            s = util.DateFormatter.addSchool("https://school-167.example/api/v2/", 2131689707, "com.torlator.csmandroid.ui.entry.EntryActivityCUESTA", s, list);
            s = util.DateFormatter.addSchool("https://school-168.example/api/v2/", 2131690669, "com.torlator.csmandroid.ui.entry.EntryActivitySHU", s, list);
            s = util.DateFormatter.addSchool("https://school-169.example/api/v2/", 2131690814, "com.torlator.csmandroid.ui.entry.EntryActivityUIC", s, list);
            s = util.DateFormatter.addSchool("https://school-170.example/api/v2/", 2131690919, "com.torlator.csmandroid.ui.entry.EntryActivityWIT", s, list);
            s = util.DateFormatter.addSchool("https://school-171.example/api/v2/", 2131690302, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_WFU", s, list);
            s = util.DateFormatter.addSchool("https://school-172.example/api/v2/", 2131690738, "com.torlator.csmandroid.ui.entry.EntryActivitySTTHOMAS", s, list);
            s = util.DateFormatter.addSchool("https://school-173.example/api/v2/", 2131690203, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_STANFORD", s, list);
            s = util.DateFormatter.addSchool("https://school-174.example/api/v2/", 2131689845, "com.torlator.csmandroid.ui.entry.EntryActivityGATECH", s, list);
            s = util.DateFormatter.addSchool("https://school-175.example/api/v2/", 2131689959, "com.torlator.csmandroid.ui.entry.EntryActivityIUSB", s, list);
            s = util.DateFormatter.addSchool("https://school-176.example/api/v2/", 2131690904, "com.torlator.csmandroid.ui.entry.EntryActivityWCUCAREERS", s, list);
            s = util.DateFormatter.addSchool("https://school-177.example/api/v2/", 2131690290, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_VALPO", s, list);
            s = util.DateFormatter.addSchool("https://school-178.example/api/v2/", 2131690949, "com.torlator.csmandroid.ui.entry.EntryActivityYCP", s, list);
            // The same API base URL is passed again near the end together with EntryActivityGSPP
            // and a different label id. As a result, two calls in create carry this URL.
            s = util.DateFormatter.addSchool("https://school-179.example/api/v2/", 2131689887, "com.torlator.csmandroid.ui.entry.EntryActivityGSPPBERKELEY", s, list);
            s = util.DateFormatter.addSchool("https://school-180.example/api/v2/", 2131690020, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_AKRON", s, list);
            s = util.DateFormatter.addSchool("https://school-181.example/api/v2/", 2131690859, "com.torlator.csmandroid.ui.entry.EntryActivityUSG", s, list);
            s = util.DateFormatter.addSchool("https://school-182.example/api/v2/", 2131690624, "com.torlator.csmandroid.ui.entry.EntryActivitySAGE", s, list);
            s = util.DateFormatter.addSchool("https://school-183.example/api/v2/", 2131690533, "com.torlator.csmandroid.ui.entry.EntryActivityPENNSTATE", s, list);
            s = util.DateFormatter.addSchool("https://school-184.example/api/v2/", 2131690687, "com.torlator.csmandroid.ui.entry.EntryActivitySOCIETYLEADERSHIP", s, list);
            s = util.DateFormatter.addSchool("https://school-185.example/api/v2/", 2131690449, "com.torlator.csmandroid.ui.entry.EntryActivityMSPIA_BARUCH", s, list);
            s = util.DateFormatter.addSchool("https://school-186.example/api/v2/", 2131690744, "com.torlator.csmandroid.ui.entry.EntryActivitySUNYOPT", s, list);
            s = util.DateFormatter.addSchool("https://school-187.example/api/v2/", 2131690215, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_SULC", s, list);
            s = util.DateFormatter.addSchool("https://school-188.example/api/v2/", 2131690699, "com.torlator.csmandroid.ui.entry.EntryActivitySOUTHERNCT", s, list);
            s = util.DateFormatter.addSchool("https://school-189.example/api/v2/", 2131690639, "com.torlator.csmandroid.ui.entry.EntryActivitySBTS", s, list);
            s = util.DateFormatter.addSchool("https://school-190.example/api/v2/", 2131690693, "com.torlator.csmandroid.ui.entry.EntryActivitySOUTHEASTERNTECH", s, list);
            s = util.DateFormatter.addSchool("https://school-191.example/api/v2/", 2131689983, "com.torlator.csmandroid.ui.entry.EntryActivityJSG_UTEXAS", s, list);
            s = util.DateFormatter.addSchool("https://school-192.example/api/v2/", 2131689890, "com.torlator.csmandroid.ui.entry.EntryActivityGWINNETTTECH", s, list);
            s = util.DateFormatter.addSchool("https://school-193.example/api/v2/", 2131689851, "com.torlator.csmandroid.ui.entry.EntryActivityGCU", s, list);
            s = util.DateFormatter.addSchool("https://school-194.example/api/v2/", 2131689800, "com.torlator.csmandroid.ui.entry.EntryActivityENGR_UTEXAS", s, list);
            s = util.DateFormatter.addSchool("https://school-195.example/api/v2/", 2131689710, "com.torlator.csmandroid.ui.entry.EntryActivityCUI", s, list);
            s = util.DateFormatter.addSchool("https://school-196.example/api/v2/", 2131689587, "com.torlator.csmandroid.ui.entry.EntryActivityCABRILLO", s, list);
            s = util.DateFormatter.addSchool("https://school-197.example/api/v2/", 2131689482, "com.torlator.csmandroid.ui.entry.EntryActivityALUMNI_VIRGINIA", s, list);
            s = util.DateFormatter.addSchool("https://school-198.example/api/v2/", 2131689602, "com.torlator.csmandroid.ui.entry.EntryActivityCAREERS_USD", s, list);
            s = util.DateFormatter.addSchool("https://school-199.example/api/v2/", 2131690844, "com.torlator.csmandroid.ui.entry.EntryActivityUNI", s, list);
            s = util.DateFormatter.addSchool("https://school-200.example/api/v2/", 2131690750, "com.torlator.csmandroid.ui.entry.EntryActivityTAMU", s, list);
            s = util.DateFormatter.addSchool("https://school-201.example/api/v2/", 2131690476, "com.torlator.csmandroid.ui.entry.EntryActivityNEWPALTZ", s, list);
            s = util.DateFormatter.addSchool("https://school-202.example/api/v2/", 2131690790, "com.torlator.csmandroid.ui.entry.EntryActivityUCAL_GRAD", s, list);
            s = util.DateFormatter.addSchool("https://school-203.example/api/v2/", 2131690597, "com.torlator.csmandroid.ui.entry.EntryActivityRMCAD", s, list);
            s = util.DateFormatter.addSchool("https://school-204.example/api/v2/", 2131689950, "com.torlator.csmandroid.ui.entry.EntryActivityIUPUI_EDUCATION", s, list);
            s = util.DateFormatter.addSchool("https://school-205.example/api/v2/", 2131689785, "com.torlator.csmandroid.ui.entry.EntryActivityEMILYGRIFFITH", s, list);
            s = util.DateFormatter.addSchool("https://school-206.example/api/v2/", 2131689761, "com.torlator.csmandroid.ui.entry.EntryActivityECSU", s, list);
            s = util.DateFormatter.addSchool("https://school-207.example/api/v2/", 2131689590, "com.torlator.csmandroid.ui.entry.EntryActivityCAIRN", s, list);
            s = util.DateFormatter.addSchool("https://school-208.example/api/v2/", 2131689473, "com.torlator.csmandroid.ui.entry.EntryActivityACADEMYART", s, list);
            s = util.DateFormatter.addSchool("https://school-209.example/api/v2/", 2131690714, "com.torlator.csmandroid.ui.entry.EntryActivitySPFLDCOL", s, list);
            s = util.DateFormatter.addSchool("https://school-210.example/api/v2/", 2131690717, "com.torlator.csmandroid.ui.entry.EntryActivitySPGIA_GMU", s, list);
            s = util.DateFormatter.addSchool("https://school-211.example/api/v2/", 2131690765, "com.torlator.csmandroid.ui.entry.EntryActivityTRNTY", s, list);
            s = util.DateFormatter.addSchool("https://school-212.example/api/v2/", 2131690732, "com.torlator.csmandroid.ui.entry.EntryActivitySTLCOP", s, list);
            s = util.DateFormatter.addSchool("https://school-213.example/api/v2/", 2131689962, "com.torlator.csmandroid.ui.entry.EntryActivityIUSE", s, list);
            // The numbers in the URL hosts mostly rise by one from one call to the next. The calls
            // that reuse an earlier URL break that run, so the host numbers do not count the
            // calls.
            s = util.DateFormatter.addSchool("https://school-214.example/api/v2/", 2131690062, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_CORNELL", s, list);
            s = util.DateFormatter.addSchool("https://school-215.example/api/v2/", 2131689752, "com.torlator.csmandroid.ui.entry.EntryActivityEARTH_COLUMBIA", s, list);
            s = util.DateFormatter.addSchool("https://school-216.example/api/v2/", 2131689539, "com.torlator.csmandroid.ui.entry.EntryActivityBIZ_RUTGERS", s, list);
            s = util.DateFormatter.addSchool("https://school-217.example/api/v2/", 2131689863, "com.torlator.csmandroid.ui.entry.EntryActivityGIA", s, list);
            s = util.DateFormatter.addSchool("https://school-218.example/api/v2/", 2131690786, "com.torlator.csmandroid.ui.entry.EntryActivityUBALT", s, list);
            s = util.DateFormatter.addSchool("https://school-219.example/api/v2/", 2131690101, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_IOWA", s, list);
            s = util.DateFormatter.addSchool("https://school-220.example/api/v2/", 2131689626, "com.torlator.csmandroid.ui.entry.EntryActivityCCC", s, list);
            s = util.DateFormatter.addSchool("https://school-221.example/api/v2/", 2131690032, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_BAYLOR", s, list);
            s = util.DateFormatter.addSchool("https://school-222.example/api/v2/", 2131690521, "com.torlator.csmandroid.ui.entry.EntryActivityPACIFIC", s, list);
            s = util.DateFormatter.addSchool("https://school-223.example/api/v2/", 2131690245, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_UDC", s, list);
            s = util.DateFormatter.addSchool("https://school-224.example/api/v2/", 2131690916, "com.torlator.csmandroid.ui.entry.EntryActivityWILLIAMJAMES", s, list);
            s = util.DateFormatter.addSchool("https://school-225.example/api/v2/", 2131690910, "com.torlator.csmandroid.ui.entry.EntryActivityWESTGATECH", s, list);
            s = util.DateFormatter.addSchool("https://school-226.example/api/v2/", 2131690314, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_WUSTL", s, list);
            s = util.DateFormatter.addSchool("https://school-227.example/api/v2/", 2131690907, "com.torlator.csmandroid.ui.entry.EntryActivityWESTGA", s, list);
            s = util.DateFormatter.addSchool("https://school-228.example/api/v2/", 2131690104, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_ISIP", s, list);
            s = util.DateFormatter.addSchool("https://school-229.example/api/v2/", 2131690886, "com.torlator.csmandroid.ui.entry.EntryActivityVITERBI_USC", s, list);
            s = util.DateFormatter.addSchool("https://school-230.example/api/v2/", 2131689989, "com.torlator.csmandroid.ui.entry.EntryActivityKATZ_PITT", s, list);
            s = util.DateFormatter.addSchool("https://school-231.example/api/v2/", 2131690266, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_UMICH", s, list);
            s = util.DateFormatter.addSchool("https://school-232.example/api/v2/", 2131690563, "com.torlator.csmandroid.ui.entry.EntryActivityPURDUE", s, list);
            s = util.DateFormatter.addSchool("https://school-233.example/api/v2/", 2131690275, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_UPENN", s, list);
            s = util.DateFormatter.addSchool("https://school-234.example/api/v2/", 2131690233, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_UA", s, list);
            s = util.DateFormatter.addSchool("https://school-235.example/api/v2/", 2131690702, "com.torlator.csmandroid.ui.entry.EntryActivitySOUTHWESTERN", s, list);
            s = util.DateFormatter.addSchool("https://school-236.example/api/v2/", 2131690197, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_SMU", s, list);
            s = util.DateFormatter.addSchool("https://school-237.example/api/v2/", 2131690711, "com.torlator.csmandroid.ui.entry.EntryActivitySPEXS", s, list);
            s = util.DateFormatter.addSchool("https://school-238.example/api/v2/", 2131690188, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_SCU", s, list);
            s = util.DateFormatter.addSchool("https://school-239.example/api/v2/", 2131690588, "com.torlator.csmandroid.ui.entry.EntryActivityRCGC", s, list);
            s = util.DateFormatter.addSchool("https://school-240.example/api/v2/", 2131690368, "com.torlator.csmandroid.ui.entry.EntryActivityMARSHALL", s, list);
            s = util.DateFormatter.addSchool("https://school-241.example/api/v2/", 2131689905, "com.torlator.csmandroid.ui.entry.EntryActivityHSPH_HARVARD", s, list);
            s = util.DateFormatter.addSchool("https://school-242.example/api/v2/", 2131689812, "com.torlator.csmandroid.ui.entry.EntryActivityFDU", s, list);
            s = util.DateFormatter.addSchool("https://school-243.example/api/v2/", 2131689494, "com.torlator.csmandroid.ui.entry.EntryActivityARCH_COLUMBIA", s, list);
            // The activity name EntryActivityCLARK is passed again much later with a different URL
            // and label id. The activity name alone therefore does not pick out a single call
            // here.
            s = util.DateFormatter.addSchool("https://school-244.example/api/v2/", 2131689662, "com.torlator.csmandroid.ui.entry.EntryActivityCLARK", s, list);
            s = util.DateFormatter.addSchool("https://school-245.example/api/v2/", 2131689617, "com.torlator.csmandroid.ui.entry.EntryActivityCBS_ACU", s, list);
            s = util.DateFormatter.addSchool("https://school-246.example/api/v2/", 2131690934, "com.torlator.csmandroid.ui.entry.EntryActivityWSAS_BARUCH", s, list);
            s = util.DateFormatter.addSchool("https://school-247.example/api/v2/", 2131690774, "com.torlator.csmandroid.ui.entry.EntryActivityTULSATECH", s, list);
            s = util.DateFormatter.addSchool("https://school-248.example/api/v2/", 2131690236, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_UCHICAGO", s, list);
            s = util.DateFormatter.addSchool("https://school-249.example/api/v2/", 2131689767, "com.torlator.csmandroid.ui.entry.EntryActivityEDUCATION_STANFORD", s, list);
            s = util.DateFormatter.addSchool("https://school-250.example/api/v2/", 2131690542, "com.torlator.csmandroid.ui.entry.EntryActivityPLU", s, list);
            s = util.DateFormatter.addSchool("https://school-251.example/api/v2/", 2131690464, "com.torlator.csmandroid.ui.entry.EntryActivityNCAT", s, list);
            s = util.DateFormatter.addSchool("https://school-252.example/api/v2/", 2131690362, "com.torlator.csmandroid.ui.entry.EntryActivityMARICOPA", s, list);
            s = util.DateFormatter.addSchool("https://school-253.example/api/v2/", 2131689623, "com.torlator.csmandroid.ui.entry.EntryActivityCCAD", s, list);
            s = util.DateFormatter.addSchool("https://school-254.example/api/v2/", 2131689668, "com.torlator.csmandroid.ui.entry.EntryActivityCLAYTON", s, list);
            s = util.DateFormatter.addSchool("https://school-255.example/api/v2/", 2131689527, "com.torlator.csmandroid.ui.entry.EntryActivityBCIT_EJOBS", s, list);
            s = util.DateFormatter.addSchool("https://school-256.example/api/v2/", 2131690029, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_AVEMARIA", s, list);
            s = util.DateFormatter.addSchool("https://school-257.example/api/v2/", 2131690536, "com.torlator.csmandroid.ui.entry.EntryActivityPHOENIX", s, list);
            s = util.DateFormatter.addSchool("https://school-258.example/api/v2/", 2131689821, "com.torlator.csmandroid.ui.entry.EntryActivityFINMATH_UCHICAGO", s, list);
            s = util.DateFormatter.addSchool("https://school-259.example/api/v2/", 2131690335, "com.torlator.csmandroid.ui.entry.EntryActivityLIFE", s, list);
            s = util.DateFormatter.addSchool("https://school-260.example/api/v2/", 2131690095, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_GSU", s, list);
            s = util.DateFormatter.addSchool("https://school-261.example/api/v2/", 2131689530, "com.torlator.csmandroid.ui.entry.EntryActivityBCIT", s, list);
            s = util.DateFormatter.addSchool("https://school-262.example/api/v2/", 2131689536, "com.torlator.csmandroid.ui.entry.EntryActivityBELLEVUE", s, list);
            // This URL is passed again later with the EntryActivityCSPD class and a different
            // label id. The two calls differ in every value except the URL.
            s = util.DateFormatter.addSchool("https://school-263.example/api/v2/", 2131689830, "com.torlator.csmandroid.ui.entry.EntryActivityFOX_TEMPLE", s, list);
            s = util.DateFormatter.addSchool("https://school-264.example/api/v2/", 2131689836, "com.torlator.csmandroid.ui.entry.EntryActivityFULLCOLL", s, list);
            s = util.DateFormatter.addSchool("https://school-265.example/api/v2/", 2131690077, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_DUKE", s, list);
            s = util.DateFormatter.addSchool("https://school-266.example/api/v2/", 2131690883, "com.torlator.csmandroid.ui.entry.EntryActivityVINU", s, list);
            s = util.DateFormatter.addSchool("https://school-267.example/api/v2/", 2131690868, "com.torlator.csmandroid.ui.entry.EntryActivityUTEC", s, list);
            s = util.DateFormatter.addSchool("https://school-268.example/api/v2/", 2131689860, "com.torlator.csmandroid.ui.entry.EntryActivityGGU", s, list);
            s = util.DateFormatter.addSchool("https://school-269.example/api/v2/", 2131689848, "com.torlator.csmandroid.ui.entry.EntryActivityGCC", s, list);
            s = util.DateFormatter.addSchool("https://school-270.example/api/v2/", 2131690440, "com.torlator.csmandroid.ui.entry.EntryActivityMORGAN", s, list);
            s = util.DateFormatter.addSchool("https://school-271.example/api/v2/", 2131690672, "com.torlator.csmandroid.ui.entry.EntryActivitySICE_INDIANA", s, list);
            s = util.DateFormatter.addSchool("https://school-272.example/api/v2/", 2131689920, "com.torlator.csmandroid.ui.entry.EntryActivityINDIANATECH", s, list);
            s = util.DateFormatter.addSchool("https://school-273.example/api/v2/", 2131690940, "com.torlator.csmandroid.ui.entry.EntryActivityWVSTATEU", s, list);
            s = util.DateFormatter.addSchool("https://school-274.example/api/v2/", 2131690892, "com.torlator.csmandroid.ui.entry.EntryActivityWADECOLLEGE", s, list);
            s = util.DateFormatter.addSchool("https://school-275.example/api/v2/", 2131690654, "com.torlator.csmandroid.ui.entry.EntryActivitySEASUMICH", s, list);
            s = util.DateFormatter.addSchool("https://school-276.example/api/v2/", 2131690131, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_MEMPHIS", s, list);
            s = util.DateFormatter.addSchool("https://school-277.example/api/v2/", 2131690820, "com.torlator.csmandroid.ui.entry.EntryActivityUMBC", s, list);
            s = util.DateFormatter.addSchool("https://school-278.example/api/v2/", 2131690110, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_KULAW", s, list);
            s = util.DateFormatter.addSchool("https://school-279.example/api/v2/", 2131690780, "com.torlator.csmandroid.ui.entry.EntryActivityUAFORTSMITH", s, list);
            s = util.DateFormatter.addSchool("https://school-280.example/api/v2/", 2131690841, "com.torlator.csmandroid.ui.entry.EntryActivityUNCC", s, list);
            s = util.DateFormatter.addSchool("https://school-281.example/api/v2/", 2131690705, "com.torlator.csmandroid.ui.entry.EntryActivitySPA_UCLA", s, list);
            s = util.DateFormatter.addSchool("https://school-282.example/api/v2/", 2131690762, "com.torlator.csmandroid.ui.entry.EntryActivityTRIDENTTECH", s, list);
            s = util.DateFormatter.addSchool("https://school-283.example/api/v2/", 2131690227, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_TJSL", s, list);
            s = util.DateFormatter.addSchool("https://school-284.example/api/v2/", 2131690675, "com.torlator.csmandroid.ui.entry.EntryActivitySIENA", s, list);
            s = util.DateFormatter.addSchool("https://school-285.example/api/v2/", 2131690194, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_SLU", s, list);
            s = util.DateFormatter.addSchool("https://school-286.example/api/v2/", 2131690606, "com.torlator.csmandroid.ui.entry.EntryActivityRONBROWN", s, list);
            s = util.DateFormatter.addSchool("https://school-287.example/api/v2/", 2131690615, "com.torlator.csmandroid.ui.entry.EntryActivityRPI", s, list);
            s = util.DateFormatter.addSchool("https://school-288.example/api/v2/", 2131690741, "com.torlator.csmandroid.ui.entry.EntryActivitySUNY_PURCHASE", s, list);
            s = util.DateFormatter.addSchool("https://school-289.example/api/v2/", 2131690545, "com.torlator.csmandroid.ui.entry.EntryActivityPRATT", s, list);
            s = util.DateFormatter.addSchool("https://school-290.example/api/v2/", 2131690530, "com.torlator.csmandroid.ui.entry.EntryActivityPCT", s, list);
            s = util.DateFormatter.addSchool("https://school-291.example/api/v2/", 2131690503, "com.torlator.csmandroid.ui.entry.EntryActivityOCADU", s, list);
            s = util.DateFormatter.addSchool("https://school-292.example/api/v2/", 2131690422, "com.torlator.csmandroid.ui.entry.EntryActivityMOFO", s, list);
            s = util.DateFormatter.addSchool("https://school-293.example/api/v2/", 2131690437, "com.torlator.csmandroid.ui.entry.EntryActivityMOREHEAD", s, list);
            s = util.DateFormatter.addSchool("https://school-294.example/api/v2/", 2131690434, "com.torlator.csmandroid.ui.entry.EntryActivityMOORE", s, list);
            s = util.DateFormatter.addSchool("https://school-295.example/api/v2/", 2131690164, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_PACIFIC", s, list);
            s = util.DateFormatter.addSchool("https://school-296.example/api/v2/", 2131690374, "com.torlator.csmandroid.ui.entry.EntryActivityMASSASOIT", s, list);
            s = util.DateFormatter.addSchool("https://school-297.example/api/v2/", 2131690350, "com.torlator.csmandroid.ui.entry.EntryActivityLYON", s, list);
            s = util.DateFormatter.addSchool("https://school-298.example/api/v2/", 2131690341, "com.torlator.csmandroid.ui.entry.EntryActivityLOWERCOLUMBIA", s, list);
            s = util.DateFormatter.addSchool("https://school-299.example/api/v2/", 2131689977, "com.torlator.csmandroid.ui.entry.EntryActivityJOHNSONU", s, list);
            s = util.DateFormatter.addSchool("https://school-300.example/api/v2/", 2131689899, "com.torlator.csmandroid.ui.entry.EntryActivityHFCC", s, list);
            s = util.DateFormatter.addSchool("https://school-301.example/api/v2/", 2131689881, "com.torlator.csmandroid.ui.entry.EntryActivityGSD_HARVARD", s, list);
            s = util.DateFormatter.addSchool("https://school-302.example/api/v2/", 2131689866, "com.torlator.csmandroid.ui.entry.EntryActivityGIRLSWHOCODE", s, list);
            s = util.DateFormatter.addSchool("https://school-303.example/api/v2/", 2131690083, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_FAULKNER", s, list);
            s = util.DateFormatter.addSchool("https://school-304.example/api/v2/", 2131690230, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_TX", s, list);
            s = util.DateFormatter.addSchool("https://school-305.example/api/v2/", 2131689686, "com.torlator.csmandroid.ui.entry.EntryActivityCOLLIN", s, list);
            s = util.DateFormatter.addSchool("https://school-306.example/api/v2/", 2131689542, "com.torlator.csmandroid.ui.entry.EntryActivityBJU", s, list);
            s = util.DateFormatter.addSchool("https://school-307.example/api/v2/", 2131689509, "com.torlator.csmandroid.ui.entry.EntryActivityAUBURNCC", s, list);
            s = util.DateFormatter.addSchool("https://school-308.example/api/v2/", 2131689485, "com.torlator.csmandroid.ui.entry.EntryActivityANGELO", s, list);
            s = util.DateFormatter.addSchool("https://school-309.example/api/v2/", 2131690176, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_PIFAIR", s, list);
            s = util.DateFormatter.addSchool("https://school-310.example/api/v2/", 2131690952, "com.torlator.csmandroid.ui.entry.EntryActivityZICKLIN_BARUCH", s, list);
            s = util.DateFormatter.addSchool("https://school-311.example/api/v2/", 2131690311, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_WNEC", s, list);
            s = util.DateFormatter.addSchool("https://school-312.example/api/v2/", 2131690293, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_VANDERBILT", s, list);
            s = util.DateFormatter.addSchool("https://school-313.example/api/v2/", 2131690371, "com.torlator.csmandroid.ui.entry.EntryActivityMARSHALL_USC", s, list);
            s = util.DateFormatter.addSchool("https://school-314.example/api/v2/", 2131690793, "com.torlator.csmandroid.ui.entry.EntryActivityUCAN", s, list);
            s = util.DateFormatter.addSchool("https://school-315.example/api/v2/", 2131690383, "com.torlator.csmandroid.ui.entry.EntryActivityMBA_WM", s, list);
            s = util.DateFormatter.addSchool("https://school-316.example/api/v2/", 2131690651, "com.torlator.csmandroid.ui.entry.EntryActivitySE", s, list);
            s = util.DateFormatter.addSchool("https://school-317.example/api/v2/", 2131690191, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_SEATTLE", s, list);
            s = util.DateFormatter.addSchool("https://school-318.example/api/v2/", 2131690633, "com.torlator.csmandroid.ui.entry.EntryActivitySAVANNAHTECH", s, list);
            s = util.DateFormatter.addSchool("https://school-319.example/api/v2/", 2131690140, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_NCLIP", s, list);
            s = util.DateFormatter.addSchool("https://school-320.example/api/v2/", 2131689548, "com.torlator.csmandroid.ui.entry.EntryActivityBLACKBURN", s, list);
            s = util.DateFormatter.addSchool("https://school-321.example/api/v2/", 2131690913, "com.torlator.csmandroid.ui.entry.EntryActivityWII", s, list);
            s = util.DateFormatter.addSchool("https://school-322.example/api/v2/", 2131690218, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_SYR", s, list);
            s = util.DateFormatter.addSchool("https://school-323.example/api/v2/", 2131690392, "com.torlator.csmandroid.ui.entry.EntryActivityMCCKC", s, list);
            s = util.DateFormatter.addSchool("https://school-324.example/api/v2/", 2131690001, "com.torlator.csmandroid.ui.entry.EntryActivityKPU", s, list);
            s = util.DateFormatter.addSchool("https://school-325.example/api/v2/", 2131690299, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_WAYNE", s, list);
            s = util.DateFormatter.addSchool("https://school-326.example/api/v2/", 2131690263, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_UMD", s, list);
            s = util.DateFormatter.addSchool("https://school-327.example/api/v2/", 2131690747, "com.torlator.csmandroid.ui.entry.EntryActivitySWBTS", s, list);
            s = util.DateFormatter.addSchool("https://school-328.example/api/v2/", 2131690512, "com.torlator.csmandroid.ui.entry.EntryActivityOKBU", s, list);
            s = util.DateFormatter.addSchool("https://school-329.example/api/v2/", 2131690509, "com.torlator.csmandroid.ui.entry.EntryActivityOKANAGAN_UBC", s, list);
            s = util.DateFormatter.addSchool("https://school-330.example/api/v2/", 2131690143, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_ND", s, list);
            s = util.DateFormatter.addSchool("https://school-331.example/api/v2/", 2131690488, "com.torlator.csmandroid.ui.entry.EntryActivityNORTHPARK", s, list);
            s = util.DateFormatter.addSchool("https://school-332.example/api/v2/", 2131690479, "com.torlator.csmandroid.ui.entry.EntryActivityNHWORKFORCEDEVELOPMENT", s, list);
            s = util.DateFormatter.addSchool("https://school-333.example/api/v2/", 2131690455, "com.torlator.csmandroid.ui.entry.EntryActivityMTSAC", s, list);
            s = util.DateFormatter.addSchool("https://school-334.example/api/v2/", 2131690137, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_MITCHELLHAMLINE", s, list);
            s = util.DateFormatter.addSchool("https://school-335.example/api/v2/", 2131690560, "com.torlator.csmandroid.ui.entry.EntryActivityPUBPOLDUKE", s, list);
            s = util.DateFormatter.addSchool("https://school-336.example/api/v2/", 2131690056, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_CHARLESTON", s, list);
            s = util.DateFormatter.addSchool("https://school-337.example/api/v2/", 2131690305, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_WIDENER", s, list);
            s = util.DateFormatter.addSchool("https://school-338.example/api/v2/", 2131690684, "com.torlator.csmandroid.ui.entry.EntryActivitySOA_UTEXAS", s, list);
            s = util.DateFormatter.addSchool("https://school-339.example/api/v2/", 2131689488, "com.torlator.csmandroid.ui.entry.EntryActivityANNENBERG_USC", s, list);
            s = util.DateFormatter.addSchool("https://school-340.example/api/v2/", 2131690817, "com.torlator.csmandroid.ui.entry.EntryActivityUMA", s, list);
            s = util.DateFormatter.addSchool("https://school-341.example/api/v2/", 2131689632, "com.torlator.csmandroid.ui.entry.EntryActivityCCNY", s, list);
            s = util.DateFormatter.addSchool("https://school-342.example/api/v2/", 2131689884, "com.torlator.csmandroid.ui.entry.EntryActivityGSE_HARVARD", s, list);
            s = util.DateFormatter.addSchool("https://school-343.example/api/v2/", 2131690491, "com.torlator.csmandroid.ui.entry.EntryActivityNORTHSHORECOLLEGE", s, list);
            s = util.DateFormatter.addSchool("https://school-344.example/api/v2/", 2131690113, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_LOUISVILLE", s, list);
            s = util.DateFormatter.addSchool("https://school-345.example/api/v2/", 2131689953, "com.torlator.csmandroid.ui.entry.EntryActivityIUPUI_KSB", s, list);
            s = util.DateFormatter.addSchool("https://school-346.example/api/v2/", 2131689947, "com.torlator.csmandroid.ui.entry.EntryActivityIUPUC", s, list);
            s = util.DateFormatter.addSchool("https://school-347.example/api/v2/", 2131689911, "com.torlator.csmandroid.ui.entry.EntryActivityIESE", s, list);
            s = util.DateFormatter.addSchool("https://school-348.example/api/v2/", 2131689908, "com.torlator.csmandroid.ui.entry.EntryActivityIE", s, list);
            s = util.DateFormatter.addSchool("https://school-349.example/api/v2/", 2131690401, "com.torlator.csmandroid.ui.entry.EntryActivityMGT_GATECH", s, list);
            s = util.DateFormatter.addSchool("https://school-350.example/api/v2/", 2131690407, "com.torlator.csmandroid.ui.entry.EntryActivityMINES", s, list);
            s = util.DateFormatter.addSchool("https://school-351.example/api/v2/", 2131689596, "com.torlator.csmandroid.ui.entry.EntryActivityCAPTECHU", s, list);
            s = util.DateFormatter.addSchool("https://school-352.example/api/v2/", 2131689533, "com.torlator.csmandroid.ui.entry.EntryActivityBCITSA", s, list);
            s = util.DateFormatter.addSchool("https://school-353.example/api/v2/", 2131689926, "com.torlator.csmandroid.ui.entry.EntryActivityISCHOOL_UW", s, list);
            s = util.DateFormatter.addSchool("https://school-354.example/api/v2/", 2131690158, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_OREGON", s, list);
            s = util.DateFormatter.addSchool("https://school-355.example/api/v2/", 2131689929, "com.torlator.csmandroid.ui.entry.EntryActivityISENBERG_UMASS", s, list);
            s = util.DateFormatter.addSchool("https://school-356.example/api/v2/", 2131689998, "com.torlator.csmandroid.ui.entry.EntryActivityKLEIN_TEMPLE", s, list);
            s = util.DateFormatter.addSchool("https://school-357.example/api/v2/", 2131690041, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_CAMDEN_RUTGERS", s, list);
            s = util.DateFormatter.addSchool("https://school-358.example/api/v2/", 2131690551, "com.torlator.csmandroid.ui.entry.EntryActivityPTCOLLEGE", s, list);
            s = util.DateFormatter.addSchool("https://school-359.example/api/v2/", 2131690155, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_ONU", s, list);
            s = util.DateFormatter.addSchool("https://school-360.example/api/v2/", 2131690485, "com.torlator.csmandroid.ui.entry.EntryActivityNORTHCENTRAL", s, list);
            s = util.DateFormatter.addSchool("https://school-361.example/api/v2/", 2131690347, "com.torlator.csmandroid.ui.entry.EntryActivityLYCOMING", s, list);
            s = util.DateFormatter.addSchool("https://school-362.example/api/v2/", 2131689956, "com.torlator.csmandroid.ui.entry.EntryActivityIUPUI_UC", s, list);
            s = util.DateFormatter.addSchool("https://school-363.example/api/v2/", 2131689743, "com.torlator.csmandroid.ui.entry.EntryActivityDESALES", s, list);
            s = util.DateFormatter.addSchool("https://school-364.example/api/v2/", 2131689635, "com.torlator.csmandroid.ui.entry.EntryActivityCEIBS", s, list);
            s = util.DateFormatter.addSchool("https://school-365.example/api/v2/", 2131689569, "com.torlator.csmandroid.ui.entry.EntryActivityBUSH_TAMU", s, list);
            s = util.DateFormatter.addSchool("https://school-366.example/api/v2/", 2131690209, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_STU", s, list);
            s = util.DateFormatter.addSchool("https://school-367.example/api/v2/", 2131689965, "com.torlator.csmandroid.ui.entry.EntryActivityIUSPEA", s, list);
            s = util.DateFormatter.addSchool("https://school-368.example/api/v2/", 2131690386, "com.torlator.csmandroid.ui.entry.EntryActivityMBS", s, list);
            s = util.DateFormatter.addSchool("https://school-369.example/api/v2/", 2131690182, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_RUTGERS", s, list);
            s = util.DateFormatter.addSchool("https://school-370.example/api/v2/", 2131689971, "com.torlator.csmandroid.ui.entry.EntryActivityJEWELL", s, list);
            s = util.DateFormatter.addSchool("https://school-371.example/api/v2/", 2131690287, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_VACLSC", s, list);
            s = util.DateFormatter.addSchool("https://school-372.example/api/v2/", 2131690826, "com.torlator.csmandroid.ui.entry.EntryActivityUMDPP", s, list);
            s = util.DateFormatter.addSchool("https://school-373.example/api/v2/", 2131690257, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_UIUC", s, list);
            // This and the next call pass the same activity name, EntryActivitySFC, with different
            // URLs and with label ids 2131690660 and 2131690662. Both remain separate calls.
            s = util.DateFormatter.addSchool("https://school-374.example/api/v2/", 2131690660, "com.torlator.csmandroid.ui.entry.EntryActivitySFC", s, list);
            // Same activity class as the call just above; only the URL and the label id tell the
            // two apart.
            s = util.DateFormatter.addSchool("https://school-375.example/api/v2/", 2131690662, "com.torlator.csmandroid.ui.entry.EntryActivitySFC", s, list);
            s = util.DateFormatter.addSchool("https://school-376.example/api/v2/", 2131690720, "com.torlator.csmandroid.ui.entry.EntryActivitySPOKANEFALLSCC", s, list);
            s = util.DateFormatter.addSchool("https://school-377.example/api/v2/", 2131690591, "com.torlator.csmandroid.ui.entry.EntryActivityREGISCOLLEGE", s, list);
            s = util.DateFormatter.addSchool("https://school-378.example/api/v2/", 2131690570, "com.torlator.csmandroid.ui.entry.EntryActivityQUEENSCOLLEGE", s, list);
            s = util.DateFormatter.addSchool("https://school-379.example/api/v2/", 2131690389, "com.torlator.csmandroid.ui.entry.EntryActivityMC", s, list);
            s = util.DateFormatter.addSchool("https://school-380.example/api/v2/", 2131690125, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_MARQUETTE", s, list);
            s = util.DateFormatter.addSchool("https://school-381.example/api/v2/", 2131690353, "com.torlator.csmandroid.ui.entry.EntryActivityMACAULAY", s, list);
            s = util.DateFormatter.addSchool("https://school-382.example/api/v2/", 2131690329, "com.torlator.csmandroid.ui.entry.EntryActivityLCCC", s, list);
            s = util.DateFormatter.addSchool("https://school-383.example/api/v2/", 2131689917, "com.torlator.csmandroid.ui.entry.EntryActivityIMPERIAL", s, list);
            s = util.DateFormatter.addSchool("https://school-384.example/api/v2/", 2131689779, "com.torlator.csmandroid.ui.entry.EntryActivityELGIN", s, list);
            s = util.DateFormatter.addSchool("https://school-385.example/api/v2/", 2131690074, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_DRAKE", s, list);
            s = util.DateFormatter.addSchool("https://school-386.example/api/v2/", 2131690224, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_TIP", s, list);
            s = util.DateFormatter.addSchool("https://school-387.example/api/v2/", 2131689641, "com.torlator.csmandroid.ui.entry.EntryActivityCHAFFEY", s, list);
            s = util.DateFormatter.addSchool("https://school-388.example/api/v2/", 2131689608, "com.torlator.csmandroid.ui.entry.EntryActivityCASS", s, list);
            s = util.DateFormatter.addSchool("https://school-389.example/api/v2/", 2131689563, "com.torlator.csmandroid.ui.entry.EntryActivityBSU", s, list);
            s = util.DateFormatter.addSchool("https://school-390.example/api/v2/", 2131689503, "com.torlator.csmandroid.ui.entry.EntryActivityASTATE", s, list);
            s = util.DateFormatter.addSchool("https://school-391.example/api/v2/", 2131689479, "com.torlator.csmandroid.ui.entry.EntryActivityALFREDSTATE", s, list);
            s = util.DateFormatter.addSchool("https://school-392.example/api/v2/", 2131690548, "com.torlator.csmandroid.ui.entry.EntryActivityPRICE_USC", s, list);
            s = util.DateFormatter.addSchool("https://school-393.example/api/v2/", 2131689581, "com.torlator.csmandroid.ui.entry.EntryActivityBUSINESS_STTHOMAS", s, list);
            s = util.DateFormatter.addSchool("https://school-394.example/api/v2/", 2131689557, "com.torlator.csmandroid.ui.entry.EntryActivityBROWN_WUSTL", s, list);
            s = util.DateFormatter.addSchool("https://school-395.example/api/v2/", 2131690618, "com.torlator.csmandroid.ui.entry.EntryActivitySACCENTRAL", s, list);
            s = util.DateFormatter.addSchool("https://school-396.example/api/v2/", 2131690539, "com.torlator.csmandroid.ui.entry.EntryActivityPIMA", s, list);
            s = util.DateFormatter.addSchool("https://school-397.example/api/v2/", 2131690146, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_NKU", s, list);
            s = util.DateFormatter.addSchool("https://school-398.example/api/v2/", 2131690494, "com.torlator.csmandroid.ui.entry.EntryActivityNPCC", s, list);
            s = util.DateFormatter.addSchool("https://school-399.example/api/v2/", 2131690431, "com.torlator.csmandroid.ui.entry.EntryActivityMONTGOMERYCOLLEGE", s, list);
            s = util.DateFormatter.addSchool("https://school-400.example/api/v2/", 2131690134, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_MIAMI", s, list);
            s = util.DateFormatter.addSchool("https://school-401.example/api/v2/", 2131690128, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_MASSCONSORTIA", s, list);
            s = util.DateFormatter.addSchool("https://school-402.example/api/v2/", 2131689932, "com.torlator.csmandroid.ui.entry.EntryActivityISTITUTOMARANGONI", s, list);
            s = util.DateFormatter.addSchool("https://school-403.example/api/v2/", 2131690098, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_INDIANA", s, list);
            s = util.DateFormatter.addSchool("https://school-404.example/api/v2/", 2131689599, "com.torlator.csmandroid.ui.entry.EntryActivityCAREER_FIT", s, list);
            s = util.DateFormatter.addSchool("https://school-405.example/api/v2/", 2131689671, "com.torlator.csmandroid.ui.entry.EntryActivityCLEMSON", s, list);
            s = util.DateFormatter.addSchool("https://school-406.example/api/v2/", 2131689716, "com.torlator.csmandroid.ui.entry.EntryActivityCWU", s, list);
            s = util.DateFormatter.addSchool("https://school-407.example/api/v2/", 2131689572, "com.torlator.csmandroid.ui.entry.EntryActivityBUSINESS_BHAM", s, list);
            // Reuses the EntryActivityCLARK class from an earlier call, with its own URL and label
            // id.
            s = util.DateFormatter.addSchool("https://school-408.example/api/v2/", 2131689665, "com.torlator.csmandroid.ui.entry.EntryActivityCLARK", s, list);
            s = util.DateFormatter.addSchool("https://school-409.example/api/v2/", 2131689719, "com.torlator.csmandroid.ui.entry.EntryActivityCYHIRE_IASTATE_EDU", s, list);
            s = util.DateFormatter.addSchool("https://school-410.example/api/v2/", 2131689515, "com.torlator.csmandroid.ui.entry.EntryActivityBASTYR", s, list);
            s = util.DateFormatter.addSchool("https://school-411.example/api/v2/", 2131689491, "com.torlator.csmandroid.ui.entry.EntryActivityAPSU", s, list);
            s = util.DateFormatter.addSchool("https://school-412.example/api/v2/", 2131690850, "com.torlator.csmandroid.ui.entry.EntryActivityUNIVATES", s, list);
            s = util.DateFormatter.addSchool("https://school-413.example/api/v2/", 2131690847, "com.torlator.csmandroid.ui.entry.EntryActivityUNIFOR", s, list);
            s = util.DateFormatter.addSchool("https://school-414.example/api/v2/", 2131690458, "com.torlator.csmandroid.ui.entry.EntryActivityMYCC", s, list);
            s = util.DateFormatter.addSchool("https://school-415.example/api/v2/", 2131690853, "com.torlator.csmandroid.ui.entry.EntryActivityUPROV", s, list);
            s = util.DateFormatter.addSchool("https://school-416.example/api/v2/", 2131689935, "com.torlator.csmandroid.ui.entry.EntryActivityISTITUTOMARANGONI_LONDON", s, list);
            s = util.DateFormatter.addSchool("https://school-417.example/api/v2/", 2131690308, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_WISC", s, list);
            s = util.DateFormatter.addSchool("https://school-418.example/api/v2/", 2131690862, "com.torlator.csmandroid.ui.entry.EntryActivityUSI", s, list);
            s = util.DateFormatter.addSchool("https://school-419.example/api/v2/", 2131690212, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_SUFFOLK", s, list);
            s = util.DateFormatter.addSchool("https://school-420.example/api/v2/", 2131690576, "com.torlator.csmandroid.ui.entry.EntryActivityRACC", s, list);
            s = util.DateFormatter.addSchool("https://school-421.example/api/v2/", 2131690338, "com.torlator.csmandroid.ui.entry.EntryActivityLONDON", s, list);
            s = util.DateFormatter.addSchool("https://school-422.example/api/v2/", 2131690332, "com.torlator.csmandroid.ui.entry.EntryActivityLEHMAN_CUNY", s, list);
            s = util.DateFormatter.addSchool("https://school-423.example/api/v2/", 2131689992, "com.torlator.csmandroid.ui.entry.EntryActivityKELLEY_IU", s, list);
            s = util.DateFormatter.addSchool("https://school-424.example/api/v2/", 2131689782, "com.torlator.csmandroid.ui.entry.EntryActivityELON", s, list);
            s = util.DateFormatter.addSchool("https://school-425.example/api/v2/", 2131690554, "com.torlator.csmandroid.ui.entry.EntryActivityPUBLICHEALTH_DREXEL", s, list);
            s = util.DateFormatter.addSchool("https://school-426.example/api/v2/", 2131690065, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_CREIGHTON", s, list);
            s = util.DateFormatter.addSchool("https://school-427.example/api/v2/", 2131689693, "com.torlator.csmandroid.ui.entry.EntryActivityCONNCOLL", s, list);
            s = util.DateFormatter.addSchool("https://school-428.example/api/v2/", 2131690038, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_BROOKLAW", s, list);
            s = util.DateFormatter.addSchool("https://school-429.example/api/v2/", 2131690497, "com.torlator.csmandroid.ui.entry.EntryActivityNSUCO", s, list);
            s = util.DateFormatter.addSchool("https://school-430.example/api/v2/", 2131690880, "com.torlator.csmandroid.ui.entry.EntryActivityVINCULACIONLABORAL_UNITEC", s, list);
            s = util.DateFormatter.addSchool("https://school-431.example/api/v2/", 2131690272, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_UNL", s, list);
            s = util.DateFormatter.addSchool("https://school-432.example/api/v2/", 2131690482, "com.torlator.csmandroid.ui.entry.EntryActivityNORCO", s, list);
            s = util.DateFormatter.addSchool("https://school-433.example/api/v2/", 2131690221, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_TCC", s, list);
            s = util.DateFormatter.addSchool("https://school-434.example/api/v2/", 2131690116, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_LOYNO", s, list);
            s = util.DateFormatter.addSchool("https://school-435.example/api/v2/", 2131690004, "com.torlator.csmandroid.ui.entry.EntryActivityKSBE", s, list);
            s = util.DateFormatter.addSchool("https://school-436.example/api/v2/", 2131689854, "com.torlator.csmandroid.ui.entry.EntryActivityGEORGETOWN_WALSH", s, list);
            s = util.DateFormatter.addSchool("https://school-437.example/api/v2/", 2131690377, "com.torlator.csmandroid.ui.entry.EntryActivityMBA_CUHK", s, list);
            s = util.DateFormatter.addSchool("https://school-438.example/api/v2/", 2131689938, "com.torlator.csmandroid.ui.entry.EntryActivityIU_CORPS", s, list);
            s = util.DateFormatter.addSchool("https://school-439.example/api/v2/", 2131690413, "com.torlator.csmandroid.ui.entry.EntryActivityML4T", s, list);
            s = util.DateFormatter.addSchool("https://school-440.example/api/v2/", 2131690206, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_STJOHNS", s, list);
            s = util.DateFormatter.addSchool("https://school-441.example/api/v2/", 2131690865, "com.torlator.csmandroid.ui.entry.EntryActivityUTAS", s, list);
            s = util.DateFormatter.addSchool("https://school-442.example/api/v2/", 2131690690, "com.torlator.csmandroid.ui.entry.EntryActivitySOE_UMICH", s, list);
            s = util.DateFormatter.addSchool("https://school-443.example/api/v2/", 2131690251, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_UFL", s, list);
            s = util.DateFormatter.addSchool("https://school-444.example/api/v2/", 2131690808, "com.torlator.csmandroid.ui.entry.EntryActivityUFV", s, list);
            s = util.DateFormatter.addSchool("https://school-445.example/api/v2/", 2131690802, "com.torlator.csmandroid.ui.entry.EntryActivityUEL_AC", s, list);
            s = util.DateFormatter.addSchool("https://school-446.example/api/v2/", 2131690248, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_UDMERCY", s, list);
            s = util.DateFormatter.addSchool("https://school-447.example/api/v2/", 2131690242, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_UCONN", s, list);
            s = util.DateFormatter.addSchool("https://school-448.example/api/v2/", 2131689878, "com.torlator.csmandroid.ui.entry.EntryActivityGRAD_UCHICAGO", s, list);
            s = util.DateFormatter.addSchool("https://school-449.example/api/v2/", 2131689575, "com.torlator.csmandroid.ui.entry.EntryActivityBUSINESS_BUFFALO", s, list);
            s = util.DateFormatter.addSchool("https://school-450.example/api/v2/", 2131690657, "com.torlator.csmandroid.ui.entry.EntryActivitySECURESET", s, list);
            s = util.DateFormatter.addSchool("https://school-451.example/api/v2/", 2131690071, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_DENVER", s, list);
            s = util.DateFormatter.addSchool("https://school-452.example/api/v2/", 2131690681, "com.torlator.csmandroid.ui.entry.EntryActivitySMCM", s, list);
            s = util.DateFormatter.addSchool("https://school-453.example/api/v2/", 2131690811, "com.torlator.csmandroid.ui.entry.EntryActivityUHD", s, list);
            s = util.DateFormatter.addSchool("https://school-454.example/api/v2/", 2131689791, "com.torlator.csmandroid.ui.entry.EntryActivityENACTUS", s, list);
            s = util.DateFormatter.addSchool("https://school-455.example/api/v2/", 2131690254, "com.torlator.csmandroid.ui.entry.EntryActivityLAW_UH", s, list);
            s = util.DateFormatter.addSchool("https://school-456.example/api/v2/", 2131689584, "com.torlator.csmandroid.ui.entry.EntryActivityBUSINESS_UHD", s, list);
            s = util.DateFormatter.addSchool("https://school-457.example/api/v2/", 2131690403, "com.torlator.csmandroid.ui.entry.EntryActivityMILLSAPS", s, list);
            s = util.DateFormatter.addSchool("https://school-458.example/api/v2/", 2131689611, "com.torlator.csmandroid.ui.entry.EntryActivityCATOLICASC", s, list);
            s = util.DateFormatter.addSchool("https://school-459.example/api/v2/", 2131689755, "com.torlator.csmandroid.ui.entry.EntryActivityEckerd", s, list);
            s = util.DateFormatter.addSchool("https://school-460.example/api/v2/", 2131690648, "com.torlator.csmandroid.ui.entry.EntryActivitySDSU", s, list);
            s = util.DateFormatter.addSchool("https://school-461.example/api/v2/", 2131689914, "com.torlator.csmandroid.ui.entry.EntryActivityIllinoisState", s, list);
            // From here several calls pass label ids such as 2131231000, well below the range of
            // about 2131689473 to 2131690952 that the other calls use. The int is passed through
            // unchanged, and neither create nor SchoolEntry compares it against any range.
            s = util.DateFormatter.addSchool("https://school-462.example/api/v2/", 2131231000, "com.torlator.csmandroid.ui.entry.EntryActivityDrew", s, list);
            // Carries the same URL as the earlier EntryActivityFOX_TEMPLE call, together with one
            // of the lower label ids.
            s = util.DateFormatter.addSchool("https://school-263.example/api/v2/", 2131230995, "com.torlator.csmandroid.ui.entry.EntryActivityCSPD", s, list);
            s = util.DateFormatter.addSchool("https://school-463.example/api/v2/", 2131689499, "com.torlator.csmandroid.ui.entry.EntryActivityArtCenter", s, list);
            // Another of the lower label ids. Like the rest, it is stored exactly as given.
            s = util.DateFormatter.addSchool("https://school-464.example/api/v2/", 2131230940, "com.torlator.csmandroid.ui.entry.EntryActivityBentley", s, list);
            s = util.DateFormatter.addSchool("https://school-465.example/api/v2/", 2131231138, "com.torlator.csmandroid.ui.entry.EntryActivityYU", s, list);
            s = util.DateFormatter.addSchool("https://school-466.example/api/v2/", 2131690578, "com.torlator.csmandroid.ui.entry.EntryActivityRasmussen", s, list);
            s = util.DateFormatter.addSchool("https://school-467.example/api/v2/", 2131689943, "com.torlator.csmandroid.ui.entry.EntryActivityIUK", s, list);
            s = util.DateFormatter.addSchool("https://school-468.example/api/v2/", 2131690518, "com.torlator.csmandroid.ui.entry.EntryActivityOZYEGIN", s, list);
            s = util.DateFormatter.addSchool("https://school-469.example/api/v2/", 2131690584, "com.torlator.csmandroid.ui.entry.EntryActivityRCBC", s, list);
            s = util.DateFormatter.addSchool("https://school-470.example/api/v2/", 2131690160, "com.torlator.csmandroid.ui.entry.EntryActivityLawOttawa", s, list);
            s = util.DateFormatter.addSchool("https://school-471.example/api/v2/", 2131690394, "com.torlator.csmandroid.ui.entry.EntryActivityMediaMKRS", s, list);
            s = util.DateFormatter.addSchool("https://school-472.example/api/v2/", 2131689757, "com.torlator.csmandroid.ui.entry.EntryActivityEcotec", s, list);
            s = util.DateFormatter.addSchool("https://school-473.example/api/v2/", 2131689691, "com.torlator.csmandroid.ui.entry.EntryActivityConestoga", s, list);
            s = util.DateFormatter.addSchool("https://school-474.example/api/v2/", 2131690526, "com.torlator.csmandroid.ui.entry.EntryActivityPCCI", s, list);
            s = util.DateFormatter.addSchool("https://school-475.example/api/v2/", 2131689496, "com.torlator.csmandroid.ui.entry.EntryActivityArgos", s, list);
            s = util.DateFormatter.addSchool("https://school-476.example/api/v2/", 2131690728, "com.torlator.csmandroid.ui.entry.EntryActivityStellenbosch", s, list);
            s = util.DateFormatter.addSchool("https://school-477.example/api/v2/", 2131690798, "com.torlator.csmandroid.ui.entry.EntryActivityUEES", s, list);
            s = util.DateFormatter.addSchool("https://school-478.example/api/v2/", 2131690873, "com.torlator.csmandroid.ui.entry.EntryActivityUVMLink", s, list);
            s = util.DateFormatter.addSchool("https://school-479.example/api/v2/", 2131689475, "com.torlator.csmandroid.ui.entry.EntryActivityAIM", s, list);
            // Second call with the URL already passed alongside EntryActivityGSPPBERKELEY, this
            // time with EntryActivityGSPP and one of the lower label ids.
            s = util.DateFormatter.addSchool("https://school-179.example/api/v2/", 2131231029, "com.torlator.csmandroid.ui.entry.EntryActivityGSPP", s, list);
            s = util.DateFormatter.addSchool("https://school-480.example/api/v2/", 2131690582, "com.torlator.csmandroid.ui.entry.EntryActivityRCUTORONTO", s, list);
            s = util.DateFormatter.addSchool("https://school-481.example/api/v2/", 2131689968, "com.torlator.csmandroid.ui.entry.EntryActivityIVYTECH", s, list);
            s = util.DateFormatter.addSchool("https://school-482.example/api/v2/", 2131689827, "com.torlator.csmandroid.ui.entry.EntryActivityFORSYTHTECH", s, list);
            s = util.DateFormatter.addSchool("https://school-483.example/api/v2/", 2131689521, "com.torlator.csmandroid.ui.entry.EntryActivityBAYES", s, list);
            s = util.DateFormatter.addSchool("https://school-484.example/api/v2/", 2131689700, "com.torlator.csmandroid.ui.entry.EntryActivityCROSSSEMINARY", s, list);
            s = util.DateFormatter.addSchool("https://school-485.example/api/v2/", 2131690415, "com.torlator.csmandroid.ui.entry.EntryActivityMMM", s, list);
            s = util.DateFormatter.addSchool("https://school-486.example/api/v2/", 2131689802, "com.torlator.csmandroid.ui.entry.EntryActivityESSEC", s, list);
            // Last of the 492 addSchool calls. Its return value becomes the s that receives the
            // direct add below.
            s = util.DateFormatter.addSchool("https://school-487.example/api/v2/", 2131689818, "com.torlator.csmandroid.ui.entry.EntryActivityFIAP", s, list);
            // Added straight into s instead of through addSchool, so none of addSchool's work with
            // the owner list is done for this entry. The entry lands in whichever list the
            // preceding call returned, so it appears in the returned SchoolList only if that list
            // is list.schools. Because s is a raw ArrayList, the compiler does not check the
            // element type of this add.
            s.add(new SchoolEntry("https://school-488.example/api/v2/", 2131690871, "com.torlator.csmandroid.ui.entry.EntryActivityUVGGT"));
            // Returns the SchoolList created at the start, not s. Callers read the entries through
            // its schools field or through getSchools.
            return list;
        }
    }
}
