/*
 * Runs GridGame.fill on a 6 by 6 grid with nine words, one of them ten letters long, repeated over
 * 50 rounds. In every round the long word must be dropped and gridFilled cleared, each remaining
 * word must lie in a straight line, and no cell may be blank.
 */
package com.belrizo.wordsearchpuzzles;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class GridGameTest {

    @Test
    public void fillPlacesEachWordInAStraightLineAndClearsGridFilledForOneThatCannotFit() {
        String[] words = {"PLANE", "TRAIN", "BOAT", "SHIP", "TAXI", "TRAM", "CAR", "BUS", "HELICOPTER"};
        for (int round = 0; round < 50; round++) {
            Envi.rowCount = Envi.columnCount = 6;
            Envi.letters = new char[6][6];
            Envi.wordList.clear();
            for (String word : words) Envi.wordList.add(new WordGame(word));
            // Set to true beforehand so that the false seen afterwards can only have come from
            // fill.
            Envi.gridFilled = true;
            new GridGame().fill();
            assertFalse(Envi.gridFilled);
            for (WordGame word : Envi.wordList) {
                assertNotEquals("HELICOPTER", word.word);
                assertNotNull(word.word, Play.find(word.word));
            }
            for (char[] column : Envi.letters)
                for (char letter : column) assertNotEquals(' ', letter);
        }
    }
}
