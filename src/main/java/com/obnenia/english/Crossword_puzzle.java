/*
 * Builds the puzzle from one asset read in onCreate: grid lines become cells of a GridLayout, and
 * the remaining lines are joined into the clue text. Letter cells are one-character EditTexts that
 * carry their answer as a tag, and blocks are plain coloured Views. Later, check() walks the
 * grid's children, compares each entry with its tag and colours it.
 */
package com.obnenia.english;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * A small crossword from assets/crossword/grid: its lines of capitals and '#' are the grid's rows,
 * '#' a block, and every other line is an Arabic clue. One letter a cell; the check marks the
 * wrong cells and says when the grid is solved.
 */
public class Crossword_puzzle extends AppCompatActivity {
    GridLayout grid;
    TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crossword_puzzle);
        grid = findViewById(R.id.crossword_grid);
        result = findViewById(R.id.crossword_result);

        List<String> rows = new ArrayList<>();
        StringBuilder clues = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("crossword/grid")))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Whole-line match: a line needs at least one character, all capitals or '#', so
                // empty lines and lines with lowercase letters or spaces go to the clues.
                if (line.matches("[A-Z#]+")) {
                    rows.add(line);
                } else {
                    clues.append(line).append('\n');
                }
            }
        } catch (IOException e) {
            // Returning here leaves no cells, no clues and no listener on the check button.
            Toast.makeText(this, "ERROR", Toast.LENGTH_SHORT).show();
            return;
        }
        ((TextView) findViewById(R.id.crossword_clues)).setText(clues);

        // 48 dp in pixels, e.g. 96 px at density 2.0; every cell gets this square size.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        // Cells wrap after this many columns, so a row lines up only if it is as long as the
        // first; a file with no grid line makes rows.get(0) throw.
        grid.setColumnCount(rows.get(0).length());
        for (String row : rows) {
            for (char letter : row.toCharArray()) {
                View cell;
                if (letter == '#') {
                    cell = new View(this);
                    cell.setBackgroundResource(R.color.block_cell);
                } else {
                    EditText edit = new EditText(this);
                    edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1), new InputFilter.AllCaps()});
                    edit.setGravity(Gravity.CENTER);
                    edit.setTag(String.valueOf(letter));
                    cell = edit;
                }
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = size;
                params.height = size;
                grid.addView(cell, params);
            }
        }
        findViewById(R.id.crossword_check).setOnClickListener(v -> check());
    }

    private void check() {
        boolean solved = true;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof EditText) {
                EditText cell = (EditText) grid.getChildAt(i);
                // An empty cell compares "" with its letter and counts as wrong; case is ignored.
                boolean right = cell.getText().toString().equalsIgnoreCase((String) cell.getTag());
                cell.setBackgroundResource(right ? android.R.color.white : R.color.wrong_cell);
                // No early exit: every cell still gets its colour, and a grid with no letter cells
                // counts as solved.
                solved &= right;
            }
        }
        result.setText(solved ? R.string.crossword_solved : R.string.crossword_wrong);
    }
}
