package com.drarano.keslakay.UI.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarano.keslakay.R;

/**
 * Shown by app.device.CrashHandler after an uncaught exception: the short trace it passes in the
 * "message" extra, under a title.
 */
public class ErrorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = getIntent().getStringExtra("message");

        TextView text = new TextView(this);
        text.setId(android.R.id.message);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setTextIsSelectable(true);
        text.setText(getString(R.string.error_title) + "\n\n" + (message == null ? "" : message));

        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
