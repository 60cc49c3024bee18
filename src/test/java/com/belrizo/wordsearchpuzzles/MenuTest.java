package com.belrizo.wordsearchpuzzles;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void launchShowsTheMenu() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertEquals("Word Search Puzzles", activity.logoText.getText().toString());
        assertEquals("Random", activity.tvType.getText().toString());
        assertEquals("English", activity.languageText.getText().toString());
        assertEquals("Easy", activity.difficultyText.getText().toString());
        assertEquals(View.VISIBLE, activity.startGameButton.getVisibility());
        assertEquals(View.GONE, activity.gameScreen.getVisibility());
    }
}
