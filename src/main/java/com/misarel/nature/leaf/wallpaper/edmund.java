package com.misarel.nature.leaf.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the message that onWallpaperSet() or onImageSaved() stored under "dunno" in "taraprashad".
 */
public class edmund extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message);
        ((TextView) findViewById(R.id.message))
                .setText(getSharedPreferences("taraprashad", MODE_PRIVATE).getString("dunno", ""));
    }
}
