/*
 * Static helpers that screens call with a Context to open the TTS settings, an external page,
 * share and email choosers or store listings, to show simple dialogs and positioned toasts, and to
 * open a web screen only when a network is active. The methods share no state; each builds an
 * Intent, a dialog or a toast from its arguments alone. Several catch ActivityNotFoundException
 * and then either try another URI or report through showMessage. The class extends
 * AppCompatActivity, but every method is static and works only through the context passed in.
 */
package com.obnenia.english;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

class M_voids extends AppCompatActivity {

    /**
     * Shows a toast asking for English to be chosen, then opens the system TTS settings through
     * its action string. FLAG_ACTIVITY_NEW_TASK is set so that a context that is not an activity
     * can also start it.
     */
    static void sti_TTS(Context context){
        Toast.makeText(context.getApplicationContext(),
                "أختر اللغة الإنجليزية", Toast.LENGTH_LONG).show();
        Intent intent = new Intent();
        intent.setAction("com.android.settings.TTS_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static void f_b_int(Context context){
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        String facebookUrl = "fb://page/000000000000000";
        facebookIntent.setData(Uri.parse(facebookUrl));
        PackageManager packageManager = context.getPackageManager(); // Verify the app
        // MATCH_DEFAULT_ONLY counts only handlers that accept implicit intents, which is how
        // startActivity resolves them. An empty list means no app opens the fb scheme, so the web
        // URL is used instead.
        List<ResolveInfo> list = packageManager.queryIntentActivities(facebookIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() == 0) {
            facebookUrl = "https://www.facebook.com/pages/examplepage";
            facebookIntent.setData(Uri.parse(facebookUrl));
        }
        context.startActivity(facebookIntent);
    }

    static void nav_share(Context context){
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The subject is the app name. The body ends with a store link built from this package's
        // own name.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, "\n  " + "أفضل تطبيق في تعلم الإنجليزية " + "\n\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(sendIntent, "مشاركة مع:"));
    }

    static void nav_send(Context context, String string){
        try {
            // The subject becomes the app name, then " >> ", then the given string; for example,
            // passing "Kamus" gives "<app_name> >> Kamus". If no mail app handles mailto,
            // showMessage reports it instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + "apps@dictionary.example"
                            + "?subject=" + context.getString(R.string.app_name) + " >> " + string)));
        } catch (ActivityNotFoundException anfe) {
            showMessage(context, context.getString(R.string.no_app));
        }
    }

    static void app_intent(Context context, String string){
        try {
            // The string is a package id. The market scheme is tried first, and the http store
            // page is opened only when no store app handles it.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + string)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + string)));
        }
    }

    /**
     * Opens any URI string with ACTION_VIEW.
     */
    static void myApp(Context context, String string){
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(string)));
        } catch (ActivityNotFoundException anfe) {
            // No installed activity opens the URI: say so instead of crashing.
            showMessage(context, context.getString(R.string.no_app));
        }
    }

    static void home(Context context, int titleId, int messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.ic_feedback_bul_24dp);
        builder.setTitle(titleId);
        builder.setMessage(messageId);
        // A neutral button whose listener is empty only dismisses the dialog, because AlertDialog
        // buttons close it by default.
        builder.setNeutralButton(R.string.close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            }
        }).show();
    }

    /**
     * Same dialog as home, but it takes literal strings instead of resource ids.
     */
    static void missing_words(Context context, String title, String message) {
        AlertDialog.Builder build = new AlertDialog.Builder(context);
        build.setIcon(R.drawable.ic_feedback_bul_24dp);
        build.setTitle(title);
        build.setMessage(message);
        build.setNeutralButton(R.string.close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            }
        });
        build.show();
    }

    /**
     * The context is final so the anonymous listeners can capture it.
     */
    static void stt_setting(final Context context) {
        AlertDialog.Builder buildSet = new AlertDialog.Builder(context);
        buildSet.setIcon(R.drawable.ic_star_black_24dp1);
        buildSet.setTitle("ضبط اللغة وسرعة الكلام");
        buildSet.setMessage("للمرة الأولى " + "فقط " + "تأكد من " + "أختيار" + " اللغة الإنجليزية " + "و " +
                "سرعة الكلام من خلال زر ( ضبط ) ");
        buildSet.setPositiveButton("  ( ضبط ) ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button opens SettingsActivity, where the language and speed
                        // are chosen.
                        Intent intent = new Intent(context, SettingsActivity.class);
                        context.startActivity(intent);
                    }
                });
        buildSet.setNeutralButton(R.string.close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Closing instead shows a toast saying the settings can be reached later.
                Toast.makeText(context.getApplicationContext(),
                        "يمكنك لاحقاً من خلال رمز المفك أعلاه", Toast.LENGTH_LONG).show();
            }
        });
        buildSet.show();
    }

    static void about(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.about);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.myTextObnenia);
        builder.setNeutralButton(R.string.close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            }
        }).show();
    }

    // Toast shown at the top start of the screen
    static void showMessage(Context context, String message) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        // The offsets are pixels from the chosen edges, here 80 from the start edge and 0 from the
        // top.
        toast.setGravity(Gravity.START | Gravity.TOP, 80, 0);
        View view = toast.getView();
        // The toast's own view gets the colorPrimary background.
        view.setBackgroundResource(R.color.colorPrimary);
        toast.show();
    }

    // Toast shown at the bottom end of the screen
    static void showMessagBut(Context context, String message) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        // Placed 145 pixels in from the end edge and 40 up from the bottom.
        toast.setGravity(Gravity.END | Gravity.BOTTOM, 145, 40);
        View view = toast.getView();
        view.setBackgroundResource(R.color.colorPrimary);
        toast.show();
    }

    // Checks the network connection before opening the problem page
    static void problem(Context context,View view){
        if (isNetworkAvailable(context)) {
            context.startActivity(new Intent(context, Web_View.class));
        } else {
            // The Snackbar attaches to the given view. Its "Action" has a null listener, so it
            // does nothing beyond dismissing.
            Snackbar.make(view, "مطلوب إتصال بالشبكة", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }

    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A network counts as available whenever the system reports an active default network,
        // whatever its connection state.
        return networkInfo != null;
    }
}
