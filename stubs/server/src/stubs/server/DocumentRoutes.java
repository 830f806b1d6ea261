// Part of the stand-in server: the student's documents (list, upload, detail, edit, share, delete, conversion), their files and resume books.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The documents of the account of the Bearer token, on the school hosts:
 * <ul>
 * <li>GET student/documents: the list with the school's document settings as "metadata"; filters
 * approved=0|1, comments=1 (a review comment is present), resubmitted=0|1, document_type; newest
 * first; paging page/perPage.</li>
 * <li>POST student/documents: a multipart flow upload (file part plus flowChunkNumber,
 * flowTotalChunks, flowIdentifier, flowFilename, document_type, document_label, body and, for a new
 * version, student_document_id with resubmitted=1). Chunks are kept until all have come; then the
 * file is refused when it is larger than allowedUploadFileSize (413 FILE_TOO_LARGE), when its type
 * is not in documentsAllowed (400 DOCUMENT_TYPE_NOT_ALLOWED), when a new document would pass
 * maxDocumentsAllowed (400 DOCUMENT_LIMIT_REACHED) or when it holds the anti-virus test signature
 * (400 with Document-Scan-Status: infected). A PDF is ready at once; another file converts for
 * "conversion_seconds" and then is done, or fails when its extension is not convertible.</li>
 * <li>DELETE student/documents?ids=a,b; GET student/documents/metadata; GET / PUT
 * student/documents/ID (detail; label, type and notes); POST student/documents/ID/share/link (the
 * share link and its QR code); GET student/documents/ID/conversion-status (text: processing,
 * complete or error).</li>
 * <li>GET my/book (open resume books by submission end, with the resume the student submitted,
 * "limit" and "submitted"); POST my/book/BOOK/add {documentId}; DELETE
 * my/book/BOOK/withdraw/ENTRY.</li>
 * <li>GET /sso/students/mobile-jwt/jwt-passthru.php?view=image&amp;id=FILE: the file's bytes; GET
 * /api/v3/image/qr-SHARE: the QR code of a shared document's public page (drawn with zxing).</li>
 * </ul>
 * State: "documents" and "document_files" (per account; a file is "data" in base64),
 * "document_settings" ("default" and per host), "upload_chunks", "resume_books" (per school),
 * "resume_book_entries" (per account).
 */
final class DocumentRoutes {
    private static final String API = "/api/v2/";
    private static final java.time.format.DateTimeFormatter ISO =
            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(java.time.ZoneOffset.UTC);
    /** The anti-virus test file's signature: a file holding it counts as infected. */
    private static final String TEST_SIGNATURE = "EICAR-STANDARD-ANTIVIRUS-TEST-FILE";
    private static final List<String> CONVERTIBLE = List.of("pdf", "doc", "docx", "rtf", "odt", "txt");

    private DocumentRoutes() {
    }

    static void register(Router router) {
        router.add("GET", API + "student/documents", DocumentRoutes::list);
        router.add("POST", API + "student/documents", DocumentRoutes::upload);
        router.add("DELETE", API + "student/documents", DocumentRoutes::delete);
        router.add("GET", API + "student/documents/metadata", DocumentRoutes::metadata);
        router.add("GET", API + "student/documents/{id}", DocumentRoutes::detail);
        router.add("PUT", API + "student/documents/{id}", DocumentRoutes::edit);
        router.add("POST", API + "student/documents/{id}/share/{kind}", DocumentRoutes::share);
        router.add("GET", API + "student/documents/{id}/conversion-status", DocumentRoutes::conversionStatus);
        router.add("GET", API + "my/book", DocumentRoutes::books);
        router.add("POST", API + "my/book/{book}/add", DocumentRoutes::addToBook);
        router.add("DELETE", API + "my/book/{book}/withdraw/{entry}", DocumentRoutes::withdraw);
        router.add("GET", "/sso/students/mobile-jwt/jwt-passthru.php", DocumentRoutes::passthru);
        router.add("GET", "/api/v3/image/{id}", DocumentRoutes::qrImage);
    }

    /** The school's document settings: "document_settings.default", then its host's entry over it. */
    static JsonObject settings(Request request) {
        JsonObject all = request.state.has("document_settings") ? request.state.getAsJsonObject("document_settings") : new JsonObject();
        JsonObject merged = new JsonObject();
        for (String key : new String[] {"default", request.host}) {
            if (all.has(key)) {
                for (Map.Entry<String, JsonElement> entry : all.getAsJsonObject(key).entrySet()) {
                    merged.add(entry.getKey(), entry.getValue().deepCopy());
                }
            }
        }
        return merged;
    }

    private static long number(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsLong() : 0;
    }

    private static JsonObject child(JsonObject object, String name) {
        return object.has(name) && object.get(name).isJsonObject() ? object.getAsJsonObject(name) : new JsonObject();
    }

    /** GET student/documents/metadata: the settings the app reads. */
    static Response metadata(Request request) {
        if (AuthRoutes.authenticated(request) == null) {
            return AuthRoutes.unauthorized();
        }
        return Response.ok(metadataOf(request));
    }

    private static JsonObject metadataOf(Request request) {
        JsonObject settings = settings(request);
        JsonObject body = new JsonObject();
        for (String key : new String[] {"maxDocumentsAllowed", "allowedUploadFileSize", "allowQRCodeGeneration",
                "documentsAllowed", "documentInfo", "notesField"}) {
            if (settings.has(key)) {
                body.add(key, settings.get(key).deepCopy());
            }
        }
        return body;
    }

    /** The conversion state of a document, moved on to done or error once its time has come. */
    private static String conversion(JsonObject document) {
        String state = AuthRoutes.text(document, "conversion");
        if (state.equals("processing") && !Instant.now().isBefore(Instant.parse(AuthRoutes.text(document, "converted_at")))) {
            String name = AuthRoutes.text(document, "file_name").toLowerCase();
            String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
            state = CONVERTIBLE.contains(extension) ? "done" : "error";
            document.addProperty("conversion", state);
        }
        return state.isEmpty() ? "done" : state;
    }

    /** The account's document with this id, or null. */
    private static JsonObject document(Request request, JsonObject account, String id) {
        for (JsonObject d : StudentRoutes.mine(request, "documents", account)) {
            if (AuthRoutes.text(d, "id").equals(id)) {
                return d;
            }
        }
        return null;
    }

    private static JsonObject idLabel(String id, String label) {
        JsonObject object = new JsonObject();
        object.addProperty("_id", id);
        object.addProperty("_label", label);
        return object;
    }

    private static String typeLabel(Request request, String type) {
        JsonObject info = child(settings(request), "documentInfo");
        return info.has(type) ? info.get(type).getAsString() : type;
    }

    /** GET student/documents: see the class comment. */
    static Response list(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject d : StudentRoutes.mine(request, "documents", account)) {
            if (request.query("approved") != null && StudentRoutes.flag(d, "approved") != "1".equals(request.query("approved"))) {
                continue;
            }
            if ("1".equals(request.query("comments")) && AuthRoutes.text(d, "review_comment").isEmpty()) {
                continue;
            }
            if (request.query("resubmitted") != null && StudentRoutes.flag(d, "resubmitted") != "1".equals(request.query("resubmitted"))) {
                continue;
            }
            if (request.query("document_type") != null && !request.query("document_type").equalsIgnoreCase(AuthRoutes.text(d, "document_type"))) {
                continue;
            }
            matching.add(d);
        }
        matching.sort(Comparator.comparing((JsonObject d) -> StudentRoutes.instant(AuthRoutes.text(d, "modified"))).reversed());
        JsonArray models = new JsonArray();
        for (JsonObject d : StudentRoutes.page(request, matching)) {
            JsonObject item = new JsonObject();
            item.addProperty("_id", AuthRoutes.text(d, "id"));
            item.addProperty("student_document_id", AuthRoutes.text(d, "id"));
            item.addProperty("uploadedFileId", AuthRoutes.text(d, "uploaded_file_id"));
            item.addProperty("document_label", AuthRoutes.text(d, "label"));
            item.add("document_type", idLabel(AuthRoutes.text(d, "document_type"), typeLabel(request, AuthRoutes.text(d, "document_type"))));
            item.addProperty("approved", StudentRoutes.flag(d, "approved"));
            item.addProperty("status", conversion(d));
            item.add("review_status", d.has("review_status") ? d.get("review_status").deepCopy() : idLabel(null, ""));
            item.addProperty("review_comment", AuthRoutes.text(d, "review_comment"));
            item.addProperty("resubmitted", StudentRoutes.flag(d, "resubmitted"));
            item.addProperty("private", StudentRoutes.flag(d, "private"));
            item.addProperty("locked", StudentRoutes.flag(d, "locked"));
            JsonObject defaultResume = new JsonObject();
            defaultResume.addProperty("_id", StudentRoutes.flag(d, "default_resume"));
            item.add("default_resume", defaultResume);
            item.addProperty("modified", StudentRoutes.when(AuthRoutes.text(d, "modified")));
            models.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("models", models);
        body.addProperty("total", matching.size());
        body.add("metadata", metadataOf(request));
        return Response.ok(body);
    }

    /** One part of a multipart body: its field name, its file name (or null) and its bytes. */
    private static final class Part {
        String name;
        String fileName;
        byte[] data;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The parts of a multipart/form-data body. */
    private static List<Part> parts(Request request) {
        List<Part> parts = new ArrayList<>();
        String type = String.valueOf(request.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = request.raw;
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(data, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), Math.max(headersStart, 0));
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                break;
            }
            Part part = new Part();
            for (String line : new String(data, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8).split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                }
            }
            part.data = java.util.Arrays.copyOfRange(data, headersEnd + 4, next);
            parts.add(part);
            start = next + 2;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        // Only quoted parameter values are read here, so an unquoted name=value gives null and its
        // part is skipped; RFC 2183 and RFC 7578 allow Content-Disposition parameters as either
        // bare tokens or quoted strings.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|;)\\s*" + name + "=\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(header.substring(header.indexOf(':') + 1));
        return m.find() ? m.group(1).replaceAll("\\\\(.)", "$1") : null;
    }

    /** POST student/documents: see the class comment. */
    static Response upload(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        Map<String, String> fields = new LinkedHashMap<>();
        Part file = null;
        // Only the last part that carries a filename is kept as the file, and any earlier file
        // parts are dropped without notice; RFC 7578 lets a multipart/form-data body hold several
        // file parts, even under one field name.
        for (Part part : parts(request)) {
            if (part.fileName != null) {
                file = part;
            } else if (part.name != null) {
                fields.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
        }
        if (file == null) {
            return AuthRoutes.refusal(400, "NO_FILE", "No file was sent.", new JsonObject());
        }
        String accountId = AuthRoutes.text(account, "id");
        String identifier = fields.getOrDefault("flowIdentifier", file.fileName);
        int total = Math.max(1, (int) parse(fields.get("flowTotalChunks"), 1));
        JsonArray chunks = request.array("upload_chunks");
        JsonObject chunk = new JsonObject();
        chunk.addProperty("school", request.host);
        chunk.addProperty("account", accountId);
        chunk.addProperty("identifier", identifier);
        chunk.addProperty("number", (int) parse(fields.get("flowChunkNumber"), 1));
        chunk.addProperty("data", Base64.getEncoder().encodeToString(file.data));
        chunks.add(chunk);
        byte[][] received = new byte[total][];
        for (JsonElement e : chunks) {
            JsonObject c = e.getAsJsonObject();
            int n = c.get("number").getAsInt();
            if (request.host.equals(AuthRoutes.text(c, "school")) && accountId.equals(AuthRoutes.text(c, "account"))
                    && identifier.equals(AuthRoutes.text(c, "identifier")) && n >= 1 && n <= total) {
                received[n - 1] = Base64.getDecoder().decode(AuthRoutes.text(c, "data"));
            }
        }
        for (int i = 0; i < total; i++) {
            if (received[i] == null) {
                JsonObject body = new JsonObject();
                body.addProperty("flowChunkNumber", chunk.get("number").getAsInt());
                body.addProperty("complete", false);
                return Response.ok(body);
            }
        }
        for (int i = chunks.size() - 1; i >= 0; i--) {
            JsonObject c = chunks.get(i).getAsJsonObject();
            if (request.host.equals(AuthRoutes.text(c, "school")) && accountId.equals(AuthRoutes.text(c, "account"))
                    && identifier.equals(AuthRoutes.text(c, "identifier"))) {
                chunks.remove(i);
            }
        }
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        for (byte[] part : received) {
            whole.writeBytes(part);
        }
        return store(request, account, fields, fields.getOrDefault("flowFilename", file.fileName), whole.toByteArray());
    }

    private static long parse(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Checks a whole uploaded file against the school's settings and keeps it as a new document or version. */
    private static Response store(Request request, JsonObject account, Map<String, String> fields, String fileName, byte[] data) {
        JsonObject settings = settings(request);
        String type = fields.getOrDefault("document_type", "");
        JsonObject existing = "1".equals(fields.get("resubmitted"))
                ? document(request, account, fields.getOrDefault("student_document_id", "")) : null;
        long maxSize = number(settings, "allowedUploadFileSize");
        if (maxSize >= 1 && data.length > maxSize) {
            JsonObject info = new JsonObject();
            info.addProperty("allowedUploadFileSize", maxSize);
            return AuthRoutes.refusal(413, "FILE_TOO_LARGE", "The file is larger than the school allows.", info);
        }
        if (!child(settings, "documentsAllowed").has(type)
                && !(existing != null && type.equals(AuthRoutes.text(existing, "document_type")))) {
            return AuthRoutes.refusal(400, "DOCUMENT_TYPE_NOT_ALLOWED", "This type of document cannot be uploaded.", new JsonObject());
        }
        long maxDocuments = number(settings, "maxDocumentsAllowed");
        if (existing == null && maxDocuments >= 1 && StudentRoutes.mine(request, "documents", account).size() >= maxDocuments) {
            return AuthRoutes.refusal(400, "DOCUMENT_LIMIT_REACHED", "You have reached the number of documents you can keep.", new JsonObject());
        }
        // Any file holding the signature's 34-character name anywhere counts as infected. The
        // EICAR test file is defined as the full 68-character string at the very start of the
        // file, followed by nothing but optional whitespace.
        if (new String(data, StandardCharsets.ISO_8859_1).contains(TEST_SIGNATURE)) {
            return AuthRoutes.refusal(400, "DOCUMENT_INFECTED", "The file did not pass the virus scan.", new JsonObject())
                    .header("Document-Scan-Status", "infected");
        }
        JsonArray files = request.array("document_files");
        JsonObject stored = new JsonObject();
        stored.addProperty("id", String.valueOf(8000 + files.size() + 1));
        stored.addProperty("school", request.host);
        stored.addProperty("account", AuthRoutes.text(account, "id"));
        stored.addProperty("name", fileName);
        stored.addProperty("data", Base64.getEncoder().encodeToString(data));
        files.add(stored);
        JsonObject document = existing;
        if (document == null) {
            JsonArray documents = request.array("documents");
            int next = 500;
            for (JsonElement e : documents) {
                next = Math.max(next, (int) parse(AuthRoutes.text(e.getAsJsonObject(), "id"), 0));
            }
            document = new JsonObject();
            document.addProperty("school", request.host);
            document.addProperty("account", AuthRoutes.text(account, "id"));
            document.addProperty("id", String.valueOf(next + 1));
            document.addProperty("document_type", type);
            document.addProperty("approved", false);
            document.add("review_status", idLabel(null, ""));
            document.addProperty("review_comment", "");
            document.addProperty("private", false);
            document.addProperty("locked", false);
            document.addProperty("default_resume", false);
            documents.add(document);
        } else {
            document.addProperty("resubmitted", true);
            document.addProperty("approved", false);
        }
        String label = fields.getOrDefault("document_label", "").trim();
        document.addProperty("label", !label.isEmpty() ? label
                : existing != null ? AuthRoutes.text(existing, "label") : fileName.replaceFirst("\\.[^.]*$", ""));
        document.addProperty("body", fields.getOrDefault("body", ""));
        document.addProperty("uploaded_file_id", AuthRoutes.text(stored, "id"));
        document.addProperty("file_name", fileName);
        document.addProperty("modified", ISO.format(Instant.now()));
        boolean pdf = fileName.toLowerCase().endsWith(".pdf");
        document.addProperty("conversion", pdf ? "done" : "processing");
        long seconds = number(settings, "conversion_seconds");
        document.addProperty("converted_at", Instant.now().plusSeconds(pdf ? 0 : seconds).toString());
        JsonObject body = new JsonObject();
        JsonObject uploaded = new JsonObject();
        uploaded.addProperty("file_id", AuthRoutes.text(stored, "id"));
        uploaded.addProperty("file_name", fileName);
        body.add("uploaded_file", uploaded);
        body.addProperty("student_document_id", AuthRoutes.text(document, "id"));
        body.addProperty("document_label", AuthRoutes.text(document, "label"));
        body.addProperty("approved", StudentRoutes.flag(document, "approved"));
        body.add("review_status", document.get("review_status").deepCopy());
        body.addProperty("private", StudentRoutes.flag(document, "private"));
        JsonObject defaultResume = new JsonObject();
        defaultResume.addProperty("_id", StudentRoutes.flag(document, "default_resume"));
        body.add("default_resume", defaultResume);
        return Response.ok(body);
    }

    /** DELETE student/documents?ids=a,b: removes the account's documents among the ids, with their files and book entries. */
    static Response delete(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonArray deleted = new JsonArray();
        for (String id : String.valueOf(request.query("ids")).split(",")) {
            JsonObject document = document(request, account, id.trim());
            if (document == null) {
                continue;
            }
            request.array("documents").remove(document);
            removeWhere(request.array("document_files"), "id", AuthRoutes.text(document, "uploaded_file_id"));
            removeWhere(request.array("resume_book_entries"), "document", AuthRoutes.text(document, "id"));
            deleted.add(AuthRoutes.text(document, "id"));
        }
        if (deleted.isEmpty()) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "No such document.", new JsonObject());
        }
        JsonObject body = new JsonObject();
        body.add("deleted", deleted);
        return Response.ok(body);
    }

    private static void removeWhere(JsonArray array, String field, String value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (value.equals(AuthRoutes.text(array.get(i).getAsJsonObject(), field))) {
                array.remove(i);
            }
        }
    }

    /** GET student/documents/ID: the document's details as the detail screen reads them. */
    static Response detail(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject d = document(request, account, request.param("id"));
        if (d == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "No such document.", new JsonObject());
        }
        JsonObject body = new JsonObject();
        body.addProperty("_id", AuthRoutes.text(d, "id"));
        body.addProperty("document_label", AuthRoutes.text(d, "label"));
        body.addProperty("document_type", AuthRoutes.text(d, "document_type"));
        body.add("uploaded_file", idLabel(AuthRoutes.text(d, "uploaded_file_id"), AuthRoutes.text(d, "file_name")));
        body.addProperty("approved", StudentRoutes.flag(d, "approved"));
        String share = AuthRoutes.text(d, "share_link_id");
        body.add("qr_code_id", idLabel(share.isEmpty() ? "" : "qr-" + share, ""));
        body.addProperty("share_link_id", share);
        body.addProperty("private", StudentRoutes.flag(d, "private"));
        body.addProperty("locked", StudentRoutes.flag(d, "locked"));
        body.addProperty("isEditable", !StudentRoutes.flag(d, "locked"));
        body.add("review_status", d.has("review_status") ? d.get("review_status").deepCopy() : idLabel(null, ""));
        body.addProperty("review_comment", AuthRoutes.text(d, "review_comment"));
        body.add("reviewed_by", d.has("reviewed_by") ? d.get("reviewed_by").deepCopy() : idLabel("", ""));
        body.addProperty("reviewed_date", StudentRoutes.when(AuthRoutes.text(d, "reviewed_date")));
        body.addProperty("modifiedOn", StudentRoutes.when(AuthRoutes.text(d, "modified")));
        body.addProperty("body", AuthRoutes.text(d, "body"));
        body.addProperty("doc_url", "https://" + request.host + "/sso/students/mobile-jwt/jwt-passthru.php?view=image&id="
                + AuthRoutes.text(d, "uploaded_file_id"));
        body.addProperty("resubmitted", StudentRoutes.flag(d, "resubmitted"));
        String conversion = conversion(d);
        body.addProperty("conversionStatus", conversion.equals("done") ? "complete" : conversion);
        return Response.ok(body);
    }

    /** PUT student/documents/ID {document_label, document_type, body}: a locked document is refused. */
    static Response edit(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject d = document(request, account, request.param("id"));
        if (d == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "No such document.", new JsonObject());
        }
        if (StudentRoutes.flag(d, "locked")) {
            return AuthRoutes.refusal(403, "DOCUMENT_LOCKED", "This document cannot be changed.", new JsonObject());
        }
        JsonObject in = request.bodyJson();
        String type = AuthRoutes.text(in, "document_type");
        if (!type.isEmpty() && !type.equals(AuthRoutes.text(d, "document_type")) && !child(settings(request), "documentsAllowed").has(type)) {
            return AuthRoutes.refusal(400, "DOCUMENT_TYPE_NOT_ALLOWED", "This type of document cannot be chosen.", new JsonObject());
        }
        if (!AuthRoutes.text(in, "document_label").isBlank()) {
            d.addProperty("label", AuthRoutes.text(in, "document_label").trim());
        }
        if (!type.isEmpty()) {
            d.addProperty("document_type", type);
        }
        d.addProperty("body", AuthRoutes.text(in, "body"));
        d.addProperty("modified", ISO.format(Instant.now()));
        return detail(request);
    }

    /** POST student/documents/ID/share/link: the document's share link id (made on the first share), as "id". */
    static Response share(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject d = document(request, account, request.param("id"));
        if (d == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "No such document.", new JsonObject());
        }
        if (AuthRoutes.text(d, "share_link_id").isEmpty()) {
            d.addProperty("share_link_id", "share-" + AuthRoutes.text(d, "id") + "-" + Long.toString(Instant.now().toEpochMilli(), 36));
        }
        JsonObject body = new JsonObject();
        body.addProperty("id", AuthRoutes.text(d, "share_link_id"));
        return Response.ok(body);
    }

    /** GET student/documents/ID/conversion-status: processing, complete or error, as text. */
    static Response conversionStatus(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject d = document(request, account, request.param("id"));
        if (d == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "No such document.", new JsonObject());
        }
        String state = conversion(d);
        return Response.text("text/plain; charset=utf-8", state.equals("done") ? "complete" : state);
    }

    /** GET jwt-passthru.php?view=image&amp;id=FILE: the signed-in account's file; other views are not this class's. */
    static Response passthru(Request request) {
        if (!"image".equals(request.query("view"))) {
            return null;
        }
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        for (JsonObject file : StudentRoutes.mine(request, "document_files", account)) {
            if (AuthRoutes.text(file, "id").equals(request.query("id"))) {
                String name = AuthRoutes.text(file, "name").toLowerCase();
                return Response.bytes(name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream",
                        Base64.getDecoder().decode(AuthRoutes.text(file, "data")));
            }
        }
        return AuthRoutes.refusal(404, "NOT_FOUND", "No such file.", new JsonObject());
    }

    /**
     * GET /api/v3/image/qr-SHARE: the QR code (PNG) of the public page of the account's document
     * with that share link; other images are not this class's.
     */
    static Response qrImage(Request request) throws Exception {
        String id = request.param("id");
        JsonObject account = AuthRoutes.authenticated(request);
        if (!id.startsWith("qr-") || account == null) {
            return null;
        }
        for (JsonObject d : StudentRoutes.mine(request, "documents", account)) {
            if (!AuthRoutes.text(d, "share_link_id").isEmpty() && id.equals("qr-" + AuthRoutes.text(d, "share_link_id"))) {
                com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(
                        "https://" + request.host + "/utils/view.php?class=student_document&public_mode=1&id=" + AuthRoutes.text(d, "share_link_id"),
                        com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(matrix.getWidth(), matrix.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < matrix.getHeight(); y++) {
                    for (int x = 0; x < matrix.getWidth(); x++) {
                        image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                javax.imageio.ImageIO.write(image, "png", png);
                return Response.bytes("image/png", png.toByteArray());
            }
        }
        return null;
    }

    /** The school's resume books that are still open, by submission end. */
    private static List<JsonObject> openBooks(Request request) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonElement e : request.array("resume_books")) {
            JsonObject book = e.getAsJsonObject();
            if (request.host.equalsIgnoreCase(AuthRoutes.text(book, "school"))
                    && StudentRoutes.instant(AuthRoutes.text(book, "submission_end")).isAfter(Instant.now())) {
                open.add(book);
            }
        }
        open.sort(Comparator.comparing((JsonObject b) -> StudentRoutes.instant(AuthRoutes.text(b, "submission_end"))));
        return open;
    }

    /** GET my/book: open books with the account's entry, "total", "limit" (books a student may join) and "submitted". */
    static Response books(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        List<JsonObject> entries = StudentRoutes.mine(request, "resume_book_entries", account);
        List<JsonObject> open = openBooks(request);
        JsonArray models = new JsonArray();
        for (JsonObject book : StudentRoutes.page(request, open)) {
            JsonObject item = new JsonObject();
            item.addProperty("_id", AuthRoutes.text(book, "id"));
            item.addProperty("name", AuthRoutes.text(book, "name"));
            item.addProperty("link", AuthRoutes.text(book, "link"));
            item.addProperty("submission_end", StudentRoutes.when(AuthRoutes.text(book, "submission_end")));
            JsonObject resume = new JsonObject();
            for (JsonObject entry : entries) {
                if (AuthRoutes.text(entry, "book").equals(AuthRoutes.text(book, "id"))) {
                    JsonObject document = document(request, account, AuthRoutes.text(entry, "document"));
                    resume.addProperty("_id", AuthRoutes.text(entry, "id"));
                    resume.addProperty("_label", document == null ? "" : AuthRoutes.text(document, "label"));
                    resume.addProperty("default", document != null && StudentRoutes.flag(document, "default_resume"));
                }
            }
            item.add("resume", resume);
            models.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("models", models);
        body.addProperty("total", open.size());
        body.addProperty("limit", number(settings(request), "maxResumeBooks"));
        body.addProperty("submitted", entries.size());
        return Response.ok(body);
    }

    /** POST my/book/BOOK/add {documentId}: an approved, unlocked resume of the account, once per open book, within the limit. */
    static Response addToBook(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        String bookId = request.param("book");
        JsonObject book = null;
        for (JsonObject b : openBooks(request)) {
            if (AuthRoutes.text(b, "id").equals(bookId)) {
                book = b;
            }
        }
        if (book == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "This resume book is closed or does not exist.", new JsonObject());
        }
        JsonObject document = document(request, account, AuthRoutes.text(request.bodyJson(), "documentId"));
        if (document == null || !"resume".equalsIgnoreCase(AuthRoutes.text(document, "document_type"))
                || !StudentRoutes.flag(document, "approved") || StudentRoutes.flag(document, "locked")) {
            return AuthRoutes.refusal(400, "RESUME_NOT_ALLOWED", "Only an approved resume can be submitted.", new JsonObject());
        }
        List<JsonObject> entries = StudentRoutes.mine(request, "resume_book_entries", account);
        long limit = number(settings(request), "maxResumeBooks");
        for (JsonObject entry : entries) {
            if (AuthRoutes.text(entry, "book").equals(bookId)) {
                return AuthRoutes.refusal(400, "ALREADY_SUBMITTED", "A resume is already in this book.", new JsonObject());
            }
        }
        if (limit >= 1 && entries.size() >= limit) {
            return AuthRoutes.refusal(400, "BOOK_LIMIT_REACHED", "You have joined as many resume books as you can.", new JsonObject());
        }
        JsonArray all = request.array("resume_book_entries");
        JsonObject entry = new JsonObject();
        entry.addProperty("id", "rb" + (all.size() + 1) + "-" + bookId);
        entry.addProperty("school", request.host);
        entry.addProperty("account", AuthRoutes.text(account, "id"));
        entry.addProperty("book", bookId);
        entry.addProperty("document", AuthRoutes.text(document, "id"));
        all.add(entry);
        JsonObject body = new JsonObject();
        body.addProperty("rezbook_resume_id", AuthRoutes.text(entry, "id"));
        body.addProperty("approved", true);
        return Response.ok(body);
    }

    /** DELETE my/book/BOOK/withdraw/ENTRY: takes the account's resume out of the book. */
    static Response withdraw(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        for (JsonObject entry : StudentRoutes.mine(request, "resume_book_entries", account)) {
            if (AuthRoutes.text(entry, "id").equals(request.param("entry")) && AuthRoutes.text(entry, "book").equals(request.param("book"))) {
                request.array("resume_book_entries").remove(entry);
                JsonObject body = new JsonObject();
                body.addProperty("success", true);
                return Response.ok(body);
            }
        }
        return AuthRoutes.refusal(404, "NOT_FOUND", "No such resume in this book.", new JsonObject());
    }
}
