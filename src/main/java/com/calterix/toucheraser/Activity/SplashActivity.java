/*
 * Shows a splash screen for three seconds and then opens the start screen. In the meantime, if a
 * network is connected, it posts the package name to a remote endpoint to fetch ad unit ids.
 * onCreate sets up preferences and the ad SDK, queues the request on the application's Volley
 * queue and schedules the navigation on a Handler. A JSON reply whose status reads "true"
 * overwrites the static AdConfig ids. A failed request, a parse error or any other status leaves
 * the ids as they were. The request and the timer run independently, so the reply may arrive after
 * the start screen is already open.
 */
package com.calterix.toucheraser.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sydetro.touchretouch.AdConfig;
import com.sydetro.touchretouch.AppPreferences;
import com.calterix.toucheraser.R;
import com.calterix.toucheraser.SFT.MyApplication;
import com.calterix.toucheraser.StartActivity;
import com.facebook.ads.AudienceNetworkAds;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Holds the last parsed "status" value, and stays null until a response parses.
     */
    public String status = null;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is added, which is why this comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppPreferences.initialize(this);
        AudienceNetworkAds.initialize(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // With no connection, no request is made and the AdConfig ids keep their current values.
        if (isNetworkConnected(this)) {
            fetchAdConfig();
        }

        // Created on the main thread, so the delayed runnable also runs on the main thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                // CLEAR_TOP only clears activities above an existing StartActivity instance in
                // this task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }

        }, 3000);
    }

    /**
     * Leaving the splash screen before the delay ends cancels the start screen.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A static relay that lets the anonymous listener hand the body to the private parser.
     */
    public static void handleResponse(SplashActivity splashActivity, String response) {
              splashActivity.parseResponse(response);
    }

    private void parseResponse(String response) {

            try {
                JSONObject root = new JSONObject(response);
                // getString throws JSONException when the key is missing, and that exception is
                // caught below. The org.json getString coerces non-string values, so a JSON
                // boolean true also yields "true".
                status = root.getString("status");
                if (status.equals("true")) {
                    // Each assignment happens in turn. If, say, "f_native" is missing, the ids
                    // assigned before it keep their new values and the later ones stay unchanged.
                    JSONObject data = root.getJSONObject("data");
                    AdConfig.bannerId = data.getString("m_banner_id");
                    AdConfig.interstitialId = data.getString("m_interstitial_id");
                    AdConfig.nativeId = data.getString("m_native");
                    AdConfig.rewardedId = data.getString("m_rewarded_id");

                    AdConfig.facebookBannerId = data.getString("f_banner");
                    AdConfig.facebookInterstitialId = data.getString("f_interstitial");
                    AdConfig.facebookNativeId = data.getString("f_native");
                    AdConfig.accountName = data.getString("accountname");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    private void fetchAdConfig() {

        String url = "https://www.adserver.example/appmanager/api/adddetail";
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            // Volley delivers responses on the main thread, so the static AdConfig
                            // fields are written on that thread.
                            SplashActivity.handleResponse(SplashActivity.this, response);

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("packagename", SplashActivity.this.getPackageName());

                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }
            };

            MyApplication.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as any listed network reports connected. A null context, an empty list
     * or any thrown exception, such as a missing permission, gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                NetworkInfo[] allNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo();
                int i = 0;
                while (i < allNetworkInfo.length) {
                    if (!allNetworkInfo[i].isConnected()) {
                        i++;
                    } else {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
