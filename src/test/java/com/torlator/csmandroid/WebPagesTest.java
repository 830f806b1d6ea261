/*
 * Robolectric tests drive the app through AppRunner and check three paths. One signs in and opens
 * the profile web page from the More tab, then checks its URL, bearer header, progress bar,
 * download title and the result once the page reaches the confirm URL. One launches the
 * career-fair web screen twice to show its notice appears only the first time. One checks the
 * package-replaced receiver and the error screen's two buttons.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;
import app.json.AppSettings;
import app.more.MoreFragment;
import com.torlator.csmandroid.ui.BasicErrorActivity;
import com.torlator.csmandroid.ui.WebviewActivity;
import com.torlator.csmandroid.ui.career_fairs_list.ElleZoWebviewActivty;
import com.torlator.csmandroid.ui.main.MainActivity;
import host.AppRunner;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The in-app web pages and the broadcast receivers. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private static final String HOST = "northfield-university.example";
    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh runner with the
     * server reset and the app's static fields cleared.
     */
    private final AppRunner app = new AppRunner();

    @Test
    public void profilePageLoadsSignedInShowsProgressAndDownloadsFiles() {
        MainActivity main = (MainActivity) app.signIn(HOST, "jdoe", "Spring2024");
        main.getBinding().bottomNav.setSelectedItemId(R.id.more);
        // Settling lets the tab switch finish before currentFragment is read below.
        app.settle();
        ((MoreFragment) main.currentFragment).binding.downloadsText.performClick();
        // The click only starts the activity; settle opens it and returns it as the current
        // screen.
        WebviewActivity page = (WebviewActivity) app.settle();
        WebView web = page.getBinding().webView;
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://" + HOST + "/sso/students/mobile-jwt/jwt-passthru.php?s=profile&webView=true", shadow.getLastLoadedUrl());
        // The token is AppSettings.prefix, which AppRunner.newProcess loads from the stored auth
        // token.
        assertEquals("Bearer " + AppSettings.prefix, shadow.getLastAdditionalHttpHeaders().get("Authorization"));
        // The page's side (the host's): it loads, then offers a file.
        web.getWebChromeClient().onProgressChanged(web, 40);
        // At 40 percent the page is still loading, so the bar shows; at 100 it is hidden.
        assertEquals(View.VISIBLE, page.getBinding().progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, page.getBinding().progressBar.getVisibility());
        shadow.getDownloadListener().onDownloadStart("https://" + HOST + "/files/7402", "Mozilla/5.0",
                "inline; filename=\"transcript.pdf\"", "application/pdf", 2048);
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        // The title comes from the Content-Disposition filename, not from the URL's last segment,
        // 7402.
        assertEquals("transcript.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getTitle().toString());
        // A form page that ends with mode=confirmblurb closes the screen with RESULT_OK.
        web.getWebViewClient().shouldOverrideUrlLoading(web, "https://" + HOST + "/students/index.php?s=profile&mode=confirmblurb");
        // No settle is needed here, since isFinishing turns true as soon as the screen calls
        // finish.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void careerFairPageShowsItsNoticeOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElleZoWebviewActivty.class)
                .putExtra("arg_init_url", "https://" + HOST + "/students/app/career-fairs/301/overview");
        app.launch(intent);
        assertEquals("Career Fair", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        // Clearing the latest dialog means the next check sees only dialogs from the second
        // launch.
        ShadowDialog.reset();
        app.launch(intent);
        // The second launch shows nothing, so the notice is remembered beyond the first activity
        // instance.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateReceiverIsDeclaredAndTheErrorScreensRetryRunsNoAction() {
        Intent replaced = new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(replaced, 0);
        assertEquals(UpdateReciever.class.getName(), receivers.get(0).activityInfo.name);
        // The test only requires that delivering the broadcast and settling do not throw.
        RuntimeEnvironment.getApplication().sendBroadcast(replaced);
        app.settle();
        // The error screen's buttons reach the login through its local receiver: Retry (0) runs nothing.
        app.signIn(HOST, "rblock", "Winter2023");
        BasicErrorActivity error = (BasicErrorActivity) app.current;
        // Counting started intents before Retry lets an unchanged count prove that Retry started
        // nothing.
        int before = app.started.size();
        error.getBinding().messageLayout.getBtnPrimary().performClick();
        app.settle();
        assertEquals(before, app.started.size());
        error.getBinding().messageLayout.getBtnSecondary().performClick();
        app.settle();
        // The secondary button's intent is the last one recorded, whether or not an activity
        // handles it.
        assertEquals(Intent.ACTION_SENDTO, app.started.get(app.started.size() - 1).getAction());
    }
}
