/*
 * Turns a documents response into six per-category lists of Document, plus upload limits and three
 * lookup maps taken from its metadata. loadDocuments clears the lists, hands the metadata object
 * to loadMetadata, then routes each entry of "models" to one list by its document type. Metadata
 * must load first because routing compares types against documentInfo. countDocuments and
 * removeDocument act on all six lists together, and findDocumentTypeKey maps a value back to its
 * key in documentsAllowed.
 */
package app.documents;

import kotlin.collections.CollectionsKt;
import android.os.Parcel;
import android.os.Parcelable;

import collect.ChildCollector;
import helpers.UrlBuilder;
import app.json.DateUtils;
import app.json.JsonWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class DocumentStore {
    /**
     * Limits set by loadMetadata from maxDocumentsAllowed, allowedUploadFileSize and
     * allowQRCodeGeneration, using the defaults 0 and false passed to the getters. The file size
     * is read with getInt and widened to long.
     */
    public int maxDocumentsAllowed;
    public long allowedUploadFileSize;
    public boolean allowQRCodeGeneration;
    /**
     * Set true at the end of loadMetadata; nothing in this class sets it back to false.
     */
    public boolean loaded;

    /**
     * One list per category. Each loadDocuments call clears all six and then places every parsed
     * model in exactly one of them, with otherDocs taking whatever matches no named category.
     */
    public final ArrayList<Document> resumeDocs = new ArrayList<>();
    public final ArrayList<Document> coverLetterDocs = new ArrayList<>();
    public final ArrayList<Document> transcriptDocs = new ArrayList<>();
    public final ArrayList<Document> writingSampleDocs = new ArrayList<>();
    public final ArrayList<Document> employmentDocs = new ArrayList<>();
    public final ArrayList<Document> otherDocs = new ArrayList<>();

    /**
     * Per-key notes flags: the keys come from documentsAllowed and the values from the metadata's
     * notesField object, with false as the default passed to getBoolean.
     */
    public final LinkedHashMap<String, Boolean> notesFields = new LinkedHashMap<>();
    public final LinkedHashMap<String, String> documentsAllowed = new LinkedHashMap<>();
    /**
     * Maps documentInfo keys such as "resume" to type values. loadDocuments compares each model's
     * type with the values stored under the five category names.
     */
    public final LinkedHashMap<String, String> documentInfo = new LinkedHashMap<>();

    /**
     * Builds one Document from a model and appends it, so two calls with the same model add two
     * entries. id comes from uploadedFileId, documentId from student_document_id, converted from
     * status, and isDefault from default_resume._id read as a boolean. customStatus comes from
     * review_status._label only when review_status._id is not null, otherwise it is the empty
     * string.
     */
    public static void addDocumentFromJson(ArrayList list, JsonWrapper obj) {
        Intrinsics.checkNotNullParameter(list, "list");
        list.add(new Document(obj.getString("uploadedFileId"), obj.getString("student_document_id"), obj.getString("document_label"), obj.getBoolean("approved", false), obj.getString("status"), !obj.getChild("review_status").isNull("_id") ? obj.getChild("review_status").getString("_label") : "", obj.getString("review_comment"), obj.getBoolean("resubmitted", false), obj.getBoolean("private", false), obj.getBoolean("locked", false), obj.getChild("default_resume").getBoolean("_id", false), obj.getDate("modified")));
    }

    /**
     * Removes only the first Document whose documentId equals the argument. Returning right after
     * list.remove matters, because advancing this iterator after the list changed would throw
     * ConcurrentModificationException. A list with no match is left untouched.
     */
    public static void removeByDocumentId(String documentId, ArrayList list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Document document = (Document) it.next();
            if (Intrinsics.areEqual(document.documentId, documentId)) {
                list.remove(document);
                return;
            }
        }
    }

    /**
     * Total across the six lists; for example, 2 resumes, 1 cover letter and 3 other documents
     * give 2 + 1 + 0 + 0 + 0 + 3 = 6.
     */
    public final int countDocuments() {
        int resumeCount = this.resumeDocs.size();
        int upToTranscripts = this.coverLetterDocs.size() + resumeCount + this.transcriptDocs.size();
        int writingSampleCount = this.writingSampleDocs.size();
        int upToWritingSamples = upToTranscripts + writingSampleCount;
        return this.employmentDocs.size() + upToWritingSamples + this.otherDocs.size();
    }

    /**
     * Replaces the store's contents with the given response. The lists are cleared before anything
     * is read, so a response without models leaves them empty instead of holding the previous
     * load.
     */
    public final void loadDocuments(JSONObject documentsObj) {
        Intrinsics.checkNotNullParameter(documentsObj, "documentsObj");
        ArrayList resumeDocs = this.resumeDocs;
        resumeDocs.clear();
        ArrayList coverLetterDocs = this.coverLetterDocs;
        coverLetterDocs.clear();
        ArrayList transcriptDocs = this.transcriptDocs;
        transcriptDocs.clear();
        ArrayList writingSampleDocs = this.writingSampleDocs;
        writingSampleDocs.clear();
        ArrayList employmentDocs = this.employmentDocs;
        employmentDocs.clear();
        ArrayList otherDocs = this.otherDocs;
        otherDocs.clear();
        Object metadataValue = JsonWrapper.JsonAccess.optObjectValue(documentsObj, "metadata", "");
        JSONObject metadata;
        try {
            metadata = (JSONObject) metadataValue;
        } catch (ClassCastException e) {
            // Missing or malformed metadata falls back to an empty object
            metadata = new JSONObject();
        }
        // Metadata is loaded before any model is routed because the routing below reads
        // documentInfo; swapping the order would classify against the previous response's values.
        loadMetadata(metadata);
        // models is read with the same "" fallback. When the wrapper is empty, the method returns
        // here with every list cleared and the metadata already applied.
        JsonWrapper models = JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue(documentsObj, "models", ""));
        if (models.isEmpty()) {
            return;
        }
        // Collect every model entry by index
        N6.a_2 range = N6.e_2.n(0, models.length());
        // The capacity is the range's size when it is a collection, else 10, per Kotlin's
        // collectionSizeOrDefault; it only presizes modelList.
        ArrayList modelList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator it = range.iterator();
        while (((N6.b_2) it).q) {
            ChildCollector.collectNext((x6.v_2) it, models, modelList);
        }
        Iterator modelIterator = modelList.iterator();
        while (modelIterator.hasNext()) {
            JsonWrapper model = (JsonWrapper) modelIterator.next();
            // When the _id of the document_type child is empty, document_type is read as a plain
            // string instead. This means both an object carrying an id and a bare type name are
            // accepted.
            String typeId = model.getChild("document_type").getString("_id");
            String documentType = typeId.length() == 0 ? model.getString("document_type") : typeId;
            LinkedHashMap documentInfo = this.documentInfo;
            // Categories are tried in a fixed order (resume, cover letter, transcript, writing
            // sample, student employment), and the first match wins. Each category matches either
            // the value documentInfo holds under its name or its literal name. Example: with
            // documentInfo {"transcript":"t7"}, types "t7" and "transcript" both go to
            // transcriptDocs, while "t9" goes to otherDocs.
            if (!Intrinsics.areEqual(documentType, documentInfo.get("resume"))) {
                if (!Intrinsics.areEqual(documentType, "resume")) {
                    if (!Intrinsics.areEqual(documentType, documentInfo.get("cover letter"))) {
                        if (!Intrinsics.areEqual(documentType, "cover letter")) {
                            if (!Intrinsics.areEqual(documentType, documentInfo.get("transcript"))) {
                                if (!Intrinsics.areEqual(documentType, "transcript")) {
                                    if (!Intrinsics.areEqual(documentType, documentInfo.get("writing sample"))) {
                                        if (!Intrinsics.areEqual(documentType, "writing sample")) {
                                            if (!Intrinsics.areEqual(documentType, documentInfo.get("student employment"))) {
                                                if (!Intrinsics.areEqual(documentType, "student employment")) {
                                                    // continue skips the resumeDocs call at the bottom,
                                                    // which is reached only by falling through the two
                                                    // resume checks.
                                                    addDocumentFromJson(otherDocs, model);
                                                    continue;
                                                }
                                            }
                                            addDocumentFromJson(employmentDocs, model);
                                            continue;
                                        }
                                    }
                                    addDocumentFromJson(writingSampleDocs, model);
                                    continue;
                                }
                            }
                            addDocumentFromJson(transcriptDocs, model);
                            continue;
                        }
                    }
                    addDocumentFromJson(coverLetterDocs, model);
                    continue;
                }
            }
            addDocumentFromJson(resumeDocs, model);
        }
    }

    /**
     * Tries all six lists and removes at most one Document from each; an id found in no list
     * changes nothing.
     */
    public final void removeDocument(String documentId) {
        Intrinsics.checkNotNullParameter(documentId, "documentId");
        removeByDocumentId(documentId, this.resumeDocs);
        removeByDocumentId(documentId, this.coverLetterDocs);
        removeByDocumentId(documentId, this.transcriptDocs);
        removeByDocumentId(documentId, this.writingSampleDocs);
        removeByDocumentId(documentId, this.employmentDocs);
        removeByDocumentId(documentId, this.otherDocs);
    }

    /**
     * Reads the limits, then rebuilds the three maps. Each map is cleared before filling, so keys
     * from a previous call do not survive, and loaded is set only after all three loops finish.
     */
    public final void loadMetadata(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        JsonWrapper metadata = new JsonWrapper(jsonObject);
        this.maxDocumentsAllowed = metadata.getInt("maxDocumentsAllowed", 0);
        this.allowedUploadFileSize = metadata.getInt("allowedUploadFileSize", 0);
        this.allowQRCodeGeneration = metadata.getBoolean("allowQRCodeGeneration", false);
        JsonWrapper allowed = metadata.getChild("documentsAllowed");
        LinkedHashMap documentsAllowed = this.documentsAllowed;
        documentsAllowed.clear();
        // Keys come from the raw object via getObject and values from the wrapped child via
        // getString, so each key becomes one map entry.
        Iterator<String> allowedKeys = metadata.getObject("documentsAllowed").keys();
        Intrinsics.checkNotNullExpressionValue(allowedKeys, "keys(...)");
        while (allowedKeys.hasNext()) {
            String key = allowedKeys.next();
            Intrinsics.checkNotNull(key);
            documentsAllowed.put(key, allowed.getString(key));
        }
        JsonWrapper info = metadata.getChild("documentInfo");
        LinkedHashMap documentInfo = this.documentInfo;
        documentInfo.clear();
        Iterator<String> infoKeys = metadata.getObject("documentInfo").keys();
        Intrinsics.checkNotNullExpressionValue(infoKeys, "keys(...)");
        while (infoKeys.hasNext()) {
            String key = infoKeys.next();
            Intrinsics.checkNotNull(key);
            documentInfo.put(key, info.getString(key));
        }
        // This loop walks the keys of documentsAllowed and looks each up in notesField. Example:
        // documentsAllowed with keys a and b, and notesField {"a":true,"c":true}, give {a=true,
        // b=false}, with no entry for c.
        JsonWrapper notes = metadata.getChild("notesField");
        LinkedHashMap notesFields = this.notesFields;
        notesFields.clear();
        Iterator<String> noteKeys = metadata.getObject("documentsAllowed").keys();
        Intrinsics.checkNotNullExpressionValue(noteKeys, "keys(...)");
        while (noteKeys.hasNext()) {
            String key = noteKeys.next();
            Intrinsics.checkNotNull(key);
            notesFields.put(key, notes.getBoolean(key, false));
        }
        this.loaded = true;
    }

    /**
     * Reverse lookup in documentsAllowed: every entry is scanned in insertion order and the last
     * key whose value equals pick wins, or "" when none match. Example:
     * {"r1":"Resume","r2":"Resume"} with pick "Resume" returns "r2".
     */
    public final String findDocumentTypeKey(String pick) {
        Intrinsics.checkNotNullParameter(pick, "pick");
        Object key = "";
        for (Map.Entry entry : this.documentsAllowed.entrySet()) {
            if (Intrinsics.areEqual(entry.getValue(), pick)) {
                key = entry.getKey();
            }
        }
        return (String) key;
    }

    /** findDocumentTypeKey under the name the upload retry uses. */
    public final String getTypeCode(String pick) {
        return findDocumentTypeKey(pick);
    }

    /**
     * Immutable apart from converted, which holds the model's status. equals and hashCode cover
     * all twelve fields, so list.remove in removeByDocumentId removes by value.
     */
    public static final class Document implements Parcelable {
        public static final DocumentCreator CREATOR = new DocumentCreator();
        public final String id;
        public final String documentId ;
        public final String label;
        public final boolean approved;
        public String converted;
        public final String customStatus;
        public final String reviewComment;
        public final boolean resubmitted;
        public final boolean isPrivate;
        public final boolean locked;
        public final boolean isDefault;
        public final Date modified;

        /**
         * All six String arguments must be non-null or the Intrinsics checks throw. modified alone
         * may be null, but writeToParcel then fails its check.
         */
        public Document(String id, String documentId, String label, boolean approved, String converted, String customStatus, String reviewComment, boolean resubmitted, boolean isPrivate, boolean locked, boolean isDefault, Date modified) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(documentId, "documentID");
            Intrinsics.checkNotNullParameter(label, "label");
            Intrinsics.checkNotNullParameter(converted, "converted");
            Intrinsics.checkNotNullParameter(customStatus, "customStatus");
            Intrinsics.checkNotNullParameter(reviewComment, "reviewComment");
            this.id = id;
            this.documentId = documentId;
            this.label = label;
            this.approved = approved;
            this.converted = converted;
            this.customStatus = customStatus;
            this.reviewComment = reviewComment;
            this.resubmitted = resubmitted;
            this.isPrivate = isPrivate;
            this.locked = locked;
            this.isDefault = isDefault;
            this.modified = modified;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Document)) {
                return false;
            }
            Document document = (Document) obj;
            // Field-by-field comparison with null-safe areEqual; two Documents built from the same
            // JSON are equal even as separate objects.
            if (!Intrinsics.areEqual(this.id, document.id) || !Intrinsics.areEqual(this.documentId, document.documentId) || !Intrinsics.areEqual(this.label, document.label) || this.approved != document.approved || !Intrinsics.areEqual(this.converted, document.converted) || !Intrinsics.areEqual(this.customStatus, document.customStatus) || !Intrinsics.areEqual(this.reviewComment, document.reviewComment) || this.resubmitted != document.resubmitted || this.isPrivate != document.isPrivate || this.locked != document.locked || this.isDefault != document.isDefault || !Intrinsics.areEqual(this.modified, document.modified)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Folds the fields in the order equals compares them, with booleans adding 1231 or
            // 1237 as Boolean.hashCode does, so equal Documents hash equally.
            int result = ((((UrlBuilder.hashStep(UrlBuilder.hashStep(UrlBuilder.hashStep((UrlBuilder.hashStep(UrlBuilder.hashStep(this.id.hashCode() * 31, 31, this.documentId), 31, this.label)
                    + (this.approved ? 1231 : 1237)) * 31, 31, this.converted), 31, this.customStatus), 31, this.reviewComment) + (this.resubmitted ? 1231 : 1237)) * 31 + (this.isPrivate ? 1231 : 1237))
                    * 31 + (this.locked ? 1231 : 1237)) * 31 + (this.isDefault ? 1231 : 1237)) * 31;
            Date modified = this.modified;
            // A null modified contributes 0.
            return result + (modified == null ? 0 : modified.hashCode());
        }

        @Override
        public final String toString() {
            String id = this.id;
            String documentId = this.documentId;
            String label = this.label;
            boolean approved = this.approved;
            String converted = this.converted;
            String customStatus = this.customStatus;
            String reviewComment = this.reviewComment;
            boolean resubmitted = this.resubmitted;
            boolean isPrivate = this.isPrivate;
            boolean locked = this.locked;
            boolean isDefault = this.isDefault;
            Date modified = this.modified;
            StringBuilder sb = new StringBuilder();
            // Labels use documentID, private and default rather than the Java field names.
            sb.append("Document(id=");
            sb.append(id);
            sb.append(", documentID=");
            sb.append(documentId);
            sb.append(", label=");
            sb.append(label);
            sb.append(", approved=");
            sb.append(approved);
            sb.append(", converted=");
            sb.append(converted);
            sb.append(", customStatus=");
            sb.append(customStatus);
            sb.append(", reviewComment=");
            sb.append(reviewComment);
            sb.append(", resubmitted=");
            sb.append(resubmitted);
            sb.append(", private=");
            sb.append(isPrivate);
            sb.append(", locked=");
            sb.append(locked);
            sb.append(", default=");
            sb.append(isDefault);
            sb.append(", modified=");
            sb.append(modified);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Write order is the contract with DocumentCreator: three strings, a flag byte, three
            // strings, four flag bytes, then the date text. Reordering either side breaks reading.
            parcel.writeString(this.id);
            parcel.writeString(this.documentId);
            parcel.writeString(this.label);
            parcel.writeByte(this.approved ? (byte) 1 : (byte) 0);
            parcel.writeString(this.converted);
            parcel.writeString(this.customStatus);
            parcel.writeString(this.reviewComment);
            parcel.writeByte(this.resubmitted ? (byte) 1 : (byte) 0);
            parcel.writeByte(this.isPrivate ? (byte) 1 : (byte) 0);
            parcel.writeByte(this.locked ? (byte) 1 : (byte) 0);
            parcel.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
            // modified must be non-null here. It travels as text in DateUtils.dateTimeFormat and
            // is parsed back with the same format by DocumentCreator.
            Intrinsics.checkNotNull(this.modified);
            parcel.writeString(DateUtils.DateHelper.formatDate(this.modified, DateUtils.dateTimeFormat));
        }


        public static final class DocumentCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads in writeToParcel's order; every string is checked non-null, and each flag
                // byte counts as true when non-zero.
                String id = parcel.readString();
                Intrinsics.checkNotNull(id);
                String documentId = parcel.readString();
                Intrinsics.checkNotNull(documentId);
                String label = parcel.readString();
                Intrinsics.checkNotNull(label);
                boolean approved = parcel.readByte() != 0;
                String converted = parcel.readString();
                Intrinsics.checkNotNull(converted);
                String customStatus = parcel.readString();
                Intrinsics.checkNotNull(customStatus);
                String reviewComment = parcel.readString();
                Intrinsics.checkNotNull(reviewComment);
                boolean resubmitted = parcel.readByte() != 0;
                boolean isPrivate = parcel.readByte() != 0;
                boolean locked = parcel.readByte() != 0;
                boolean isDefault = parcel.readByte() != 0;
                String modifiedText = parcel.readString();
                Intrinsics.checkNotNull(modifiedText);
                return new Document(id, documentId, label, approved, converted, customStatus, reviewComment, resubmitted, isPrivate, locked, isDefault, DateUtils.DateHelper.parseWithFormat(modifiedText, DateUtils.dateTimeFormat));
            }


            @Override
            public final Object[] newArray(int size) {
                return new Document[size];
            }
        }
    }
}
