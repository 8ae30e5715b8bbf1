/*
 * Shows a second full-screen tutorial layout with the same structure as the other tutorial screen.
 * The back image is looked up after the layout is inflated, and it routes to onClick, which
 * finishes the activity. onDestroy calls System.gc before the superclass teardown.
 */
package com.calterix.toucheraser.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calterix.toucheraser.R;

public class RemoveQuickTutorialsActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_quick_tutorials);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setupBackButton();
    }

    private void setupBackButton() {
        this.backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // System.gc is only a request, and the runtime may ignore it.
        System.gc();
        super.onDestroy();
    }

}
