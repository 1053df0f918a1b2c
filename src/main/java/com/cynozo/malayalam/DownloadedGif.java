/*
 * Activity that lists every entry of an app-named folder on external storage in a two-column grid,
 * with Facebook native ads inserted every AdUtils.adInterval items, and lets the user share, send
 * to WhatsApp or delete each file. onCreate sets up the header, starts the native banner fallback
 * chain handled by DownloadedGif$4, $6 and $5, loads an interstitial that DownloadedGif$3 shows
 * when ready, and builds the file list. Item buttons report back through onClick, where the view
 * tag is an index into downloadedPaths, the list shared with GifGridAdapter; a deletion updates
 * both the list and the adapter.
 */
package com.cynozo.malayalam;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeBannerAd;
import com.cynozo.srickers.wastickerapps.AdRequest;
import com.cynozo.srickers.wastickerapps.AdUtils;
import com.cynozo.srickers.wastickerapps.GifGridAdapter;
import com.cynozo.srickers.wastickerapps.InterstitialAd;
import com.cynozo.srickers.wastickerapps.NativeAdAdapter;
import com.cynozo.srickers.wastickerapps.SpaceItemDecoration;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class DownloadedGif extends AppCompatActivity implements View.OnClickListener {

    /**
     * Package-private so the ad listener classes can read it. It always refers to this activity.
     */
    Context context = this;
    private TextView countText;
    private ImageView settingsButton;
    private TextView titleText;
    private ImageView backButton;
    private RecyclerView recyclerView;
    private File imageFolder;
    private ArrayList<String> downloadedPaths;
    private GifGridAdapter adapter;
    private ImageView noDownloadedView;

    /**
     * Shared with DownloadedGif$4 and $6: nativeLayout is the ad area, adContainer and
     * nativeAdView hold the inflated native banner, and nativeBannerAd is compared with the ad
     * that finished loading.
     */
    RelativeLayout adContainer, nativeLayout;
    LinearLayout nativeAdView;
    NativeBannerAd nativeBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloadedimage);
        getSupportActionBar().hide();

        // A static MainActivity flag decides whether an interstitial is shown on arrival,
        // separately from the one this activity loads below.
        if (MainActivity.showAdOnOpen) {
            MainActivity.showInterstitial(this.context);
        }

        backButton = findViewById(R.id.backimg);
        countText = findViewById(R.id.textcount);
        titleText = findViewById(R.id.titlename);
        settingsButton = findViewById(R.id.setimg);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AdUtils.openSettings(context);
            }
        });
        countText.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.ic_arrow_back_black_24dp);
        titleText.setText(getResources().getString(R.string.app_name));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });

        noDownloadedView = findViewById(R.id.nodownloaded);

        // Both branches assign nativeLayout, and the ad listeners rely on it; without ads the area
        // is simply hidden.
        if (AdUtils.canShowAds(context)) {
            nativeLayout = findViewById(R.id.native_layout);
            nativeBannerAd = new NativeBannerAd(this, ConstantDataAds.facebookNativeBannerId);
            // The listener is set before loadAd, so the load result reaches DownloadedGif$4.
            nativeBannerAd.setAdListener(new DownloadedGif$4(this));
            nativeBannerAd.loadAd();
        } else {
            nativeLayout = findViewById(R.id.native_layout);
            nativeLayout.setVisibility(View.GONE);
        }


        String admobId = ConstantDataAds.admobInterstitialId;

        // Any exception while creating or loading the interstitial is ignored, and the screen
        // still opens.
        try {
            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(admobId);

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new DownloadedGif$3(this, interstitialAd));
        } catch (Exception e) {
        }


        recyclerView = findViewById(R.id.recycler12);

        // The path is external storage, then the app name string resource, then imgfolder, so
        // changing that string changes which folder is read.
        imageFolder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name) + File.separator + "imgfolder");

        // Allow file:// URIs to be exposed on API 24+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Called by reflection because the method is not in the public SDK; on failure the
                // stack trace is printed and setup continues.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (imageFolder.exists()) {
            downloadedPaths = new ArrayList<>();

            // listFiles returns null when the path is not a directory or an I/O error occurs, and
            // that case is treated as an empty folder.
            File[] files = imageFolder.listFiles();
            if (files == null) {
                files = new File[0];
            }
            for (int i = 0; i < files.length; i++) {
                // Every entry is listed, subdirectories included, in the order listFiles returns,
                // which is not guaranteed to be sorted.
                downloadedPaths.add(imageFolder.getAbsolutePath() + File.separator + files[i].getName());
            }

            // The same manager instance goes to the ad adapter's params and to the RecyclerView.
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            // The activity is the click listener, so item button clicks arrive in onClick below.
            adapter = new GifGridAdapter(this, downloadedPaths, this);

            // NativeAdAdapter wraps GifGridAdapter and places ads at AdUtils.adInterval; the
            // RecyclerView is given the wrapper, not the inner adapter.
            NativeAdAdapter.Builder builderPhotos = NativeAdAdapter.Builder.with(ConstantDataAds.facebookGridNativeId, adapter).adItemInterval(AdUtils.adInterval);
            builderPhotos.params.layoutManager = manager;

            NativeAdAdapter photos = builderPhotos.build();

            recyclerView.setLayoutManager(manager);

            Resources resources = getApplicationContext().getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            float dp = 5;
            // Converts 5 dp to pixels for item spacing, truncated by the cast: density 2.0 gives
            // 10 px, and density 1.5 gives 7.5, which becomes 7.
            int pixels = (int) (metrics.density * dp);

            recyclerView.addItemDecoration(new SpaceItemDecoration(pixels));
            recyclerView.setAdapter(photos);

            // downloadedPaths is never null at this point, so the empty-state image shows exactly
            // when the folder exists but has no entries.
            if (downloadedPaths != null && downloadedPaths.size() > 0) {
                noDownloadedView.setVisibility(View.GONE);
            } else {
                noDownloadedView.setVisibility(View.VISIBLE);
            }
        } else {
            // When the folder is missing, downloadedPaths and adapter stay null and the grid gets
            // no adapter.
            noDownloadedView.setVisibility(View.VISIBLE);
            Toast.makeText(context, "No Image Downloaded Yet", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // android.R.id.home is the action bar's up button; the action bar is hidden in onCreate,
        // and the layout's back arrow calls onBackPressed instead.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Each case reads the clicked item's index from the view tag and looks it up in
        // downloadedPaths; an index out of range throws into the case's catch.
        switch (id) {
            case R.id.download_share:
                try {
                    // The tag must be an Integer index into downloadedPaths; any failure in this
                    // case is reported with a toast.
                    final int selectedPos = (int) view.getTag();
                    File file = new File(downloadedPaths.get(selectedPos));
                    // getUriForFile throws IllegalArgumentException if the authority or file path
                    // does not match the provider's configuration, and the catch then shows the
                    // toast.
                    Uri uri = FileProvider.getUriForFile(context, "com.cynozo.malayalam.provider", file);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The read grant lets the receiving app open the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share"));
                } catch (Exception e) {
                    Toast.makeText(context, "Unable to share", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.whatsapp_download:
                try {
                    final int selectedPos = (int) view.getTag();
                    File file = new File(downloadedPaths.get(selectedPos));
                    Uri uri = FileProvider.getUriForFile(context, "com.cynozo.malayalam.provider", file);

                    Intent whatsappShareIntent = new Intent(Intent.ACTION_SEND);
                    whatsappShareIntent.setType("image/*");
                    // The package restriction limits targets to WhatsApp. A missing activity is
                    // reported by the inner catch, and any other failure by the outer one.
                    whatsappShareIntent.setPackage("com.whatsapp");
                    whatsappShareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    whatsappShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(Intent.createChooser(whatsappShareIntent, "share"));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "Whatsapp not installed", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Unable to share", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.dowload_delete:
                try {
                    final int removedIndex = (int) view.getTag();
                    File file = new File(downloadedPaths.get(removedIndex));

                    // Only an existing file is deleted and removed from the list and adapter; for
                    // a missing file the list is unchanged and no toast appears.
                    if (file.exists()) {
                        file.delete();
                        downloadedPaths.remove(removedIndex);
                        adapter.notifyItemRemoved(removedIndex);
                        // The range change rebinds the items after the removed one at their new
                        // positions; for example, removing index 2 of 5 makes the former index 3
                        // bind as 2.
                        adapter.notifyItemRangeChanged(removedIndex, downloadedPaths.size());
                        if (downloadedPaths != null && downloadedPaths.size() > 0) {
                            noDownloadedView.setVisibility(View.GONE);
                        } else {
                            noDownloadedView.setVisibility(View.VISIBLE);
                        }
                        Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show();
                    }
                    // The media scanner is asked to rescan this path whether or not a deletion
                    // happened.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    sendBroadcast(intent);
                } catch (Exception e) {
                }
                break;
        }
    }

}
