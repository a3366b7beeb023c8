/*
 * Gatekeeper screen for the web view, using the layout shared with NoNetworkChat.
 * isNetworkAvailable is read once in onCreate. When a network is available, a background thread
 * starts Web_View and then finishes this activity, so back from the web view skips this screen.
 * The floating button simply acts as back.
 */
package com.obnenia.english;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class NoNetwork extends AppCompatActivity {
    /**
     * Bound only on the offline path; when online it stays null.
     */
    Button But1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_network);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // One check decides: without a network the button retries, with one Web_View opens.
        if (!isNetworkAvailable()) {

            But1= findViewById(R.id.but1);
            But1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing and restarting with the same intent creates a new instance, whose
                    // onCreate runs the network check again.
                    Intent i = getIntent();
                    finish();
                    startActivity(i);
                }
            });
        }  else {


            Thread myThread = new Thread() {
                @Override
                public void run() {
                    try {
                        // 000 is an octal literal equal to 0, so there is no wait.
                        sleep(000);

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Inside finally, Web_View is started and this screen finished even if the
                        // sleep throws.
                        startActivity(new Intent(NoNetwork.this, Web_View.class));
                        finish();
                    }

                }

            };
            myThread.start();
        }
    }

    /**
     * Returns true whenever an active network exists; it does not ask whether that network is
     * connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
}
