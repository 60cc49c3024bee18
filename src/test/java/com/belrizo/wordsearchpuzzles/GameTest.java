package com.belrizo.wordsearchpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Test
    public void startOnEasyShowsAFullGridAndItsWords() {
        MyActivity activity = Play.launch();
        Play.tap(activity.startGameButton);
        assertEquals(View.VISIBLE, activity.gameScreen.getVisibility());
        assertEquals(9, Envi.letters.length);
        for (char[] column : Envi.letters) {
            assertEquals(9, column.length);
            for (char letter : column) assertNotEquals(' ', letter);
        }
        TextView[] listed = {activity.findText1, activity.findText2, activity.findText3, activity.findText4,
                activity.findText5, activity.findText6, activity.findText7, activity.findText8};
        assertEquals(8, Envi.wordList.size());
        for (int i = 0; i < 8; i++) {
            String word = Envi.wordList.get(i).list;
            assertEquals(word, listed[i].getText().toString());
            assertNotNull(word, Play.find(word));
        }
        assertEquals("", activity.findText9.getText().toString());
        assertEquals("0", activity.scoreText.getText().toString());
        assertEquals("0:00", activity.timeText.getText().toString());
    }
}
