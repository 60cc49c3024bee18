package com.belrizo.wordsearchpuzzles;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

/** Test helper: launches MyActivity and plays it with touch events as a user does. */
class Play {

    static MyActivity launch() {
        return Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    static void back(MyActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** First and last cell {x1, y1, x2, y2} of the word in a straight line in the grid, or null. */
    static int[] find(String word) {
        int n = Envi.rowCount;
        for (int x = 0; x < n; x++)
            for (int y = 0; y < n; y++)
                for (int dx = -1; dx <= 1; dx++)
                    for (int dy = -1; dy <= 1; dy++) {
                        int i = 0;
                        while ((dx != 0 || dy != 0) && i < word.length()) {
                            int cx = x + i * dx, cy = y + i * dy;
                            if (cx < 0 || cy < 0 || cx >= n || cy >= n || Envi.letters[cx][cy] != word.charAt(i)) break;
                            i++;
                        }
                        if (i == word.length())
                            return new int[] {x, y, x + (i - 1) * dx, y + (i - 1) * dy};
                    }
        return null;
    }

    /** Drags on the grid from the centre of one cell to the centre of another. */
    static void drag(GameScreen screen, int x1, int y1, int x2, int y2) {
        float size = screen.letterSize;
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (x1 + .5f) * size, (y1 + .5f) * size, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, (x2 + .5f) * size, (y2 + .5f) * size, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (x2 + .5f) * size, (y2 + .5f) * size, 0));
        idle();
    }

    static void dragWord(GameScreen screen, String word) {
        int[] cells = find(word);
        drag(screen, cells[0], cells[1], cells[2], cells[3]);
    }
}
