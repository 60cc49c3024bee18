/*
 * One puzzle word, stored in upper case, with its found flag, highlight end points and color.
 */
package com.belrizo.wordsearchpuzzles;

import android.graphics.PointF;

class WordGame{
    
	public String word    = null;
   public PointF endpt1 = null,endpt2 = null;
   public boolean found = false;
   public int color;
	   public WordGame(String word)
	   {
	      this.word = word.toUpperCase();
	   }
}
