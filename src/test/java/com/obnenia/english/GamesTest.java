/*
 * Robolectric tests of the two game screens, Quiz and Crossword_puzzle, checked against the same
 * string arrays and grid asset the screens read, so a change to those resources must keep these
 * expectations.
 */
package com.obnenia.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void theQuizAnswersRightAndWrongThenGoesOn() {
        // setup() runs onCreate, which has already asked the first question.
        Quiz quiz = Robolectric.buildActivity(Quiz.class).setup().get();
        List<String> english = Arrays.asList(quiz.getResources().getStringArray(R.array.cum));
        String[] arabic = quiz.getResources().getStringArray(R.array.cumAr);
        TextView question = quiz.findViewById(R.id.quiz_question);
        TextView result = quiz.findViewById(R.id.quiz_result);
        LinearLayout choices = quiz.findViewById(R.id.quiz_choices);

        for (int round = 0; round < 3; round++) {
            // The question names no index, so the phrase is found by formatting each English
            // phrase into quiz_question until one matches the shown text; duplicates resolve to
            // the first, as indexOf does below.
            String asked = english.stream().filter(e -> text(question).equals(quiz.getString(R.string.quiz_question, e)))
                    .findFirst().get();
            String right = arabic[english.indexOf(asked)];
            // Three wrong choices plus the right one; this needs at least four phrases in
            // R.array.cum.
            assertEquals(4, choices.getChildCount());
            for (int i = 0; i < choices.getChildCount(); i++) {
                Button choice = (Button) choices.getChildAt(i);
                choice.performClick();
                // Every choice is clicked, and each click overwrites the result. The check goes by
                // text, so a wrong choice whose Arabic equals the right one reads as right.
                assertEquals(text(choice).equals(right) ? quiz.getString(R.string.quiz_right)
                        : quiz.getString(R.string.quiz_wrong, right), text(result));
            }
            quiz.findViewById(R.id.quiz_next).performClick();
            assertEquals("", text(result));
        }
    }

    @Test
    public void theCrosswordMarksWrongCellsAndSaysWhenSolved() {
        Crossword_puzzle puzzle = Robolectric.buildActivity(Crossword_puzzle.class).setup().get();
        GridLayout grid = puzzle.findViewById(R.id.crossword_grid);
        TextView result = puzzle.findViewById(R.id.crossword_result);
        String solution = "CATUEPEN"; // the rows of assets/crossword/grid, blocks left out
        // Nine children in three columns: eight letters and one block.
        assertEquals(9, grid.getChildCount());
        assertEquals(3, grid.getColumnCount());

        EditText wrong = null;
        int letter = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof EditText) {
                EditText cell = (EditText) grid.getChildAt(i);
                // Letters go in lowercase to exercise the case-insensitive check; the fifth letter
                // cell, expected E, gets x instead.
                cell.setText(letter == 4 ? "x" : String.valueOf(solution.charAt(letter)).toLowerCase());
                wrong = letter == 4 ? cell : wrong;
                letter++;
            }
        }
        puzzle.findViewById(R.id.crossword_check).performClick();
        assertEquals(puzzle.getString(R.string.crossword_wrong), text(result));
        int red = puzzle.getColor(R.color.wrong_cell);
        assertEquals(red, ((ColorDrawable) wrong.getBackground()).getColor());
        // Cells typed right are not marked.
        assertNotEquals(red, ((ColorDrawable) grid.getChildAt(0).getBackground()).getColor());

        wrong.setText("E");
        puzzle.findViewById(R.id.crossword_check).performClick();
        assertEquals(puzzle.getString(R.string.crossword_solved), text(result));
        // Correcting the one cell resets its colour, and the grid reports solved.
        assertNotEquals(red, ((ColorDrawable) wrong.getBackground()).getColor());
    }
}
