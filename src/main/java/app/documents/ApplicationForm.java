/*
 * Mutable record of one application document. Its id is fixed at construction; every other field
 * can be reassigned except the options list, which is final and filled in place. The nested
 * DraftTag is an immutable id, label and enabled flag that crosses Parcel boundaries.
 * writeToParcel writes two strings and one byte, and DraftTagCreator reads them back in that same
 * order.
 */
package app.documents;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationForm {
    public boolean resubmitted;
    public boolean locked;
    public boolean isPrivate;
    public final ArrayList<DraftTag> options;
    public boolean isDefault;
    public long timestamp;
    public String documentType;
    public String reviewComment;
    public boolean isConverted;
    public String customStatus;
    public Date modifiedDate;
    public String label;
    public final String id;
    public String documentId;
    public String status;
    public String studentDocumentId;
    public String docLabel;
    public boolean approved;
    public Date createdDate;
    public String fileId;
    public String qrCodeId;
    public String docUrl;
    public String conversionStatus;
    /** Whether the file can be opened; null until the details are shown. */
    public Boolean canView;

    /**
     * Every String field apart from id starts as an empty string, and documentType starts as
     * "resume". The two Dates and canView stay null, booleans stay false and timestamp stays 0
     * until assigned.
     */
    public ApplicationForm(String id) {
        this.id = id;
        this.status = "";
        this.documentType = "resume";
        this.reviewComment = "";
        this.customStatus = "";
        this.label = "";
        this.documentId = "";
        this.studentDocumentId = "";
        this.docLabel = "";
        this.fileId = "";
        this.qrCodeId = "";
        this.docUrl = "";
        this.conversionStatus = "";
        this.options = new ArrayList();
    }

    public static final class DraftTag implements Parcelable {
        public static final DraftTagCreator CREATOR = new DraftTagCreator();
        public final String id;
        public final String label;
        public final boolean enabled;

        /**
         * Both strings are required: a null id or label makes the Intrinsics check throw before
         * any field is set.
         */
        public DraftTag(String id, String label, boolean enabled) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(label, "label");
            this.id = id;
            this.label = label;
            this.enabled = enabled;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeString(this.id);
            parcel.writeString(this.label);
            // The flag takes one byte, 1 for true and 0 for false; the reader treats any non-zero
            // byte as true.
            parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        }


        public static final class DraftTagCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads follow writeToParcel's order exactly: id, label, then the flag byte. A
                // null string read here fails checkNotNull.
                String id = parcel.readString();
                Intrinsics.checkNotNull(id);
                String label = parcel.readString();
                Intrinsics.checkNotNull(label);
                return new DraftTag(id, label, parcel.readByte() != 0);
            }


            @Override
            public final Object[] newArray(int size) {
                return new DraftTag[size];
            }
        }
    }
}
