/*
 * Binds each row to a pair of strings taken by position from two arrays built at construction.
 * Every call to getView inflates a new row and fills its two TextViews. It then wires three
 * buttons that reuse the row's current text: share opens Page2 with the pair joined as Duaa_TXT3,
 * copy puts it on the clipboard and shows a toast, and add sends the two strings to DB_data_SQL as
 * TextDe and TextAr.
 */
package com.obnenia.english;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Shows word pairs from two parallel lists. The row layout depends on Kaleme_Sp.mode.
 */
class MyAdapter extends ArrayAdapter {
    /**
     * Snapshots taken in the constructor; later edits to the source lists do not reach the rows.
     * Positions range over list, so arList must be at least as long or getView throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] englishWords;
    private String[] arabicWords;

    /**
     * Read in both the constructor and getView, so a change to Kaleme_Sp.mode while the list is
     * shown alters the rows inflated later.
     */
    private static int getItemLayout() {
        return Kaleme_Sp.mode == 2 ? R.layout.cus_list_view_vertcal : R.layout.cus_list_view;
    }


    MyAdapter(Context context, ArrayList<String> list , ArrayList<String> arList) {
        super(context, getItemLayout(), R.id.textViewDE, list);
        englishWords = list.toArray(new String[0]);
        arabicWords = arList.toArray(new String[0]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater=(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is never reused, so each row is freshly inflated with the layout selected by
        // the current mode.
        View view = inflater.inflate( getItemLayout() ,parent, false);

        TextView text_en = view .findViewById(R.id.textViewDE);
        TextView text_ar = view .findViewById(R.id.textViewAR);
        text_en.setText(englishWords[position]);
        text_ar.setText(arabicWords[position]);



        ImageView imageButton_share = view .findViewById(R.id.imageButton_share);
        imageButton_share.setImageResource(R.drawable.row_share);

        imageButton_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Joins the pair with " ↔ ", so "cat" and "قطة" become "cat ↔ قطة".
                String d =text_en.getText().toString() +  " ↔ "+
                          text_ar.getText().toString();
                Intent intent = new Intent(getContext(), Page2.class );
                intent.putExtra("Duaa_TXT3",d);
                // NEW_TASK lets the start succeed when the context is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);

            }
        });

        ImageView imageButton_copy = view .findViewById(R.id.imageButton_copy);
        imageButton_copy.setImageResource(R.drawable.row_copy);

        imageButton_copy.setOnClickListener(v -> {
            String d = text_en.getText().toString() +  " ↔ "+
            text_ar.getText().toString();

            ClipboardManager clipboardManager =  (ClipboardManager)v.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);

            // The clip label is empty; only the joined pair is copied.
            ClipData clipData = ClipData.newPlainText("", d);

           clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(getContext(), getContext().getString(R.string.copied)+d, Toast.LENGTH_LONG).show();

        });


        ImageView imageButton_F = view .findViewById(R.id.imageButton_F);
        imageButton_F.setImageResource(R.drawable.row_add);

        imageButton_F.setOnClickListener(v -> {
            String english =text_en.getText().toString()  ;
            String arabic =text_ar.getText().toString()  ;

              // Sends the two halves separately, unlike share and copy, which send the joined
              // string.
              Intent intent = new Intent(getContext(), DB_data_SQL.class);
            intent.putExtra("TextDe",english);
            intent.putExtra("TextAr",arabic);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              v.getContext().startActivity(intent);
        });

        return view;
    }
}
