/*
 * Picker hub between the start screen and the editor. Each of its four buttons sets
 * AppConfig.pickMode and calls launchPick. If an interstitial is already loaded, a non-cancellable
 * loading dialog shows for one second, then the ad is shown, and onInterstitialDismissed opens the
 * picker; otherwise a new ad load starts and the picker opens at once. openImagePicker reads
 * pickMode and starts either the system image chooser under request 301 or, for mode 4, the
 * tutorials screen. A chosen image comes back through onActivityResult to openEditorWithUri, while
 * results routed through pickerHelper arrive at the PickerCallback methods and go to openEditor.
 */
package com.calterix.toucheraser.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sydetro.touchretouch.AdConfig;
import com.sydetro.touchretouch.AppConfig;
import com.sydetro.touchretouch.ImagePicker;
import com.sydetro.touchretouch.PickerCallback;
import com.calterix.toucheraser.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class MainActivity extends AppCompatActivity
        implements View.OnClickListener, PickerCallback, InterstitialAdListener {

    /**
     * Id passed to showDialog by onStorageError; onCreateDialog maps it to the storage error
     * dialog.
     */
    public static final int SD_ERROR_DIALOG_ID = 801;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    public LinearLayout galleryButton;
    public LinearLayout gallery1Button;
    public LinearLayout gallery2Button;
    public LinearLayout tutorialsButton;
    public ImagePicker pickerHelper;
    /**
     * Cleared by clearBusy and resetBusy before each pick and after picker outcomes.
     */
    public boolean busy = false;
    /** The loading dialog and the delayed ad of showInterstitialOrPick, dropped in onDestroy. */
    public ProgressDialog adLoadingDialog;
    public Handler adHandler = new Handler();

    /**
     * Static accessor the delayed runnable in showInterstitialOrPick uses to reach this activity's
     * ad.
     */
    public static InterstitialAd getInterstitialAd(MainActivity activity) {
        return activity.interstitialAd;
    }

    private  void disableGalleryButton() {
        setGalleryButtonEnabled(R.id.GalleryBtn, false);
    }

    /**
     * Looks the view up by id on each call, so it only works after setContentView in onCreate.
     */
    private void setGalleryButtonEnabled(int id, boolean enabled) {
        findViewById(id).setEnabled(enabled);
    }

    /**
     * Called on picker outcomes (picked, message, storage error, cancelled result) to clear busy
     * and make the main gallery button tappable again.
     */
    private void resetBusy() {
        busy = false;
        enableGalleryButton();
    }

    private  void enableGalleryButton() {
        setGalleryButtonEnabled(R.id.GalleryBtn, true);
    }

    private void openTutorials() {
        startActivity(new Intent(this.getApplicationContext(),TutorialsActivity.class));
    }

    /**
     * Entry point of all four buttons: it clears busy and passes through the ad gate in
     * showInterstitialOrPick before anything opens.
     */
    private void launchPick() {
        clearBusy();
        showAdOrPick();
    }

    /**
     * Sends the image to the editor as extras rather than as intent data: picsource gets
     * imageSource, picpath gets imagePath and picorient gets imageOrientation. The editor is
     * started without a result request, unlike in openEditorWithUri.
     */
    public void openEditor(String imagePath, String imageOrientation, int imageSource) {
        clearBusy();
        Intent localIntent = new Intent();
        localIntent.setClass(this, TouchRetouchActivity.class);
        localIntent.putExtra("picsource", imageSource);
        localIntent.putExtra("picpath", imagePath);
        localIntent.putExtra("picorient", imageOrientation);
        startActivity(localIntent);
    }

    private void clearBusy() {
        busy = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout goes in first because loadBannerAd and initViews look up views in it. The
        // interstitial is created and starts loading here so it may be ready by the first tap.
        setContentView(R.layout.activity_mainww);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initInterstitialAd();
        loadBannerAd();
        initViews();

    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Handling Creation of SD card dialog
        switch (id) {
            // Called by the framework the first time showDialog(SD_ERROR_DIALOG_ID) runs; any
            // other id gets null, so no dialog is built for it.
            case SD_ERROR_DIALOG_ID:
                return createSdCardErrorDialog();

            default:
                return null;
        }
    }

    private void showAdOrPick() {
        showInterstitialOrPick();
    }

    /**
     * Passes the chosen image as the intent data and waits for the editor's result under request
     * 302.
     */
    public void openEditorWithUri(Uri uri) {
        Intent localIntent = new Intent();
        localIntent.setClass(this, TouchRetouchActivity.class);
        localIntent.setData(uri);
        this.startActivityForResult(localIntent,302);
    }
    /**
     * Create SD card error message.
     * Show an error message for the case when the application can't find extrenal  sd card.
     *
     * @return sd card error dialog.
     */
    private Dialog createSdCardErrorDialog() {
        return new AlertDialog.Builder(this)
                .setTitle(getString(R.string.text_error))
                .setMessage(getString(R.string.text_sd_card_error))
                .setPositiveButton(getString(R.string.text_btn_ok), new SdCardErrorListener(this))
                .create();
    }

    @Override
    public void onImagePicked(String mediaPath, String action, int mediaType) {
        resetBusy();
      openEditor(mediaPath, action, mediaType);
    }

    @Override
    public void onPickMessage(String action) {
        // PickerCallback hook: releases the buttons, then shows the given text as a short toast.
        resetBusy();
        Toast.makeText(this, action, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onStorageError(String action) {
        resetBusy();
       // Shows the dialog built by createSdCardErrorDialog through the managed dialog mechanism.
       showDialog(SD_ERROR_DIALOG_ID);
    }

  
    private void initViews() {

        // All four buttons share this activity as their click listener.
        galleryButton = (LinearLayout) findViewById(R.id.GalleryBtn);
        galleryButton.setOnClickListener(this);

        gallery1Button = (LinearLayout) findViewById(R.id.GalleryBtn1);
        gallery1Button.setOnClickListener(this);

        gallery2Button = (LinearLayout) findViewById(R.id.GalleryBtn2);
        gallery2Button.setOnClickListener(this);

        tutorialsButton = (LinearLayout) findViewById(R.id.tutorialsBtn);
        tutorialsButton.setOnClickListener(this);

        pickerHelper = new ImagePicker();
        // pickerHelper gets this activity as its callback, which is what the PickerCallback
        // methods here implement.
        pickerHelper.setCallback(this);
    }

    // Called when the interstitial ad is no longer on screen.
    @Override
    public void onInterstitialDismissed(Ad ad) {
         // Starts loading the next ad before opening the picker, so a later tap may show one; this
         // is how a shown ad leads on to the picker.
         loadInterstitialAd ();

          openImagePicker();
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // Pending runnables are dropped before the dialog is dismissed and the interstitial
        // destroyed, so the delayed show in showInterstitialOrPick cannot fire on a destroyed ad.
        adHandler.removeCallbacksAndMessages(null);
        if (adLoadingDialog != null) {
            adLoadingDialog.dismiss();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Does nothing, so a failed load only shows up as isAdLoaded returning false, and
     * showInterstitialOrPick then goes straight to the picker.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    /**
     * The listener is this activity, so a dismissed ad routes to onInterstitialDismissed. Any
     * exception from loadAd is caught, and the screen keeps working without an ad.
     */
    private void initInterstitialAd() {
        // Instantiate an InterstitialAd object.
        this.interstitialAd = new InterstitialAd(this, AdConfig.interstitialId);

        // Set listeners for the Interstitial Ad
        this.interstitialAd.setAdListener(this);

        // Load ads into Interstitial Ads
        try {
            this.interstitialAd.loadAd();
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    /**
     * Must run after setContentView, because the container comes from the layout; onDestroy
     * destroys the AdView.
     */
    public void loadBannerAd() {
        LinearLayout adContainer = this.findViewById(R.id.layout_AdView);

        // Instantiate an AdView object.
        bannerAd = new AdView(this, AdConfig.bannerId, AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();
    }

    /**
     * Request codes: 301 is the image chooser, 302 the editor from openEditorWithUri, 303 a result
     * handed to pickerHelper. Nothing runs unless resultCode is RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
         Log.d(TouchRetouchActivity.TAG, "OnactivityResult firstPage");
        if(resultCode == RESULT_OK) {
            switch(requestCode) {
                case 301: {
                    Log.d(TouchRetouchActivity.TAG, "PICK_IMAGE_REQUEST");
                    if(resultCode == RESULT_OK) {
                        // The chooser returns the picked image's content URI as the result data;
                        // it goes on to the editor under request 302.
                        Uri localUri = imageReturnedIntent.getData();
                        this.openEditorWithUri(localUri);
                    }else {

                        resetBusy();
                    }
                    return;
                }
                case 302: {
                    if(resultCode == RESULT_CANCELED) {
                        Log.d(TouchRetouchActivity.TAG, "resultCode canceled");
                        resetBusy();
                    }

                    return;
                }
                case 303: {
                    if(resultCode == RESULT_OK) {
                        // A result under 303 is passed whole to pickerHelper to parse.
                        this.pickerHelper.handleResult(imageReturnedIntent);
                        return;
                    }

                    if(resultCode == RESULT_CANCELED) {
                        resetBusy();
                    }

                    return;
                }
                default:{
                    return;
                }
            }
        }

    }

    public void loadInterstitialAd ()
    {
        // Only requests a new ad when none is waiting, so a call made after a load finished keeps
        // the ready ad; exceptions from loadAd are caught.
        if (interstitialAd.isAdLoaded() == false) {
            try {
                interstitialAd.loadAd();
            }
            catch (Exception e)
            {

            }
        }
    }

    public void showInterstitialOrPick() {
        // Show the ad if it's ready
        if (interstitialAd.isAdLoaded()) {
            // Stored in adLoadingDialog so onDestroy can dismiss it if the screen closes during
            // the one-second wait; setCancelable(false) keeps back from closing it.
            final ProgressDialog progressDialog = new ProgressDialog(this, R.style.Custom);
            adLoadingDialog = progressDialog;
            progressDialog.setCancelable(false);
            progressDialog.show();

            // adHandler was made with the activity on the UI thread, so the runnable runs there;
            // onDestroy removes it if the screen goes first.
            adHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    getInterstitialAd(MainActivity.this).show();
                }
            }, 1000L);
            Toast.makeText(this,"show ads",Toast.LENGTH_SHORT).show();
        } else {
            loadInterstitialAd ();
            openImagePicker();
        }
    }

    public void openImagePicker() {
        // Modes 1, 2 and 3 each open the same system chooser for any image type under request 301,
        // mode 4 opens the tutorials screen, and any other value does nothing.
        int n = AppConfig.pickMode;
        if (n == 1) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent,
                            getString(R.string.select_open_source_title)),
                    301);
        } else if (n == 2) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent,
                            getString(R.string.select_open_source_title)),
                    301);
        } else if (n == 3) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent,
                            getString(R.string.select_open_source_title)),
                    301);
        }else if (n == 4)
        {
            openTutorials();
        }
    }

    @Override
    public void onClick(View v) {
        // Example: tapping GalleryBtn1 sets pickMode 2, which later opens the image chooser;
        // tapping tutorialsBtn sets mode 4, which later opens TutorialsActivity, after an ad if
        // one is ready. Other ids return without any action.
        int id = v.getId();
        if(id != R.id.tutorialsBtn) {


            switch(id) {
                case R.id.GalleryBtn: {
                    AppConfig.pickMode = 1;
                    launchPick();
                    return;
                }
                case R.id.GalleryBtn1: {
                    AppConfig.pickMode = 2;
                    launchPick();
                    return;
                }
                case R.id.GalleryBtn2: {
                    AppConfig.pickMode = 3;
                    launchPick();
                    return;
                }
            }
            return;
        }else {

            AppConfig.pickMode = 4;
            launchPick();
            return;
        }
    }

    /**
     * Listener for the OK button of the storage error dialog. It does nothing itself; the
     * AlertDialog button closes the dialog on its own.
     */
    public class SdCardErrorListener
            implements DialogInterface.OnClickListener {

        public final MainActivity host;

        public SdCardErrorListener(MainActivity host) {
            this.host = host;
        }

        @Override
        public void onClick(DialogInterface dlg, int which) {
            // ignore
        }
    }
}
