// Stand-in for Google Mobile Ads' AdActivity (not the real SDK): a plain full-screen "Ad" page with a Close button.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdActivity extends Activity {
    // Set by the ad that starts this activity; run when the activity is destroyed.
    public static Runnable pendingOnClose;
    private Runnable onClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onClose = pendingOnClose;
        pendingOnClose = null;

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);

        TextView text = new TextView(this);
        text.setText("Ad");
        text.setTextSize(48);
        text.setTextColor(Color.DKGRAY);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);

        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout.addView(close);

        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onClose != null) {
            onClose.run();
        }
    }
}
