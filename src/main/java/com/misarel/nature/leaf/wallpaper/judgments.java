package com.misarel.nature.leaf.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 * The wait before an ad. Shows the "seize" message and, once "integrates" milliseconds have
 * passed, finishes with RESULT_OK so that AdManager.handleResult shows the pending ad. Leaving
 * it earlier (Back) finishes with RESULT_CANCELED and the ad is dropped.
 */
public class judgments extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message);
        ((TextView) findViewById(R.id.message)).setText(getIntent().getStringExtra("seize"));
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, getIntent().getLongExtra("integrates", 0L));
    }
}
