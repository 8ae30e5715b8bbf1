/*
 * Gallery of saved creations. It rescans a folder on external storage into the shared
 * AppConfig.creationList, sorts the list into descending order and shows it in a grid through
 * CreationAdapter. On API 23 and above the scan waits for read storage permission and runs again
 * from onRequestPermissionsResult. Tapping a cell opens the image full screen in a translucent
 * dialog, and an empty list swaps the grid for a placeholder image. A banner ad is loaded on
 * creation and destroyed with the activity.
 */
package com.calterix.toucheraser.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydetro.touchretouch.AdConfig;
import com.sydetro.touchretouch.AppConfig;
import com.sydetro.touchretouch.CreationAdapter;
import com.calterix.toucheraser.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreation extends AppCompatActivity implements CreationAdapter.Callback {

    /**
     * Request code that checkPermissionAndLoad sends and onRequestPermissionsResult matches.
     */
    public static final int STORAGE_PERMISSION_REQUEST = 45;

    /**
     * Index of the last tapped cell; being static, it outlives this instance.
     */
    public static int selectedPosition;
    public GridView creationGrid;
    public CreationAdapter creationAdapter;
    public ImageView backButton;
    public String title = "My Creation";
    public AdView bannerAd;
    public ImageView emptyImage;
    public boolean isLoaded = false;


    private void loadCreations() {
        // The path is the storage root plus AppConfig.folderName with a trailing slash. The shared
        // list is cleared first, so the scan replaces what an earlier visit left instead of adding
        // to it.
        String path = Environment.getExternalStorageDirectory().getPath() + "/" + AppConfig.folderName + "/";
        AppConfig.creationList.clear();
        AppConfig.scanCreations(new File(path));

    }

    /**
     * Below API 23 the permission comes with the install. Otherwise, if READ_EXTERNAL_STORAGE is
     * missing, it is requested under code 45 and onRequestPermissionsResult loads the grid.
     */
    private void checkPermissionAndLoad() {
        // Android grants permissions at install time below 6.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadCreations();
        } else {
            // we need to request permissions starting from 6.0
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadCreations();
            }
            else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Once READ_EXTERNAL_STORAGE is granted, the grid is filled the way onCreate fills it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as after an interrupted request, fails the length check. A denial
        // leaves the grid as onCreate set it up.
        if (requestCode == STORAGE_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadCreations();
            // The sort and reverse run again because loadCreations rebuilt the list.
            // creationAdapter already exists at this point, because this callback arrives after
            // onCreate has returned.
            Collections.sort(AppConfig.creationList);
            Collections.reverse(AppConfig.creationList);
            creationAdapter.notifyDataSetChanged();
            onItemsChanged();
        }
    }

    @Override
    public void onItemsChanged() {
        // CreationAdapter.Callback hook, also run after a permission grant: with no items the
        // placeholder shows and the grid is hidden, otherwise the other way round.
        if (AppConfig.creationList.size() > 0) {
            emptyImage.setVisibility(View.GONE);
            creationGrid.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.VISIBLE);
            creationGrid.setVisibility(View.GONE);
        }
    }

    public void loadBannerAd() {
        // Needs the layout already set, because the container comes from it.
        LinearLayout adContainer = this.findViewById(R.id.layout_AdView);

        // Instantiate an AdView object.
        bannerAd = new AdView(this, AdConfig.bannerId, AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadBannerAd();

        // Runs before the views are looked up. If permission has to be asked, the grid below is
        // built from whatever creationList already holds and is refreshed once the grant arrives.
        checkPermissionAndLoad();
        emptyImage = (ImageView) findViewById(R.id.novideoimg);
        creationGrid = (GridView) findViewById(R.id.lv_my_creation);
        if (AppConfig.creationList.size() > 0) {
            emptyImage.setVisibility(View.GONE);
            creationGrid.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.VISIBLE);
            creationGrid.setVisibility(View.GONE);
        }

        // A string sort followed by a reverse gives descending order: for example [a.jpg, c.jpg,
        // b.jpg] becomes [a.jpg, b.jpg, c.jpg], then [c.jpg, b.jpg, a.jpg].
        Collections.sort(AppConfig.creationList);
        Collections.reverse(AppConfig.creationList);
        // The adapter is given creationList itself, and the later refresh calls
        // notifyDataSetChanged on this adapter after the list is rebuilt.
        creationAdapter = new CreationAdapter(this, AppConfig.creationList);
        creationGrid.setAdapter(this.creationAdapter);
        creationGrid.setOnItemClickListener(new CreationItemClickListener());
        backButton = findViewById(R.id.Iv_back_creation);
        backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        System.gc();
        super.onDestroy();
    }

    public class CreationItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            creationAdapter.getItemId(position);
            selectedPosition = position;
            // A translucent dialog with no title and fullscreen flags, sized to the display's
            // pixels; a touch outside cancels it.
            Dialog dialog = new Dialog(MyCreation.this, android.R.style.Theme_Translucent);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            MyCreation.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The dialog takes the full display size, so it fills the screen.
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.setContentView(R.layout.activity_full_screen_view);
            dialog.getWindow().setLayout(width, height);
            dialog.setCanceledOnTouchOutside(true);

            ImageView iv = dialog.findViewById(R.id.iv_image);

            // The tapped position indexes AppConfig.creationList, the list the grid shows.
            iv.setImageURI(Uri.parse(AppConfig.creationList.get(selectedPosition)));
            dialog.show();
        }
    }

    /**
     * Back-arrow listener that finishes the host given at construction, the same effect as
     * onBackPressed.
     */
    public class BackClickListener implements View.OnClickListener {
        public final MyCreation host;


        public BackClickListener(MyCreation host) {
            this.host = host;

        }

        @Override
        public void onClick(View view) {
            host.finish();
        }
    }

}
