/*
 * Shows a text passed in the Duaa_TXT2 or Duaa_TXT3 extra and clears notification id 1. It then
 * opens the share chooser for that text at once, and the shar button repeats the share. A
 * background thread calls finish() with no delay right after the chooser is launched, so the
 * screen closes almost at once.
 */
package com.obnenia.english;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Page2 extends AppCompatActivity {

    private TextView textView1;
    Button shar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page2);

        textView1 = findViewById(R.id.textView1);

        Intent intent = getIntent();
        // If both extras are present, Duaa_TXT3 is applied second and wins. MyAdapter's share
        // button sends its row as Duaa_TXT3.
        if (intent.hasExtra("Duaa_TXT2")) {
            textView1.setText(intent.getExtras().getString("Duaa_TXT2"));

        }
        if (intent.hasExtra("Duaa_TXT3")) {
            textView1.setText(intent.getExtras().getString("Duaa_TXT3"));

        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 is the id MessagingService posts under, so opening this page clears that
        // notification.
        notificationManager.cancel(1);

        // With neither extra present, the share uses whatever text the layout gives textView1.
        sharText();

        shar = (Button) findViewById(R.id.shar);
        shar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sharText();
            }
        });

                 Thread myThread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            // An interrupt would skip finish(), since finish() sits inside the try
                            // after the sleep.
                            sleep(0);

                            finish();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                myThread.start();

    }

    /**
     * Subject and body both come from textView1; the body gets R.string.TextShare appended after
     * the text.
     */
    private void sharText() {
        String subject = textView1.getText().toString();
        String text = textView1.getText().toString();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text + getString(R.string.TextShare));
        startActivity(Intent.createChooser(sendIntent, getString(R.string.selecShare)));
    }
}
