package com.obnenia.english;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The tools page that every screen's R.id.menu item opens: about, mail, the Facebook page, other
 * apps, report a problem, and the speech settings that the toasts send users to.
 */
public class Tools extends AppCompatActivity {

    /**
     * Each item but the settings hands its work to M_voids with this screen as the context. The
     * problem item also passes the clicked view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);

        findViewById(R.id.tools_about).setOnClickListener(v -> M_voids.about(this));
        findViewById(R.id.tools_mail).setOnClickListener(v -> M_voids.nav_send(this, getString(R.string.title_activity_tools)));
        findViewById(R.id.tools_facebook).setOnClickListener(v -> M_voids.f_b_int(this));
        findViewById(R.id.tools_apps).setOnClickListener(v -> M_voids.myApp(this, getString(R.string.my_apps_url)));
        findViewById(R.id.tools_problem).setOnClickListener(v -> M_voids.problem(this, v));
        findViewById(R.id.tools_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
    }
}
