/*
 * Edits the bitmap handed over in AppConfig.adjustBitmap with Android ColorMatrix filters set from
 * seek bars, and on Next hands a snapshot of the result back through the same field. Two chains
 * rebuild the preview from workBitmap on each bar change. The vibrance and RGB bars run
 * applyAllFilters, and the other bars except temperature run applyPreviewFilters. Each stage draws
 * the previous stage's bitmap through one matrix into new bitmaps kept in fields. Temperature is
 * never baked into a bitmap; it is a colour filter on the preview ImageView. Footer buttons show
 * one control panel at a time, and holding the compare button shows the unedited bitmap.
 */
package com.calterix.toucheraser.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetro.touchretouch.AppConfig;
import com.sydetro.touchretouch.TemperatureColor;
import com.sydetro.touchretouch.AdConfig;
import com.calterix.toucheraser.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Acts as the click listener for the back, next and footer buttons through onClick. The seek-bar
 * and compare-button listeners are the inner classes further down, and they call back into this
 * instance.
 */
public class AdjustActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Control panels inside flListPanel. hideAllPanels hides all nine before onClick shows the
     * chosen one, so after a footer click only that panel is visible.
     */
    public LinearLayout huePanel, saturationPanel, brightPanel, contrastPanel, tempPanel, glowPanel, lightnessPanel, rgbPanel, vibrancePanel;
    public ImageView backButton, nextButton, compareButton;
    /**
     * The preview view. Both chains end by setting their last bitmap here, and the temperature
     * colour filter is set on this view, so it stays applied whatever bitmap the chains put in it.
     */
    public ImageView originalImage;
    /**
     * whiteAllIcons tints every icon white at start. Each footer click clears all tints with
     * clearIconTints before recolouring the chosen icon and its label.
     */
    public ImageView iconRgb, iconHue, iconSat, iconBright, iconContrast, iconTemp, iconGlow, iconLightness, iconVibrance;
    public TextView tvRgb, tvHue, tvSat, tvBright, tvContrast, tvTemp, tvGlow, tvLightness, tvVibrance;
    public LinearLayout brightButton, contrastButton, glowButton, vibranceButton, lightnessButton, rgbButton, satButton;
    public LinearLayout hueButton, tempButton;
    /**
     * flListPanel is the container that slides up on each footer click. mainFrame is the view
     * drawn into a new bitmap when Next is pressed.
     */
    public FrameLayout flListPanel, mainFrame;
    public Bitmap originalBitmap, scratchBitmap;
    /**
     * Ranges and neutral values are set in the init methods for each control. Every stage reads
     * its bar's current progress rather than a stored copy.
     */
    public SeekBar hueBar, satBar, brightBar, contrastBar, glowBar, tempBar, lightBar, redBar, blueBar, greenBar, vibranceBar;
    /**
     * Matrices last built from the temperature bar by applyTemperature and
     * applyTemperaturePreview; each call replaces them.
     */
    public ColorMatrix tempMatrix, tempFilterMatrix;
    /**
     * Row of the temperature table last read by applyTemperature; applyTemperaturePreview stores
     * its row in tempIndexNext instead.
     */
    public int tempIndex;
    public int tempIndexNext;
    /**
     * Last matrices built by each chain. brightMatrix and saturationMatrix belong to the preview
     * chain, and hueSatMatrix and brightContrastMatrix belong to the applyAllFilters chain. They
     * are rebuilt on every pass, so nothing carries over between passes.
     */
    public ColorMatrix brightMatrix;
    public ColorMatrix saturationMatrix;
    public ColorMatrix hueSatMatrix;
    public ColorMatrix brightContrastMatrix;
    public HorizontalScrollView footerScroll;
    public ImageView compareImage;
    public AdView adView;
    /**
     * Stage outputs. The preview chain writes satBitmap, brightBitmap, glowedBitmap, then
     * lightnessBitmap. The filter chain writes hueSatBitmap, brightContrastBitmap, glowBitmap,
     * then rgbBitmap. Each pass replaces them with new bitmaps.
     */
    public Bitmap satBitmap, brightBitmap, brightContrastBitmap, glowBitmap, lightnessBitmap, rgbBitmap, hueSatBitmap, glowedBitmap;
    /**
     * Starts as the 4x5 identity in the row-major layout ColorMatrixColorFilter takes.
     * applyRgbLighting overwrites the red, green and blue offsets at indices 4, 9 and 14 on each
     * call, so it holds the last lightness offset rather than staying an identity.
     */
    public float[] identityMatrix = {1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0};
    /**
     * Last RGB bar readings, stored by applyRgbLighting; applyLightness reads the bars directly
     * instead.
     */
    public int redValue, greenValue, blueValue;
    /**
     * Lightness matrix for the preview chain. applyLightness rewrites the same three offset slots
     * on every call, so stale offsets never survive.
     */
    public float lightnessValues[] = {1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0};
    /**
     * Source for the first stage of both chains; onCreate points it at the received bitmap. No
     * stage draws into it, so each pass starts from the unedited image.
     */
    public Bitmap workBitmap;


    /**
     * Removes the tint from all nine footer icons and turns every label white, so the button
     * clicked next is the only one onClick recolours.
     */
    private void clearIconTints() {
        iconHue.setColorFilter(null);
        iconSat.setColorFilter(null);
        iconBright.setColorFilter(null);
        iconContrast.setColorFilter(null);
        iconTemp.setColorFilter(null);
        iconGlow.setColorFilter(null);
        iconLightness.setColorFilter(null);
        iconRgb.setColorFilter(null);
        iconVibrance.setColorFilter(null);
        tvHue.setTextColor(getResources().getColor(R.color.white));
        tvSat.setTextColor(getResources().getColor(R.color.white));
        tvBright.setTextColor(getResources().getColor(R.color.white));
        tvContrast.setTextColor(getResources().getColor(R.color.white));
        tvTemp.setTextColor(getResources().getColor(R.color.white));
        tvGlow.setTextColor(getResources().getColor(R.color.white));
        tvLightness.setTextColor(getResources().getColor(R.color.white));
        tvRgb.setTextColor(getResources().getColor(R.color.white));
        tvVibrance.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * onClick calls this before making one panel visible.
     */
    private void hideAllPanels() {
        huePanel.setVisibility(View.GONE);
        saturationPanel.setVisibility(View.GONE);
        brightPanel.setVisibility(View.GONE);
        contrastPanel.setVisibility(View.GONE);
        tempPanel.setVisibility(View.GONE);
        glowPanel.setVisibility(View.GONE);
        lightnessPanel.setVisibility(View.GONE);
        vibrancePanel.setVisibility(View.GONE);
        rgbPanel.setVisibility(View.GONE);

    }


    /**
     * Last stage of the preview chain. It reads glowedBitmap, so applyGlowPreview must run first
     * in the same pass. The lightness bar becomes an offset added to red, green and blue, and a
     * second draw then scales the channels by the RGB bars.
     */
    private void applyLightness() {
        int lightBarval = lightBar.getProgress();
        // The +100 and -300 net to progress - 200, so the 0..400 bar gives -200..+200 with 0 at
        // the default 200; progress 250 adds 50, turning red 100 into 150.
        lightBarval += 100;
        lightBarval -= 300;
        lightnessValues[4] = lightBarval;
        lightnessValues[9] = lightBarval;
        lightnessValues[14] = lightBarval;
        // The offset and the scale are two separate draws, and the filter clamps each result to
        // 0..255 in between. Red 230 with offset +50 is stored as 255, and a red bar of 51 (x0.2)
        // then gives 51, not the 56 a single combined matrix would give.
        Bitmap tempBitmap = Bitmap.createBitmap(glowedBitmap.getWidth(), glowedBitmap.getHeight(), glowedBitmap.getConfig());
        Canvas tempCanvas = new Canvas(tempBitmap);
        Paint tempPaint = new Paint();
        tempPaint.setColorFilter(new ColorMatrixColorFilter(lightnessValues));
        tempCanvas.drawBitmap(glowedBitmap, 0.0f, 0.0f, tempPaint);
        lightnessBitmap = Bitmap.createBitmap(glowedBitmap.getWidth(), glowedBitmap.getHeight(), glowedBitmap.getConfig());
        Canvas finalCanvas = new Canvas(lightnessBitmap);
        ColorMatrix rgbMatrix = new ColorMatrix();
        // The RGB bars' scale and blue offset, as applyRgbLighting gives them.
        rgbMatrix.setScale(redBar.getProgress() / 255f, greenBar.getProgress() / 255f, blueBar.getProgress() / 255f, 1f);
        rgbMatrix.getArray()[14] = 1;
        Paint finalPaint = new Paint();
        finalPaint.setColorFilter(new ColorMatrixColorFilter(rgbMatrix));
        finalCanvas.drawBitmap(tempBitmap, 0.0f, 0.0f, finalPaint);
        // Shows the finished preview; the temperature filter already set on originalImage still
        // applies when it is drawn.
        originalImage.setImageBitmap(lightnessBitmap);
    }

    /**
     * Appends 37 red, green and blue rows to the shared AppConfig.temperatureColors list. The
     * temperature bar maps to index round(progress / 2.78), 0 to 36, so these rows must sit at
     * indices 0..36. Index 18 is (255, 255, 255), which the default progress 50 reaches (50 / 2.78
     * = 17.99, rounded to 18). Rows before it keep blue at 255 and lower red and green; rows after
     * it keep red at 255 and lower green and blue.
     */
    private void initTempTable() {
        AppConfig.temperatureColors.add(new TemperatureColor(161, 183, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(166, 187, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(171, 191, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(176, 195, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(181, 199, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(186, 203, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(191, 207, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(196, 210, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(201, 214, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(206, 217, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(211, 221, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(216, 224, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(221, 228, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(227, 232, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(236, 238, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(241, 241, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(247, 245, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(254, 250, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 255, 255));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 248, 248));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 244, 242));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 243, 234));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 240, 228));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 235, 220));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 232, 213));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 231, 204));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 223, 194));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 219, 186));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 215, 177));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 209, 163));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 204, 153));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 199, 143));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 193, 132));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 187, 120));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 177, 101));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 169, 87));
        AppConfig.temperatureColors.add(new TemperatureColor(255, 161, 72));

    }

    /**
     * Builds a diagonal matrix that scales each channel by its table value / 255 and sets it as a
     * colour filter on the preview view, drawing no bitmap. It uses the same mapping as
     * applyTemperaturePreview but stores its row in tempIndex.
     */
    private void applyTemperature() {
        // Progress 100 gives 100 / 2.78 = 35.97, rounded to 36, the last row initTempTable
        // appends; progress 0 gives row 0.
        tempIndex = (int) Math.round(tempBar.getProgress() / 2.78);

        int r = AppConfig.temperatureColors.get(tempIndex).getRed();
        int g = AppConfig.temperatureColors.get(tempIndex).getGreen();
        int b = AppConfig.temperatureColors.get(tempIndex).getBlue();

        tempMatrix = new ColorMatrix();

        tempMatrix.set(new float[]{
                r / 255.0f, 0, 0, 0, 0,
                0, g / 255.0f, 0, 0, 0,
                0, 0, b / 255.0f, 0, 0,
                0, 0, 0, 1, 0});

        // Replaces any earlier filter on the view, so only the latest row applies and temperature
        // changes never compound.
        originalImage.setColorFilter(new ColorMatrixColorFilter(tempMatrix));
    }

    /**
     * Vibrance runs 0..10 with default 1, the value at which applyLuminanceMix leaves colours
     * unchanged. The listener is attached after setProgress, so setting the default runs no chain
     * while the other bars are still null.
     */
    private void initVibranceControls() {
        vibrancePanel = (LinearLayout) findViewById(R.id.ll_Vibrance_Panel);
        vibranceBar = (SeekBar) findViewById(R.id.Vibrancebar);
        vibranceBar.setMax(10);
        vibranceBar.setProgress(1);
        vibranceBar.setOnSeekBarChangeListener(new FilterSeekListener());


    }

    /**
     * This is the chain behind the vibrance and RGB bars: hue/saturation/vibrance, then
     * brightness/contrast, then glow, then lightness and RGB lighting. Each stage reads the bitmap
     * the previous stage wrote, so reordering them makes a stage read a null or stale bitmap.
     * Every pass starts again from workBitmap, so earlier results are never compounded.
     */
    private void applyAllFilters() {
        applyHueSaturation();
        applyBrightnessContrast();
        applyGlow();
        applyRgbLighting();
    }

    /**
     * Binds the views and listeners. originalImage and compareImage both start with the received
     * bitmap; compareImage keeps it, while the chains replace what originalImage shows. The
     * control init methods run last, and each sets its bar's default before attaching a listener,
     * so no chain runs during setup.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.adjust_Back);
        backButton.setOnClickListener(this);
        nextButton = (ImageView) findViewById(R.id.adjust_Next);
        nextButton.setOnClickListener(this);
        mainFrame = (FrameLayout) findViewById(R.id.adjust_fl_Main);
        originalImage = (ImageView) findViewById(R.id.adjust_iv_Original_Image);
        originalImage.setImageBitmap(AppConfig.adjustBitmap);
        compareImage = (ImageView) findViewById(R.id.adjust_iv_CompareImage);
        compareImage.setImageBitmap(AppConfig.adjustBitmap);
        compareButton = (ImageView) findViewById(R.id.adjust_iv_Compare);
        compareButton.setOnTouchListener(new CompareTouchListener(this));
        flListPanel = (FrameLayout) findViewById(R.id.fl_ListPanel);
        footerScroll = (HorizontalScrollView) findViewById(R.id.adjust_ll_Footer);
        hueButton = (LinearLayout) findViewById(R.id.lll_Hue);
        hueButton.setOnClickListener(this);
        satButton = (LinearLayout) findViewById(R.id.lll_Sat);
        satButton.setOnClickListener(this);
        brightButton = (LinearLayout) findViewById(R.id.lll_Br);
        brightButton.setOnClickListener(this);
        contrastButton = (LinearLayout) findViewById(R.id.lll_Cont);
        contrastButton.setOnClickListener(this);
        tempButton = (LinearLayout) findViewById(R.id.lll_Temp);
        tempButton.setOnClickListener(this);
        glowButton = (LinearLayout) findViewById(R.id.lll_Glow);
        glowButton.setOnClickListener(this);
        lightnessButton = (LinearLayout) findViewById(R.id.lll_Lightness);
        lightnessButton.setOnClickListener(this);
        vibranceButton = (LinearLayout) findViewById(R.id.lll_Vibrance);
        vibranceButton.setOnClickListener(this);
        rgbButton = (LinearLayout) findViewById(R.id.lll_RGB);
        rgbButton.setOnClickListener(this);
        //Icons Panel
        iconHue = (ImageView) findViewById(R.id.ll_Hue);

        iconSat = (ImageView) findViewById(R.id.ll_Sat);

        iconBright = (ImageView) findViewById(R.id.ll_Br);

        iconContrast = (ImageView) findViewById(R.id.ll_Cont);

        iconTemp = (ImageView) findViewById(R.id.ll_Temp);

        iconGlow = (ImageView) findViewById(R.id.ll_Glow);

        iconLightness = (ImageView) findViewById(R.id.ll_Lightness);

        iconVibrance = (ImageView) findViewById(R.id.ll_Vibrance);

        iconRgb = (ImageView) findViewById(R.id.ll_RGB);


        tvRgb = (TextView) findViewById(R.id.tv_RGB);

        tvHue = (TextView) findViewById(R.id.tv_Hue);

        tvSat = (TextView) findViewById(R.id.tv_Sat);

        tvBright = (TextView) findViewById(R.id.tv_Br);

        tvContrast = (TextView) findViewById(R.id.tv_Cont);

        tvTemp = (TextView) findViewById(R.id.tv_Temp);

        tvGlow = (TextView) findViewById(R.id.tv_Glow);

        tvLightness = (TextView) findViewById(R.id.tv_Lightness);

        tvVibrance = (TextView) findViewById(R.id.tv_Vibrance);

        initVibranceControls();
        initRgbControls();
        initHueControls();
        initSaturationControls();
        initBrightControls();
        initContrastControls();
        initTempControls();
        initGlowControls();
        initLightnessControls();
    }


    /**
     * Each bar gets its listener right after its own default. A progress of 512 scales a channel
     * by 512 / 255, about 2.01, before clamping.
     */
    private void initRgbControls() {
        rgbPanel = (LinearLayout) findViewById(R.id.ll_RGB_Panel);
        redBar = (SeekBar) findViewById(R.id.redbar);
        blueBar = (SeekBar) findViewById(R.id.bluebar);
        greenBar = (SeekBar) findViewById(R.id.greenbar);
        // The range is 0..512 with 255 as neutral. applyRgbLighting scales each channel by its
        // bar / 255.
        redBar.setMax(512);
        redBar.setProgress(255);
        redBar.setOnSeekBarChangeListener(new FilterSeekListener());
        blueBar.setMax(512);
        blueBar.setProgress(255);
        blueBar.setOnSeekBarChangeListener(new FilterSeekListener());
        greenBar.setMax(512);
        greenBar.setProgress(255);
        greenBar.setOnSeekBarChangeListener(new FilterSeekListener());
    }

    /**
     * This is the chain behind the other sliders: saturation, hue and vibrance, then brightness
     * and contrast, then glow, then lightness and RGB, each reading the previous stage's bitmap.
     * Both chains apply every bar, so whichever ran last shows all the edits.
     */
    private void applyPreviewFilters() {
        applySaturation();
        applyBrightContrastPreview();
        applyGlowPreview();
        applyLightness();
    }


    /**
     * Brightness runs 0..130 with default 65. The brightness stages add progress - 65 to each
     * channel, giving -65..+65 with nothing added at the default; progress 100 adds 35.
     */
    private void initBrightControls() {
        brightPanel = (LinearLayout) findViewById(R.id.ll_Bright_Panel);
        brightBar = (SeekBar) findViewById(R.id.brightbar);
        brightBar.setMax(130);
        brightBar.setProgress(65);
        brightBar.setOnSeekBarChangeListener(new PreviewSeekListener(this));
    }

    /**
     * Contrast runs 0..100 with default 0, and the stages multiply each channel by progress / 100
     * + 1, so by 1.0 to 2.0. The scale has no offset, so it works about black: at progress 50 a
     * channel of 100 becomes 150, and 200 clamps to 255.
     */
    private void initContrastControls() {
        contrastPanel = (LinearLayout) findViewById(R.id.ll_Contrast_Panel);
        contrastBar = (SeekBar) findViewById(R.id.contbar);
        contrastBar.setMax(100);
        contrastBar.setProgress(0);
        contrastBar.setOnSeekBarChangeListener(new PreviewSeekListener(this));
    }


    /**
     * Glow runs 0..50 with default 0. The glow stages scale red, green and blue by (progress +
     * 250) / 255, from 250 / 255 ≈ 0.98 at the default to 300 / 255 ≈ 1.18 at 50.
     */
    private void initGlowControls() {
        glowPanel = (LinearLayout) findViewById(R.id.ll_Glow_Panel);
        glowBar = (SeekBar) findViewById(R.id.glowbar);
        glowBar.setMax(50);
        glowBar.setProgress(0);
        glowBar.setOnSeekBarChangeListener(new PreviewSeekListener(this));
    }

    /**
     * Hue runs 0..450 with default 225. The saturation stages subtract 225 and pass the result as
     * degrees to rotateHue, which clamps to ±180, so progress below 45 or above 405 turns no
     * further than the ends.
     */
    private void initHueControls() {
        huePanel = (LinearLayout) findViewById(R.id.ll_Hue_Panel);
        hueBar = (SeekBar) findViewById(R.id.huebar);
        hueBar.setMax(450);
        hueBar.setProgress(225);
        hueBar.setOnSeekBarChangeListener(new PreviewSeekListener(this));
    }

    /**
     * Lightness runs 0..400 with default 200, read as an offset of progress - 200 by
     * applyLightness and applyRgbLighting.
     */
    private void initLightnessControls() {
        lightnessPanel = (LinearLayout) findViewById(R.id.ll_Lightness_Panel);
        lightBar = (SeekBar) findViewById(R.id.lightbar);
        lightBar.setMax(400);
        lightBar.setProgress(200);
        lightBar.setOnSeekBarChangeListener(new PreviewSeekListener(this));
    }


    /**
     * Saturation runs 0..475 with default 237. The stages call setSaturation((progress + 18) /
     * 256), which gives 18 / 256 ≈ 0.07 at 0, 255 / 256 ≈ 0.996 at the default, and 493 / 256 ≈
     * 1.93 at 475; setSaturation(1) would leave colours unchanged.
     */
    private void initSaturationControls() {
        saturationPanel = (LinearLayout) findViewById(R.id.ll_Saturation_Panel);
        satBar = (SeekBar) findViewById(R.id.satbar);
        satBar.setMax(475);
        satBar.setProgress(237);
        satBar.setOnSeekBarChangeListener(new PreviewSeekListener(this));
    }

    /**
     * Fills the temperature table before the bar exists, because the bar's listener indexes it.
     * Moving this bar only sets a filter on the preview view and runs no chain.
     */
    private void initTempControls() {
        initTempTable();

        tempPanel = (LinearLayout) findViewById(R.id.ll_Temp_Panel);
        tempBar = (SeekBar) findViewById(R.id.tempbar);
        tempBar.setMax(100);
        tempBar.setProgress(50);
        tempBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                applyTemperaturePreview();
            }
        });
    }

    /**
     * Second stage of the applyAllFilters chain. It reads hueSatBitmap, so applyHueSaturation must
     * run first, and writes brightContrastBitmap for applyGlow. One matrix scales by contrast and
     * then adds brightness: with the contrast bar at 50 and the brightness bar at 75, a channel of
     * 100 becomes 100 * 1.5 + 10 = 160.
     */
    private void applyBrightnessContrast() {
        float brightness = brightBar.getProgress() - 65.0f;
        float contrast = (contrastBar.getProgress() / 100.0f) + 1.0f;
        // Records the raw bar values in shared AppConfig fields. The preview stage writes the same
        // fields from the same bars, so they match the bars after either chain runs.
        AppConfig.brightness = brightBar.getProgress();
        AppConfig.contrast = contrastBar.getProgress();
        brightContrastMatrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness, 0, 0, 0, 1, 0
        });
        Bitmap tempBitmap = Bitmap.createBitmap(hueSatBitmap.getWidth(), hueSatBitmap.getHeight(), hueSatBitmap.getConfig());
        Canvas tempCanvas = new Canvas(tempBitmap);
        Paint tempPaint = new Paint();
        tempPaint.setColorFilter(new ColorMatrixColorFilter(brightContrastMatrix));
        tempCanvas.drawBitmap(hueSatBitmap, 0.0f, 0.0f, tempPaint);
        brightContrastBitmap = Bitmap.createBitmap(hueSatBitmap.getWidth(), hueSatBitmap.getHeight(), hueSatBitmap.getConfig());
        Canvas finalCanvas = new Canvas(brightContrastBitmap);
        ColorMatrix noFilterColorMatrix = new ColorMatrix();
        Paint finalPaint = new Paint();
        finalPaint.setColorFilter(new ColorMatrixColorFilter(noFilterColorMatrix));
        finalCanvas.drawBitmap(tempBitmap, 0.0f, 0.0f, finalPaint);

    }

    /**
     * Tints all nine icons white and sets every label white. onCreate calls it once after
     * initViews, because the icon fields are null until then.
     */
    private void whiteAllIcons() {
        iconRgb.setColorFilter(getResources().getColor(R.color.white));
        iconHue.setColorFilter(getResources().getColor(R.color.white));
        iconSat.setColorFilter(getResources().getColor(R.color.white));
        iconBright.setColorFilter(getResources().getColor(R.color.white));
        iconContrast.setColorFilter(getResources().getColor(R.color.white));
        iconTemp.setColorFilter(getResources().getColor(R.color.white));
        iconGlow.setColorFilter(getResources().getColor(R.color.white));
        iconVibrance.setColorFilter(getResources().getColor(R.color.white));
        iconLightness.setColorFilter(getResources().getColor(R.color.white));
        tvHue.setTextColor(getResources().getColor(R.color.white));
        tvRgb.setTextColor(getResources().getColor(R.color.white));
        tvSat.setTextColor(getResources().getColor(R.color.white));
        tvBright.setTextColor(getResources().getColor(R.color.white));
        tvContrast.setTextColor(getResources().getColor(R.color.white));
        tvTemp.setTextColor(getResources().getColor(R.color.white));
        tvGlow.setTextColor(getResources().getColor(R.color.white));
        tvLightness.setTextColor(getResources().getColor(R.color.white));
        tvVibrance.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * First stage of the applyAllFilters chain; it reads workBitmap and writes hueSatBitmap. The
     * matrix is built as saturation, then hue rotation, then the vibrance luminance mix, and
     * postConcat makes each later matrix act on the result of the earlier ones, so saturation is
     * adjusted before the hue is turned.
     */
    private void applyHueSaturation() {
        int hueProgress = hueBar.getProgress();
        int vibranceProgress = vibranceBar.getProgress();
        hueProgress -= 225;
        hueSatMatrix = new ColorMatrix();
        hueSatMatrix.setSaturation((satBar.getProgress() + 18) / 256.0f);
        rotateHue(hueSatMatrix, hueProgress);
        applyLuminanceMix(hueSatMatrix, vibranceProgress);
        Bitmap tempBitmap = Bitmap.createBitmap(workBitmap.getWidth(), workBitmap.getHeight(), workBitmap.getConfig());
        Canvas tempCanvas = new Canvas(tempBitmap);
        Paint tempPaint = new Paint();
        tempPaint.setColorFilter(new ColorMatrixColorFilter(hueSatMatrix));
        tempCanvas.drawBitmap(workBitmap, 0.0f, 0.0f, tempPaint);
        hueSatBitmap = Bitmap.createBitmap(workBitmap.getWidth(), workBitmap.getHeight(), workBitmap.getConfig());
        Canvas finalCanvas = new Canvas(hueSatBitmap);
        // The identity matrix makes this second draw a straight copy into hueSatBitmap. The first
        // three stages of each chain end with the same copy, while the last stages use the RGB
        // scale here instead.
        ColorMatrix noFilterColorMatrix = new ColorMatrix();
        Paint finalPaint = new Paint();
        finalPaint.setColorFilter(new ColorMatrixColorFilter(noFilterColorMatrix));
        finalCanvas.drawBitmap(tempBitmap, 0.0f, 0.0f, finalPaint);

    }

    /**
     * Third stage of the applyAllFilters chain. It scales red, green and blue of
     * brightContrastBitmap by (glow + 250) / 255 into glowBitmap, which applyRgbLighting reads.
     * Glow 25 gives 275 / 255 ≈ 1.078, so a channel of 200 becomes about 216.
     */
    private void applyGlow() {
        int progress = glowBar.getProgress();
        progress += 250;
        ColorMatrix colorMatrix = new ColorMatrix();
        float value = progress / 255.0f;
        colorMatrix.set(new float[]{value, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, value, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, value, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        Bitmap tempBitmap = Bitmap.createBitmap(brightContrastBitmap.getWidth(), brightContrastBitmap.getHeight(), brightContrastBitmap.getConfig());
        Canvas tempCanvas = new Canvas(tempBitmap);
        Paint tempPaint = new Paint();
        tempPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        tempCanvas.drawBitmap(brightContrastBitmap, 0.0f, 0.0f, tempPaint);
        glowBitmap = Bitmap.createBitmap(brightContrastBitmap.getWidth(), brightContrastBitmap.getHeight(), brightContrastBitmap.getConfig());
        Canvas finalCanvas = new Canvas(glowBitmap);
        ColorMatrix noFilterColorMatrix = new ColorMatrix();
        Paint finalPaint = new Paint();
        finalPaint.setColorFilter(new ColorMatrixColorFilter(noFilterColorMatrix));
        finalCanvas.drawBitmap(tempBitmap, 0.0f, 0.0f, finalPaint);
    }

    /**
     * This is the preview variant of applyHueSaturation. It writes satBitmap.
     */
    private void applySaturation() {
        // Builds the same matrix from the same bars as applyHueSaturation, so both chains agree on
        // this stage; only the field the result lands in differs.
        int hueProgress = hueBar.getProgress();
        hueProgress -= 225;
        saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation((satBar.getProgress() + 18) / 256.0f);
        rotateHue(saturationMatrix, hueProgress);
        applyLuminanceMix(saturationMatrix, vibranceBar.getProgress());
        Bitmap tempBitmap = Bitmap.createBitmap(workBitmap.getWidth(), workBitmap.getHeight(), workBitmap.getConfig());
        Canvas tempCanvas = new Canvas(tempBitmap);
        Paint tempPaint = new Paint();
        tempPaint.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
        tempCanvas.drawBitmap(workBitmap, 0.0f, 0.0f, tempPaint);
        satBitmap = Bitmap.createBitmap(workBitmap.getWidth(), workBitmap.getHeight(), workBitmap.getConfig());
        Canvas finalCanvas = new Canvas(satBitmap);
        ColorMatrix noFilterColorMatrix = new ColorMatrix();
        Paint finalPaint = new Paint();
        finalPaint.setColorFilter(new ColorMatrixColorFilter(noFilterColorMatrix));
        finalCanvas.drawBitmap(tempBitmap, 0.0f, 0.0f, finalPaint);
    }

    /**
     * Last stage of the applyAllFilters chain. It reads glowBitmap, so applyGlow must run first,
     * then applies the lightness bar as an offset and the RGB bars as scales, and shows rgbBitmap
     * in the preview.
     */
    private void applyRgbLighting() {
        int lightBarval = lightBar.getProgress();
        lightBarval += 100;
        lightBarval -= 300;
        identityMatrix[4] = lightBarval;
        identityMatrix[9] = lightBarval;
        identityMatrix[14] = lightBarval;

        // A red bar of 382 scales red by 382 / 255 ≈ 1.5, so red 100 becomes 150 after the
        // lightness offset.
        redValue = redBar.getProgress();
        greenValue = greenBar.getProgress();
        blueValue = blueBar.getProgress();
        // Each channel is scaled by its bar / 255, so the default of 255 on all three bars
        // leaves every channel unchanged.
        ColorMatrix rgbMatrix = new ColorMatrix();
        rgbMatrix.setScale(redValue / 255f, greenValue / 255f, blueValue / 255f, 1f);
        // The blue offset of 1 raises blue by one step on every pixel.
        rgbMatrix.getArray()[14] = 1;
        Bitmap targetBitmap = Bitmap.createBitmap(glowBitmap.getWidth(), glowBitmap.getHeight(), glowBitmap.getConfig());
        Canvas targetCanvas = new Canvas(targetBitmap);
        Paint targetPaint = new Paint();
        // The lightness offsets in identityMatrix go first and the RGB scale second, in two
        // passes as applyLightness draws them.
        targetPaint.setColorFilter(new ColorMatrixColorFilter(identityMatrix));
        targetCanvas.drawBitmap(glowBitmap, 0, 0, targetPaint);

        rgbBitmap = Bitmap.createBitmap(glowBitmap.getWidth(), glowBitmap.getHeight(), glowBitmap.getConfig());
        Canvas finalCanvas = new Canvas(rgbBitmap);
        Paint finalPaint = new Paint();
        finalPaint.setColorFilter(new ColorMatrixColorFilter(rgbMatrix));
        finalCanvas.drawBitmap(targetBitmap, 0.0f, 0.0f, finalPaint);
        originalImage.setImageBitmap(rgbBitmap);
    }

    /**
     * Creates a banner ad view with the id from AdConfig, adds it to the layout_AdView container
     * and starts loading. It needs setContentView to have run so the container exists, and
     * onDestroy destroys the view.
     */
    public void loadBannerAd() {
        LinearLayout linearLayout = findViewById(R.id.layout_AdView);
        adView = new AdView(this, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        linearLayout.addView(adView);
        adView.loadAd();
    }

    /**
     * Preview-chain twin of applyBrightnessContrast with the same matrix. It reads satBitmap, so
     * applySaturation must run first, and writes brightBitmap for applyGlowPreview.
     */
    public void applyBrightContrastPreview() {
        float brightness = brightBar.getProgress() - 65.0f;
        float contrast = (contrastBar.getProgress() / 100.0f) + 1.0f;
        AppConfig.brightness = brightBar.getProgress();
        AppConfig.contrast = contrastBar.getProgress();
        brightMatrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0
        });

        Bitmap tempBitmap = Bitmap.createBitmap(satBitmap.getWidth(), satBitmap.getHeight(), satBitmap.getConfig());
        Canvas tempCanvas = new Canvas(tempBitmap);
        Paint tempPaint = new Paint();
        tempPaint.setColorFilter(new ColorMatrixColorFilter(brightMatrix));
        tempCanvas.drawBitmap(satBitmap, 0.0f, 0.0f, tempPaint);

        brightBitmap = Bitmap.createBitmap(satBitmap.getWidth(), satBitmap.getHeight(), satBitmap.getConfig());
        Canvas finalCanvas = new Canvas(brightBitmap);
        ColorMatrix noFilterColorMatrix = new ColorMatrix();
        Paint finalPaint = new Paint();
        finalPaint.setColorFilter(new ColorMatrixColorFilter(noFilterColorMatrix));
        finalCanvas.drawBitmap(tempBitmap, 0.0f, 0.0f, finalPaint);
    }

    /**
     * Runs on every temperature bar change. It picks the row for round(progress / 2.78) and scales
     * each channel by row value / 255 through a filter on originalImage; no bitmap changes.
     * Progress 0 gives row 0, (161, 183, 255): red x0.63, green x0.72, blue unchanged. Progress
     * 100 gives row 36, (255, 161, 72): green x0.63, blue x0.28.
     */
    public void applyTemperaturePreview() {
        tempIndexNext = (int) Math.round(tempBar.getProgress() / 2.78);
        int r = AppConfig.temperatureColors.get(tempIndexNext).getRed();
        int g = AppConfig.temperatureColors.get(tempIndexNext).getGreen();
        int b = AppConfig.temperatureColors.get(tempIndexNext).getBlue();
        tempFilterMatrix = new ColorMatrix();
        tempFilterMatrix.set(new float[]{
                r / 255.0f, 0, 0, 0, 0,
                0, g / 255.0f, 0, 0, 0,
                0, 0, b / 255.0f, 0, 0,
                0, 0, 0, 1, 0
        });
        originalImage.setColorFilter(new ColorMatrixColorFilter(tempFilterMatrix));
    }

    /**
     * Preview-chain twin of applyGlow. It reads brightBitmap, so applyBrightContrastPreview must
     * run first, and writes glowedBitmap for applyLightness.
     */
    public void applyGlowPreview() {
        int glowR = glowBar.getProgress();
        glowR += 250;
        ColorMatrix colorMatrix = new ColorMatrix();
        float value = glowR / 255.0f;
        colorMatrix.set(new float[]{
                value, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, value, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, value, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
        Bitmap tempBitmap = Bitmap.createBitmap(brightBitmap.getWidth(), brightBitmap.getHeight(), brightBitmap.getConfig());
        Canvas tempCanvas = new Canvas(tempBitmap);
        Paint tempPaint = new Paint();
        tempPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        tempCanvas.drawBitmap(brightBitmap, 0.0f, 0.0f, tempPaint);
        glowedBitmap = Bitmap.createBitmap(brightBitmap.getWidth(), brightBitmap.getHeight(), brightBitmap.getConfig());
        Canvas finalCanvas = new Canvas(glowedBitmap);
        ColorMatrix noFilterColorMatrix = new ColorMatrix();
        Paint finalPaint = new Paint();
        finalPaint.setColorFilter(new ColorMatrixColorFilter(noFilterColorMatrix));
        finalCanvas.drawBitmap(tempBitmap, 0.0f, 0.0f, finalPaint);
    }

    /**
     * setContentView must come before loadBannerAd and initViews, which look up views in the
     * layout. workBitmap is set before initViews attaches any listener. No chain runs at start, so
     * the preview shows the received bitmap until a bar moves.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadBannerAd();
        // workBitmap, originalBitmap and AppConfig.adjustBitmap are the same object. Every stage
        // draws into new bitmaps, so this source stays unmodified for the compare view.
        originalBitmap = AppConfig.adjustBitmap;
        workBitmap = originalBitmap;
        initViews();
        whiteAllIcons();
    }


    /**
     * Destroys the banner only if loadBannerAd created it, before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        System.gc();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each footer button clears all icon tints, recolours its own icon and label, hides every
     * panel, shows its own, and slides flListPanel up. Ids not listed fall to default and do
     * nothing.
     */
    public void onClick(View view) {
        // Moves from 200 px below into place. A new animation is built on every click, and
        // setFillAfter(true) keeps the panel at its end position after the 500 ms run.
        Animation slideUp = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        switch (view.getId()) {
            // Finishing here leaves AppConfig.adjustBitmap as it was, so none of the edits are
            // handed back.
            case R.id.adjust_Back:
                finish();
                return;
            case R.id.adjust_Next:
                // Snapshots mainFrame as drawn, so the ImageView's temperature colour filter ends
                // up in the saved bitmap. The previous AppConfig.adjustBitmap is replaced, not
                // modified.
                AppConfig.adjustBitmap = createViewBitmap(mainFrame);
                finish();
                return;
            case R.id.lll_RGB:
                clearIconTints();
                // The RGB and vibrance panels are marked with custom_main and a blacktrans
                // background; the other panels use white and black_trans.
                iconRgb.setColorFilter(getResources().getColor(R.color.custom_main));
                tvRgb.setTextColor(getResources().getColor(R.color.custom_main));
                hideAllPanels();
                rgbPanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                flListPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                flListPanel.startAnimation(slideUp);
                return;
            case R.id.lll_Vibrance:
                clearIconTints();
                iconVibrance.setColorFilter(getResources().getColor(R.color.custom_main));
                tvVibrance.setTextColor(getResources().getColor(R.color.custom_main));
                hideAllPanels();
                vibrancePanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                flListPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                flListPanel.startAnimation(slideUp);
                return;
            case R.id.lll_Hue:
                clearIconTints();
                iconHue.setColorFilter(getResources().getColor(R.color.white));
                tvHue.setTextColor(getResources().getColor(R.color.white));
                hideAllPanels();
                huePanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                flListPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                flListPanel.startAnimation(slideUp);
                return;
            case R.id.lll_Sat:
                clearIconTints();
                iconSat.setColorFilter(getResources().getColor(R.color.white));
                tvSat.setTextColor(getResources().getColor(R.color.white));
                hideAllPanels();
                saturationPanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                flListPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                flListPanel.startAnimation(slideUp);
                return;
            case R.id.lll_Br:
                clearIconTints();
                iconBright.setColorFilter(getResources().getColor(R.color.white));
                tvBright.setTextColor(getResources().getColor(R.color.white));
                hideAllPanels();
                brightPanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                flListPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                flListPanel.startAnimation(slideUp);
                return;
            case R.id.lll_Cont:
                clearIconTints();
                iconContrast.setColorFilter(getResources().getColor(R.color.white));
                tvContrast.setTextColor(getResources().getColor(R.color.white));
                hideAllPanels();
                contrastPanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                flListPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                flListPanel.startAnimation(slideUp);
                return;
            case R.id.lll_Temp:
                clearIconTints();

                iconTemp.setColorFilter(getResources().getColor(R.color.white));
                tvTemp.setTextColor(getResources().getColor(R.color.white));
                hideAllPanels();
                tempPanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                flListPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                flListPanel.startAnimation(slideUp);
                return;
            case R.id.lll_Glow:
                clearIconTints();
                iconGlow.setColorFilter(getResources().getColor(R.color.white));
                tvGlow.setTextColor(getResources().getColor(R.color.white));
                hideAllPanels();
                glowPanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                flListPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                flListPanel.startAnimation(slideUp);
                return;
            case R.id.lll_Lightness:
                clearIconTints();
                iconLightness.setColorFilter(getResources().getColor(R.color.white));
                tvLightness.setTextColor(getResources().getColor(R.color.white));
                hideAllPanels();
                lightnessPanel.setVisibility(View.VISIBLE);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                flListPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                flListPanel.startAnimation(slideUp);
                return;
            default:
                return;
        }
    }


    /**
     * Draws the view and its children into a new ARGB_8888 bitmap, so the result has the frame's
     * on-screen pixel size, not the source bitmap's size. The view must already be laid out,
     * because Bitmap.createBitmap rejects a width or height of 0.
     */
    private Bitmap createViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Clamps x to [-d, d]. rotateHue calls it with d = 180, so 225 becomes 180 and -200 becomes
     * -180.
     */
    public static float clampValue(float x, float d) {
        return Math.min(d, Math.max(-d, x));
    }

    /**
     * Post-multiplies result by a luminance mix driven by the vibrance bar (0..10, default 1).
     * With mix 1, invMix is 0, so every luminance term vanishes, the diagonal is 1, and result is
     * unchanged. Mix 0 gives grey at each pixel's luminance, and above 1 colours move away from
     * it; each row sums to 1, so greys stay as they are.
     */
    public void applyLuminanceMix(ColorMatrix result, float mix) {
        // Red, green and blue luminance weights, summing to 0.9999; each is scaled by 1 - mix
        // below.
        float lumR = 0.2999f;
        float lumG = 0.5870f;
        float lumB = 0.1140f;

        float invMix = 1.0f - mix;

        lumR = lumR * invMix;
        lumG = lumG * invMix;
        lumB = lumB * invMix;

        // With mix 2, invMix is -1 and the red row is (1.7001, -0.587, -0.114). Pure red (200, 0,
        // 0) maps to red 340, clamped to 255, and green and blue both get -60, clamped to 0.
        float[] luminanceMix = {
                (lumR + mix), lumG, lumB, 0, 0,
                lumR, (lumG + mix), lumB, 0, 0,
                lumR, lumG, (lumB + mix), 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1};

        // ColorMatrix keeps only the first 20 entries, the 4x5 part, so the fifth row here is not
        // used. postConcat places the mix after everything result already holds.
        ColorMatrix lumMix = new ColorMatrix(luminanceMix);
        result.postConcat(lumMix);

    }


    /**
     * Shows compareImage, which holds the received bitmap without any edits or the temperature
     * filter, only while the compare button is held. Returning true on ACTION_DOWN keeps the
     * gesture's later events, including ACTION_UP, coming to this listener; other actions go to
     * default and are not consumed.
     */
    public class CompareTouchListener implements View.OnTouchListener {
        private final AdjustActivity owner;

        public CompareTouchListener(AdjustActivity activity) {
            owner = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    owner.compareImage.setVisibility(View.VISIBLE);
                    return true;

                case MotionEvent.ACTION_UP:
                    owner.compareImage.setVisibility(View.GONE);
                    return true;
                // Cancel also hides the image, so it does not stay visible when the gesture is
                // taken away.
                case MotionEvent.ACTION_CANCEL:
                    owner.compareImage.setVisibility(View.GONE);
                    return false;
                default:
                    return false;
            }
        }
    }

    /**
     * Serves the hue, saturation, brightness, contrast and glow bars; the lightness bar gets one
     * of its own. Any progress change, from the user or from code, reruns the whole preview chain,
     * which allocates eight full-size bitmaps (two per stage).
     */
    public class PreviewSeekListener implements SeekBar.OnSeekBarChangeListener {
        private final AdjustActivity owner;

        public PreviewSeekListener(AdjustActivity activity) {
            owner = activity;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
            owner.applyPreviewFilters();
        }
    }

    /**
     * Serves the vibrance and RGB bars. Like PreviewSeekListener it ignores which bar moved and
     * reruns a full chain, here applyAllFilters with its own eight bitmap allocations. As an inner
     * class it calls the enclosing activity directly instead of holding an owner field.
     */
    public class FilterSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
            applyAllFilters();
        }
    }


    /**
     * Turns value (degrees, clamped to ±180) into radians and post-multiplies onto colorMatrix a
     * hue rotation whose rows each sum to 1, so greys keep their value. At 0 colorMatrix is left
     * as is. At +90, cos is 0 and sin is 1, so the red row becomes (0, 0, 1) and output red takes
     * the input blue.
     */
    public void rotateHue(ColorMatrix colorMatrix, float value) {
        float valueInRadians = clampValue(value, 180.0f) / 180.0f * (float) Math.PI;
        if (valueInRadians != 0.0f) {
            float cosVal = (float) Math.cos(valueInRadians);
            float sinVal = (float) Math.sin(valueInRadians);
            // The standard hue rotation about the luminance axis (weights 0.213, 0.715, 0.072).
            float mat[] = new float[25];
            mat[0] = 0.213f + cosVal * 0.787f - sinVal * 0.213f;
            mat[1] = 0.715f - cosVal * 0.715f - sinVal * 0.715f;
            mat[2] = 0.072f - cosVal * 0.072f + sinVal * 0.928f;
            mat[5] = 0.213f - cosVal * 0.213f + sinVal * 0.143f;
            mat[6] = 0.715f + cosVal * 0.285f + sinVal * 0.140f;
            mat[7] = 0.072f - cosVal * 0.072f - sinVal * 0.283f;
            mat[10] = 0.213f - cosVal * 0.213f - sinVal * 0.787f;
            mat[11] = 0.715f - cosVal * 0.715f + sinVal * 0.715f;
            mat[12] = 0.072f + cosVal * 0.928f + sinVal * 0.072f;
            // Alpha passes through unchanged; mat[24] falls outside the 20 entries ColorMatrix
            // keeps.
            mat[18] = 1.0f;
            mat[24] = 1.0f;
            ColorMatrix hueColor = new ColorMatrix(mat);
            colorMatrix.postConcat(hueColor);
        }
    }
}
