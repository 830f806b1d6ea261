/*
 * Shows a QR code built from the encode_text argument and lets the user share, print or save it as
 * a PNG. onCreate sets up the toolbar, encodes the text into a bitmap, stores it in qrBitmap and
 * displays it. Every later action reads that field, so each one depends on onCreate having
 * produced it. The options menu is inflated only for unlabelled codes. Its items write a cache
 * file and open a share chooser, hand the bitmap to the print service, or save it through
 * MediaStore. Saving may first need a storage permission, whose grant returns through
 * onRequestPermissionsResult, and its outcome is posted to resultHandler.
 */
package com.torlator.csmandroid.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.torlator.csmandroid.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import androidx.appcompat.app.ActionBar;
import com.google.zxing.BarcodeFormat;
import compat.ColorCompat;
import androidx.core.app.ActivityCompat;
import corecompat.ShareIntentHelper;
import app.binding.ActivityQrCodeBinding;
import app.ui.handlers.QrMessageHandler;
import app.ellezo.employerlist.ActivityClickListener;
import com.google.zxing.common.BitMatrix;
import app.mvp.ViewBindingActivity;
import app.util.StringConcat;
import printing.PrintAdapterFactory;
import com.google.zxing.qrcode.QRCodeWriter;
import compat.FontResourceLoader;
import app.util.Checks;
import strings.JvmStrings;
import text.StringUtils;
import com.google.zxing.WriterException;

public final class QRActivity extends ViewBindingActivity<ActivityQrCodeBinding> {
    public static final int NO_VALUE = 0;
    /**
     * Set only when the options menu is inflated, so it stays null for labelled codes.
     */
    public MenuItem shareItem;
    /**
     * Filled once in onCreate. The share, print and save paths all read it and report it as
     * uninitialized when it is null.
     */
    public Bitmap qrBitmap;
    /**
     * True when code_label equals the ID string. It changes the title, shows the label view and
     * suppresses the options menu.
     */
    public boolean isLabelled;
    public String codeLabel = "";
    public String encodeText = "";
    /**
     * Written by saveToGallery with the derived base name, then used as the MediaStore title and
     * display name.
     */
    public String fileName = "";
    /**
     * saveToGallery posts message 1 with the saved path on success and message 2 with the error
     * text on failure.
     */
    public final Handler resultHandler = new Handler(new QrMessageHandler(this));

    public QRActivity() {
        // The inflater builds the view binding that getBinding returns.
        super(QRActivityInflater.INSTANCE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(getBinding().toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.profile_header_label));
        }
        Resources resources = getResources();
        ThreadLocal<TypedValue> typedValueCache = FontResourceLoader.typedValueCache;
        // mutate gives this drawable its own state, so the color filter below does not tint other
        // uses of the same resource.
        Drawable backIcon = FontResourceLoader.DrawableLoader.getDrawable(resources, R.drawable.arrow_back_ios_bold, null);
        Checks.checkNotNull(backIcon);
        Drawable tintedIcon = backIcon.mutate();
        tintedIcon.setColorFilter(ColorCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        ActionBar supportActionBar2 = getSupportActionBar();
        Checks.checkNotNull(supportActionBar2);
        supportActionBar2.setHomeAsUpIndicator(tintedIcon);
        ActionBar supportActionBar3 = getSupportActionBar();
        Checks.checkNotNull(supportActionBar3);
        supportActionBar3.setDisplayHomeAsUpEnabled(true);
        // Absent argument keys yield empty strings, so encodeText and codeLabel are never null
        // after this.
        String string = this.arguments.getString("encode_text", "");
        this.encodeText = string;
        Log.e("QRCode", string);
        String string2 = this.arguments.getString("code_label", "");
        this.codeLabel = string2;
        // A labelled code uses its own label as the title instead of the header string.
        if (Checks.areEqual(string2, getString(R.string.ID))) {
            this.isLabelled = true;
            ActionBar supportActionBar4 = getSupportActionBar();
            if (supportActionBar4 != null) {
                supportActionBar4.setTitle(this.codeLabel);
            }
            getBinding().label.setVisibility(0);
        }
        Bitmap bitmap = null;
        encoding:
        {
            BitMatrix encode;
            try {
                // Zero width and height let the writer use the code's natural size, so each matrix
                // cell becomes exactly one pixel.
                encode = new QRCodeWriter().encode(this.encodeText, BarcodeFormat.QR_CODE, 0, 0);
            } catch (IllegalArgumentException | WriterException e) {
                // text that cannot be encoded leaves the bitmap empty
                break encoding;
            }
            int width = encode.getWidth();
            int height = encode.getHeight();
            // One int per pixel in row-major order; a 33 by 33 matrix needs 1089 entries.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // offset is the index of the row's first pixel; row 2 of a 33-wide matrix starts
                // at 66.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Set cells take the first color value and unset cells take the second.
                    pixels[offset + x] = encode.get(x, y) ? -16777216 : -1;
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the array has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        Checks.checkNotNull(bitmap);
        this.qrBitmap = bitmap;
        ImageView imageView = getBinding().qrImage;
        Bitmap bitmap2 = this.qrBitmap;
        if (bitmap2 == null) {
            Checks.throwUninitializedPropertyAccessException("qrBitmap");
            bitmap2 = null;
        }
        imageView.setImageBitmap(bitmap2);
        getBinding().button.setOnClickListener(new ActivityClickListener(this, 6));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on request code 11, the code used when asking for storage permission, and only
        // when the first result is 0. An empty results array saves nothing.
        if (requestCode == 11 && !(grantResults.length == 0) && grantResults[0] == 0) {
            saveToGallery();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Labelled codes get no share, print or save menu.
        if (!this.isLabelled) {
            getMenuInflater().inflate(R.menu.profile_menu, menu);
            this.shareItem = menu.findItem(R.id.share_item);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The ids are checked in separate ifs rather than else-ifs, and every item then falls
            // through to the superclass call at the end.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
            if (item.getItemId() == R.id.share_item) {
                Locale locale = Locale.getDefault();
                String string = getString(R.string.profile_header_label);
                String lowerCase = string.toLowerCase(locale);
                // The base name is the lowercased header and the code label joined by a space.
                // Spaces then become underscores, and the \\W+ pattern is replaced with nothing.
                String replace = JvmStrings.replace(JvmStrings.replace(lowerCase + " " + this.codeLabel, " ", "_"), "\\W+", "");
                StringBuilder sb = new StringBuilder();
                // The PNG goes into the external cache directory under that name, and
                // FileOutputStream overwrites any file already there.
                File cacheDir = getExternalCacheDir();
                String sb2 = sb.append(cacheDir).append("/").append(replace).append(".png").toString();
                File imageFile = new File(sb2);
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                try {
                    Bitmap bitmap = this.qrBitmap;
                    if (bitmap == null) {
                        Checks.throwUninitializedPropertyAccessException("qrBitmap");
                        bitmap = null;
                    }
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    // The finally block closes the stream even if compression throws.
                    fileOutputStream.close();
                }
                // FileProvider turns the file into a content URI under this authority, which must
                // match a provider the app declares, so receivers can read it.
                Uri uri = FileProvider.getUriForFile(this, "com.torlator.docprovider", imageFile);
                Intent action = new Intent().setAction("android.intent.action.SEND");
                // The calling package, and below it the calling component, are stored under both
                // extra keys, so a receiver reading either key finds them.
                action.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", getPackageName());
                action.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", getPackageName());
                action.addFlags(524288);
                Context context = this;
                Activity activityOrNull;
                // Walks the wrapper chain until it reaches an Activity or a non-wrapper. Since
                // this is itself an Activity, the first pass stops.
                while (true) {
                    if (!(context instanceof ContextWrapper)) {
                        activityOrNull = null;
                        break;
                    }
                    if (context instanceof Activity) {
                        activityOrNull = (Activity) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (activityOrNull != null) {
                    ComponentName componentName = activityOrNull.getComponentName();
                    action.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                    action.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                }
                action.setType("image/png");
                // With a non-null URI the list holds one element, which leads to the single-item
                // SEND branch below.
                ArrayList<Uri> arrayList = uri != null ? new ArrayList<>(Collections.singletonList(uri)) : null;
                if (arrayList != null && arrayList.size() > 1) {
                    action.setAction("android.intent.action.SEND_MULTIPLE");
                    action.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                    ShareIntentHelper.addStreamUris(action, arrayList);
                } else {
                    action.setAction("android.intent.action.SEND");
                    // With no URI, the stream extra and clip data are cleared and the lowest flag
                    // bit is masked off with & -2; for example, flags 3 become 2.
                    if (arrayList == null || arrayList.isEmpty()) {
                        action.removeExtra("android.intent.extra.STREAM");
                        action.setClipData(null);
                        action.setFlags(action.getFlags() & (-2));
                    } else {
                        action.putExtra("android.intent.extra.STREAM", arrayList.get(0));
                        ShareIntentHelper.addStreamUris(action, arrayList);
                    }
                }
                action.setData(uri);
                // This runs after the mask above, so the lowest flag bit always ends up set on the
                // intent passed to the chooser.
                action.addFlags(1);
                startActivity(Intent.createChooser(action, getString(R.string.share_file)));
            }
            if (item.getItemId() == R.id.print_item) {
                final PrintAdapterFactory printHelper = new PrintAdapterFactory(this);
                String string2 = getString(R.string.profile_header_label);
                Bitmap bitmap2 = this.qrBitmap;
                if (bitmap2 == null) {
                    Checks.throwUninitializedPropertyAccessException("qrBitmap");
                    bitmap2 = null;
                }
                Bitmap bitmap3 = bitmap2;
                PrintManager printManager = (PrintManager) getSystemService("print");
                // Portrait when width is not larger than height, so a 33 by 33 bitmap prints
                // portrait; only a wider bitmap chooses landscape.
                PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(bitmap3.getWidth() <= bitmap3.getHeight() ? PrintAttributes.MediaSize.UNKNOWN_PORTRAIT : PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE).setColorMode(2).build();
                // The job is named with the header string, and its content comes from a bitmap
                // adapter built from the factory.
                printManager.print(string2, printHelper.new BitmapPrintAdapter(string2, bitmap3), attributes);
            }
            if (item.getItemId() == R.id.partner_gallery) {
                // Saves at once when the permission check returns 0 or the SDK is above 28.
                // Otherwise it requests the permission with code 11, and saving resumes in
                // onRequestPermissionsResult.
                if (ColorCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 || Build.VERSION.SDK_INT > 28) {
                    saveToGallery();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 11);
                }
            }
            return super.onOptionsItemSelected(item);
        } catch (Throwable undeclared) {
            // Checked exceptions, such as the IOException FileOutputStream may throw, pass out
            // unchanged through sneakyThrow because the override cannot declare them.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Writes qrBitmap as a PNG into a DCIM subfolder through MediaStore and reports the result to
     * resultHandler. It is reached from the gallery item or from a granted permission.
     */
    public final void saveToGallery() {
        final Handler handler = this.resultHandler;
        String str;
        // From API 29 the path is relative to shared storage and is also stored as relative_path.
        // Older versions build an absolute path under external storage.
        if (Build.VERSION.SDK_INT >= 29) {
            str = StringUtils.concat(Environment.DIRECTORY_DCIM, File.separator, "Example QR Codes");
        } else {
            File file = Environment.getExternalStorageDirectory();
            String str2 = File.separator;
            str = file + str2 + "DCIM" + str2 + "Example QR Codes";
        }
        // Creates the folder chain one segment at a time. For a/b/c it checks a/b and then a/b/c,
        // making each one that is missing; the first segment itself is never created.
        List split = StringUtils.split(str, new String[]{"/"});
        int size = split.size();
        String subPath = "";
        for (int i2 = 1; i2 < size; i2++) {
            subPath = subPath + "/" + split.get(i2);
            File file3 = new File(split.get(0) + subPath);
            if (!file3.exists()) {
                file3.mkdir();
            }
        }
        Locale locale = Locale.getDefault();
        String string = getString(R.string.profile_header_label);
        String lowerCase = string.toLowerCase(locale);
        String replace = JvmStrings.replace(JvmStrings.replace(lowerCase + " " + this.codeLabel, " ", "_"), "\\W+", "");
        this.fileName = replace;
        // join is the full target path, which is also sent back in the success message.
        String join = StringConcat.join(str, File.separator, replace, ".png");
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", this.fileName);
        contentValues.put("_display_name", this.fileName);
        contentValues.put("mime_type", "image/png");
        contentValues.put("_data", join);
        long currentTimeMillis = System.currentTimeMillis();
        // MediaStore dates are in seconds, so milliseconds are divided by 1000; for example,
        // 12,345 ms gives 12.
        contentValues.put("date_added", Long.valueOf(currentTimeMillis / 1000));
        contentValues.put("date_modified", Long.valueOf(System.currentTimeMillis() / 1000));
        if (Build.VERSION.SDK_INT >= 29) {
            contentValues.put("relative_path", str);
        }
        ContentResolver contentResolver = getContentResolver();
        OutputStream outputStream = null;
        Uri uri = null;
        try {
            // insert creates the media row before any bytes exist, and openOutputStream then
            // writes the image into that row.
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Checks.checkNotNull(uri);
            outputStream = contentResolver.openOutputStream(uri);
            Bitmap bitmap = this.qrBitmap;
            if (bitmap == null) {
                Checks.throwUninitializedPropertyAccessException("qrBitmap");
                bitmap = null;
            }
            Checks.checkNotNull(outputStream);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            handler.obtainMessage(1, join).sendToTarget();
        } catch (Exception e) {
            Log.e("ErrorSavingQRCode", e.toString());
            // A row inserted before the failure is deleted so no empty image entry remains.
            if (uri != null) {
                contentResolver.delete(uri, null, null);
            }
            handler.obtainMessage(2, e.toString()).sendToTarget();
        } finally {
            // Closes the stream whatever happened above; a close error is only printed.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
