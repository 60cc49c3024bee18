/*
 * Robolectric tests of the menu screen: the labels shown after launch, the arrow buttons that
 * cycle language, category and difficulty, and the back-key dialog. For language, the test also
 * relaunches to show that the choice survives a new launch. Drawables are checked by the resource
 * id that Robolectric's shadows record for them.
 */
package com.belrizo.wordsearchpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void launchShowsTheMenu() {
        MyActivity activity = Play.launch();
        assertEquals("Word Search Puzzles", activity.logoText.getText().toString());
        assertEquals("Random", activity.tvType.getText().toString());
        assertEquals("English", activity.languageText.getText().toString());
        assertEquals("Easy", activity.difficultyText.getText().toString());
        assertEquals(View.VISIBLE, activity.startGameButton.getVisibility());
        assertEquals(View.GONE, activity.gameScreen.getVisibility());
        // Launch is expected to send an intent with the billing bind action, read here from the
        // shadow application's record of started services.
        assertEquals("com.android.vending.billing.InAppBillingService.BIND",
                shadowOf(activity.getApplication()).getNextStartedService().getAction());
    }

    @Test
    public void languageArrowsStepThroughTheLanguagesAndTheChoiceComesBack() throws Exception {
        MyActivity activity = Play.launch();
        String[] names = activity.getResources().getStringArray(R.array.language_array);
        // Left from the first language wraps around to the last; with nine languages, that is
        // index 8.
        Play.tap(activity.languageLeftView);
        assertEquals(names[8], activity.languageText.getText().toString());
        // Nine right taps cycle back round, and at each step both the name and the file prefix
        // must match index i of the arrays.
        for (int i = 0; i < 9; i++) {
            Play.tap(activity.languageRightView);
            assertEquals(names[i], activity.languageText.getText().toString());
            assertEquals(WordFilesTest.PREFIXES[i], activity.filePrefix);
        }
        // From index 8, four taps go to 0, 1, 2, 3, which lands on French with prefix fr.
        for (int i = 0; i < 4; i++) Play.tap(activity.languageRightView);

        // A fresh launch must come back on French, so the chosen language is kept between
        // launches.
        activity = Play.launch();
        assertEquals("Français", activity.languageText.getText().toString());
        Play.tap(activity.startGameButton);
        Set<String> words = new HashSet<>();
        // Reads the word file as ISO-8859-1 and uppercases it with the French locale, so that
        // every grid word can be looked up in the set.
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                activity.getAssets().open("fr_all.txt"), StandardCharsets.ISO_8859_1));
        for (String line; (line = reader.readLine()) != null; ) words.add(line.toUpperCase(Locale.FRENCH));
        for (WordGame word : Envi.wordList) assertTrue(word.word, words.contains(word.word));
    }

    @Test
    public void categoryArrowsChangePictureNameButtonAndBarColour() {
        MyActivity activity = Play.launch();
        // Categories wrap as well: left from Random gives Travel, and right then steps back to
        // Random and on to Clothes.
        Play.tap(activity.logoLeftView);
        assertCategory(activity, "Travel", R.drawable.travel, R.drawable.button19_normal, R.color.orange);
        Play.tap(activity.logoRightView);
        assertCategory(activity, "Random", R.drawable.all, R.drawable.button10_normal, R.color.blue);
        Play.tap(activity.logoRightView);
        assertCategory(activity, "Clothes", R.drawable.clothes, R.drawable.button11_normal, R.color.yellow);
    }

    /**
     * A category change must update four views together: the name text, the logo picture, the
     * start button background and the top bar colour.
     */
    private static void assertCategory(MyActivity activity, String name, int picture, int button, int colour) {
        assertEquals(name, activity.tvType.getText().toString());
        assertEquals(picture, shadowOf(activity.logoView.getDrawable()).getCreatedFromResId());
        assertEquals(button, shadowOf(activity.startGameButton.getBackground()).getCreatedFromResId());
        // The top bar background must be a ColorDrawable, or the cast throws.
        assertEquals(activity.getResources().getColor(colour),
                ((ColorDrawable) activity.upperRelative.getBackground()).getColor());
    }

    @Test
    public void difficultyArrowsShowTheLevelsWithTheLockOnNormalAndHard() {
        MyActivity activity = Play.launch();
        // Index 2 of the compound drawables is the right-hand one: empty on Easy, a lock on Normal
        // and on Hard.
        assertNull(activity.difficultyText.getCompoundDrawables()[2]);
        Play.tap(activity.difficultyRightView);
        assertEquals("Normal", activity.difficultyText.getText().toString());
        assertEquals(R.drawable.lock_flat,
                shadowOf(activity.difficultyText.getCompoundDrawables()[2]).getCreatedFromResId());
        // Two left taps from Normal go to Easy and then to Hard, so the levels wrap in the order
        // Easy, Normal, Hard.
        Play.tap(activity.difficultyLeftView);
        Play.tap(activity.difficultyLeftView);
        assertEquals("Hard", activity.difficultyText.getText().toString());
        assertEquals(R.drawable.lock_flat,
                shadowOf(activity.difficultyText.getCompoundDrawables()[2]).getCreatedFromResId());
        Play.tap(activity.difficultyRightView);
        assertEquals("Easy", activity.difficultyText.getText().toString());
        assertNull(activity.difficultyText.getCompoundDrawables()[2]);
    }

    @Test
    public void backOnTheMenuAsksToRateThenClosesAtOnce() {
        MyActivity activity = Play.launch();
        Play.back(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you like this game? Rate it!", shadowOf(dialog).getTitle().toString());
        // Accepting opens a market: details link but does not finish the activity; the next back
        // press then finishes at once, with no prompt.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Play.idle();
        assertEquals("market://details?id=com.belrizo.wordsearchpuzzles",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
        Play.back(activity);
        assertTrue(activity.isFinishing());

        // Clearing the SCORE preferences brings the rate prompt back on the next launch, and
        // declining it finishes the activity.
        activity.getSharedPreferences("SCORE", Context.MODE_PRIVATE).edit().clear().commit();
        activity = Play.launch();
        Play.back(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Play.idle();
        assertTrue(activity.isFinishing());
    }
}
