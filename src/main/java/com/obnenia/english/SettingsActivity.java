package com.obnenia.english;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Speech settings, kept in the "nameEekBar" preferences that every speaking screen reads on resume:
 * keySeekBar is the rate as (value + 1) / 4 for 0 to 7, keyPitch the pitch (1.0 by default). The
 * button opens the system's speech settings to choose the English voice.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // The file and keys must match what the speaking screens read.
        SharedPreferences sharedPref = getSharedPreferences("nameEekBar", Context.MODE_PRIVATE);
        SeekBar seekBarRate = findViewById(R.id.seekBarRate);
        SeekBar seekBarPitch = findViewById(R.id.seekBarPitch);
        // The rate defaults to 0, which is (0 + 1) / 4 = 0.25.
        seekBarRate.setProgress(sharedPref.getInt("keySeekBar", 0));
        // The pitch bar takes the rate's steps, (value + 1) / 4, so 3 is the normal pitch 1.0.
        seekBarPitch.setProgress(Math.round(sharedPref.getFloat("keyPitch", 1.0f) * 4) - 1);

        // One listener for both bars: any bar other than the rate bar is the pitch.
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar == seekBarRate) {
                    sharedPref.edit().putInt("keySeekBar", progress).apply();
                } else {
                    // Stored as the pitch itself: progress 5 saves 1.5.
                    sharedPref.edit().putFloat("keyPitch", (progress + 1) / 4f).apply();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // The listeners are set after the saved values are put on the bars, so restoring them
        // writes nothing back.
        seekBarRate.setOnSeekBarChangeListener(listener);
        seekBarPitch.setOnSeekBarChangeListener(listener);

        findViewById(R.id.button_tts).setOnClickListener(v -> M_voids.sti_TTS(this));
    }
}
