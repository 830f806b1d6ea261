/*
 * Volley POST request (method 1) that uploads one file from a content Uri as a single-chunk
 * multipart form with flow* fields, and parses a JSON reply. The constructor opens the stream and
 * calls buildMultipartBody, which adds the parts to multipartBuilder, picks a random boundary, and
 * stores the form and its Content-Type pair in requestBody. Volley then calls getBodyContentType
 * and getBody. getBody writes the form through ProgressOutputStream, so progressListener gets byte
 * counts and percentages as the body is produced. The headers combine a bearer token with
 * AppVersionHelper defaults.
 */
package app.http;

import app.handlers.DiscoverPresenter;
import app.json.AppSettings;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;

import com.torlator.csmandroid.FileUploadService;

import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import o6.j_2;

import org.json.JSONObject;

public final class FileUploadRequest extends Request<JSONObject> {
    /**
     * Stays null until buildMultipartBody finishes: o holds the form writer and p the Content-Type
     * pair.
     */
    public F4.f_2 requestBody;
    public final RequestFuture<JSONObject> listener;
    public final String fileName;
    public final long fileSize;
    public final HashMap formFields;
    public final DiscoverPresenter progressListener;
    public final j_2 multipartBuilder;
    /**
     * Holds only the Authorization header set in the constructor.
     */
    public final LinkedHashMap headers;


    public FileUploadRequest(FileUploadService service,String url, RequestFuture<JSONObject> listener, RequestFuture<JSONObject> errorListener, Uri fileUri,String fileName,long fileSize,HashMap formFields,DiscoverPresenter callback) throws UnsupportedEncodingException
    {
        super(1, url, errorListener);
        multipartBuilder = new j_2();
        // These defaults are overwritten by buildMultipartBody, which sets mode a to
        // BROWSER_COMPATIBLE and charset b to UTF-8.
        multipartBuilder.a = o6.e_2.STRICT;
        multipartBuilder.b = null;
        multipartBuilder.c = null;
        headers = new LinkedHashMap();
        this.listener = listener;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.formFields = formFields;
        this.progressListener = callback;
        // The token is read once here, so a later change to AppSettings.prefix does not reach this
        // request.
        headers.put("Authorization", "Bearer " + AppSettings.prefix);
        try {
            InputStream inputStream = service.getContentResolver().openInputStream(fileUri);
            // If the stream is null or the file is missing, requestBody stays null. getBody() then
            // returns an empty body and getBodyContentType() an empty content type.
            if(inputStream != null) {
                buildMultipartBody(inputStream);
            }
        }catch (FileNotFoundException ex) {
            // A missing file is only logged, so the request is still built but sends an empty
            // body.
            Log.e("FileUploadRequest", "File not found,invalid file uri");
        }
    }
    @Override
    public void deliverResponse(JSONObject response) {
        JSONObject object = (JSONObject) response;
        if (listener != null) {
            listener.onResponse(object);
        }
    }
    @Override
    public byte[] getBody() {
        // The whole body is produced in memory before it is returned, so the progress reports
        // track the copy into this buffer, not the network send.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if(requestBody != null) {
                ProgressOutputStream progressOutputStream = new ProgressOutputStream(bos, fileSize, progressListener);
                ((o6.a_2) requestBody.o).a(progressOutputStream, true);
            }
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            // Any write failure surfaces to Volley as an unchecked IllegalStateException.
            throw new IllegalStateException("Could not read the file for upload", e);
        }
        byte[] byteArray = bos.toByteArray();
        return byteArray;
    }

    @Override
    public String getBodyContentType() {
        if(requestBody == null) {return "";}
        // Returns the full multipart content type string that was built at the end of
        // buildMultipartBody.
        String value = ((u7.a_2) requestBody.p).p;
        return value;
    }
    @Override
    public Map<String,String> getHeaders(){
        if (!headers.isEmpty()) {
            HashMap map = new HashMap(headers);
            // Defaults are put after the stored headers, so on a key clash the default value wins.
            // Authorization is not among the default keys, so it survives.
            map.putAll(AppVersionHelper.getDefaultHeaders());
            return map;
        } else {
            return AppVersionHelper.getDefaultHeaders();
        }
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Map<String,String>responseHeaders = response.headers;
        byte[] byteData = response.data;
        // Outside the try, so an unknown charset name throws from parseNetworkResponse. The decoded string is
        // discarded.
        String fallbackCharsetName = HttpHeaderParser.parseCharset(responseHeaders, "ISO-8859-1");
        Charset fallbackCharset = Charset.forName(fallbackCharsetName);
        new String(byteData, fallbackCharset);
        JSONObject jsonString = null;
        try {
            // A response with no charset parameter is decoded as UTF-8.
            String charsetName = HttpHeaderParser.parseCharset(responseHeaders, "utf-8");
            Charset charset = Charset.forName(charsetName);
            String body = new String(byteData, charset);
            // Any decode or JSON failure is reported as a parse error.
            jsonString = new JSONObject(body);
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
        Response<JSONObject> result;
        if (jsonString != null) {
            // The success result carries this request's own cache entry.
            Cache.Entry cacheEntry = getCacheEntry();
            result = Response.success(jsonString, cacheEntry);
        } else {
            result = Response.success(null, null);
        }
        return result;
    }

    public void buildMultipartBody(final InputStream is) throws UnsupportedEncodingException {
        final Charset utf8;
        this.multipartBuilder.a = o6.e_2.BROWSER_COMPATIBLE;
        try {
            utf8 = Charset.forName("UTF-8");
        } catch (UnsupportedCharsetException ex) {
            throw new UnsupportedEncodingException("UTF-8");
        }
        // The charset chosen here is also the one added to the Content-Type header later.
        this.multipartBuilder.b = utf8;
        final String name = this.fileName;
        // The file stream is registered with the builder under the file name.
        this.multipartBuilder.a(name, new p6.a_2(is, name));
        // The whole file is sent as chunk 1 of 1, so chunk size, current chunk size and total size
        // all equal fileSize.
        this.multipartBuilder.b("flowChunkNumber", "1");
        final long fileSize = this.fileSize;
        this.multipartBuilder.b("flowChunkSize", String.valueOf(fileSize));
        this.multipartBuilder.b("flowCurrentChunkSize", String.valueOf(fileSize));
        this.multipartBuilder.b("flowTotalSize", String.valueOf(fileSize));
        // The identifier is the size followed by the name, so 2048 and "a.pdf" give "2048a.pdf".
        this.multipartBuilder.b("flowIdentifier", fileSize + name);
        this.multipartBuilder.b("flowFilename", name);
        this.multipartBuilder.b("flowRelativePath", name);
        this.multipartBuilder.b("flowTotalChunks", "1");
        this.multipartBuilder.b("static", "true");
        final HashMap formFields = this.formFields;
        if (formFields != null && !formFields.isEmpty()) {
            // Caller fields are added after the fixed flow fields, and each value must be a String
            // or the cast throws ClassCastException.
            for (final String s : (Set<String>) formFields.keySet()) {
                this.multipartBuilder.b(s, (String) formFields.get(s));
            }
        }
        final Charset charset = this.multipartBuilder.b;
        // Random boundary of 30 to 40 characters
        final StringBuilder sb = new StringBuilder();
        final Random random = new Random();
        // nextInt(11) gives 0 to 10, so the boundary is 30 to 40 characters drawn from j_2.d.
        for (int boundaryLength = random.nextInt(11) + 30, i = 0; i < boundaryLength; ++i) {
            final char[] boundaryChars = j_2.d;
            sb.append(boundaryChars[random.nextInt(boundaryChars.length)]);
        }
        final String boundary = sb.toString();
        final List list;
        if (this.multipartBuilder.c != null) {
            // The builder's part list is copied, or an empty list is used when c is null.
            list = new ArrayList(this.multipartBuilder.c);
        }
        else {
            list = Collections.EMPTY_LIST;
        }
        final o6.e_2 mode = this.multipartBuilder.a != null ? this.multipartBuilder.a : o6.e_2.STRICT;
        final o6.a_2 form;
        // The mode's ordinal picks the form writer: ordinal 1 uses d_2, ordinal 2 uses f_2, and
        // any other ordinal uses g_2.
        switch (mode.ordinal()) {
            case 1: {
                form = new o6.d_2(charset, boundary, list);
                break;
            }
            case 2: {
                form = new o6.f_2(charset, boundary, list);
                break;
            }
            default: {
                form = new o6.g_2(charset, boundary, list);
                break;
            }
        }
        // With a 32-character boundary this gives "multipart/form-data; boundary=<32 chars>;
        // charset=UTF-8".
        final StringBuilder sb2 = new StringBuilder("multipart/form-data; boundary=");
        sb2.append(boundary);
        if (charset != null) {
            sb2.append("; charset=");
            sb2.append(charset.name());
        }
        final String contentType = sb2.toString();
        // The total length is only measured when every part reports a known length
        final Iterator<o6.b_2> iterator = form.d().iterator();
        boolean knownLength = true;
        while (iterator.hasNext()) {
            if (iterator.next().b.b() < 0L) {
                knownLength = false;
                break;
            }
        }
        if (knownLength) {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                form.a(byteArrayOutputStream, false);
                final int length = byteArrayOutputStream.toByteArray().length;
            }
            catch (IOException ex2) {}
        }
        // requestBody is set only after every step above has succeeded, so an exception earlier
        // leaves it null.
        final F4.f_2 requestBody = new F4.f_2();
        requestBody.o = form;
        requestBody.p = new u7.a_2("Content-Type", contentType);
        this.requestBody = requestBody;
    }
    /**
     * Counts the bytes that pass through to the wrapped stream and reports the running total and
     * percentage after each write.
     */
    public static final class ProgressOutputStream extends FilterOutputStream {
        public final long totalSize;
        public long bytesWritten;
        public final DiscoverPresenter progressListener;

        public ProgressOutputStream(ByteArrayOutputStream os, long totalSize, DiscoverPresenter progressListener) {
            super(os);
            this.totalSize = totalSize;
            this.progressListener = progressListener;
            this.bytesWritten = 0;
        }
        @Override
        public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
            out.write(buffer, byteOffset, byteCount);
            // With no listener, nothing is counted and bytesWritten stays 0.
            if (progressListener != null) {
                bytesWritten += byteCount;
                // The percentage is computed in float: 512 of 2048 bytes gives 25. Multipart
                // headers add bytes beyond the file size, so the value can pass 100, and a
                // totalSize of 0 casts float infinity to Integer.MAX_VALUE.
                int progress = (int) ((bytesWritten * 100.0f) / totalSize);
                progressListener.onProgress(bytesWritten, progress);
            }
        }
        @Override
        public void write(int byteValue) throws IOException {
            out.write(byteValue);
            if (progressListener != null) {
                bytesWritten++;
                int progress = (int) ((bytesWritten * 100.0f) / totalSize);
                progressListener.onProgress(bytesWritten, progress);
            }
        }
    }


}
