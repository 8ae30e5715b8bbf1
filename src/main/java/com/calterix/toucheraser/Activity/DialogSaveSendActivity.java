/*
 * Shows a full-screen list of the strings passed in the "save_items" extra. When a row is tapped,
 * it stores that row's zero-based index in the static selectedIndex, reports RESULT_OK and closes.
 * The caller gets the choice from that static field, not from the result intent.
 */
package com.calterix.toucheraser.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calterix.toucheraser.R;

public class DialogSaveSendActivity extends Activity implements AdapterView.OnItemClickListener {

    public static final String CLICKED_ITEM_KEY = "clicked_item";
    /**
     * Starts at -1 and is only written on a tap. Being static, it keeps the last tap across
     * instances and is not reset here.
     */
    public static int selectedIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_save_send);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ListView listView = (ListView) findViewById(R.id.save_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, this.getIntent().getStringArrayListExtra("save_items")));
    }

    @Override
    public void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.setResult(RESULT_OK);
        // The result is set before the index is stored, but both happen before finish, so the
        // caller sees both when the result comes back.
        selectedIndex = position;
        this.finish();
    }
}
