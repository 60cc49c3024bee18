/*
 * Robolectric tests that play whole rounds: each launches MyActivity through Play, taps Start,
 * drags across grid cells with touch events, and then compares Envi's static state (letters,
 * wordList, gameScore) with the views. Play.find locates each word in Envi.letters, so every drag
 * follows the word's real placement. Envi is static and shared between tests, so each test begins
 * with its own launch and Start instead of relying on state left by an earlier test.
 */
package com.belrizo.wordsearchpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Test
    public void startOnEasyShowsAFullGridAndItsWords() {
        MyActivity activity = Play.launch();
        Play.tap(activity.startGameButton);
        assertEquals(View.VISIBLE, activity.gameScreen.getVisibility());
        // Easy expects a 9 by 9 grid, indexed [x][y] the same way Play.find reads it, and no cell
        // may stay blank.
        assertEquals(9, Envi.letters.length);
        for (char[] column : Envi.letters) {
            assertEquals(9, column.length);
            for (char letter : column) assertNotEquals(' ', letter);
        }
        TextView[] listed = {activity.findText1, activity.findText2, activity.findText3, activity.findText4,
                activity.findText5, activity.findText6, activity.findText7, activity.findText8};
        // Easy shows eight words, in list order, in findText1 to findText8; findText9 stays empty,
        // and each word must be present in the grid.
        assertEquals(8, Envi.wordList.size());
        for (int i = 0; i < 8; i++) {
            String word = Envi.wordList.get(i).word;
            assertEquals(word, listed[i].getText().toString());
            assertNotNull(word, Play.find(word));
        }
        assertEquals("", activity.findText9.getText().toString());
        // A new round starts with score 0 and the clock at 0:00.
        assertEquals("0", activity.scoreText.getText().toString());
        assertEquals("0:00", activity.timeText.getText().toString());
    }

    @Test
    public void draggingAWordFromFirstToLastLetterFindsIt() {
        MyActivity activity = Play.launch();
        Play.tap(activity.startGameButton);
        WordGame word = Envi.wordList.get(0);
        Play.dragWord(activity.gameScreen, word.word);
        assertEquals(word.word, activity.wordText.getText().toString());
        // A found word keeps both of its end points, and only its own list entry gets struck
        // through.
        assertTrue(word.found);
        assertNotNull(word.endpt1);
        assertNotNull(word.endpt2);
        assertTrue((activity.findText1.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertFalse((activity.findText2.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(Integer.parseInt(activity.scoreText.getText().toString()) > 0);
    }

    /**
     * Instrumenting the app's own package puts its calls, such as reading the system clock, under
     * Robolectric's simulated time, which the 60-second idle below depends on.
     */
    @Test
    @Config(instrumentedPackages = "com.belrizo.wordsearchpuzzles")
    public void findingEveryWordEndsTheRoundAndKeepsTheRecord() {
        MyActivity activity = Play.launch();
        Play.tap(activity.startGameButton);
        for (WordGame word : Envi.wordList) Play.dragWord(activity.gameScreen, word.word);
        // With no earlier record, the first round's score also becomes the record.
        int first = Envi.gameScore;
        assertTrue(activity.endGameDialog.isShowing());
        assertEquals("Score: " + first, activity.dialogScoreText.getText().toString());
        assertEquals("Record: " + first, activity.dialogRecordText.getText().toString());

        activity.dialogNewGameButton.performClick();
        assertFalse(activity.endGameDialog.isShowing());
        assertEquals("0", activity.scoreText.getText().toString());
        for (WordGame word : Envi.wordList) assertFalse(word.found);
        // Sixty simulated seconds pass before the second round, and the test expects the slower
        // finish to score less; the record must stay at first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        for (WordGame word : Envi.wordList) Play.dragWord(activity.gameScreen, word.word);
        assertTrue(Envi.gameScore < first);
        assertEquals("Score: " + Envi.gameScore, activity.dialogScoreText.getText().toString());
        assertEquals("Record: " + first, activity.dialogRecordText.getText().toString());
        // LAST_SCORE_EASY in the SCORE preferences holds the latest score, not the record.
        assertEquals(Envi.gameScore, activity.getSharedPreferences("SCORE", Context.MODE_PRIVATE)
                .getInt("LAST_SCORE_EASY", 0));

        activity.dialogMenuButton.performClick();
        assertEquals(View.VISIBLE, activity.startGameButton.getVisibility());
        assertEquals(View.GONE, activity.gameScreen.getVisibility());
    }

    @Test
    public void backInAGameAsksBeforeGoingToTheMenu() {
        MyActivity activity = Play.launch();
        Play.tap(activity.startGameButton);
        Play.back(activity);
        // On the quit prompt, the negative button keeps the game and the positive button returns
        // to the menu.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quit this game?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles the main looper so that work posted by the button handler runs before the
        // visibility check.
        Play.idle();
        assertEquals(View.VISIBLE, activity.gameScreen.getVisibility());

        Play.back(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Play.idle();
        assertEquals(View.GONE, activity.gameScreen.getVisibility());
        assertEquals(View.VISIBLE, activity.startGameButton.getVisibility());
    }

    @Test
    @Config(instrumentedPackages = "com.belrizo.wordsearchpuzzles")
    public void timeSpentStoppedIsNotCounted() {
        // A controller is used here, unlike Play.launch, so the test can drive pause, stop and
        // restart itself.
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        MyActivity activity = controller.get();
        Play.tap(activity.startGameButton);
        // Ten simulated seconds pass, so the clock must still start with 0:.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        String before = activity.timeText.getText().toString();
        assertTrue(before, before.startsWith("0:"));
        controller.pause().stop();
        // Five minutes spent stopped must leave the clock text unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(before, activity.timeText.getText().toString());
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String after = activity.timeText.getText().toString();
        // String order works as time order here because both values have the same 0:ss form, e.g.
        // "0:11" > "0:10".
        assertTrue(after, after.startsWith("0:") && after.compareTo(before) > 0);
    }

    @Test
    public void aDragReadsTheLettersUnderItInEachDirection() {
        MyActivity activity = Play.launch();
        Play.tap(activity.startGameButton);
        // Fills every cell with a distinct char, 'a' plus x*9+y, so the expected text for each
        // drag is unambiguous.
        for (int x = 0; x < 9; x++)
            for (int y = 0; y < 9; y++) Envi.letters[x][y] = (char) ('a' + x * 9 + y);
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++) {
                if (dx == 0 && dy == 0) continue;
                StringBuilder expected = new StringBuilder();
                // From the centre cell (4,4), four steps in any of the eight directions end on an
                // edge; e.g. dx=1, dy=-1 reads cells (4,4), (5,3), (6,2), (7,1), (8,0).
                for (int i = 0; i <= 4; i++) expected.append(Envi.letters[4 + i * dx][4 + i * dy]);
                Play.drag(activity.gameScreen, 4, 4, 4 + 4 * dx, 4 + 4 * dy);
                assertEquals(dx + "," + dy, expected.toString(), activity.wordText.getText().toString());
            }
    }

    @Test
    public void aWordMatchesOnlyFromItsFirstLetterAndOnlyOnce() {
        MyActivity activity = Play.launch();
        Play.tap(activity.startGameButton);
        WordGame word = Envi.wordList.get(0);
        int[] cells = Play.find(word.word);
        // Dragging from the last letter back to the first must not count, because a word matches
        // only when read from its first letter.
        Play.drag(activity.gameScreen, cells[2], cells[3], cells[0], cells[1]);
        assertFalse(word.found);
        assertEquals("0", activity.scoreText.getText().toString());

        Play.dragWord(activity.gameScreen, word.word);
        String score = activity.scoreText.getText().toString();
        // Dragging an already found word a second time must leave the score unchanged.
        Play.dragWord(activity.gameScreen, word.word);
        assertEquals(score, activity.scoreText.getText().toString());
    }
}
