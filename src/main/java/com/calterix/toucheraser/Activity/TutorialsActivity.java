/*
 * A menu screen: bindViews sets this activity as the click listener of four views, and onClick
 * maps each view id to either closing the screen or starting one of three tutorial activities. The
 * window is made fullscreen right after the layout is set.
 */
package com.calterix.toucheraser.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calterix.toucheraser.R;

/**
 * Offers the three tutorials (remove object, quick remove, clone) and opens the one tapped; back
 * closes it.
 */
public class TutorialsActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public LinearLayout removeObjectButton;
    public LinearLayout removeQuickButton;
    public LinearLayout cloneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorials);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bindViews();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; each
     * result is cast to the view type the layout holds for that id.
     */
    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        removeObjectButton = (LinearLayout) findViewById(R.id.removeObjectTutorialBtn);
        removeObjectButton.setOnClickListener(this);

        removeQuickButton = (LinearLayout) findViewById(R.id.removeQuickTutorialBtn);
        removeQuickButton.setOnClickListener(this);

        cloneButton = (LinearLayout) findViewById(R.id.cloneTutorialBtn);
        cloneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored. Starting a tutorial leaves this screen on the back
        // stack, so leaving the tutorial returns here.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.removeObjectTutorialBtn:
                startActivity(new Intent(this, RemoveObjectTutorialsActivity.class));
                break;
            case R.id.removeQuickTutorialBtn:
                startActivity(new Intent(this, RemoveQuickTutorialsActivity.class));
                break;
            case R.id.cloneTutorialBtn:
                startActivity(new Intent(this, ClonetTutorialsActivity.class));
                break;
        }
    }
}
