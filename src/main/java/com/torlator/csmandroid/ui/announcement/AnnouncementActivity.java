/*
 * Shows a single announcement. onCreate reads the announcement id and an optional title from the
 * screen arguments and sets up a tinted up-arrow toolbar. Each onResume marks a linked
 * notification read when one is given, then requests the announcement data with an
 * AnnouncementLoadCallback bound to the presenter. populateViews fills a title, a footer, an
 * author line, an HTML body in a WebView and an optional cover image from the presenter's
 * announcement. Links tapped in the body go either to EntryActivity, for a fixed set of site
 * paths, or to WebviewActivity, and links on one host suffix are first rewritten by
 * LinkHelper.buildSsoLink.
 */
package com.torlator.csmandroid.ui.announcement;

import kotlin.text.StringsKt;
import androidx.core.content.ContextCompat;
import text.StringFormat;

import kotlin.jvm.internal.Intrinsics;


import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import announcements.AnnouncementLoadCallback;
import announcements.AnnouncementPresenter;
import announcements.AnnouncementView;
import announcements.MarkReadPresenter;

import com.torlator.csmandroid.ui.WebviewActivity;
import com.torlator.csmandroid.ui.entry.EntryActivity;

import content.Announcement;
import content.AnnouncementRepository;

import app.binding.WebPageBinding;

import app.jobs.CallbackHandler;

import java.util.Arrays;

import main.ErrorCallback;

import app.mvp.PresenterActivity;
import app.mvp.PresenterFactory;

import app.http.JsonObjectRequest;
import app.http.NetworkConfig;

import app.notification.NotificationReadRequester;

import app.api.ApiEndpoint;
import app.api.ImageLoader;
import app.api.LinkHelper;

public final class AnnouncementActivity extends PresenterActivity<AnnouncementPresenter, AnnouncementView, WebPageBinding> implements AnnouncementView  {

    /**
     * Both fields start as empty strings and are replaced in onCreate from the annId and annTitle
     * extras.
     */
    public String announcementId = "";
    public String announcementTitle = "";

    public AnnouncementActivity() {
        super(AnnouncementBindingInflater.INSTANCE);
    }
    
    /**
     * Everything shown here comes from the presenter's loaded announcement, so getAnnouncement()
     * must return a value; each Intrinsics.checkNotNull throws otherwise.
     */
    @Override
    public final void populateViews() {
        String title;
        String heading;
        String authorFormat;
        String author;
        
        // A non-blank annTitle extra wins for the status text, and a null or blank one falls back
        // to the loaded title. The footer below always shows the loaded title, whichever branch is
        // taken here.
        if (announcementTitle == null || StringsKt.isBlank(announcementTitle)) {
            AnnouncementPresenter presenter1 = presenter;
            Intrinsics.checkNotNull(presenter1);
            title = presenter1.getAnnouncement().title;
        } else {
            title = announcementTitle;
        }
        
        ((WebPageBinding) getBinding()).statusText.setText(title);
        AnnouncementPresenter presenter2 = presenter;
        Intrinsics.checkNotNull(presenter2);
        heading = presenter2.getAnnouncement().title;
        ((WebPageBinding) getBinding()).footerText.setText(heading);
        AnnouncementPresenter presenter3 = presenter;
        Intrinsics.checkNotNull(presenter3);
        Announcement announcement = presenter3.getAnnouncement();
        authorFormat = getString(2131887021);
        Intrinsics.checkNotNullExpressionValue(authorFormat, "getString(...)");
        AnnouncementPresenter presenter4 = presenter;
        Intrinsics.checkNotNull(presenter4);
        author = presenter4.getAnnouncement().author;
        // The localized format string receives the author as its single argument, so a pattern
        // holding one %s gets the author's name put in its place.
        String authorLine = String.format(authorFormat, Arrays.copyOf(new Object[]{author}, 1));
        ((WebPageBinding) getBinding()).headerText.setText(authorLine);
        
        ((WebPageBinding) getBinding()).webView.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri;
                Uri uri1;
                String host;
                String path;

                if (url != null && !StringsKt.isBlank(url)) {
                    uri = Uri.parse(url);
                    uri1 = Uri.parse(url);
                    host = uri1.getHost();
                    if (host != null) {
                        host = uri1.getHost();
                        Intrinsics.checkNotNull(host);
                        path = StringsKt.substringAfter(url, host, url);
                        // Links matching these paths open in EntryActivity instead of a web page.
                        // "/students/?s=event" must match exactly, while the other paths go
                        // through StringsKt.startsWith.
                        if (path.length() > 0 && (StringsKt.startsWith(path, "/track-job", false) || StringsKt.startsWith(path, "/collect.php", false) || StringsKt.startsWith(path, "/forgot-password", false) || StringsKt.startsWith(path, "/students/app/jobs", false) || StringsKt.startsWith(path, "/students/app/events", false) || StringsKt.startsWith(path, "/students/app/career-fairs/", false) || path.equals("/students/?s=event") || StringsKt.startsWith(path, "/students/?s=event&ss=ws&mode=list", false) || StringsKt.startsWith(path, "/students/?s=event&ss=ws&mode=form", false) || StringsKt.startsWith(path, "/students/?s=event&ss=is&mode=list", false) || StringsKt.startsWith(path, "/students/?s=event&ss=is&mode=form", false))) {
                            Intent entIntent = new Intent(AnnouncementActivity.this, EntryActivity.class);
                            entIntent.setData(Uri.parse(url));
                            startActivity(entIntent);
                            overridePendingTransition(2130772026, 2130772010);

                            return true;
                        }

                    }

                    // Every other non-blank url, including one without a host, opens in
                    // WebviewActivity. Hosts passing the StringsKt.endsWith check against "portal.example" are
                    // first rewritten through LinkHelper.buildSsoLink.
                    String target = url;
                    if (uri.getHost() != null) {
                        host = uri.getHost();
                        Intrinsics.checkNotNull(host);
                        if (StringsKt.endsWith(host, "portal.example", false)) {
                            target = LinkHelper.buildSsoLink(url);
                        }
                    }

                    Intent intent = new Intent(AnnouncementActivity.this, WebviewActivity.class);
                    // WebviewActivity receives the link through the arg_init_url extra, after any
                    // SSO rewrite.
                    intent.putExtra("arg_init_url", target);
                    startActivity(intent);
                    overridePendingTransition(2130772026, 2130772010);
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
            
        // The body HTML is parsed into styled text, Linkify turns plain-text addresses into link
        // spans, and the text is converted back to HTML. This makes bare addresses in the body
        // tappable so they reach shouldOverrideUrlLoading.
        SpannableString spanned = new SpannableString(Html.fromHtml(announcement.body));
        Linkify.addLinks(spanned, 15);
            
        String content = StringFormat.concat("<body>", Html.toHtml(spanned), "</body>");
        
        // The style rule is placed before the body so that images keep their aspect ratio and
        // shrink to the WebView width. The page is loaded as UTF-8 HTML with no base URL.
        String prePend = StringFormat.concat("<style>img{display: inline;height: auto;max-width: 100%;}</style>", content);
        ((WebPageBinding) getBinding()).webView.loadDataWithBaseURL(null, prePend, "text/html", "UTF-8", null);
            
        AnnouncementPresenter presenter5 = presenter;
        
        Announcement result;
        if (presenter5 != null) {
            result = presenter5.getAnnouncement();
        } else {
            result = null;
        }
        
        Intrinsics.checkNotNull(result);
        
        // A blank imageUrl hides the cover with GONE, so it takes no layout space. Otherwise
        // ImageLoader loads the url into the cover view and also gets the announcement's
        // placeholderId.
        if (StringsKt.isBlank(result.imageUrl)) {
            ((WebPageBinding) getBinding()).coverImage.setVisibility(View.GONE);
        } else {
            AnnouncementPresenter presenter6 = presenter;
            
            if (presenter6 != null) {
                result = presenter6.getAnnouncement();
            } else {
                result = null;
            }
            
            Intrinsics.checkNotNull(result);
            String name = result.imageUrl;
            ImageView coverImage = ((WebPageBinding) getBinding()).coverImage;
            
            Announcement announcement1;
            
            AnnouncementPresenter presenter7 = presenter;
            if (presenter7 != null) {
                announcement1 = presenter7.getAnnouncement();
            } else {
                announcement1 = null;
            }
            
            Intrinsics.checkNotNull(announcement1);
            ImageLoader.load(this, name, coverImage, announcement1.placeholderId);
        }
    }
    
    @Override
    public final void showError() {
        // Closes the screen and reports the failure with a long toast.
        finish();
        Toast.makeText(this, getString(2131887148), Toast.LENGTH_LONG).show();
    }
    

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(((WebPageBinding) getBinding()).toolbar);
        
        Resources resources = getResources();
        ThreadLocal<TypedValue> typedValues = J.g_2.a;
        Drawable drawable = J.g_2.a_2.a(resources, 2131231099, null);
        
        Intrinsics.checkNotNull(drawable);
        // mutate() gives this drawable its own state, so the multiply color filter tints only this
        // copy and not other users of the same resource.
        drawable = drawable.mutate();
        
        Intrinsics.checkNotNullExpressionValue(drawable, "mutate(...)");
        // Apply color filter tint
        drawable.setColorFilter(ContextCompat.getColor(this, 2131099653), PorterDuff.Mode.MULTIPLY);
        
        // A missing extra becomes an empty string, and an empty annTitle makes populateViews use
        // the loaded title instead.
        announcementId = arguments.getString("annId", "");
        announcementTitle = arguments.getString("annTitle", "");
        

        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        Intrinsics.checkNotNull(ab);
        ab.setHomeAsUpIndicator(drawable);
        
        androidx.appcompat.app.ActionBar ab1 = getSupportActionBar();
        Intrinsics.checkNotNull(ab1);
        ab1.setDisplayHomeAsUpEnabled(true);
        
        androidx.appcompat.app.ActionBar ab2 = getSupportActionBar();
        Intrinsics.checkNotNull(ab2);
        // Clears the action bar title, because the title text is set on statusText in
        // populateViews.
        ab2.setTitle("");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        
        // This one item closes the screen with a custom exit transition. super is still called for
        // every item, including this one.
        if (item.getItemId() == 16908332) {
            finish();
            
            // Apply activity transitions
            overridePendingTransition(2130771980, 2130772030);
        }
        
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        
        // Nothing happens when no presenter is attached. Because this runs on every resume, the
        // announcement is requested again, and a given notification is marked read again each time
        // the screen comes back.
        AnnouncementPresenter presenter = this.presenter;
        if (presenter != null) {
            AnnouncementPresenter presenter1 = presenter;
            String announcementId = this.announcementId;
            
            String notificationId = arguments.getString("notification_id", "");
            Intrinsics.checkNotNullExpressionValue(notificationId, "getString(...)");
            
            Intrinsics.checkNotNullParameter(announcementId, "annId");
            
            // The mark-read request is sent only for a non-empty notification_id extra. The
            // requester singleton is created on first use.
            if (notificationId.length() > 0) {
                if (NotificationReadRequester.instance == null) {
                    NotificationReadRequester.instance = new NotificationReadRequester();
                }
                Intrinsics.checkNotNull(NotificationReadRequester.instance);
                MarkReadPresenter markReadPresenter = new MarkReadPresenter();
                NotificationReadRequester.markNotificationRead(markReadPresenter, notificationId, false, true, true);
            }
            
            // Both listeners below wrap this callback, so the success and error responses both
            // reach the presenter through it.
            AnnouncementLoadCallback callback = new AnnouncementLoadCallback(presenter1);
            
            ApiEndpoint baseUrl = ApiEndpoint.URL_ANNOUNCEMENT_DATA;
            String url = baseUrl.buildUrl(announcementId);
            
            // Build the network request
            JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(url);
            // Every field is set on the builder before build(), because the request is built once
            // at the send call and handed to NetworkConfig.prepareSecureRequest.
            builder.requiresAuth = true;
            
            // Success listener mapping
            builder.successListener = new CallbackHandler(2, announcementId, callback);
            
            // Error listener mapping
            builder.errorListener = new ErrorCallback(callback, 2);
            
            NetworkConfig.prepareSecureRequest(builder.build(), true);
        }
    }
    
    @Override
    public final PresenterFactory<AnnouncementPresenter> createPresenterFactory() {
        // The factory wraps the shared AnnouncementRepository instance.
        AnnouncementRepository repository = AnnouncementRepository.instance;
        
        return new AnnouncementRepository.AnnouncementPresenterFactory(repository);
    }

}
