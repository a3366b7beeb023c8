package com.obnenia.english;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Asks the meaning of an English phrase from the phrase dictionary's arrays (R.array.cum, its
 * Arabic at the same index of R.array.cumAr), offers Arabic choices of which one is right, answers
 * right or wrong with the right answer, and goes on to the next question.
 */
public class Quiz extends AppCompatActivity {
    private static final int CHOICES = 4;
    private final Random random = new Random();
    String[] english, arabic;
    TextView question, result;
    LinearLayout choices;
    int answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        english = getResources().getStringArray(R.array.cum);
        arabic = getResources().getStringArray(R.array.cumAr);
        question = findViewById(R.id.quiz_question);
        result = findViewById(R.id.quiz_result);
        choices = findViewById(R.id.quiz_choices);
        findViewById(R.id.quiz_next).setOnClickListener(v -> ask());
        ask();
    }

    private void ask() {
        // Any index, including the one just asked.
        answer = random.nextInt(english.length);
        question.setText(getString(R.string.quiz_question, english[answer]));
        // Clears the verdict of the last question.
        result.setText("");

        List<Integer> options = new ArrayList<>();
        for (int i = 0; i < english.length; i++) {
            if (i != answer) {
                options.add(i);
            }
        }
        Collections.shuffle(options, random);
        // At most CHOICES - 1 = 3 others. With 3 phrases in all there are only 2 others and 3
        // buttons.
        options = new ArrayList<>(options.subList(0, Math.min(CHOICES - 1, options.size())));
        options.add(answer);
        // The second shuffle puts the answer in a random place, not always last.
        Collections.shuffle(options, random);

        // Old buttons go with the old question, so no click can judge against a newer answer.
        choices.removeAllViews();
        for (int option : options) {
            Button button = new Button(this);
            button.setText(arabic[option]);
            button.setOnClickListener(v -> result.setText(option == answer
                    ? getString(R.string.quiz_right) : getString(R.string.quiz_wrong, arabic[answer])));
            choices.addView(button);
        }
    }
}
