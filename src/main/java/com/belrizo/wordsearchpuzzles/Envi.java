/*
 * Keeps the game's shared state in static fields: the letter grid and its size, the word list, the
 * chosen options, view sizes, colors and scores, read and written directly by the game view and
 * the grid filler.
 */
package com.belrizo.wordsearchpuzzles;

import android.graphics.Typeface;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

public class Envi {
	public static ArrayList<WordGame> wordList = new ArrayList<WordGame>();
	public static Typeface tf;
	public static Charset charset;
	public static Locale locale;

	public static int selectedLanguage=0,selectedDifficulty=0,selectedType=0,widthInPixels,heightInPixels,viewSize;
	
	public static char[][] letters;
	public static int alphaValue=150,rowCount, columnCount, wordCount, diagonalWordCount,typeCount=10,gameScore;

	public static double screenRatio;
	public static boolean gridFilled;

	public static String[] types;
	public static String[] languages;
	public static String[] difficulties;
	
	public static int[] images,colors;
}
