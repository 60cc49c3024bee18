package com.belrizo.wordsearchpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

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

    @Test
    public void languageArrowsStepThroughTheLanguagesAndTheChoiceComesBack() throws Exception {
        MyActivity activity = Play.launch();
        String[] names = activity.getResources().getStringArray(R.array.language_array);
        Play.tap(activity.languageLeftView);
        assertEquals(names[8], activity.languageText.getText().toString());
        for (int i = 0; i < 9; i++) {
            Play.tap(activity.languageRightView);
            assertEquals(names[i], activity.languageText.getText().toString());
            assertEquals(WordFilesTest.PREFIXES[i], activity.filePrefix);
        }
        for (int i = 0; i < 4; i++) Play.tap(activity.languageRightView);

        activity = Play.launch();
        assertEquals("Français", activity.languageText.getText().toString());
        Play.tap(activity.startGameButton);
        Set<String> words = new HashSet<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                activity.getAssets().open("fr_all.txt"), StandardCharsets.ISO_8859_1));
        for (String line; (line = reader.readLine()) != null; ) words.add(line.toUpperCase(Locale.FRENCH));
        for (WordGame word : Envi.wordList) assertTrue(word.list, words.contains(word.list));
    }
}
