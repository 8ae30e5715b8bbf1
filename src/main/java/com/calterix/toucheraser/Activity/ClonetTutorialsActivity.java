/*
 * Full-screen tutorial screen whose only wired control, the back image, closes it. The layout is
 * set before the views are bound, because findViewById needs the inflated content.
 */
package com.calterix.toucheraser.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calterix.toucheraser.R;

public class ClonetTutorialsActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView ivBack;

    private void bindViews() {
        ivBack = (ImageView) findViewById(R.id.back);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids other than the back image fall through to the final return and do nothing.
        switch (view.getId()) {
            case R.id.back: {
                this.finish();
                return;
            }
        }
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clonet_tutorials);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bindViews();
    }

    @Override
    public void onDestroy() {
        // Asks the JVM for a garbage collection before the normal teardown; the runtime may ignore
        // the request.
        System.gc();
        super.onDestroy();
    }
}
