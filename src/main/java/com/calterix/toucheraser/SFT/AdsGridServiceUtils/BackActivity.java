/*
 * Shows a full-screen screen with "no", "yes" and "rate us" buttons, a list of promoted apps
 * fetched from a remote endpoint, and, after a two-second delay, a rate dialog that is skipped
 * once the user has chosen to rate. onCreate binds the views, then starts a POST through the
 * application's shared Volley queue. The response comes back through handleResponse to
 * parseAppList, which fills the status and appList fields, and then to showAppList, which reads
 * both fields to decide whether to show the list. The buttons lead on to StartActivity, to a
 * thanks dialog that closes the screen, or to the store page.
 */
package com.calterix.toucheraser.SFT.AdsGridServiceUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sydetro.touchretouch.AdConfig;
import com.sydetro.touchretouch.AppListAdapter;
import com.sydetro.touchretouch.AppListItem;
import com.sydetro.touchretouch.AppPreferences;
import com.sydetro.touchretouch.AppUtils;
import com.calterix.toucheraser.R;
import com.calterix.toucheraser.SFT.ConnectivityReceiver;
import com.calterix.toucheraser.SFT.MyApplication;
import com.calterix.toucheraser.StartActivity;
import com.cunoraz.gifview.library.GifView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackActivity extends Activity implements View.OnClickListener {
    public TextView noButton, yesButton, rateUsButton;
    public static String INSTALL_PREF_NAME = "install_pref";
    /**
     * Holds the "status" value from the last parsed response. It stays empty until a response
     * parses, so showAppList shows nothing when the request fails or the body has no status.
     */
    public String status = "";
    public String baseUrl = "";
    /**
     * Filled by parseAppList and read by position in the list's click listener. It is never
     * cleared in this class.
     */
    public ArrayList<AppListItem> appList;
    public ListView adsListView;
    public Activity activity;
    public LinearLayout exitDialogLayout;
    /**
     * Created while the activity is being built, so runnables posted to it run on that thread's
     * looper.
     */
    public final Handler handler = new Handler();

    /**
     * Leaving the body empty makes the back key do nothing, so this screen closes only through its
     * buttons or dialogs.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        baseUrl = "https://www.appcatalog.example/appmanager/";
        appList = new ArrayList<>();
        bindViews();
        // With no connection no request is made, appList stays empty and the list view keeps its
        // layout visibility.
        if (ConnectivityReceiver.isConnected()) {
            fetchAppList();
        }
        exitDialogLayout = findViewById(R.id.exit_dialog);
        slideUp(exitDialogLayout);

        // The flag is set only by the rate dialog's rate action, so the dialog is shown again on
        // every creation until the user taps rate. Any exception thrown while building it is
        // swallowed.
        if (!AppPreferences.getInstance().getBoolean("rateuscheck", false)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        showRateDialog();
                    } catch (Exception e) {
                    }
                }
            }, 2000);
        }
    }

    /**
     * Starts the view visible but fully transparent, then fades it to opaque over 1000 ms while
     * moving it by its current height. setListener(null) drops any listener left from an earlier
     * animation on the same view.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        view.animate()
                .translationY(view.getHeight())
                .alpha(1.0f)
                .setDuration(1000)
                .setListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens StartActivity and finishes this screen, so returning from StartActivity does
            // not land here.
            case R.id.btn_no_backadsdialog:
                Intent mIntent = new Intent(BackActivity.this, StartActivity.class);
                startActivity(mIntent);
                finish();
                break;
            case R.id.btn_yes_backadsdialog:
                showThanksDialog();
                break;
            case R.id.rate_us:
                try {
                    // Tries the store app's market URI first. If no activity handles it, the same
                    // details page opens as a web URL.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
        }
    }

    private void bindViews() {
        noButton = (TextView) findViewById(R.id.btn_no_backadsdialog);
        yesButton = (TextView) findViewById(R.id.btn_yes_backadsdialog);
        rateUsButton = (TextView) findViewById(R.id.rate_us);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        rateUsButton.setOnClickListener(this);
        adsListView = (ListView) findViewById(R.id.list_adsview_backdialog);
    }

    /**
     * Sends a form-encoded POST. The error listener is empty, so a failed request only leaves the
     * list hidden.
     */
    private void fetchAppList() {
        try {
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    baseUrl + "Api/applistdata",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            handleResponse(BackActivity.this, response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("accountname", AdConfig.accountName);
                    // Asks the endpoint for at most 30 entries.
                    params.put("records", "30");
                    params.put("packagename", activity.getPackageName());
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }
            };
            // Adding request to request queue
            MyApplication.getInstance().addToRequestQueue(strReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAppList() {
        // Both conditions are needed. For example, status "true" with an empty data array gives
        // size 0, and the method returns without showing the list.
        boolean isAdAvailable = status.equals("true") && appList.size() > 0;
        if (!isAdAvailable) return;
        if (null != adsListView) {
            adsListView.setVisibility(View.VISIBLE);
            AppListAdapter appAdapter = new AppListAdapter(this, R.layout.ads_listitem_back, appList);
            adsListView.setAdapter(appAdapter);
            adsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                String packageName = "";

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads from the live appList at the tapped position, so the adapter and this
                    // lookup must stay in the same order.
                    packageName = appList.get(position).getPackageName();
                    AppUtils.openApp(activity, packageName);
                }
            });
        }
    }

    /**
     * Static bridge used by the response listener. The activity passed in receives the parsed
     * state.
     */
    public static void handleResponse(BackActivity activity, String response) {
        activity.parseAppList(response);
    }

    private void parseAppList(String response) {
        JSONObject reader;
        JSONArray data;
        JSONObject dataList;
        String name, packagename, image, bannerimg, review, installapp, description;
        try {
            reader = new JSONObject(response);
            status = reader.getString("status");
            // Items are read only when status is exactly "true". Any other value leaves appList
            // unchanged.
            if (status.equals("true")) {
                data = reader.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    dataList = data.getJSONObject(i);
                    name = dataList.getString("name");
                    packagename = dataList.getString("packagename");
                    image = dataList.getString("image");
                    bannerimg = dataList.getString("bannerimage");
                    review = dataList.getString("review");
                    installapp = dataList.getString("installapp");
                    description = dataList.getString("desc");
                    AppListItem appListItem = new AppListItem();
                    appListItem.setName(name);
                    appListItem.setPackageName(packagename);
                    appListItem.setImage(image);
                    appListItem.setBannerImage(bannerimg);
                    appListItem.setReview(review);
                    appListItem.setInstallApp(installapp);
                    appListItem.setDescription(description);
                    appList.add(appListItem);
                    // Re-registers the same list on every iteration, so the shared reference
                    // always holds every item added so far.
                    AppListItem.setAppList(appList);
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // Runs even after a JSONException. For example, with status "true" and three entries where
        // the second lacks "review", the first item is already added, and the list shows one app.
        showAppList();
    }

    public void showThanksDialog() {
        final Dialog dialog = new Dialog(BackActivity.this, R.style.DialogAnimation);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Non-cancelable, so back and outside touches are ignored. The dialog closes only through
        // tvExit.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_thanks);
        dialog.show();

        TextView tvExit = (TextView) dialog.findViewById(R.id.tvExit);

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the task to the background, which only happens if this activity is the
                // task's root. Then it dismisses the dialog and finishes the activity.
                BackActivity.this.moveTaskToBack(false);
                dialog.dismiss();
                BackActivity.this.finish();
            }
        });
    }

    public void showRateDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogAnimation);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rate_dialog);
        dialog.show();

        TextView tv_rate = (TextView) dialog.findViewById(R.id.tvRate);
        ImageView close = (ImageView) dialog.findViewById(R.id.rateClose);

        GifView gifView = (GifView) dialog.findViewById(R.id.rategif);
        // Starts the GIF playback in the rate dialog.
        gifView.play();
        gifView.animate();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the choice before leaving for the store, so the delayed dialog in
                // onCreate is skipped on later creations. Closing with the close icon records
                // nothing.
                AppPreferences.getInstance().putBoolean("rateuscheck", true);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
            }
        });
    }
}
