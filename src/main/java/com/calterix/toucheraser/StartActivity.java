/*
 * Home screen: a gallery button leads to MainActivity, a creation button to MyCreation, and three
 * rows open the store listing, the privacy page and a share sheet. Before MainActivity opens on
 * API 23 and above, requestStoragePermissions asks for any missing read or write storage
 * permission under request 1000. onRequestPermissionsResult then starts MainActivity once both are
 * granted, or offers a retry dialog. A native ad is requested in onCreate and, when its load
 * callback matches the current ad, is inflated into native_ad_container by populateNativeAd.
 * Pressing back opens BackActivity and closes this screen.
 */
package com.calterix.toucheraser;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydetro.touchretouch.AdConfig;
import com.sydetro.touchretouch.EditorHelper;
import com.sydetro.touchretouch.ServiceHelper;
import com.calterix.toucheraser.Activity.MainActivity;
import com.calterix.toucheraser.Activity.MyCreation;
import com.calterix.toucheraser.SFT.AdsGridServiceUtils.BackActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartActivity
        extends AppCompatActivity
        implements View.OnClickListener {
    // Member variables
    public Activity hostActivity;
    /**
     * Built in onCreate from hostActivity, which is this activity.
     */
    public EditorHelper editorHelper;
    public static SharedPreferences.Editor prefsEditor;

    public static Bitmap cachedBitmap;

    public LinearLayout privacyButton;
    public LinearLayout rateUsButton;
    public LinearLayout shareButton;
    public ImageView galleryButton;
    public ImageView myCreationButton;

    public ServiceHelper serviceHelper;
    public String textValue;
    public int state = 0;
    public LinearLayout nativeAdView;
    /**
     * Current native ad. onAdLoaded compares against it to drop callbacks from any other ad, and
     * onDestroy destroys it.
     */
    public NativeAd nativeAd;

    private void bindViews() {
        privacyButton = (LinearLayout) findViewById(R.id.l1privacy);
        privacyButton.setOnClickListener(this);
        rateUsButton = (LinearLayout) findViewById(R.id.l1rateus);
        rateUsButton.setOnClickListener(this);
        shareButton = (LinearLayout) findViewById(R.id.l1_share);
        shareButton.setOnClickListener(this);
        galleryButton = (ImageView) findViewById(R.id.btn_gallery);

        // On API 23 and above, MainActivity opens at once only when both permissions are already
        // held; otherwise the request goes out, and onRequestPermissionsResult opens it after a
        // grant.
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Android grants permissions at install time below 6.0
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                    openMainActivity(StartActivity.this);
                else {
                    // we need to request permissions starting from 6.0, see requestStoragePermissions
                    if (StartActivity.checkStoragePermissions(StartActivity.this)) {
                        openMainActivity(StartActivity.this);
                    }
                }
            }
        });

        myCreationButton = (ImageView) findViewById(R.id.btn_mycreation);

        myCreationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MyCreation.class));
            }
        });
    }

    /**
     * Static bridges like this one let the anonymous listeners reach the activity's private
     * methods.
     */
    public static void openMainActivity(StartActivity activity) {
        activity.startMainActivity();
    }

    private void startMainActivity() {
        // Started for a result under request code 0.
        startActivityForResult(new Intent(this, MainActivity.class), 0);
    }

    public static NativeAd getNativeAd(StartActivity activity) {
        return activity.nativeAd;
    }

    public static boolean checkStoragePermissions(StartActivity activity) {
        return activity.requestStoragePermissions();
    }

    /**
     * Example: with write granted and read missing, it sends a one-item array holding
     * READ_EXTERNAL_STORAGE and returns false; with both granted it sends nothing and returns
     * true. On false the caller must not go on, because the answer arrives later in
     * onRequestPermissionsResult.
     */
    private boolean requestStoragePermissions() {
        // we need to request permissions starting from 6.0
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasReadStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        List<String> permissions = new ArrayList<>();
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (hasReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1000);
            return false;
        }
        return true;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        switch (requestCode) {
            case 1000: {

                // Map of results: key = permission name, value = grant result
                Map<String, Integer> perms = new HashMap<>();
                // Both entries start as granted, so a permission left out of this request because
                // it was already held still counts as granted; only the permissions actually asked
                // are overwritten. Example: only READ asked and granted gives both granted, and
                // MainActivity starts.
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // An empty grantResults, as when the request is interrupted, leaves the screen as
                // it is.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    // Check for storage permissions
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // All Permissions Granted
                        startMainActivity();
                    } else {
                        // Permission Denied
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            // Reached when neither permission may show a rationale, which the
                            // platform reports after the user has chosen not to be asked again. A
                            // new request would show no prompt, hence the hint to use settings.
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                        } else {
                            // The dialog's OK and Cancel buttons both use this listener; only OK
                            // asks again.
                            PermissionRetryListener onClickListener = new PermissionRetryListener();
                            showPermissionDialog("Permission required for this app", onClickListener);
                        }


                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * OK re-runs requestStoragePermissions, which sends a new request for whatever is still
     * missing. Cancel falls to the default case and only closes the dialog.
     */
    public class PermissionRetryListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // retry
                    checkStoragePermissions(StartActivity.this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * onAdLoaded ignores any ad that is not the current nativeAd, so a callback from an earlier ad
     * cannot fill the layout.
     */
    private void loadNativeAd() {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this, AdConfig.nativeId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {

                error.getErrorMessage();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (getNativeAd(StartActivity.this) != null) {
                    if (getNativeAd(StartActivity.this) != ad) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    showNativeAd(StartActivity.this, getNativeAd(StartActivity.this));
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        nativeAd.loadAd();

    }

    public static void showNativeAd(StartActivity activity, NativeAd nativeAd) {
        activity.populateNativeAd(nativeAd);
    }

    /**
     * Both buttons share one listener, which tells them apart by its which argument.
     */
    private void showPermissionDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", listener)
                .create()
                .show();
    }

    /**
     * Unregistering first detaches the ad from any views it was registered with before, because it
     * is registered again at the end. The custom layout is inflated without attaching, then added
     * to native_ad_container. The ad choices container is cleared before the AdOptionsView goes in
     * at index 0, so a repeated call does not stack options views.
     */
    private void populateNativeAd(NativeAd nativeAd) {


        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.custom_native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);


        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button take clicks; the media and icon views are
        // passed to registerViewForInteraction separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    @Override
    public void onBackPressed() {
        // BackActivity is started and this screen finished, so back does not return here.
        startActivity(new Intent(this, BackActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.l1rateus: {
                // The store app's scheme is tried first; if no app handles it, the
                // ActivityNotFoundException branch opens the same listing in the browser instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            }
            case R.id.l1privacy: {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://privacy-policy.example/privacy-policy.html")));
                break;
            }


            case R.id.l1_share:
                // Any exception while building or launching the share intent is caught, and the
                // tap then does nothing.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    // The text is the app name, a sentence naming the app again, and the store
                    // listing for this package.
                    String sAux = "\n " + getResources().getString(R.string.app_name) + "\n Download this app and remove unwanted content in your photo using"
                            + getResources().getString(R.string.app_name) + "\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
                return;


            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags go on before the layout. bindViews and loadNativeAd come after
        // setContentView because both look up views in activity_start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        this.hostActivity = this;
        this.editorHelper = new EditorHelper(this.hostActivity);
        this.serviceHelper = new ServiceHelper(this);
        bindViews();
        loadNativeAd();
    }

    @Override
    public void onDestroy() {
        // Releases the native ad created in loadNativeAd; the null check covers an activity that
        // never created one.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }
}
