/*
 * Offline screen sharing the no-network layout with NoNetwork, but with no onward destination. If
 * a network is available when onCreate runs, a background thread finishes the activity at once,
 * returning the user to the caller. Otherwise the button relaunches this activity to check again,
 * and the floating button acts as back.
 */
package com.obnenia.english;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class NoNetworkChat extends AppCompatActivity {
    Button But1;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_network);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The network is checked once; there is no listener, so coming back online changes nothing
        // until the retry button is pressed.
        if (!isNetworkAvailable()) {

            But1= (Button) findViewById(R.id.but1);
            But1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relaunching with the same intent rechecks the network in a new instance.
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
                        sleep(000);


                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // In finally, so the activity closes even if the zero-length sleep throws.
                        finish();
                    }

                }

            };
            myThread.start();
        }
    }





    /**
     * Null from getActiveNetworkInfo means no default network; any non-null result counts as
     * available.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
}
