/*
 * Shows one picked image in a square frame and lets the user lay stickers and rendered text over
 * it, tint it with preset effects, hand a snapshot to an adjustment screen, and save the result as
 * a JPEG. onCreate makes canvasLayout a square as wide as the display, loads the image named by
 * AppConfig.imageUri, and binds the toolbar, the effect views and the sticker list. Each overlay
 * is a StickerView or CustomTextView added to canvasLayout and tracked in stickerViews or
 * textViews. selectSticker and selectText put the newest pick of each kind into edit mode, and
 * selectionListener clears both before the save snapshot and most tool switches. Saving runs
 * viewToBitmap, then saveBitmap, then showAdThenShare, which reaches ShareActivity either at once
 * or after the interstitial is dismissed, while bitmaps and paths pass to other screens through
 * AppConfig static fields.
 */
package com.calterix.toucheraser.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sydetro.touchretouch.AppConfig;
import com.sydetro.touchretouch.DeselectCallback;
import com.sydetro.touchretouch.FontListAdapter;
import com.sydetro.touchretouch.EffectListAdapter;
import com.sydetro.touchretouch.StickerGridAdapter;
import com.sydetro.touchretouch.AdConfig;
import com.sydetro.touchretouch.OverlayItem;
import com.sydetro.touchretouch.ImageEffects;
import com.calterix.toucheraser.R;
import com.calterix.toucheraser.Subfile.HorizontalListView;
import com.calterix.toucheraser.TextDemo.CustomTextView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Image_Edite extends AppCompatActivity implements View.OnClickListener, InterstitialAdListener
{
    /**
     * Slide-down animation, loaded fresh on each HlBack tap and played on stickerPanel as it is
     * hidden.
     */
    public Animation slide_down;
    /**
     * Side length in pixels of each swatch in the text dialog's color grid, read through
     * getColorSwatchSize; it is static, so every instance shares it.
     */
    public static int colorSwatchSize = 80;
    /**
     * Canvas over drawBitmap from the latest captureView call; each call replaces both static
     * fields.
     */
    public static Canvas drawCanvas;
    /**
     * Resource ids that fill the sticker dialog grid; a grid position indexes this list directly,
     * so the adapter and the click handler must read the same list.
     */
    public ArrayList<Integer> stickerDrawables = new ArrayList<>();
    public ImageView mainImage,backArrow;
    /**
     * Bitmap that addBitmapSticker places on a new StickerView.
     */
    public Bitmap stickerBitmap;
    /**
     * Typeface from the last font tapped in the text dialog; it is null until then, and the done
     * handler passes it as it stands to the captured text.
     */
    public Typeface currentTypeface;
    /**
     * Alignment state cycled by the gravity icon: from 0 the next tap sets right, from 1 left,
     * from 2 center. It is an activity field, so the cycle resumes from its last value when the
     * text dialog is reopened.
     */
    public int alignment = 0;
    /**
     * Color for new text, set from the color grid; it starts as opaque white.
     */
    public int textColor = Color.WHITE;
    /**
     * Asset file names passed to Typeface.createFromAsset. FontListAdapter gets this same array,
     * so a tap at grid position n loads entry n, and a name missing from the assets makes
     * createFromAsset throw.
     */
    public String[] fontFileNames = { "Akhenaton.ttf", "Albatross.ttf",
            "Always Forever.ttf", "Champignon.ttf","JeboyFree.ttf" ,
            "Papercutting.ttf", "ShindlerFont.TTF", "Rondelle.ttf","Sofia_Regular.ttf" ,
            "Impregnable_Personal_Use_Only.ttf", "RegimeChange.ttf", "SEASRN__.ttf"};
    public Dialog textDialog;
    public ImageView doneIcon;
    public EditText editText;
    public FrameLayout canvasLayout;
    public ImageView saveButton;
    public ImageView backIcon;
    /**
     * The sticker currently in edit mode, or null before the first sticker is added. The onEdit
     * callbacks dereference it without a check and rely on every add path calling selectSticker
     * first, which sets it.
     */
    public StickerView selectedSticker;
    /**
     * Stickers on the canvas in list order; onTop moves an entry to the end, and onDelete removes
     * it together with its view.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();

    public TextView textView;
    public ImageView keyboardIcon;
    public ImageView fontStyleIcon;
    public ImageView colorIcon;
    public ImageView gravityIcon;
    public LinearLayout fontListLayout;
    public LinearLayout colorListLayout;
    public GridView fontGrid;
    public GridView colorGrid;
    /**
     * Latest rendered and trimmed text image; it is replaced on each successful done tap.
     */
    public static Bitmap textBitmap;
    /**
     * CustomTextView overlays on the canvas, kept in the same way as stickerViews.
     */
    public ArrayList<View> textViews = new ArrayList<View>();
    /**
     * Text overlay in edit mode. It is static, so it outlives this activity instance and is shared
     * by every instance, and DeselectListener reads it directly.
     */
    public static CustomTextView selectedText;
    public RelativeLayout toolbarLayout;
    public InputMethodManager inputMethodManager;
    /**
     * Resource ids that StickerPickListener decodes, indexed by the tapped grid position.
     */
    public ArrayList<Integer> stickerResources = new ArrayList<>();
    public LinearLayout stickerPanel;
    public GridView stickerGrid;
    public ImageView frameView;
    public ArrayList<OverlayItem> overlayItems = new ArrayList<>();
    public LinearLayout stickerTab, effectTab, textTab, adjustLayout;
    public HorizontalListView effectList, overlayList;
    public FrameLayout imageFrame;
    public LinearLayout overlayLayout;
    public LinearLayout effectLayout;
    public SeekBar seekBar;
    public int defaultSize = 30;
    /**
     * Bitmap for addSelectedSticker; StickerPickListener sets it just before calling that method.
     */
    public Bitmap selectedBitmap;
    /**
     * Clears edit mode on the current sticker and text; onClick calls it on most tool changes and
     * before the save snapshot.
     */
    public DeselectCallback selectionListener = new DeselectListener(this);
    /**
     * Twenty-three effect thumbnails, ef_original and ef1 to ef22, bound in bindEffectViews; taps
     * on them reach onClick, which applies the matching effect to mainImage.
     */
    public ImageView effectOriginalView,effect1View,effect2View,effect3View,effect4View,effect5View,
            effect6View,effect7View,effect8View,effect9View,effect10View,effect11View,effect12View,
            effect13View,effect14View,effect15View,effect16View,effect17View,effect18View,effect19View,
            effect20View,effect21View,effect22View;

    /**
     * Places selectedBitmap on the canvas as a new StickerView, records it in stickerViews and
     * makes it the one in edit mode. selectedBitmap must be set first, as StickerPickListener
     * does.
     */
    private void addSelectedSticker ()
    {
        final StickerView stickerView = new StickerView(this);

        stickerView.setBitmap(this.selectedBitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDelete ()
            {
                stickerViews.remove(stickerView);
                canvasLayout.removeView(stickerView);
            }

            @Override
            public void onEdit (StickerView sticker)
            {
                // selectedSticker is non-null here because selectSticker ran when this sticker was
                // added; the old pick leaves edit mode before the tapped one enters it.
                selectedSticker.setInEdit(false);
                selectedSticker = sticker;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView view)
            {
                // Moves the sticker to the end of stickerViews. For example, with [A, B, C],
                // onTop(A) finds index 0, removes it to give [B, C], then appends it to give [B,
                // C, A]. An entry already last returns early. Only the list is reordered here, not
                // canvasLayout's children. The view must be in the list, because indexOf gives -1
                // otherwise and remove(-1) throws.
                int currentIndex = stickerViews.indexOf(view);
                if (currentIndex == stickerViews.size() - 1)
                {
                    return;
                }
                stickerViews.add(stickerViews.remove(currentIndex));
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200,Gravity.CENTER ));
        // addView keeps the params it is given, so these MATCH_PARENT params replace the 200 by
        // 200 ones set just above and the sticker view spans all of canvasLayout.
        canvasLayout.addView(stickerView, params);
        // The sticker is recorded after it is laid out and then selected, so a new sticker always
        // starts in edit mode.
        stickerViews.add(stickerView);
        selectSticker(stickerView);
    }

    /**
     * Same flow as addSelectedSticker, but the new StickerView shows stickerBitmap; the listener,
     * layout and selection steps match it line for line.
     */
    private void addBitmapSticker ()
    {
        final StickerView stickerView = new StickerView(this);

        stickerView.setBitmap(this.stickerBitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDelete ()
            {
                stickerViews.remove(stickerView);
                canvasLayout.removeView(stickerView);
            }

            @Override
            public void onEdit (StickerView sticker)
            {
                selectedSticker.setInEdit(false);
                selectedSticker = sticker;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView view)
            {
                int currentIndex = stickerViews.indexOf(view);
                if (currentIndex == stickerViews.size() - 1)
                {
                    return;
                }
                stickerViews.add(stickerViews.remove(currentIndex));
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200,Gravity.CENTER ));
        canvasLayout.addView(stickerView, params);
        stickerViews.add(stickerView);
        selectSticker(stickerView);
    }

    /**
     * Binds the effect thumbnails, routes their taps to onClick and previews each effect on one
     * shared drawable. The view ids here, the onClick cases and the ImageEffects calls must stay
     * in step: ef_original goes with applyOriginal and efN with applyEffectN.
     */
    private void bindEffectViews ()
    {
        effectOriginalView = ((ImageView)findViewById(R.id.ef_original));
        effectOriginalView.setOnClickListener(this);
        effect1View = ((ImageView)findViewById(R.id.ef1));
        effect1View.setOnClickListener(this);
        effect2View = ((ImageView)findViewById(R.id.ef2));
        effect2View.setOnClickListener(this);
        effect3View = ((ImageView)findViewById(R.id.ef3));
        effect3View.setOnClickListener(this);
        effect4View = ((ImageView)findViewById(R.id.ef4));
        effect4View.setOnClickListener(this);
        effect5View = ((ImageView)findViewById(R.id.ef5));
        effect5View.setOnClickListener(this);
        effect6View = ((ImageView)findViewById(R.id.ef6));
        effect6View.setOnClickListener(this);
        effect7View = ((ImageView)findViewById(R.id.ef7));
        effect7View.setOnClickListener(this);
        effect8View = ((ImageView)findViewById(R.id.ef8));
        effect8View.setOnClickListener(this);
        effect9View = ((ImageView)findViewById(R.id.ef9));
        effect9View.setOnClickListener(this);
        effect10View = ((ImageView)findViewById(R.id.ef10));
        effect10View.setOnClickListener(this);
        effect11View = ((ImageView)findViewById(R.id.ef11));
        effect11View.setOnClickListener(this);
        effect12View = ((ImageView)findViewById(R.id.ef12));
        effect12View.setOnClickListener(this);
        effect13View = ((ImageView)findViewById(R.id.ef13));
        effect13View.setOnClickListener(this);
        effect14View = ((ImageView)findViewById(R.id.ef14));
        effect14View.setOnClickListener(this);
        effect15View = ((ImageView)findViewById(R.id.ef15));
        effect15View.setOnClickListener(this);
        effect16View = ((ImageView)findViewById(R.id.ef16));
        effect16View.setOnClickListener(this);
        effect17View = ((ImageView)findViewById(R.id.ef17));
        effect17View.setOnClickListener(this);
        effect18View = ((ImageView)findViewById(R.id.ef18));
        effect18View.setOnClickListener(this);
        effect19View = ((ImageView)findViewById(R.id.ef19));
        effect19View.setOnClickListener(this);
        effect20View = ((ImageView)findViewById(R.id.ef20));
        effect20View.setOnClickListener(this);
        effect21View = ((ImageView)findViewById(R.id.ef21));
        effect21View.setOnClickListener(this);
        effect22View = ((ImageView)findViewById(R.id.ef22));
        effect22View.setOnClickListener(this);

        // Each thumbnail gets the same effect that onClick later applies to mainImage for that id.
        ImageEffects.applyOriginal(effectOriginalView);
        ImageEffects.applyEffect1(effect1View);
        ImageEffects.applyEffect2(effect2View);
        ImageEffects.applyEffect3(effect3View);
        ImageEffects.applyEffect4(effect4View);
        ImageEffects.applyEffect5(effect5View);
        ImageEffects.applyEffect6(effect6View);
        ImageEffects.applyEffect7(effect7View);
        ImageEffects.applyEffect8(effect8View);
        ImageEffects.applyEffect9(effect9View);
        ImageEffects.applyEffect10(effect10View);
        ImageEffects.applyEffect11(effect11View);
        ImageEffects.applyEffect12(effect12View);
        ImageEffects.applyEffect13(effect13View);
        ImageEffects.applyEffect14(effect14View);
        ImageEffects.applyEffect15(effect15View);
        ImageEffects.applyEffect16(effect16View);
        ImageEffects.applyEffect17(effect17View);
        ImageEffects.applyEffect18(effect18View);
        ImageEffects.applyEffect19(effect19View);
        ImageEffects.applyEffect20(effect20View);
        ImageEffects.applyEffect21(effect21View);
        ImageEffects.applyEffect22(effect22View);

        // All thumbnails show the same picture, so they differ only by the effect set on each
        // view.
        effectOriginalView.setImageResource(R.drawable.pic);
        effect1View.setImageResource(R.drawable.pic);
        effect2View.setImageResource(R.drawable.pic);
        effect3View.setImageResource(R.drawable.pic);
        effect4View.setImageResource(R.drawable.pic);
        effect5View.setImageResource(R.drawable.pic);
        effect6View.setImageResource(R.drawable.pic);
        effect7View.setImageResource(R.drawable.pic);
        effect8View.setImageResource(R.drawable.pic);
        effect9View.setImageResource(R.drawable.pic);
        effect10View.setImageResource(R.drawable.pic);
        effect11View.setImageResource(R.drawable.pic);
        effect12View.setImageResource(R.drawable.pic);
        effect13View.setImageResource(R.drawable.pic);
        effect14View.setImageResource(R.drawable.pic);
        effect15View.setImageResource(R.drawable.pic);
        effect16View.setImageResource(R.drawable.pic);
        effect17View.setImageResource(R.drawable.pic);
        effect18View.setImageResource(R.drawable.pic);
        effect19View.setImageResource(R.drawable.pic);
        effect20View.setImageResource(R.drawable.pic);
        effect21View.setImageResource(R.drawable.pic);
        effect22View.setImageResource(R.drawable.pic);

    }

    /**
     * Looks up the toolbar, panels and overlay views and registers this activity as their click
     * listener. canvasLayout must already be assigned, as onCreate does before calling this, or
     * the listener line throws NullPointerException.
     */
    private void bindToolbarViews ()
    {
        imageFrame =  ((FrameLayout)findViewById(R.id.uritobitmap));
        effectTab = (LinearLayout)findViewById(R.id.effect);
        effectTab.setOnClickListener(this);
        stickerTab = (LinearLayout)findViewById(R.id.sticker);
        stickerTab.setOnClickListener(this);
        textTab = (LinearLayout)findViewById(R.id.text);
        textTab.setOnClickListener(this);
        adjustLayout = ((LinearLayout)findViewById(R.id.ll_Adjust));
        adjustLayout.setOnClickListener(this);
        toolbarLayout = ((RelativeLayout)findViewById(R.id.mc_tb));
        frameView = ((ImageView)findViewById(R.id.frame));
        overlayLayout = ((LinearLayout)findViewById(R.id.overlay_lin));
        overlayList = ((HorizontalListView) findViewById(R.id.over_hl));
        seekBar = ((SeekBar) findViewById(R.id.seek));
        effectLayout = ((LinearLayout)findViewById(R.id.effect_lin));
        canvasLayout.setOnClickListener(this);
        stickerGrid = ((GridView) findViewById(R.id.HLSticker));
        stickerPanel = ((LinearLayout)findViewById(R.id.llMainSticker));
        saveButton = ((ImageView)findViewById(R.id.save));
        saveButton.setOnClickListener(this);
        backIcon = ((ImageView)findViewById(R.id.HlBack));
        backIcon.setOnClickListener(this);
    }

    /**
     * Creates the interstitial with AdConfig.interstitialId and this activity as its listener,
     * then starts loading. An exception from loadAd is swallowed and leaves the ad unloaded, so
     * showAdThenShare then goes straight to the share screen.
     */
    private void loadInterstitialAd ()
    {
        this.interstitialAd = new InterstitialAd(this, AdConfig.interstitialId);
        this.interstitialAd.setAdListener(this);
        try
        {
            interstitialAd.loadAd();
            return;
        }
        catch(Exception e)
        {

        }
    }

    @Override
    public void onAdClicked(Ad ad)
    {
    }

    @Override
    public void onAdLoaded(Ad ad)
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            default:
                return;
            case 1:
                // The snapshot already has the effect drawn in, so the filter is cleared.
                ImageEffects.applyOriginal(mainImage);
                mainImage.setImageBitmap(AppConfig.adjustBitmap);
                return;
        }
    }

    @Override
    public void onClick(View view)
    {
    switch (view.getId())
    {
        // A tap on the empty canvas clears edit mode on the current sticker and text.
        case R.id.FLmain:
                    selectionListener.deselectAll();
                    break;
                case R.id.sticker:
                    effectLayout.setVisibility(View.GONE);
                    overlayLayout.setVisibility(View.GONE);
                    showStickerDialog ();
                   selectionListener.deselectAll();
                    break;
        case R.id.text:
            overlayLayout.setVisibility(View.GONE);
            effectLayout.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            toolbarLayout.setVisibility(View.VISIBLE);
            showTextDialog();
            selectionListener.deselectAll();
            break;
        case R.id.ll_Adjust:
            // The snapshot is stored before the activity starts so AdjustActivity can read it from
            // AppConfig; request code 1 is the value onActivityResult matches.
            AppConfig.adjustBitmap =  viewToBitmap(imageFrame);
            Intent intent = new Intent(this, AdjustActivity.class);
            startActivityForResult(intent, 1);
            overlayLayout.setVisibility(View.GONE);
            effectLayout.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            break;
        case R.id.HlBack:
            // The animation plays on stickerPanel as it goes GONE, and the toolbar comes back in
            // its place.
            slide_down = AnimationUtils.loadAnimation(this,R.anim.slide_down);
            stickerPanel.setVisibility(View.GONE);
            stickerPanel.startAnimation(slide_down);
            toolbarLayout.setVisibility(View.VISIBLE);
            break;
        case R.id.effect:
            overlayLayout.setVisibility(View.GONE);
            effectLayout.setVisibility(View.VISIBLE);
            effectList.setVisibility(View.VISIBLE);
            selectionListener.deselectAll();
            break;
        case R.id.save:
            // Edit mode is cleared before the capture so the saved picture shows every overlay
            // unselected. viewToBitmap needs canvasLayout laid out and returns null when every
            // pixel is transparent; a null reaches saveBitmap, whose catch then clears
            // savedImagePath.
            selectionListener.deselectAll();
            AppConfig.editedBitmap = viewToBitmap(canvasLayout);
            // The file is written before the ad or share screen appears. A failed write clears
            // savedImagePath, and then nothing is shared.
            saveBitmap(AppConfig.editedBitmap);
            if (AppConfig.savedImagePath != null) {
                showAdThenShare();
            }
            break;


        // Effect thumbnails: each id applies its matching ImageEffects call to mainImage.
        case R.id.ef_original:
            ImageEffects.applyOriginal(mainImage);
            return;
        case R.id.ef1:
            ImageEffects.applyEffect1(mainImage);
            return;
        case R.id.ef2:
            ImageEffects.applyEffect2(mainImage);
            return;
        case R.id.ef3:
            ImageEffects.applyEffect3(mainImage);
            return;
        case R.id.ef4:
            ImageEffects.applyEffect4(mainImage);
            return;
        case R.id.ef5:
            ImageEffects.applyEffect5(mainImage);
            return;
        case R.id.ef6:
            ImageEffects.applyEffect6(mainImage);
            return;
        case R.id.ef7:
            ImageEffects.applyEffect7(mainImage);
            return;
        case R.id.ef8:
            ImageEffects.applyEffect8(mainImage);
            return;
        case R.id.ef9:
            ImageEffects.applyEffect9(mainImage);
            return;
        case R.id.ef10:
            ImageEffects.applyEffect10(mainImage);
            return;
        case R.id.ef11:
            ImageEffects.applyEffect11(mainImage);
            return;
        case R.id.ef12:
            ImageEffects.applyEffect12(mainImage);
            return;
        case R.id.ef13:
            ImageEffects.applyEffect13(mainImage);
            return;
        case R.id.ef14:
            ImageEffects.applyEffect14(mainImage);
            return;
        case R.id.ef15:
            ImageEffects.applyEffect15(mainImage);
            return;
        case R.id.ef16:
            ImageEffects.applyEffect16(mainImage);
            return;
        case R.id.ef17:
            ImageEffects.applyEffect17(mainImage);
            return;
        case R.id.ef18:
            ImageEffects.applyEffect18(mainImage);
            return;
        case R.id.ef19:
            ImageEffects.applyEffect19(mainImage);
            return;
        case R.id.ef20:
            ImageEffects.applyEffect20(mainImage);
            return;
        case R.id.ef21:
            ImageEffects.applyEffect21(mainImage);
            return;
        case R.id.ef22:
            ImageEffects.applyEffect22(mainImage);
            return;
    }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image__edite);
        // The window is made fullscreen after the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadInterstitialAd();
        loadBannerAd();
        backArrow = (ImageView)findViewById(R.id.back);

        backArrow.setOnClickListener(new BackClickListener(this));

        Display display = getWindowManager().getDefaultDisplay();
        canvasLayout = ((FrameLayout)findViewById(R.id.FLmain));
        mainImage = ((ImageView)findViewById(R.id.main_image));
        // canvasLayout becomes a square as wide as the display, so a 1080-pixel-wide screen gives
        // a 1080 by 1080 canvas and a saved image of at most that size before trimming.
        canvasLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), display.getWidth(), Gravity.CENTER));
        // AppConfig.imageUri must be set by the screen that opens this one, because Uri.parse
        // throws NullPointerException on null.
        imageUri = Uri.parse(AppConfig.imageUri);
        mainImage.setImageURI(imageUri);
        effectList = ((HorizontalListView) findViewById(R.id.effectlist));
        bindToolbarViews();
        bindEffectViews();
        populateStickerDrawables();
        initEffectList();

    }

    @Override
    public void onDestroy()
    {
        if (this.bannerAd != null)
            this.bannerAd.destroy();
        System.gc();
        super.onDestroy();

    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
    }

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
        reloadInterstitialAd();
        openShareActivity();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad)
    {

    }


    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }



    public InterstitialAd interstitialAd;
    public AdView bannerAd;
    public Uri imageUri;
    public String savedPath;

    public static Bitmap drawBitmap;

            /**
             * Static setter for callers outside the activity; it returns the value it stored, and
             * setTextColor2 below follows the same pattern for textColor.
             */
            public static int setAlignment(Image_Edite activity, int alignment)
            {
        activity.alignment = alignment;
        return alignment;
    }

    public static int setTextColor2(Image_Edite activity, int textColor)
    {
        activity.textColor = textColor;
        return textColor;
    }
    /**
     * Converts a hue in degrees plus saturation and value from 0 to 1 into an opaque ARGB color,
     * with alpha fixed at 255.
     */
    public static int hsvToColor(float hue, float sat, float val)
    {
        float[] hsv = { hue, sat, val };
        return Color.HSVToColor(255, hsv);
    }

    // Full-saturation hues, then lighter tints, then darker shades, then a grey ramp.
    public static ArrayList createColorPalette()
    {
        // Each pass steps hue by 20 from 0 through 360 inclusive, which is 19 steps, so 0 and 360
        // both give red. The list ends with 19 hues, 57 tints, 38 shades and 10 greys, 124 colors
        // in all.
        ArrayList colorPalette = new ArrayList();
        int hue = 0;
        while (hue <= 360)
        {
            colorPalette.add(Integer.valueOf(hsvToColor(hue, 1.0F, 1.0F)));
            hue += 20;
        }
        hue = 0;
        // The nested for(;;) loops run one after another: each one starts only when the previous
        // counter passes its bound, and the innermost one returns the list.
        for (;;)
        {
            if (hue > 360)
            {
                int sat = 0;
                for (;;)
                {
                    if (sat > 360)
                    {
                        float val = 0.0F;
                        // val climbs by 0.1 in float steps, and after ten steps rounding leaves it
                        // just above 1.0, so the ramp runs from black to about 0.9 and holds no
                        // pure white.
                        for (;;)
                        {
                            if (val > 1.0F)
                            {
                                return colorPalette;
                            }

                            colorPalette.add(Integer.valueOf(hsvToColor(0.0F, 0.0F, val)));
                            val += 0.1F;
                        }
                    }

                    // sat is passed as the hue, with values 0.5 and 0.75 giving two darker shades
                    // of each hue.
                    colorPalette.add(Integer.valueOf(hsvToColor(sat, 1.0F, 0.5F)));
                    colorPalette.add(Integer.valueOf(hsvToColor(sat, 1.0F, 0.75F)));
                    sat += 20;
                }
            }

            // Three tints per hue, at saturation 0.25, 0.5 and 0.75 with full value.
            colorPalette.add(Integer.valueOf(hsvToColor(hue, 0.25F, 1.0F)));
            colorPalette.add(Integer.valueOf(hsvToColor(hue, 0.5F, 1.0F)));
            colorPalette.add(Integer.valueOf(hsvToColor(hue, 0.75F, 1.0F)));
            hue += 20;
        }
    }

    /**
     * Adds a 50-dp-high banner to layout_AdView and starts loading it; onDestroy destroys it.
     */
    public void loadBannerAd()
    {
        LinearLayout localLinearLayout = (LinearLayout) findViewById(R.id.layout_AdView);
        this.bannerAd = new AdView(this, AdConfig.bannerId, AdSize.BANNER_HEIGHT_50);
        localLinearLayout.addView(bannerAd);
        this.bannerAd.loadAd();
    }


    /**
     * Opens the share screen; showAdThenShare calls it when no ad is ready, and
     * onInterstitialDismissed calls it after an ad.
     */
    public void openShareActivity()
    {
      startActivity(new Intent(this, ShareActivity.class));
    }

    // Renders the view into a new bitmap, measuring and laying it out first if it has not been measured yet.
    public static Bitmap captureView(View view) {
        // A view never measured, such as the ImageView built in the text done handler, is measured
        // and laid out at its measured size from the origin so draw has bounds. A measured width
        // or height of 0 makes Bitmap.createBitmap throw IllegalArgumentException.
        if (view.getMeasuredHeight() <= 0) {
            view.measure(-2, -2);
            drawBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(drawBitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(drawCanvas);
            return drawBitmap;
        }
        // A view already measured is drawn at its current size, and layout is called again with
        // its own bounds.
        drawBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(drawBitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(drawCanvas);
        return drawBitmap;
    }

    /**
     * Draws the view at its current width and height into a new ARGB bitmap and crops the
     * transparent margin. The view must be laid out, since a zero size makes createBitmap throw,
     * and the result is null when nothing opaque was drawn.
     */
    private Bitmap viewToBitmap(View view) {
        Bitmap localBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(localBitmap);
        view.draw(localCanvas);

        localBitmap = trimTransparentBorder(localBitmap);
        return localBitmap;
    }


    /**
     * When non-null, the onEdit callback in addStickerDrawable clears its edit mode too;
     * getPreviousSticker exposes it.
     */
    public StickerView previousSticker;


    /**
     * Builds a new full-screen text editor dialog on each call and wires its font, color,
     * alignment and done controls. Each choice goes to the EditText, to a detached preview
     * TextView and to an activity field; done renders the text to a bitmap and adds it to the
     * canvas as a CustomTextView.
     */
    public void showTextDialog() {
        textDialog = new Dialog(this);
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.setContentView(R.layout.activity_text);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open as the dialog appears so typing can start at once.
        inputMethodManager.toggleSoftInput( InputMethodManager.SHOW_FORCED, 0);

        // previewText is never added to a layout; it only receives the same font, color and
        // gravity as editText.
        final TextView previewText = new TextView(this);


        editText = (EditText) textDialog.findViewById(R.id.edittext);
        editText.requestFocus();
        fontListLayout = (LinearLayout) textDialog
                .findViewById(R.id.lyfontlist);
        fontListLayout.setVisibility(View.GONE);

        fontGrid = (GridView) textDialog.findViewById(R.id.gvfontlist);


        fontGrid.setAdapter(new FontListAdapter(this,
                fontFileNames));

        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The position indexes fontFileNames directly because FontListAdapter was given
                // the same array; the font is loaded from assets again on every tap.
                currentTypeface = Typeface.createFromAsset(getAssets(),
                        fontFileNames[position]);
                editText.setTypeface(currentTypeface);
                previewText.setTypeface(currentTypeface);
            }
        });

        colorListLayout = (LinearLayout) textDialog
                .findViewById(R.id.lycolorlist);
        colorListLayout.setVisibility(View.GONE);
        colorGrid = (GridView) textDialog.findViewById(R.id.gvcolorlist);


        final  List<Integer> list = createColorPalette();
        // Each cell is the adapter's text view turned into a blank square of the palette color;
        // list is final so the anonymous adapter can read it.
        ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(getApplicationContext(), android.R.layout.simple_list_item_1, list) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                TextView view = (TextView)super.getView(position, convertView, parent);
                view.setBackgroundColor(list.get(position));
                view.setText("");
                // The params are replaced with fresh AbsListView params first, so the cast on the
                // next line holds, then sized to getColorSwatchSize on both sides, 80 by 80 pixels
                // by default.
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                AbsListView.LayoutParams localLayoutParams = (AbsListView.LayoutParams)view.getLayoutParams();
                localLayoutParams.width = getColorSwatchSize();
                localLayoutParams.height = getColorSwatchSize();
                view.setLayoutParams(localLayoutParams);
                view.requestLayout();
                return view;
            }


        };
        colorGrid.setAdapter(adapter);


        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                // The tapped item is the Integer color from the palette, stored in textColor so
                // done can apply it later.
                textColor = (Integer)parent.getItemAtPosition(position);
                editText.setTextColor(textColor);
                previewText.setTextColor(textColor);
            }
        });



        keyboardIcon = (ImageView) textDialog.findViewById(R.id.iv_keyboard);
        // The keyboard, font and color buttons switch between three input modes: each shows its
        // own and hides the other two, and the font and color buttons also close the keyboard.
        keyboardIcon.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);

                fontListLayout.setVisibility(View.GONE);

                colorListLayout.setVisibility(View.GONE);
            }
        });

        fontStyleIcon = (ImageView) textDialog.findViewById(R.id.iv_fontstyle);
        fontStyleIcon.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                fontListLayout.setVisibility(View.VISIBLE);
                colorListLayout.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });

        colorIcon = (ImageView) textDialog.findViewById(R.id.iv_color);
        colorIcon.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                colorListLayout.setVisibility(View.VISIBLE);

                fontListLayout.setVisibility(View.GONE);
            }
        });

        gravityIcon = (ImageView) textDialog.findViewById(R.id.iv_gravity);
        gravityIcon.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Both editText and previewText get the new gravity so the preview matches the
                // editor, and the icon shows the alignment just applied.
                if (alignment == 0) {

                    alignment = 1;
                    gravityIcon.setImageDrawable(getResources()
                            .getDrawable(R.drawable.alignright));
                    editText.setGravity(Gravity.RIGHT);
                    previewText.setGravity(Gravity.RIGHT);


                } else if (alignment == 1) {
                    gravityIcon.setImageDrawable(getResources().getDrawable(
                            R.drawable.alignleft));
                    editText.setGravity(Gravity.LEFT);
                    previewText.setGravity(Gravity.LEFT);
                    alignment = 2;
                } else if (alignment == 2) {

                    alignment = 0;
                    gravityIcon.setImageDrawable(getResources()
                            .getDrawable(R.drawable.aligncenter));
                    editText.setGravity(Gravity.CENTER);
                    previewText.setGravity(Gravity.CENTER);

                }
            }



        });

        doneIcon = (ImageView) textDialog.findViewById(R.id.iv_done);
        final TextView txtEnteredText = (TextView) textDialog.findViewById(R.id.txtEnteredText);
        txtEnteredText.setDrawingCacheEnabled(true);
        // Done turns the typed text into a bitmap overlay. Empty text only shows a toast and keeps
        // the dialog open.
        doneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                String tempText = editText.getText().toString();

                if (tempText.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "text empty",Toast.LENGTH_SHORT).show();
                }
                else
                {

                    // txtEnteredText is styled with the current font, color and gravity before its
                    // drawing cache is built, so the cache holds the styled text.
                    txtEnteredText.setText(tempText);
                    txtEnteredText.setTypeface(currentTypeface);
                    txtEnteredText.setTextColor(textColor);
                    // The captured text takes the alignment chosen in the dialog.
                    txtEnteredText.setGravity(editText.getGravity());
                    // The cache bitmap goes into a new, unmeasured ImageView; captureView measures
                    // and draws it, and trimTransparentBorder then crops its transparent margin.
                    ImageView imageView = new ImageView(Image_Edite.this);
                    txtEnteredText.buildDrawingCache();
                    imageView.setImageBitmap(txtEnteredText.getDrawingCache());
                    textBitmap = captureView(imageView);
                    textBitmap = trimTransparentBorder(textBitmap);
                    txtEnteredText.setDrawingCacheEnabled(false);
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(editText.getWindowToken(), 0);


                    // The overlay fills canvasLayout and joins textViews, and selectText makes it
                    // the text in edit mode.
                    final CustomTextView textView = new CustomTextView(Image_Edite.this);
                    textView.setBitmap(textBitmap);
                    canvasLayout.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                    textViews.add(textView);
                    textView.setInEdit(true);
                    selectText(textView);
                    textView.setOperationListener(new CustomTextView.OperationListener() {
                        @Override
                        public void onDelete() {
                            textViews.remove(textView);
                            canvasLayout.removeView(textView);
                        }

                        @Override
                        public void onEdit(CustomTextView text) {
                            // selectedText is non-null here because selectText ran when this
                            // overlay was added.
                            selectedText.setInEdit(false);
                            selectedText = text;
                            selectedText.setInEdit(true);
                        }

                        @Override
                        public void onTop(CustomTextView text) {
                            // Same move-to-end rule as the sticker onTop: [A, B, C] with onTop(A)
                            // becomes [B, C, A], and an entry already last is left alone.
                            int lastPosition = textViews.indexOf(text);
                            if (lastPosition != textViews.size() - 1) {
                                textViews.add(textViews.remove(lastPosition));
                            }
                        }
                    });
                    textDialog.dismiss();
                }
            }
        });

        // Width and height are set to MATCH_PARENT on the window after show; the current
        // attributes are copied first so its other settings stay.
        textDialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = textDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

    }

    /**
     * Static wrapper around selectText for callers outside this class.
     */
    public static void setSelectedText(Image_Edite activity, CustomTextView textView)
    {
      activity.selectText(textView);
    }

    /**
     * Returns the live textViews list, not a copy, so changes made through it affect the overlays
     * the activity tracks.
     */
    public static ArrayList getTextViews(Image_Edite activity)
    {
        return activity.textViews;
    }

    /**
     * Returns the dialog from the latest showTextDialog call, or null if none has opened yet.
     */
    public static Dialog getTextDialog(Image_Edite activity)
    {
        return activity.textDialog;
    }

    /**
     * Takes the previous text out of edit mode, if there is one, and puts textView into it.
     */
    private void selectText(CustomTextView textView) {


        if (selectedText != null)
        {
            selectedText.setInEdit(false);
        }
            selectedText = textView;
        selectedText.setInEdit(true);
    }

    /**
     * Shows the interstitial if one is loaded, and otherwise goes straight to ShareActivity. With
     * an ad loaded, a non-cancelable progress dialog stays up for 1000 ms before the ad shows, and
     * ShareActivity opens later from onInterstitialDismissed.
     */
    public void showAdThenShare()
    {
        if (interstitialAd.isAdLoaded())
        {
            final AlertDialog alert = new ProgressDialog(Image_Edite.this,R.style.Custom);
            alert.setCancelable(false);
            alert.show();
            // The Handler is made on the UI thread, so the delayed run also happens there, where
            // the dialog can be dismissed and the ad shown.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    alert.dismiss();
                    Image_Edite.getInterstitialAd(Image_Edite.this).show();
                }
            }, 1000L);

            // This toast shows at once, before the one-second delay ends.
            Toast.makeText(this, "show ads", Toast.LENGTH_SHORT).show();


        }
        else
        {
            // No ad is ready: a load starts for the next save, and the share screen opens without
            // waiting.
            reloadInterstitialAd();
            openShareActivity();
        }

    }

    /**
     * Fills effectList with seventeen copies of the flower drawable and maps a tapped position to
     * an effect on mainImage: position 0 applies applyOriginal and position n applies
     * applyEffectN.
     */
    public void initEffectList()
    {
        ArrayList localArrayList = new ArrayList();
        Integer localInteger = Integer.valueOf(R.drawable.flower);
        localArrayList.add(localInteger);
        localArrayList.add(localInteger);
        localArrayList.add(localInteger);
        localArrayList.add(localInteger);
        localArrayList.add(localInteger);
        localArrayList.add(localInteger);
        localArrayList.add(localInteger);
        localArrayList.add(localInteger);
        localArrayList.add(localInteger);
        localArrayList.add(localInteger);
        localArrayList.add(localInteger);
        localArrayList.add(localInteger);
        localArrayList.add(localInteger);
        localArrayList.add(localInteger);
        localArrayList.add(localInteger);
        localArrayList.add(localInteger);
        localArrayList.add(localInteger);

        effectList.setAdapter(new EffectListAdapter(this, localArrayList));
        effectList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions are distinct, so at most one branch matches; the first two lack a
                // return, but nothing after them can fire for the same position.
                if (position == 0)
                {
                    ImageEffects.applyOriginal(mainImage);
                }
                if (position == 1)
                {
                    ImageEffects.applyEffect1(mainImage);
                }
                if (position == 2) {
                    ImageEffects.applyEffect2(mainImage);
                    return;
                }
                if (position == 3) {
                    ImageEffects.applyEffect3(mainImage);
                    return;
                }
                if (position == 4) {
                    ImageEffects.applyEffect4(mainImage);
                    return;
                }
                if (position == 5) {
                    ImageEffects.applyEffect5(mainImage);
                    return;
                }
                if (position == 6) {
                    ImageEffects.applyEffect6(mainImage);
                    return;
                }
                if (position == 7) {
                    ImageEffects.applyEffect7(mainImage);
                    return;
                }
                if (position == 8) {
                    ImageEffects.applyEffect8(mainImage);
                    return;
                }
                if (position == 9) {
                    ImageEffects.applyEffect9(mainImage);
                    return;
                }
                if (position == 10) {
                    ImageEffects.applyEffect10(mainImage);
                    return;
                }
                if (position == 11) {
                    ImageEffects.applyEffect11(mainImage);
                    return;
                }
                if (position == 12) {
                    ImageEffects.applyEffect12(mainImage);
                    return;
                }
                if (position == 13) {
                    ImageEffects.applyEffect13(mainImage);
                    return;
                }
                if (position == 14) {
                    ImageEffects.applyEffect14(mainImage);
                    return;
                }
                if (position == 15) {
                    ImageEffects.applyEffect15(mainImage);
                    return;
                }
                if (position == 16) {
                    ImageEffects.applyEffect16(mainImage);
                    return;
                }
                if (position == 17) {
                    ImageEffects.applyEffect17(mainImage);
                    return;
                }
                if (position == 18) {
                    ImageEffects.applyEffect18(mainImage);
                    return;
                }
                if (position == 19) {
                    ImageEffects.applyEffect19(mainImage);
                    return;
                }
                if (position == 20) {
                    ImageEffects.applyEffect20(mainImage);
                    return;
                }
            }
        });
    }

    /**
     * Starts a new interstitial load unless one is already loaded; a thrown exception is swallowed
     * and leaves the ad unloaded.
     */
    public void reloadInterstitialAd()
    {
        if (interstitialAd.isAdLoaded())
        {
            return;
        }
        try
        {
            interstitialAd.loadAd();
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Appends s1 to s30 in order, so grid position 0 is s1 and position 29 is s30. It appends on
     * every call, and onCreate calls it once.
     */
    public void populateStickerDrawables() {
        stickerDrawables.add(Integer.valueOf(R.drawable.s1));
        stickerDrawables.add(Integer.valueOf(R.drawable.s2));
        stickerDrawables.add(Integer.valueOf(R.drawable.s3));
        stickerDrawables.add(Integer.valueOf(R.drawable.s4));
        stickerDrawables.add(Integer.valueOf(R.drawable.s5));
        stickerDrawables.add(Integer.valueOf(R.drawable.s6));
        stickerDrawables.add(Integer.valueOf(R.drawable.s7));
        stickerDrawables.add(Integer.valueOf(R.drawable.s8));
        stickerDrawables.add(Integer.valueOf(R.drawable.s9));
        stickerDrawables.add(Integer.valueOf(R.drawable.s10));
        stickerDrawables.add(Integer.valueOf(R.drawable.s11));
        stickerDrawables.add(Integer.valueOf(R.drawable.s12));
        stickerDrawables.add(Integer.valueOf(R.drawable.s13));
        stickerDrawables.add(Integer.valueOf(R.drawable.s14));
        stickerDrawables.add(Integer.valueOf(R.drawable.s15));
        stickerDrawables.add(Integer.valueOf(R.drawable.s16));
        stickerDrawables.add(Integer.valueOf(R.drawable.s17));
        stickerDrawables.add(Integer.valueOf(R.drawable.s18));
        stickerDrawables.add(Integer.valueOf(R.drawable.s19));
        stickerDrawables.add(Integer.valueOf(R.drawable.s20));
        stickerDrawables.add(Integer.valueOf(R.drawable.s21));
        stickerDrawables.add(Integer.valueOf(R.drawable.s22));
        stickerDrawables.add(Integer.valueOf(R.drawable.s23));
        stickerDrawables.add(Integer.valueOf(R.drawable.s24));
        stickerDrawables.add(Integer.valueOf(R.drawable.s25));
        stickerDrawables.add(Integer.valueOf(R.drawable.s26));
        stickerDrawables.add(Integer.valueOf(R.drawable.s27));
        stickerDrawables.add(Integer.valueOf(R.drawable.s28));
        stickerDrawables.add(Integer.valueOf(R.drawable.s29));
        stickerDrawables.add(Integer.valueOf(R.drawable.s30));
    }


    /**
     * Opens a translucent full-screen sticker picker. A tap on a sticker adds it to the canvas and
     * closes the picker, while the back icon or a tap outside closes it without adding.
     */
    public void showStickerDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sticker_dailog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        dialog.setCanceledOnTouchOutside(true);

        ImageView d_close = (ImageView) dialog.findViewById(R.id.back);

        d_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        GridView gridview = (GridView) dialog.findViewById(R.id.gridview);
        gridview.setAdapter(new StickerGridAdapter(this, stickerDrawables));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The position indexes stickerDrawables because StickerGridAdapter was given that
                // list.
                Image_Edite.addStickerDrawableFor(Image_Edite.this, stickerDrawables.get(position));
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Static wrapper around addStickerDrawable.
     */
    public static void addStickerDrawableFor (Image_Edite activity, Integer res)
    {
        activity.addStickerDrawable(res);
    }
    /**
     * Adds a StickerView showing the drawable res, with the same delete and move-to-end callbacks
     * as addSelectedSticker, and selects it.
     */
    private void addStickerDrawable(Integer res)
    {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(res.intValue());
        stickerView.setOperationListener(new StickerView.OperationListener()
        {
            @Override
            public void onDelete()
            {
                stickerViews.remove(stickerView);
                canvasLayout.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView sticker)
            {
                // Unlike the other sticker listeners, this onEdit also clears previousSticker when
                // it is set, then moves edit mode from selectedSticker to the tapped sticker.
                if (previousSticker != null) {
                    previousSticker.setInEdit(false);
                }
                selectedSticker.setInEdit(false);
                selectedSticker = sticker;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView sticker)
            {
                int i = stickerViews.indexOf(sticker);
                if (i == stickerViews.size() - 1) {
                    return;
                }
                stickerViews.add(stickerViews.remove(i));
            }
        });

        // FrameLayout converts these RelativeLayout params into its own on addView and keeps
        // MATCH_PARENT on both sides, so this sticker view also fills canvasLayout.
        canvasLayout.addView(stickerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stickerViews.add(stickerView);
        selectSticker(stickerView);
    }
    /**
     * Static wrapper around addSelectedSticker; selectedBitmap must be set first.
     */
    public static void addSelectedStickerFor(Image_Edite activity) {
        activity.addSelectedSticker();
    }

    /**
     * Moves edit mode from the previous sticker, if there is one, to view; every add path calls
     * this, so a new sticker starts selected.
     */
    private void selectSticker(StickerView view) {
        if (selectedSticker != null)
        {
            selectedSticker.setInEdit(false);

        }
        selectedSticker = view;
        selectedSticker.setInEdit(true);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into AppConfig.folderName under external storage
     * and asks the media scanner to index it. On success AppConfig.savedImagePath holds the file
     * path; on failure it is null and a toast reports the error, which is how onClick decides
     * whether to share.
     */
    private void saveBitmap(Bitmap bitmap)
    {
        File localFile = Environment.getExternalStorageDirectory();
        File folder = new File(localFile.getAbsolutePath() + "/" + AppConfig.folderName);
        // The result of mkdirs is ignored; if the folder cannot be created, the FileOutputStream
        // below throws and the catch handles it.
        folder.mkdirs();
        // Names are yyyyMMdd_HHmmss timestamps, so two saves in the same second get the same name
        // and FileOutputStream overwrites the first file.
        localFile = new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg");
        localFile.renameTo(localFile);
        String str = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AppConfig.folderName + "/" + localFile.getName();
        // AppConfig.savedImagePath is assigned before the write; the catch clears it again when
        // writing fails.
        AppConfig.savedImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AppConfig.folderName + "/" + localFile.getName();
        try {
            // A null bitmap from viewToBitmap fails at compress with NullPointerException, which
            // the catch below handles like a write failure.
            FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, localFileOutputStream);
            localFileOutputStream.flush();
            localFileOutputStream.close();

            // The media scanner reads the file itself, so it is given the file:// URI in str.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse(str)));

        } catch (Exception localException) {
            localException.printStackTrace();
            AppConfig.savedImagePath = null;
            Toast.makeText(this, R.string.retouch_save_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears edit mode on both the current sticker and the current text; either may be null, and a
     * null one is skipped.
     */
    public class DeselectListener implements DeselectCallback
    {
        public final Image_Edite owner;

        public DeselectListener(Image_Edite activity)
        {
            this.owner = activity;
        }

        @Override
        public void deselectAll() {
            if (Image_Edite.getSelectedSticker(owner) != null) {
                Image_Edite.getSelectedSticker(owner)
                        .setInEdit(false);
            }
            // The text side reads the static selectedText directly instead of going through owner.
            if (selectedText != null)
            {
                selectedText.setInEdit(false);
            }
        }
    }

    /**
     * Grid click handler for the sticker panel: decodes the tapped resource into selectedBitmap,
     * adds it as a sticker, hides the panel and shows the toolbar again.
     */
    public class StickerPickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
            // selectedBitmap is set before addSelectedStickerFor runs because the new sticker
            // reads it.
            selectedBitmap = BitmapFactory.decodeResource(getResources(), stickerResources.get(index));
            Image_Edite.addSelectedStickerFor(Image_Edite.this);
            stickerPanel.setVisibility(View.GONE);
            Image_Edite.getToolbarLayout(Image_Edite.this).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The static getters and setters that follow each read or write one activity field, with no
     * other logic.
     */
    public static LinearLayout getFontListLayout(Image_Edite activity) {
        return activity.fontListLayout;
    }

    public static StickerView getPreviousSticker(Image_Edite activity) {
        return activity.previousSticker;
    }

    public static ArrayList getStickerViews(Image_Edite activity) {
        return activity.stickerViews;
    }

    public static Typeface getTypeface(Image_Edite activity) {
        return activity.currentTypeface;
    }

    public static InterstitialAd getInterstitialAd(Image_Edite activity) {
        return activity.interstitialAd;
    }

    public static int getAlignment(Image_Edite activity) {
        return activity.alignment;
    }

    public static StickerView getSelectedSticker(Image_Edite activity) {
        return activity.selectedSticker;
    }

    public static Typeface setTypeface2(Image_Edite activity, Typeface typeface)
    {

        activity.currentTypeface = typeface;
        return typeface;
    }

    public static LinearLayout getColorListLayout(Image_Edite activity) {
        return activity.colorListLayout;
    }

    public static TextView getTextView(Image_Edite activity) {
        return activity.textView;
    }

    public static EditText getEditText(Image_Edite activity) {
        return activity.editText;
    }

    public static int getColorSwatchSize() {
        return colorSwatchSize;
    }

    public static RelativeLayout getToolbarLayout(Image_Edite activity) {
        return activity.toolbarLayout;
    }

    public static ImageView getGravityIcon(Image_Edite activity) {
        return activity.gravityIcon;
    }

    public static int getTextColor(Image_Edite activity) {
        return activity.textColor;
    }

    /**
     * Sets the field only; unlike selectSticker, it leaves edit mode on both the old and the new
     * sticker unchanged.
     */
    public static StickerView setSelectedSticker(Image_Edite activity, StickerView view) {
        activity.selectedSticker = view;
        return view;
    }

    /**
     * On a color pick, clears the mask filter and shader on textView's paint so the chosen color
     * is drawn plain, then sets it as the text color.
     */
    public class ColorPickerListener implements ColorPickerClickListener {
        @Override
        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
            getTextView(Image_Edite.this).getPaint().setMaskFilter(null);
            getTextView(Image_Edite.this).getPaint().setShader(null);
            getTextView(Image_Edite.this).setTextColor(selectedColor);

        }
    }

    public class ColorSelectListener implements OnColorSelectedListener {
        @Override
        public void onColorSelected(int selectedColor) {
        }
    }

    public class NoOpClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Makes the back arrow act like the system back button by calling onBackPressed on the owning
     * activity.
     */
    public class BackClickListener implements View.OnClickListener {
        public final Image_Edite owner;

        public BackClickListener(Image_Edite activity) {
            this.owner = activity;
        }

        @Override
        public void onClick(View v) {
            owner.onBackPressed();
        }
    }

    public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        public final Image_Edite owner;

        public MediaScanListener(Image_Edite activity) {
            this.owner = activity;
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }

    // Crops the bitmap to the bounding box of its non-transparent pixels; null if every pixel is transparent.
    public Bitmap trimTransparentBorder(Bitmap bitmap)
    {
        // Any pixel with alpha above 0 counts as content, so even a faint shadow keeps its rows
        // and columns.
        int minimumAlpha = 0;
        // The start values lie outside the image, with the first bounds at width and height and
        // the last bounds at -1, so the first content pixel sets all four.
        int firstX = bitmap.getWidth();
        int firstY = bitmap.getHeight();
        int lastX = -1;
        int lastY = -1;
        // getPixel is called once per pixel, so a 1080 by 1080 canvas means about 1.17 million
        // calls on the calling thread.
        for (int y = 0; y < bitmap.getHeight(); y++)
        {
            for (int x = 0; x < bitmap.getWidth(); x++)
            {
                // Shifting the ARGB int right by 24 and masking with 255 leaves the alpha byte.
                int alpha = (bitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > minimumAlpha) {
                    if (x < firstX) {
                        firstX = x;
                    }
                    if (x > lastX) {
                        lastX = x;
                    }
                    if (y < firstY) {
                        firstY = y;
                    }
                    if (y > lastY) {
                        lastY = y;
                    }
                }
            }
        }
        // With nothing opaque, lastX stays at -1, below firstX, so null is returned.
        if (lastX < firstX || lastY < firstY) {
            return null;
        }
        // For example, in a 4 by 3 bitmap whose only content is at (1,1) and (2,1), firstX 1,
        // lastX 2 and firstY = lastY = 1 give a 2 by 1 crop starting at (1,1); the +1 makes both
        // edges inclusive.
        return Bitmap.createBitmap(bitmap, firstX, firstY, lastX - firstX + 1, lastY - firstY + 1);
    }


}
