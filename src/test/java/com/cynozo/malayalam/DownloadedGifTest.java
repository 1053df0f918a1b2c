/*
 * Robolectric tests of the DownloadedGif screen, driven through its real views. Each test puts
 * files in the download folder, opens the activity, and drains the main looper so that ad loads
 * and posted work finish, then checks the grid, the share and delete intents, the header actions
 * and the ad fallbacks. The ad classes' static flags and counters, MainActivity's static flag and
 * FileProvider's cached roots outlive a test, so reset() restores them first. Within one test they
 * carry over between opens.
 */
package com.cynozo.malayalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The 1000dp-tall screen lays out every row these tests touch; findViewHolderForAdapterPosition
 * gives null for rows that are not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DownloadedGifTest {
    private final File folder = AppStart.imageFolder();

    @Before
    public void reset() throws Exception {
        // FileProvider keeps the roots it has read, but each test has its own external storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The ad classes keep these statics across tests: loads are made to succeed again, and
        // show counting starts from zero.
        NativeBannerAd.failLoads = false;
        com.facebook.ads.AdView.failLoads = false;
        InterstitialAd.shows = 0;
        MainActivity.showAdOnOpen = false;
    }

    /** Downloads n files and returns them in the order that DownloadedGif lists them. */
    private File[] download(int n) throws Exception {
        folder.mkdirs();
        for (int i = 0; i < n; i++) {
            // The files are empty, so their images decode to nothing, but they are still listed
            // and can be shared or deleted.
            new FileOutputStream(new File(folder, "gif" + i + ".gif")).close();
        }
        return folder.listFiles();
    }

    private static DownloadedGif open() {
        DownloadedGif activity = Robolectric.buildActivity(DownloadedGif.class).setup().get();
        // Draining here delivers the ad loads that opening the screen posted, including the
        // interstitial's show.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View item(DownloadedGif activity, int position) {
        // Throws NullPointerException when the position has no laid-out holder.
        return ((RecyclerView) activity.findViewById(R.id.recycler12)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(DownloadedGif activity, int position, int button) {
        item(activity, position).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the button of the only file and returns the intent in the chooser that it started. */
    private static Intent share(File file, int button) {
        // Expects a single file, so the clicked row is position 0.
        DownloadedGif activity = open();
        click(activity, 0, button);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The read grant lets the receiving app open the content URI without a storage permission
        // of its own.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Expects the provider authority, then the root name external, then the path below
        // external storage with its space encoded as %20.
        assertEquals(Uri.parse("content://com.cynozo.malayalam.provider/external/Malayalam%20GIF/imgfolder/" + file.getName()),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        return send;
    }

    @Test
    public void opensFromTheLauncherWithItsHeader() throws Exception {
        // The cast holds only while DownloadedGif is the manifest's launcher activity.
        DownloadedGif activity = (DownloadedGif) AppStart.launch();
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals("Malayalam GIF", ((TextView) activity.findViewById(R.id.titlename)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.textcount).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.backimg).getVisibility());
    }

    @Test
    public void listsFilesInTwoColumnsWithAFullWidthAdRowAfterEveryFour() throws Exception {
        // With 5 files and interval 4 the grid has 5 + 5/4 = 6 rows, row 4 is the ad, and row 5
        // shows file 5 - 5/5 = 4.
        download(5);
        DownloadedGif activity = open();
        RecyclerView grid = activity.findViewById(R.id.recycler12);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // Rows 0 to 3 and 5 take one of the two columns each, while the ad row at 4 spans both.
        assertEquals(6, grid.getAdapter().getItemCount());
        for (int position : new int[] {0, 1, 2, 3, 5}) {
            // The tag is the file index and not the row, which proves the wrapped adapter binds
            // with its own positions.
            assertEquals(position - position / 5, item(activity, position).findViewById(R.id.download_share).getTag());
            assertEquals(1, spans.getSpanSize(position));
        }
        assertNotNull(item(activity, 4).findViewById(R.id.native_ad_title));
        assertEquals(2, spans.getSpanSize(4));
        // 5 is the item decoration's top margin, with the grid adding no padding above the first
        // row.
        assertEquals(5, item(activity, 0).getTop());
        assertEquals(View.GONE, activity.findViewById(R.id.nodownloaded).getVisibility());
    }

    @Test
    public void showsNothingDownloadedForAMissingEmptyOrUnlistableFolder() throws Exception {
        // Three cases: with no folder the toast is shown, with an empty folder there is no toast,
        // and with a plain file in its place listing fails; the empty view shows each time.
        assertEquals(View.VISIBLE, open().findViewById(R.id.nodownloaded).getVisibility());
        assertEquals("No Image Downloaded Yet", ShadowToast.getTextOfLatestToast());

        folder.mkdirs();
        // Cleared so that the first open's toast cannot satisfy the next check.
        ShadowToast.reset();
        assertEquals(View.VISIBLE, open().findViewById(R.id.nodownloaded).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Replacing the folder with a plain file makes listing it fail, yet the screen must still
        // show the empty view.
        folder.delete();
        folder.createNewFile();
        assertEquals(View.VISIBLE, open().findViewById(R.id.nodownloaded).getVisibility());
    }

    @Test
    public void sharesAFileThroughTheFileProvider() throws Exception {
        // No package means the chooser offers every app that takes images.
        assertNull(share(download(1)[0], R.id.download_share).getPackage());
    }

    @Test
    public void sharesAFileToWhatsApp() throws Exception {
        // The package pins the share to WhatsApp.
        assertEquals("com.whatsapp", share(download(1)[0], R.id.whatsapp_download).getPackage());
    }

    @Test
    public void deletesTheFileThatTheClickedItemShows() throws Exception {
        File[] files = download(3);
        DownloadedGif activity = open();
        RecyclerView grid = activity.findViewById(R.id.recycler12);

        // Files 0, 1 and 2 sit at rows 0 to 2; deleting row 0 leaves files 1 and 2 at rows 0 and
        // 1, with no ad row for fewer than 4 files.
        click(activity, 0, R.id.dowload_delete);
        assertFalse(files[0].exists());
        assertEquals(2, grid.getChildCount());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // The media scanner broadcast tells the system the file is gone.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());

        // Row 1 now shows file 2, which proves the tags were rebound after the first delete.
        click(activity, 1, R.id.dowload_delete);
        assertFalse(files[2].exists());
        assertTrue(files[1].exists());

        click(activity, 0, R.id.dowload_delete);
        assertFalse(files[1].exists());
        // The last delete empties the grid and brings back the empty view.
        assertEquals(0, grid.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodownloaded).getVisibility());
    }

    @Test
    public void headerClosesTheScreenAndOpensTheAppSettings() {
        DownloadedGif activity = open();
        activity.findViewById(R.id.setimg).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.cynozo.malayalam", settings.getDataString());

        // A second open is needed after this, because back leaves the first activity finishing.
        activity.findViewById(R.id.backimg).performClick();
        assertTrue(activity.isFinishing());
        activity = open();
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gridFadesAtTheBottomOnly() throws Exception {
        // 12 files give 12 + 3 = 15 rows, taller than the screen, so the grid can scroll.
        download(12);
        BottomFadingRecyclerView grid = open().findViewById(R.id.recycler12);
        // After scrolling down, the top fading edge still has strength 0, while the bottom has 1
        // because more rows lie below.
        grid.scrollBy(0, 100);
        assertTrue(grid.isVerticalFadingEdgeEnabled());
        assertTrue(grid.computeVerticalScrollOffset() > 0);
        assertEquals(0f, grid.getTopFadingEdgeStrength(), 0f);
        // getBottomFadingEdgeStrength is protected in View, so it is called by reflection, and
        // invoke still runs the grid's override.
        Method bottom = View.class.getDeclaredMethod("getBottomFadingEdgeStrength");
        bottom.setAccessible(true);
        assertEquals(1f, (float) bottom.invoke(grid), 0f);
    }

    @Test
    public void nativeBannerLoadsIntoTheBottomLayout() {
        // The banner load succeeds and has no content, yet its layout is still inflated into the
        // bottom area.
        RelativeLayout layout = open().findViewById(R.id.native_layout);
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertNotNull(layout.findViewById(R.id.native_ad_title));
    }

    @Test
    public void failedBannersFallBackToAFacebookBannerThenToAdMob() {
        // A failed native banner leaves a Facebook banner as the only child of the layout.
        NativeBannerAd.failLoads = true;
        RelativeLayout layout = open().findViewById(R.id.native_layout);
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof com.facebook.ads.AdView);

        // With both Facebook loads failing, the Facebook view stays at index 0 and an AdMob banner
        // is added after it.
        com.facebook.ads.AdView.failLoads = true;
        layout = open().findViewById(R.id.native_layout);
        assertEquals(2, layout.getChildCount());
        assertTrue(layout.getChildAt(1) instanceof AdView);
        assertEquals(View.VISIBLE, layout.getVisibility());
    }

    @Test
    public void showsNoBottomAdWithoutANetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // No active network makes AdUtils.canShowAds false, so the bottom area is hidden.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, open().findViewById(R.id.native_layout).getVisibility());
    }

    @Test
    public void showsTheInterstitialOnceLoadedAndOneMoreWhenAskedOnOpen() {
        // A plain open shows one interstitial once it has loaded.
        open();
        assertEquals(1, InterstitialAd.shows);
        MainActivity.showAdOnOpen = true;
        open();
        // With the flag set, one open shows two more: the usual one plus the extra one on open,
        // for a total of 3.
        assertEquals(3, InterstitialAd.shows);
    }
}
