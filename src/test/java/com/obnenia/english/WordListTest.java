/*
 * Checks the word-list assets and one list row end to end. The first test inflates each drawer
 * menu and asserts that every topic names an English and an Arabic asset with equal line counts,
 * since rows pair line i of one file with line i of the other. The second builds a MyAdapter row
 * from one such pair. It then follows the row's share, copy and add buttons through Page2, the
 * clipboard and DB_data_SQL.
 */
package com.obnenia.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WordListTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads an asset into its lines without line breaks. A missing asset makes open throw
     * IOException, which fails the test.
     */
    private ArrayList<String> lines(String asset) throws IOException {
        ArrayList<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(app.getAssets().open(asset)))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        }
        return lines;
    }

    @Test
    public void everyDrawerTopicHasItsAssetPair() throws IOException {
        // Each pair holds the drawer menu suffix and the asset folder; only number uses a
        // different folder, num.
        String[][] modes = {{"kaleme", "kaleme"}, {"cumle", "cumle"}, {"afaal", "afaal"}, {"number", "num"}};
        for (String[] mode : modes) {
            int menu = app.getResources().getIdentifier("drawer_" + mode[0], "menu", app.getPackageName());
            Menu topics = new PopupMenu(app, new View(app)).getMenu();
            new MenuInflater(app).inflate(menu, topics);
            for (int i = 0; i < topics.size(); i++) {
                int id = topics.getItem(i).getItemId();
                // Home and share are drawer actions, not topics, so they have no asset files.
                if (id != R.id.Home && id != R.id.nav_share) {
                    String name = app.getResources().getResourceEntryName(id);
                    // The item's resource entry name is both the file name and the failure
                    // message. For example, an entry Dating in drawer_cumle would compare
                    // text/cumle/EN/Dating with text/cumle/AR/Dating.
                    assertEquals(name, lines("text/" + mode[1] + "/EN/" + name).size(),
                            lines("text/" + mode[1] + "/AR/" + name).size());
                }
            }
        }
        assertEquals(lines("text/abc/AbcEn").size(), lines("text/abc/AbcAr").size());
    }

    @Test
    public void rowsOfAnAssetPairShareCopyAndAddToMyDictionary() throws IOException {
        // Sets the static mode before MyAdapter is built; being static, it is not reset after the
        // test.
        Kaleme_Sp.mode = 2;
        ArrayList<String> english = lines("text/cumle/EN/Dating");
        ArrayList<String> arabic = lines("text/cumle/AR/Dating");
        assertEquals(english.size(), arabic.size());
        MyAdapter adapter = new MyAdapter(app, english, arabic);
        assertEquals(english.size(), adapter.getCount());

        // Builds row 1, the second line of each file, with no view passed for reuse.
        View row = adapter.getView(1, null, new FrameLayout(app));
        assertEquals(english.get(1), ((TextView) row.findViewById(R.id.textViewDE)).getText().toString());
        assertEquals(arabic.get(1), ((TextView) row.findViewById(R.id.textViewAR)).getText().toString());
        // Share and copy both carry the English line, an arrow and the Arabic line, for example "a
        // ↔ b" for lines a and b.
        String pair = english.get(1) + " ↔ " + arabic.get(1);
        int[][] icons = {{R.id.imageButton_share, R.drawable.row_share}, {R.id.imageButton_copy, R.drawable.row_copy},
                {R.id.imageButton_F, R.drawable.row_add}};
        for (int[] icon : icons) {
            ImageView button = row.findViewById(icon[0]);
            assertEquals(icon[1], shadowOf(button.getDrawable()).getCreatedFromResId());
        }

        row.findViewById(R.id.imageButton_share).performClick();
        // The adapter was given the application as its context, so the activity it starts is read
        // from the application's shadow.
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Page2.class.getName(), share.getComponent().getClassName());
        // Page2, built from that intent, shows the pair and starts a chooser whose text is the
        // pair followed by TextShare.
        Page2 page = Robolectric.buildActivity(Page2.class, share).setup().get();
        assertEquals(pair, ((TextView) page.findViewById(R.id.textView1)).getText().toString());
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(pair + page.getString(R.string.TextShare), sent.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.imageButton_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pair, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.imageButton_F).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        DB_data_SQL dictionary = Robolectric.buildActivity(DB_data_SQL.class, add).setup().get();
        // The first stored record ends with the Arabic line, two spaces and then the English line,
        // in that order.
        assertTrue(dictionary.db.getAllrecord().get(0).endsWith(arabic.get(1) + "  " + english.get(1)));
    }
}
