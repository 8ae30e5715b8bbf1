/*
 * Displays the edited image and sends the saved image file to other apps. onCreate inflates the
 * layout, adds and loads a banner ad, and then binds the preview and six image buttons, all routed
 * to one onClick. onClick first builds an ACTION_SEND intent with text and a content URI for the
 * saved file. Then, by view id, it finishes the screen, returns to the start screen in a fresh
 * task, targets one app package, or opens a chooser. onDestroy releases the ad view.
 */
package com.calterix.toucheraser.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sydetro.touchretouch.AppConfig;
import com.sydetro.touchretouch.AdConfig;
import com.calterix.toucheraser.R;
import com.calterix.toucheraser.StartActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;

/**
 * Shows AppConfig.editedBitmap and shares the file at AppConfig.savedImagePath, so both must be
 * set before this activity starts.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton, shareMoreButton, finalImage, homeButton;
    public ImageView whatsappButton, instagramButton, facebookButton;
    /**
     * Kept as a field so onDestroy can destroy it.
     */
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs after setContentView because it looks up the layout_AdView container in the
        // inflated layout.
        loadAdView();
        // setupViews uses finalImage, so this lookup must come first.
        this.finalImage = (ImageView) findViewById(R.id.finalimg);
        setupViews();
    }



    private void setupViews() {
        this.backButton = (ImageView) findViewById(R.id.ic_back);
        backButton.setOnClickListener(this);
        // A null editedBitmap leaves the preview empty.
        this.finalImage.setImageBitmap(AppConfig.editedBitmap);

        this.homeButton = (ImageView) findViewById(R.id.home);
        homeButton.setOnClickListener(this);

        this.whatsappButton = (ImageView) findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);

        this.instagramButton = (ImageView) findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);

        this.facebookButton = (ImageView) findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);

        this.shareMoreButton = (ImageView) findViewById(R.id.iv_Share_More);
        shareMoreButton.setOnClickListener(this);
    }

    public void loadAdView() {
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.layout_AdView);
        // The id is read from AdConfig when this line runs. A value that SplashActivity stores
        // later does not change this banner. BANNER_HEIGHT_50 gives a banner 50 dp tall.
        adView = new AdView(this, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    public void onClick(View view) {
        // This intent is built for every click, including back and home. A null savedImagePath
        // throws in the File constructor. getUriForFile throws IllegalArgumentException unless the
        // authority matches a declared provider whose roots contain the file.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // With shareText "Try it" and prefix P, the text becomes "Try it Created By : P" followed
        // by this app's package name.
        share.putExtra(Intent.EXTRA_TEXT, AppConfig.shareText + " Created By : " + AppConfig.appLinkPrefix + this.getPackageName());
        share.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(this, "com.calterix.toucheraser.provider", new File(AppConfig.savedImagePath)));

        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;

            case R.id.home:
                Intent intent = new Intent(this, StartActivity.class);
                // CLEAR_TASK with NEW_TASK removes every activity in the current task, so the
                // start screen becomes the only one left. The finish call then ends this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("ToHome", true);
                startActivity(intent);
                finish();
                break;

            case R.id.iv_whatsapp:
                try {
                    // setPackage sends it to that one app; started directly (a chooser would open
                    // even when the app is missing), a missing app throws and gets the toast.
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_instagram:
                try {
                    // Works the same way as the branch above, with a different target package. A
                    // missing app throws, and the exception is turned into a toast.
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_facebook:
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_Share_More:
                // Builds a separate intent with no package set, so the chooser lets the user pick
                // any app that accepts an image send.
                Intent iShare = new Intent(Intent.ACTION_SEND);
                iShare.setType("image/*");
                iShare.putExtra(Intent.EXTRA_TEXT, AppConfig.shareText + " Create By : " + AppConfig.appLinkPrefix + this.getPackageName());
                iShare.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(this, "com.calterix.toucheraser.provider", new File(AppConfig.savedImagePath)));
                // Unlike the single-app branches, this call has no try block, so a failure here is
                // not caught.
                startActivity(Intent.createChooser(iShare, "Share Image using"));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // adView is null only if loadAdView never assigned it.
        if (adView != null) {
            adView.destroy();
        }
        System.gc();
        super.onDestroy();
    }
}
