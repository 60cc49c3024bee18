/*
 * Checks that every language and category word file yields at least 16 distinct words at each grid
 * size (9, 11, 13) once readWordFile loads it into tempWords. Languages are reached by tapping the
 * right arrow, so PREFIXES must follow the menu's language order, which the filePrefix assertion
 * checks.
 */
package com.belrizo.wordsearchpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordFilesTest {
    static final String[] PREFIXES = {"en", "pt", "es", "fr", "de", "nl", "it", "ru", "tr"};
    static final String[] TYPES = {"all", "clothes", "sport", "food", "animal", "body", "country", "kitchen",
            "school", "transport"};

    @Test
    public void everyFileGivesEnoughWordsAtEveryLevel() {
        MyActivity activity = Play.launch();
        for (String prefix : PREFIXES) {
            assertEquals(prefix, activity.filePrefix);
            for (String type : TYPES) {
                for (int rowCount : new int[] {9, 11, 13}) {
                    Envi.rowCount = rowCount;
                    activity.readWordFile(prefix + "_" + type + ".txt");
                    // The HashSet counts distinct words; 16 is the word count the 13 by 13 game
                    // shows.
                    assertTrue(prefix + "_" + type + " at " + rowCount, new HashSet<>(activity.tempWords).size() >= 16);
                }
            }
            Play.tap(activity.languageRightView);
        }
    }
}
