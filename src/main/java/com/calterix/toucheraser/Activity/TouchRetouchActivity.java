/*
 * Loads the picture, scaled down while decoding, and hands a mutable copy to RetouchView;
 * afterwards it writes the result out according to the save dialog's choice. Done starts
 * DialogSaveSendActivity for a result. onActivityResult then reads that activity's static
 * selectedIndex, not the returned intent, to choose between saving a JPEG for sharing and passing
 * a PNG to the photo editor. The next screen gets its data through AppConfig's static fields,
 * which are set before that activity starts.
 */
package com.calterix.toucheraser.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.calterix.toucheraser.R;
import com.sydetro.touchretouch.AppConfig;
import com.sydetro.touchretouch.RetouchView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The retouch editor. Opens the picture from the intent's data, or from the "picpath" extra, and
 * works on it in the way AppConfig.pickMode names. Done offers save (creations folder, then
 * ShareActivity) or edit (Image_Edite).
 */
public class TouchRetouchActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "TouchRetouchActivity";
    private static final int MAX_SIZE = 1024;
    private static final int SAVE_SEND_REQUEST = 401;

    private RetouchView retouchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_retouch);
        retouchView = (RetouchView) findViewById(R.id.retouch_view);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);
        View removeButton = findViewById(R.id.btn_remove);
        removeButton.setOnClickListener(this);
        // The remove button is shown only in mode 1, so removeMasked is reached only there.
        removeButton.setVisibility(AppConfig.pickMode == 1 ? View.VISIBLE : View.GONE);

        // The intent data wins; the picpath extra is read only when there is no data, and it is
        // taken as a plain file path.
        Uri uri = getIntent().getData();
        if (uri == null) {
            uri = Uri.fromFile(new File(getIntent().getStringExtra("picpath")));
        }
        Bitmap picture = null;
        try {
            // The picture is decoded at most MAX_SIZE on its longer side.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the dimensions into outWidth and outHeight and returns no
            // bitmap.
            options.inJustDecodeBounds = true;
            decode(uri, options);
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits. For 3000x2000 the longer side
            // goes 3000, 1500, then 750, so inSampleSize is 4 and the picture is about 750x500.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // A decode failure returns null rather than throwing, so both that and an IOException
            // end in the null check below.
            picture = decode(uri, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (picture == null) {
            Toast.makeText(this, R.string.retouch_open_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // copy asks for a mutable ARGB_8888 bitmap, which decodeStream doesn't promise, so the
        // view gets one it can draw on.
        retouchView.setPicture(picture.copy(Bitmap.Config.ARGB_8888, true), AppConfig.pickMode);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        // Each pass opens its own stream because the first decode consumes it.
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_remove) {
            retouchView.removeMasked();
        } else if (id == R.id.btn_done) {
            ArrayList<String> items = new ArrayList<>();
            items.add(getString(R.string.retouch_save));
            items.add(getString(R.string.retouch_edit));
            Intent intent = new Intent(this, DialogSaveSendActivity.class);
            intent.putStringArrayListExtra("save_items", items);
            startActivityForResult(intent, SAVE_SEND_REQUEST);
        }
    }

    /** Choice 0 saves into the creations folder and shares; choice 1 opens the photo editor. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the dialog, or getting a result for another request, leaves everything
        // unsaved.
        if (requestCode != SAVE_SEND_REQUEST || resultCode != RESULT_OK) {
            return;
        }
        Bitmap picture = retouchView.getPicture();
        try {
            if (DialogSaveSendActivity.selectedIndex == 0) {
                File folder = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName);
                folder.mkdirs();
                // Names go down to the second, so two saves within the same second write to the
                // same file.
                File file = new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg");
                write(picture, Bitmap.CompressFormat.JPEG, file);
                // Set only after the write succeeded, because an IOException jumps straight to the
                // toast.
                AppConfig.editedBitmap = picture;
                AppConfig.savedImagePath = file.getAbsolutePath();
                startActivity(new Intent(this, ShareActivity.class));
            } else if (DialogSaveSendActivity.selectedIndex == 1) {
                // One fixed cache file, overwritten by every edit hand-off; PNG keeps it lossless
                // for further editing.
                File file = new File(getCacheDir(), "retouch.png");
                write(picture, Bitmap.CompressFormat.PNG, file);
                AppConfig.imageUri = Uri.fromFile(file).toString();
                startActivity(new Intent(this, Image_Edite.class));
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.retouch_save_error, Toast.LENGTH_SHORT).show();
        }
    }

    private static void write(Bitmap picture, Bitmap.CompressFormat format, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 100 gives JPEG its best quality; PNG ignores the value.
            picture.compress(format, 100, out);
        } finally {
            out.close();
        }
    }
}
