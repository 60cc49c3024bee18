/*
 * Runs a word-search game from one activity that holds both the menu and the play screen in the
 * same RelativeLayout and switches between them by changing which views are visible. onCreate
 * reads the screen size and the saved language into the static fields of Envi, builds the menu
 * views, the game views and the end-game dialog, then shows the menu. Touches on the menu arrows
 * change the type, language and difficulty held in Envi. Starting a game sizes the grid, reads and
 * filters an asset word file, picks random words, asks GameScreen to fill the grid, and starts a
 * Handler-driven clock. Scores, the rating choice, the play count and the purchase flags are kept
 * in SharedPreferences; locked levels and ad removal are bought through the bound in-app billing
 * service, and the result is recorded in onActivityResult.
 */
package com.belrizo.wordsearchpuzzles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.belrizo.wordsearchpuzzles.api.adapter.CustomListAdapterDialog;
import com.belrizo.wordsearchpuzzles.api.adapter.Environment;
import com.belrizo.wordsearchpuzzles.api.model.App;
import com.belrizo.wordsearchpuzzles.api.model.ResultDTO;
import com.belrizo.wordsearchpuzzles.api.service.ServiceBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnTouchListener so that a single onTouch method serves every menu arrow and button.
 * It tells them apart by the numeric view ids assigned in createMenuView.
 */
public class MyActivity extends Activity implements View.OnTouchListener {
    SharedPreferences sharedPref;

    RelativeLayout appsRelative;
    private InterstitialAd interstitial;
    AdView adView;
    RelativeLayout upperRelative;
    RelativeLayout bottomRelative;

    TextView logoText;
    ImageView logoView;
    TextView tvType;
    ImageView logoLeftView;
    ImageView logoRightView;
    TextView languageText;
    ImageView languageLeftView;
    ImageView languageRightView;
    TextView difficultyText;

    ImageView difficultyLeftView;
    ImageView difficultyRightView;
    Button startGameButton;
    Button highScoresButton;
    TextView scoreText;
    TextView wordText;
    TextView timeText;

    TextView findText1;
    TextView findText2;
    TextView findText3;
    TextView findText4;

    TextView findText5;
    TextView findText6;
    TextView findText7;
    TextView findText8;

    TextView findText9;
    TextView findText10;
    TextView findText11;
    TextView findText12;

    TextView findText13;
    TextView findText14;
    TextView findText15;
    TextView findText16;

    Dialog endGameDialog;
    TextView dialogScoreText;
    TextView dialogRecordText;
    Button dialogNewGameButton;
    Button dialogMenuButton;

    Dialog endPromoDialog;

    GameScreen gameScreen;

    /**
     * Current screen: 0 while the menu is shown and 1 while a game is shown. openMenuView and
     * openGameView set it, and onBackPressed reads it to choose which exit dialog to show.
     */
    public int modeID = 0;
    /**
     * Asset name of the word list for the current game, rebuilt in startGame as the language
     * prefix, an underscore and the category file.
     */
    public String filename = "en.txt";
    /**
     * Asset name prefix for the selected language. setLanguageClick sets it and startGame reads
     * it.
     */
    public String filePrefix = "en";

    /**
     * Words from the current asset file that passed the length filter in readWordFile.
     * createWordList draws its random picks from this list.
     */
    ArrayList<String> tempWords;
    /**
     * Number of entries in tempWords. createWordList passes it as the bound to Random.nextInt.
     */
    int lineCount;

    /**
     * Wall-clock time, in milliseconds, at which the game clock counts zero. openGameView sets it,
     * and onRestart shifts it forward so that time spent stopped is not counted.
     */
    long startTime;
    /**
     * Wall-clock time recorded in onStop. onRestart uses it to work out how long the clock had run
     * before the stop.
     */
    long stopTime;
    /**
     * Whole seconds elapsed in the current game, updated on each timer tick. updateScore reads it.
     */
    int timePassed;

    Random random = new Random();
    Handler handler = new Handler();

    // Request codes
    final int RC_RESOLVE = 5000;
    /**
     * Request-code constants for activity results. Purchases use Environment.BUY_OPEN_ALL_LEVEL
     * instead.
     */
    final int RC_UNUSED = 5001;

    //Holds if leaderboard sign-in was initiated.
    boolean leaderBoardSignIn=false;

    /**
     * Holds the billing binder while it is connected. mService stays null until onServiceConnected
     * runs and goes back to null on disconnect, so purchase calls made before the connection fail
     * inside buyItem's catch.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };

    /**
     * Keys in the default SharedPreferences that record the two purchases.
     */
    public static final String REMOVE_ADS = "REMOVE_ADS";
    public static final String OPEN_ALL_LEVEL = "OPEN_ALL_LEVEL";

    /**
     * Billing interface received from the bound service. onDestroy unbinds only when this is
     * non-null.
     */
    IInAppBillingService mService;
    /**
     * Opens the store listing for this app. The market: URI is tried first; if starting it throws,
     * for example because no app handles that scheme, the same listing is opened through a web
     * URL.
     */
    public void goToApp() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
    //Integer constant for rating limit of app
    int playRateLimit=2;

    //Runnable for updating time
    final Runnable timerRunnable=new TimerRunnable();

    /**
     * Updates the clock label about twice a second by reposting itself with a 500 ms delay. The
     * callback chain stops only when handler.removeCallbacks is called, which happens in onStop,
     * openGameView and showEndGameDialog.
     */
    class TimerRunnable implements Runnable{
        @Override
        public void run() {

            // Elapsed time is taken from startTime on each tick rather than counted up, so late or
            // skipped ticks do not make the clock drift.
            long millis = System.currentTimeMillis() - startTime;
            // Also stores the elapsed whole seconds for the score formula. For example, 125000 ms
            // gives 125 seconds.
            timePassed = (int)(millis/1000);
            int seconds = (int)(millis/1000);
            int minutes = seconds / 60;
            seconds = seconds % 60;

            // Continuing the example: 125 seconds splits into 2 minutes and 5 seconds, and %02d
            // pads the seconds so the label reads "2:05".
            timeText.setText(String.format("%d:%02d", minutes, seconds));
            // Posting this same instance keeps one chain, so a single
            // removeCallbacks(timerRunnable) call stops it.
            handler.postDelayed(this, 500);
        }
    }

    // Add points for a found word, fewer the longer the game has run
    public void updateScore() {
        // Integer division lowers the award in steps of five seconds. At 0 s the word earns
        // 10000/5*10 = 20000 points; at 30 s it earns 10000/(6+5) = 909, times 10 = 9090. The
        // divisor is never smaller than 5, so there is no division by zero.
        Envi.gameScore += (10000 / (timePassed/5 + 5))*10;
        scoreText.setText(Envi.gameScore + "");
    }

    // Get Highest Score
    public int getHighestScore() {
        // Each difficulty (0, 1 or 2) has its own best score in the "SCORE" preferences. Any other
        // difficulty value matches no key and returns 0.
        int highestScore = 0;
        sharedPref = this.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        if (Envi.selectedDifficulty == 0) {
            highestScore = sharedPref.getInt("HIGHEST_SCORE_EASY", 0);
        } else if (Envi.selectedDifficulty == 1) {
            highestScore = sharedPref.getInt("HIGHEST_SCORE_NORMAL", 0);
        } else if (Envi.selectedDifficulty == 2) {
            highestScore = sharedPref.getInt("HIGHEST_SCORE_HARD", 0);
        }
        return highestScore;
    }

    //Set Highest Score
    public void setHighestScore(int highestScore) {
        // A score that only equals the record is still written, which leaves the stored value
        // unchanged. A lower score is never written.
        if (getHighestScore() <= highestScore) {
            sharedPref = this.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            if (Envi.selectedDifficulty == 0) {
                editor.putInt("HIGHEST_SCORE_EASY", highestScore);
            } else if (Envi.selectedDifficulty == 1) {
                editor.putInt("HIGHEST_SCORE_NORMAL", highestScore);
            } else if (Envi.selectedDifficulty == 2) {
                editor.putInt("HIGHEST_SCORE_HARD", highestScore);
            }
            // apply() writes to disk in the background, but the in-memory preferences update at
            // once, so getHighestScore called straight afterwards in showEndGameDialog already
            // sees the new value.
            editor.apply();
        }
    }

    // Get Last Score
    public int getLastScore() {
        // Reads the last finished game's score for the current difficulty from the same "SCORE"
        // file, with 0 as the default.
        int lastScore = 0;
        sharedPref = this.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        if (Envi.selectedDifficulty == 0) {
            lastScore = sharedPref.getInt("LAST_SCORE_EASY", 0);
        } else if (Envi.selectedDifficulty == 1) {
            lastScore = sharedPref.getInt("LAST_SCORE_NORMAL", 0);
        } else if (Envi.selectedDifficulty == 2) {
            lastScore = sharedPref.getInt("LAST_SCORE_HARD", 0);
        }
        return lastScore;
    }

    //Set Last Score
    public void setLastScore(int lastScore) {
        // Always overwrites the last score for the current difficulty, unlike setHighestScore.
        sharedPref = this.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        if (Envi.selectedDifficulty == 0) {
            editor.putInt("LAST_SCORE_EASY", lastScore);
        } else if (Envi.selectedDifficulty == 1) {
            editor.putInt("LAST_SCORE_NORMAL", lastScore);
        } else if (Envi.selectedDifficulty == 2) {
            editor.putInt("LAST_SCORE_HARD", lastScore);
        }
        editor.apply();
    }
    /**
     * Must run before loadInterstitial or displayInterstitial, which both dereference the
     * interstitial field. onCreate calls it first.
     */
    public void createInterstitial(){
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_unit_id));
    }
    /**
     * Requests a fresh ad. It is called again after each display and at each game start, so an ad
     * is ready for the next end of game.
     */
    public void loadInterstitial(){
        AdRequest adIRequest=new AdRequest.Builder().build();
        interstitial.loadAd(adIRequest);
    }
    /**
     * Shows the ad only when one has finished loading and the remove-ads purchase flag is false.
     * Otherwise the call does nothing.
     */
    public void displayInterstitial(){
        if(interstitial.isLoaded()&&!getRemoveAds()) {
            interstitial.show();
        }
    }


    // Reset a pending leaderboard sign-in
    public void onSignInFailed(){
        // Clears the pending leaderboard sign-in flag if it was set.
        if(leaderBoardSignIn){
            leaderBoardSignIn=false;
        }
    }
    // Read screen metrics and set up Envi
    @SuppressWarnings("deprecation")
    public void initialize() {
        // get phone display metrics
        Display display = getWindowManager().getDefaultDisplay();
        // The default display's size in pixels drives every layout size computed in
        // createMenuView, createGameView2 and createEndGameDialog.
        Envi.heightInPixels = display.getHeight();
        Envi.widthInPixels = display.getWidth();
        // Height over width. For example, 1920 by 1080 gives about 1.78. createGameView2 uses a
        // value of 1.4 or less to pick the layout for squatter screens.
        Envi.screenRatio = (double)Envi.heightInPixels / (double)Envi.widthInPixels;
        Log.i("screen ratio: ", Envi.screenRatio+"");

        // define Envi variables
        Envi.languages = getResources().getStringArray(R.array.language_array);
        Envi.difficulties = getResources().getStringArray(R.array.difficulty_array);
        Envi.selectedType = 0;
        Envi.selectedDifficulty = 0;

        // set language here
        sharedPref = this.getSharedPreferences("LANG", Context.MODE_PRIVATE);
        // The stored language index defaults to -1, which marks a first run with no saved choice.
        Envi.selectedLanguage = sharedPref.getInt("ID", -1);
        // On first run the language is guessed from the device locale instead.
        if (Envi.selectedLanguage == -1) {
            dedectLocale();
        }
        // Applies the chosen index (file prefix, charset, locale) and writes it back to "LANG", so
        // from then on the stored index is used.
        setLanguageClick();

        // Loads the font from assets once; every styled text view reuses it.
        Envi.tf = Typeface.createFromAsset(getAssets(), "Tuffy.otf");

        // Indexes 0 to 9 are written below, so Envi.typeCount must be at least 10. The entries of
        // images, types and colors at the same index describe the same word category.
        Envi.images = new int[Envi.typeCount];
        Envi.images[0] = R.drawable.all;
        Envi.images[1] = R.drawable.clothes;
        Envi.images[2] = R.drawable.sport;
        Envi.images[3] = R.drawable.food;
        Envi.images[4] = R.drawable.animals;
        Envi.images[5] = R.drawable.body;
        Envi.images[6] = R.drawable.countries;
        Envi.images[7] = R.drawable.kitchen;
        Envi.images[8] = R.drawable.school;
        Envi.images[9] = R.drawable.travel;
        Envi.types = new String[Envi.typeCount];
        Envi.types[0] = "Random";
        Envi.types[1] = "Clothes";
        Envi.types[2] = "Sport";
        Envi.types[3] = "Food";
        Envi.types[4] = "Animals";
        Envi.types[5] = "Body";
        Envi.types[6] = "Countries";
        Envi.types[7] = "Kitchen";
        Envi.types[8] = "School";
        Envi.types[9] = "Travel";
        // Color resources for the game header bar, one per category. setTypeClick applies the
        // entry for the selected category to upperRelative.
        Envi.colors = new int[Envi.typeCount];
        Envi.colors[0] = R.color.blue;
        Envi.colors[1] = R.color.yellow;
        Envi.colors[2] = R.color.red;
        Envi.colors[3] = R.color.orange;
        Envi.colors[4] = R.color.purple;
        Envi.colors[5] = R.color.pink;
        Envi.colors[6] = R.color.blue;
        Envi.colors[7] = R.color.yellow;
        Envi.colors[8] = R.color.red;
        Envi.colors[9] = R.color.orange;
    }
    /**
     * Maps the device locale string to a language index. The indexes 0 to 8 must match the order
     * of language_array and the branches of setLanguageClick.
     */
    public void dedectLocale() {
        // Locale.toString gives forms such as "fr" or "fr_CA". Any form not listed, for example
        // one with a variant, falls to the final else.
        String langCode = Locale.getDefault().toString();
        // All English locales and any unmatched locale map to index 0.
        if (langCode.equals("en") || langCode.equals("en_AU") || langCode.equals("en_CA") ||
                langCode.equals("en_GB") || langCode.equals("en_IE") || langCode.equals("en_US")) {
            Envi.selectedLanguage = 0;
        } else if (langCode.equals("pt") || langCode.equals("pt_BR") || langCode.equals("pt_PT")) {
            Envi.selectedLanguage = 1;
        } else if (langCode.equals("es") || langCode.equals("es_ES") || langCode.equals("es_US")) {
            Envi.selectedLanguage = 2;
        } else if (langCode.equals("fr") || langCode.equals("fr_BE") || langCode.equals("fr_CA") ||
                langCode.equals("fr_CH") || langCode.equals("fr_FR")) {
            Envi.selectedLanguage = 3;
        } else if (langCode.equals("de") || langCode.equals("de_AT") || langCode.equals("de_CH") ||
                langCode.equals("de_DE")) {
            Envi.selectedLanguage = 4;
        } else if (langCode.equals("nl") || langCode.equals("nl_BE") || langCode.equals("nl_NL")) {
            Envi.selectedLanguage = 5;
        } else if (langCode.equals("it") || langCode.equals("it_CH") || langCode.equals("it_IT")) {
            Envi.selectedLanguage = 6;
        } else if (langCode.equals("ru") || langCode.equals("ru_RU")) {
            Envi.selectedLanguage = 7;
        } else if (langCode.equals("tr") || langCode.equals("tr_TR")) {
            Envi.selectedLanguage = 8;
        } else {
            Envi.selectedLanguage = 0;
        }
    }
    @Override
    public void onStop() {
        // Stops the clock callbacks while the activity is not visible and records when that
        // happened, so onRestart can resume from the same elapsed time.
        super.onStop();

        //Remove call back from handler if activity is stopped
        handler.removeCallbacks(timerRunnable);
        //Store value of system clock when onStop called
        stopTime=System.currentTimeMillis();
    }

    @Override
    public void onRestart() {
        // Moves startTime forward by the time spent stopped. For example, with startTime 1000 and
        // stopTime 61000, 60 s had elapsed; restarting at 100000 gives startTime 40000, so the
        // clock resumes at 1:00. The timer is reposted even when the menu is showing.
        super.onRestart();
        //Shift the start time by the time spent stopped
        startTime=System.currentTimeMillis() - (stopTime-startTime);
        handler.postDelayed(timerRunnable, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_main must provide the R.id.main RelativeLayout and the R.id.adView banner,
        // which the view builders look up.
        setContentView(R.layout.activity_main);

        // The interstitial is created and loaded before the views so that an ad can be ready by
        // the first end of game.
        createInterstitial();
        loadInterstitial();

        // Order matters here. initialize fills Envi (sizes, font, names) that the view builders
        // read, and createEndGameDialog creates dialogNewGameButton, which setTypeClick later
        // changes.
        initialize();
        createMenuView();
        createGameView2();
        createEndGameDialog();
        // Starts on the menu, hiding the game views that were just added.
        openMenuView();

        // Asynchronously fetches the list of apps for the "more apps" dialog. appList stays null
        // until a response body arrives, and stays null if the request fails.
        Call<ResultDTO> call= ServiceBuilder.getService().getData("com.belrizo.wordsearchpuzzles");
        call.enqueue(new Callback<ResultDTO>() {
            @Override
            public void onResponse(Call<ResultDTO> call, Response<ResultDTO> response) {
                // body() is null for unsuccessful HTTP responses, so appList keeps its old value
                // in that case.
                ResultDTO resultDTO=response.body();
                if (resultDTO != null) {
                    appList=resultDTO.getListApp();
                }
                Log.e("MyActivity", "success roi--------");
            }
            @Override
            public void onFailure(Call<ResultDTO> call, Throwable t) {
                Log.e("MyActivity", "loi roi--------");
            }
        });
        // Sets the difficulty label and lock icon; it reads the purchase flag, so a level bought
        // earlier shows unlocked.
        setDifficultyClick();
        //Bind to the in-app billing service
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Restricting the intent to the store's package is required for binding with an implicit
        // service action. The connection result arrives later, on mServiceConn.
        serviceIntent.setPackage("com.android.vending");
        // BIND_AUTO_CREATE starts the service if needed. The binding is released in onDestroy.
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Apps returned by the remote call, passed to the adapter in showDialog. It can still be null
     * if that call has not completed.
     */
    List<App> appList;
    @SuppressWarnings("deprecation")
    public void createMenuView() {
        // create and define layout params for menu views
        RelativeLayout relative = findViewById(R.id.main);
        // All sizes below are fractions of the screen height, or of the width for horizontal
        // extents. For example, with a height of 1920 the title is 1920/18 = 106 px and the logo
        // image is 1920*2/15 = 256 px square.
        int height = Envi.heightInPixels;
        int width = Envi.widthInPixels;

        int page1TextSize = height / 18;
        int page1TextTopMargin = height / 15;
        int page1TextBottomMargin = height / 30;
        int page1ImageSize = height * 2 / 15;
        int page1ImageBottomMargin = height / 25;
        int page1ImageSideMargin = page1ImageSize / 6;
        int page1TypeTextSize = height / 28;
        int page1TypeTextWidth = width / 3;
        int page1LogoLeftRightViewWidth = height / 8;
        int page1LogoLeftRightViewHeight = height / 12;
        int page1TextLeftRightViewWidth = height / 16;
        int page1TextLeftRightViewHeight = height / 24;
        int page1TextSideMargin = height / 50;
        // Overrides the value of height/30 set above, so views placed afterwards get a bottom
        // margin of height/20, for example 96 px at 1920.
        page1TextBottomMargin = height / 20;
        int page1ButtonWidth = width * 3 / 5;
        int page1ButtonHeight = height / 15;
        int page1ButtonTopMargin = height / 25;

        logoText = new TextView(this);
        // These small ids are what onTouch switches on, and what the RelativeLayout rules below
        // reference. They must stay unique within R.id.main, where the game views use 101 to 136.
        logoText.setId(1);
        logoText.setText(R.string.app_name);
        logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, page1TextSize);
        logoText.setTextColor(getResources().getColor(R.color.darkgrey));
        logoText.setTypeface(Envi.tf);
        logoView = new ImageView(this);
        logoView.setId(2);
        logoView.setImageResource(R.drawable.all);
        tvType = new TextView(this);
        tvType.setId(99);
        tvType.setTextColor(Color.BLUE);
        tvType.setTextSize(TypedValue.COMPLEX_UNIT_PX, page1TypeTextSize);
        tvType.setText(Envi.types[0]);
        tvType.setBackgroundColor(getResources().getColor(R.color.gray_light));
        logoLeftView = new ImageView(this);
        logoLeftView.setId(11);
        logoLeftView.setOnTouchListener(this);
        logoLeftView.setImageResource(R.drawable.arrow_left);
        // An alpha of 200 out of 255 leaves the arrows slightly see-through.
        logoLeftView.setAlpha(200);
        logoRightView = new ImageView(this);
        logoRightView.setId(12);
        logoRightView.setOnTouchListener(this);
        logoRightView.setImageResource(R.drawable.arrow_right);
        logoRightView.setAlpha(200);

        languageText = new TextView(this);
        languageText.setId(3);
        // Envi.selectedLanguage has to be in range here; initialize guarantees this by setting it
        // from preferences or from dedectLocale.
        languageText.setText(Envi.languages[Envi.selectedLanguage]);
        languageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, page1TypeTextSize);
        languageText.setTextColor(getResources().getColor(R.color.darkgrey));
        languageText.setGravity(Gravity.CENTER);
        languageText.setTypeface(Envi.tf);
        languageText.setOnTouchListener(this);
        languageLeftView = new ImageView(this);
        languageLeftView.setId(4);
        languageLeftView.setOnTouchListener(this);
        languageLeftView.setImageResource(R.drawable.arrow_left);
        languageLeftView.setAlpha(200);
        languageRightView = new ImageView(this);
        languageRightView.setId(5);
        languageRightView.setOnTouchListener(this);
        languageRightView.setImageResource(R.drawable.arrow_right);
        languageRightView.setAlpha(200);

        difficultyText = new TextView(this);
        difficultyText.setId(6);
        difficultyText.setText(Envi.difficulties[Envi.selectedDifficulty]);
        difficultyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, page1TypeTextSize);
        difficultyText.setTextColor(getResources().getColor(R.color.darkgrey));
        difficultyText.setGravity(Gravity.CENTER);
        difficultyText.setTypeface(Envi.tf);
        difficultyText.setOnTouchListener(this);
        difficultyLeftView = new ImageView(this);
        difficultyLeftView.setId(7);
        difficultyLeftView.setOnTouchListener(this);
        difficultyLeftView.setImageResource(R.drawable.arrow_left);
        difficultyLeftView.setAlpha(200);
        difficultyRightView = new ImageView(this);
        difficultyRightView.setId(8);
        difficultyRightView.setOnTouchListener(this);
        difficultyRightView.setImageResource(R.drawable.arrow_right);
        difficultyRightView.setAlpha(200);

        startGameButton = new Button(this);
        startGameButton.setId(9);
        startGameButton.setText(R.string.start_game);
        startGameButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, page1TypeTextSize);
        startGameButton.setTypeface(Envi.tf);
        startGameButton.setTextColor(getResources().getColor(R.color.white));
        startGameButton.setPadding(0, 0, 0, 0);
        startGameButton.setMinHeight(0);
        startGameButton.setMinWidth(0);
        startGameButton.setOnTouchListener(this);
        startGameButton.setBackgroundResource(R.drawable.button10_normal);

        highScoresButton = new Button(this);
        highScoresButton.setId(10);
        highScoresButton.setText(R.string.high_scores);
        highScoresButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, page1TypeTextSize);
        highScoresButton.setTypeface(Envi.tf);
        highScoresButton.setTextColor(getResources().getColor(R.color.white));
        highScoresButton.setPadding(0, 0, 0, 0);
        highScoresButton.setMinHeight(0);
        highScoresButton.setMinWidth(0);
        highScoresButton.setOnTouchListener(this);
        highScoresButton.setBackgroundResource(R.drawable.button2_normal);

        // Column layout: the title at the top, the category image below it, then the category
        // name, language row, difficulty row and two buttons, each placed BELOW the previous one
        // and centered horizontally.
        RelativeLayout.LayoutParams firstTextParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        firstTextParams.setMargins(0, page1TextTopMargin, 0, page1TextBottomMargin);
        firstTextParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        firstTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams firstImageParams =
                new RelativeLayout.LayoutParams(page1ImageSize, page1ImageSize);
        firstImageParams.setMargins(0, 0, 0, page1ImageBottomMargin);
        firstImageParams.addRule(RelativeLayout.BELOW, logoText.getId());
        firstImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams tvTypeParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvTypeParams.setMargins(page1TextSideMargin, 0, page1TextSideMargin, page1TextBottomMargin/3);
        tvTypeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvTypeParams.addRule(RelativeLayout.BELOW, logoView.getId());

        RelativeLayout.LayoutParams layoutLeftLogoParams =
                new RelativeLayout.LayoutParams(page1LogoLeftRightViewWidth,
                        page1LogoLeftRightViewHeight);
        // Vertically centers the arrow against the logo image. For example, with a height of 1920
        // the image is 256 px and the arrow 160 px, giving a top margin of (256-160)/2 = 48.
        layoutLeftLogoParams.setMargins(0, (page1ImageSize - page1LogoLeftRightViewHeight) / 2,
                page1ImageSideMargin, 0);
        layoutLeftLogoParams.addRule(RelativeLayout.LEFT_OF, logoView.getId());
        layoutLeftLogoParams.addRule(RelativeLayout.BELOW, logoText.getId());

        RelativeLayout.LayoutParams layoutRightLogoParams =
                new RelativeLayout.LayoutParams(page1LogoLeftRightViewWidth,
                        page1LogoLeftRightViewHeight);
        layoutRightLogoParams.setMargins(page1ImageSideMargin, (page1ImageSize -
                        page1LogoLeftRightViewHeight) / 2, 0, 0);
        layoutRightLogoParams.addRule(RelativeLayout.RIGHT_OF, logoView.getId());
        layoutRightLogoParams.addRule(RelativeLayout.BELOW, logoText.getId());

        RelativeLayout.LayoutParams secondTextParams =
                new RelativeLayout.LayoutParams(page1TypeTextWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        secondTextParams.setMargins(page1TextSideMargin, 0, page1TextSideMargin, page1TextBottomMargin);
        secondTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        secondTextParams.addRule(RelativeLayout.BELOW, tvType.getId());

        RelativeLayout.LayoutParams layoutLeftTextParams =
                new RelativeLayout.LayoutParams(page1TextLeftRightViewWidth,
                        page1TextLeftRightViewHeight);
        layoutLeftTextParams.setMargins(0, 0, 0, 0);
        layoutLeftTextParams.addRule(RelativeLayout.LEFT_OF, languageText.getId());
        layoutLeftTextParams.addRule(RelativeLayout.BELOW, tvType.getId());

        RelativeLayout.LayoutParams layoutRightTextParams =
                new RelativeLayout.LayoutParams(page1TextLeftRightViewWidth,
                        page1TextLeftRightViewHeight);
        layoutRightTextParams.setMargins(0, 0, 0, 0);
        layoutRightTextParams.addRule(RelativeLayout.RIGHT_OF, languageText.getId());
        layoutRightTextParams.addRule(RelativeLayout.BELOW, tvType.getId());

        RelativeLayout.LayoutParams thirdTextParams =
                new RelativeLayout.LayoutParams(page1TypeTextWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        thirdTextParams.setMargins(page1TextSideMargin, 0, page1TextSideMargin, page1TextBottomMargin);
        thirdTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        thirdTextParams.addRule(RelativeLayout.BELOW, languageText.getId());

        RelativeLayout.LayoutParams layoutLeftTextParams2 =
                new RelativeLayout.LayoutParams(page1TextLeftRightViewWidth,
                        page1TextLeftRightViewHeight);
        layoutLeftTextParams2.setMargins(0, 0, 0, 0);
        layoutLeftTextParams2.addRule(RelativeLayout.LEFT_OF, difficultyText.getId());
        layoutLeftTextParams2.addRule(RelativeLayout.BELOW, languageText.getId());

        RelativeLayout.LayoutParams layoutRightTextParams2 =
                new RelativeLayout.LayoutParams(page1TextLeftRightViewWidth,
                        page1TextLeftRightViewHeight);
        layoutRightTextParams2.setMargins(0, 0, 0, 0);
        layoutRightTextParams2.addRule(RelativeLayout.RIGHT_OF, difficultyText.getId());
        layoutRightTextParams2.addRule(RelativeLayout.BELOW, languageText.getId());

        RelativeLayout.LayoutParams startButtonParams =
                new RelativeLayout.LayoutParams(page1ButtonWidth, page1ButtonHeight);
        startButtonParams.setMargins(0, page1ButtonTopMargin, 0, 0);
        startButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        startButtonParams.addRule(RelativeLayout.BELOW, difficultyText.getId());

        RelativeLayout.LayoutParams highscoreButtonParams =
                new RelativeLayout.LayoutParams(page1ButtonWidth, page1ButtonHeight);
        highscoreButtonParams.setMargins(0, page1ButtonTopMargin, 0, 0);
        highscoreButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        highscoreButtonParams.addRule(RelativeLayout.BELOW, startGameButton.getId());
        // add views to Menu layout
        logoText.setLayoutParams(firstTextParams);
        // Parameters are attached before the views are added; the rules they hold refer to sibling
        // ids, so those siblings must also be in the same parent.
        logoView.setLayoutParams(firstImageParams);
        tvType.setLayoutParams(tvTypeParams);
        logoLeftView.setLayoutParams(layoutLeftLogoParams);
        logoRightView.setLayoutParams(layoutRightLogoParams);
        languageText.setLayoutParams(secondTextParams);
        languageLeftView.setLayoutParams(layoutLeftTextParams);
        languageRightView.setLayoutParams(layoutRightTextParams);
        difficultyText.setLayoutParams(thirdTextParams);
        difficultyLeftView.setLayoutParams(layoutLeftTextParams2);
        difficultyRightView.setLayoutParams(layoutRightTextParams2);
        startGameButton.setLayoutParams(startButtonParams);
        highScoresButton.setLayoutParams(highscoreButtonParams);

        // Every view joins R.id.main alongside the game views; openMenuView and openGameView only
        // toggle their visibility.
        relative.addView(logoText);
        relative.addView(logoView);
        relative.addView(tvType);
        relative.addView(logoLeftView);
        relative.addView(logoRightView);
        relative.addView(languageText);
        relative.addView(languageLeftView);
        relative.addView(languageRightView);
        relative.addView(difficultyText);
        relative.addView(difficultyLeftView);
        relative.addView(difficultyRightView);
        relative.addView(startGameButton);
        relative.addView(highScoresButton);
    }

    @SuppressWarnings("deprecation")
    public void createGameView2() {
        // Builds the game screen: a header bar with score, current word and clock, a square
        // GameScreen as wide as the display, and a 4 by 4 grid of word labels beneath it.
        RelativeLayout relative = findViewById(R.id.main);
        // define page 2 variables

        int width = Envi.widthInPixels;
        int height = Envi.heightInPixels;
        // Default split: the header is 2.2/30 of the height and the word area 4/30. For example,
        // at 1920 px these are 140 px and 256 px, with a 19 px gap above the word area.
        int upperRelativeHeight = (int) (height * 2.2 / 30);
        int bottomRelativeHeight = height * 4 / 30;
        int bottomRelativeTopMargin = (int) (height * 0.3 / 30);
        // Squatter screens (height at most 1.4 times width) leave less room below the square
        // board, so both bars shrink and the gap is removed.
        if (Envi.screenRatio <= 1.4) {
            upperRelativeHeight = height * 2 / 40;
            bottomRelativeHeight = (int) (height * 4.2 / 40);
            bottomRelativeTopMargin = 0;
        }
        // Header icons and text are 40% of the bar height. Each word label is a quarter of the
        // width and a quarter of the word area's height; for example 256/4 = 64 px tall, with text
        // at 64*3/5 = 38 px.
        int upperRelativeImageWH = upperRelativeHeight * 4 / 10;
        int upperRelativeImageSideMargin = width / 50;
        int upperRelativeTextSize = upperRelativeHeight * 4 / 10;
        int bottomRelativeTextWidth = width / 4;
        int bottomRelativeTextHeight = bottomRelativeHeight / 4;
        int bottomRelativeTextSize = bottomRelativeTextHeight * 3 / 5;

        // The banner comes from the inflated layout rather than being created in code. It loads
        // once here, and openGameView hides it if the remove-ads flag is set.
        adView = relative.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        upperRelative = new RelativeLayout(this);
        upperRelative.setId(101);
        upperRelative.setBackgroundColor(getResources().getColor(R.color.blue));

        ImageView scoreImageView = new ImageView(this);
        scoreImageView.setId(102);
        scoreImageView.setImageResource(R.drawable.score);

        scoreText = new TextView(this);
        scoreText.setId(103);
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, upperRelativeTextSize);
        scoreText.setTextColor(getResources().getColor(R.color.white));
        scoreText.setGravity(Gravity.CENTER);

        wordText = new TextView(this);
        wordText.setId(104);
        wordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, upperRelativeTextSize);
        wordText.setTextColor(getResources().getColor(R.color.white));
        wordText.setGravity(Gravity.CENTER);

        ImageView timeImageView = new ImageView(this);
        timeImageView.setId(105);
        timeImageView.setImageResource(R.drawable.clock);

        timeText = new TextView(this);
        timeText.setId(106);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, upperRelativeTextSize);
        timeText.setTextColor(getResources().getColor(R.color.white));
        timeText.setGravity(Gravity.CENTER);

        // GameScreen draws the letter grid. prepareGameView later resizes it to fit a whole number
        // of cells.
        gameScreen = new GameScreen(this);
        gameScreen.setPadding(0, 0, 0, 0);
        gameScreen.setId(107);
        gameScreen.setBackgroundColor(getResources().getColor(R.color.white));

        bottomRelative = new RelativeLayout(this);
        bottomRelative.setId(108);

        // Labels 1 to 16 fill the 4 by 4 grid row by row: texts 1 to 4 form the top row, 5 to 8
        // the second, and so on. Each later row is placed BELOW the label one row up.
        findText1 = new TextView(this);
        findText1.setId(121);
        findText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomRelativeTextSize);
        findText1.setGravity(Gravity.CENTER);

        findText2 = new TextView(this);
        findText2.setId(122);
        findText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomRelativeTextSize);
        findText2.setGravity(Gravity.CENTER);

        findText3 = new TextView(this);
        findText3.setId(123);
        findText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomRelativeTextSize);
        findText3.setGravity(Gravity.CENTER);

        findText4 = new TextView(this);
        findText4.setId(124);
        findText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomRelativeTextSize);
        findText4.setGravity(Gravity.CENTER);

        findText5 = new TextView(this);
        findText5.setId(125);
        findText5.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomRelativeTextSize);
        findText5.setGravity(Gravity.CENTER);

        findText6 = new TextView(this);
        findText6.setId(126);
        findText6.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomRelativeTextSize);
        findText6.setGravity(Gravity.CENTER);

        findText7 = new TextView(this);
        findText7.setId(127);
        findText7.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomRelativeTextSize);
        findText7.setGravity(Gravity.CENTER);

        findText8 = new TextView(this);
        findText8.setId(128);
        findText8.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomRelativeTextSize);
        findText8.setGravity(Gravity.CENTER);

        findText9 = new TextView(this);
        findText9.setId(129);
        findText9.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomRelativeTextSize);
        findText9.setGravity(Gravity.CENTER);

        findText10 = new TextView(this);
        findText10.setId(130);
        findText10.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomRelativeTextSize);
        findText10.setGravity(Gravity.CENTER);

        findText11 = new TextView(this);
        findText11.setId(131);
        findText11.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomRelativeTextSize);
        findText11.setGravity(Gravity.CENTER);

        findText12 = new TextView(this);
        findText12.setId(132);
        findText12.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomRelativeTextSize);
        findText12.setGravity(Gravity.CENTER);

        findText13 = new TextView(this);
        findText13.setId(133);
        findText13.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomRelativeTextSize);
        findText13.setGravity(Gravity.CENTER);

        findText14 = new TextView(this);
        findText14.setId(134);
        findText14.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomRelativeTextSize);
        findText14.setGravity(Gravity.CENTER);

        findText15 = new TextView(this);
        findText15.setId(135);
        findText15.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomRelativeTextSize);
        findText15.setGravity(Gravity.CENTER);

        findText16 = new TextView(this);
        findText16.setId(136);
        findText16.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomRelativeTextSize);
        findText16.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams upperRelativeParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, upperRelativeHeight);
        upperRelativeParams.addRule(RelativeLayout.RIGHT_OF);

        RelativeLayout.LayoutParams scoreImageViewParams =
                new RelativeLayout.LayoutParams(upperRelativeImageWH, upperRelativeImageWH);
        scoreImageViewParams.setMargins(upperRelativeImageSideMargin, 0,
                upperRelativeImageSideMargin / 2, 0);
        scoreImageViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        scoreImageViewParams.addRule(RelativeLayout.CENTER_VERTICAL);

        RelativeLayout.LayoutParams scoreTextParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        scoreTextParams.addRule(RelativeLayout.RIGHT_OF, scoreImageView.getId());
        scoreTextParams.addRule(RelativeLayout.CENTER_VERTICAL);

        RelativeLayout.LayoutParams wordTextParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        wordTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams timeImageViewParams =
                new RelativeLayout.LayoutParams(upperRelativeImageWH, upperRelativeImageWH);
        timeImageViewParams.addRule(RelativeLayout.LEFT_OF, timeText.getId());
        timeImageViewParams.addRule(RelativeLayout.CENTER_VERTICAL);

        RelativeLayout.LayoutParams timeTextParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        timeTextParams.setMargins(upperRelativeImageSideMargin / 2, 0,
                upperRelativeImageSideMargin, 0);
        timeTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        timeTextParams.addRule(RelativeLayout.CENTER_VERTICAL);

        // Starts as a width-by-width square; prepareGameView trims both sides to a multiple of the
        // row count before each game.
        RelativeLayout.LayoutParams gameScreenParams =
                new RelativeLayout.LayoutParams(width, width);
        gameScreenParams.addRule(RelativeLayout.BELOW, upperRelative.getId());

        RelativeLayout.LayoutParams bottomRelativeParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bottomRelativeHeight);
        bottomRelativeParams.setMargins(0, bottomRelativeTopMargin, 0, 0);
        bottomRelativeParams.addRule(RelativeLayout.BELOW, gameScreen.getId());

        // The first label in each row is pinned to the parent's left edge, and the others sit
        // RIGHT_OF their left neighbour, so each row spans the full width in four equal quarters.
        RelativeLayout.LayoutParams findParams1_1 =
                new RelativeLayout.LayoutParams(bottomRelativeTextWidth, bottomRelativeTextHeight);
        findParams1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        RelativeLayout.LayoutParams findParams1_2 =
                new RelativeLayout.LayoutParams(bottomRelativeTextWidth, bottomRelativeTextHeight);
        findParams1_2.addRule(RelativeLayout.RIGHT_OF, findText1.getId());

        RelativeLayout.LayoutParams findParams1_3 =
                new RelativeLayout.LayoutParams(bottomRelativeTextWidth, bottomRelativeTextHeight);
        findParams1_3.addRule(RelativeLayout.RIGHT_OF, findText2.getId());

        RelativeLayout.LayoutParams findParams1_4 =
                new RelativeLayout.LayoutParams(bottomRelativeTextWidth, bottomRelativeTextHeight);
        findParams1_4.addRule(RelativeLayout.RIGHT_OF, findText3.getId());

        RelativeLayout.LayoutParams findParams2_1 =
                new RelativeLayout.LayoutParams(bottomRelativeTextWidth, bottomRelativeTextHeight);
        findParams2_1.addRule(RelativeLayout.BELOW, findText1.getId());
        findParams2_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        RelativeLayout.LayoutParams findParams2_2 =
                new RelativeLayout.LayoutParams(bottomRelativeTextWidth, bottomRelativeTextHeight);
        findParams2_2.addRule(RelativeLayout.RIGHT_OF, findText5.getId());
        findParams2_2.addRule(RelativeLayout.BELOW, findText2.getId());

        RelativeLayout.LayoutParams findParams2_3 =
                new RelativeLayout.LayoutParams(bottomRelativeTextWidth, bottomRelativeTextHeight);
        findParams2_3.addRule(RelativeLayout.RIGHT_OF, findText6.getId());
        findParams2_3.addRule(RelativeLayout.BELOW, findText3.getId());

        RelativeLayout.LayoutParams findParams2_4 =
                new RelativeLayout.LayoutParams(bottomRelativeTextWidth, bottomRelativeTextHeight);
        findParams2_4.addRule(RelativeLayout.RIGHT_OF, findText7.getId());
        findParams2_4.addRule(RelativeLayout.BELOW, findText4.getId());

        RelativeLayout.LayoutParams findParams3_1 =
                new RelativeLayout.LayoutParams(bottomRelativeTextWidth, bottomRelativeTextHeight);
        findParams3_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        findParams3_1.addRule(RelativeLayout.BELOW, findText5.getId());

        RelativeLayout.LayoutParams findParams3_2 =
                new RelativeLayout.LayoutParams(bottomRelativeTextWidth, bottomRelativeTextHeight);
        findParams3_2.addRule(RelativeLayout.RIGHT_OF, findText9.getId());
        findParams3_2.addRule(RelativeLayout.BELOW, findText6.getId());

        RelativeLayout.LayoutParams findParams3_3 =
                new RelativeLayout.LayoutParams(bottomRelativeTextWidth, bottomRelativeTextHeight);
        findParams3_3.addRule(RelativeLayout.RIGHT_OF, findText10.getId());
        findParams3_3.addRule(RelativeLayout.BELOW, findText7.getId());

        RelativeLayout.LayoutParams findParams3_4 =
                new RelativeLayout.LayoutParams(bottomRelativeTextWidth, bottomRelativeTextHeight);
        findParams3_4.addRule(RelativeLayout.RIGHT_OF, findText11.getId());
        findParams3_4.addRule(RelativeLayout.BELOW, findText8.getId());

        RelativeLayout.LayoutParams findParams4_1 =
                new RelativeLayout.LayoutParams(bottomRelativeTextWidth, bottomRelativeTextHeight);
        findParams4_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        findParams4_1.addRule(RelativeLayout.BELOW, findText9.getId());

        RelativeLayout.LayoutParams findParams4_2 =
                new RelativeLayout.LayoutParams(bottomRelativeTextWidth, bottomRelativeTextHeight);
        findParams4_2.addRule(RelativeLayout.RIGHT_OF, findText13.getId());
        findParams4_2.addRule(RelativeLayout.BELOW, findText10.getId());

        RelativeLayout.LayoutParams findParams4_3 =
                new RelativeLayout.LayoutParams(bottomRelativeTextWidth, bottomRelativeTextHeight);
        findParams4_3.addRule(RelativeLayout.RIGHT_OF, findText14.getId());
        findParams4_3.addRule(RelativeLayout.BELOW, findText11.getId());

        RelativeLayout.LayoutParams findParams4_4 =
                new RelativeLayout.LayoutParams(bottomRelativeTextWidth, bottomRelativeTextHeight);
        findParams4_4.addRule(RelativeLayout.RIGHT_OF, findText15.getId());
        findParams4_4.addRule(RelativeLayout.BELOW, findText12.getId());
        // The parameters are attached only after every view exists, because several rules use ids
        // of views created later in this method.
        upperRelative.setLayoutParams(upperRelativeParams);
        scoreImageView.setLayoutParams(scoreImageViewParams);
        scoreText.setLayoutParams(scoreTextParams);
        wordText.setLayoutParams(wordTextParams);
        timeText.setLayoutParams(timeTextParams);
        timeImageView.setLayoutParams(timeImageViewParams);
        gameScreen.setLayoutParams(gameScreenParams);
        bottomRelative.setLayoutParams(bottomRelativeParams);
        findText1.setLayoutParams(findParams1_1);
        findText2.setLayoutParams(findParams1_2);
        findText3.setLayoutParams(findParams1_3);
        findText4.setLayoutParams(findParams1_4);
        findText5.setLayoutParams(findParams2_1);
        findText6.setLayoutParams(findParams2_2);
        findText7.setLayoutParams(findParams2_3);
        findText8.setLayoutParams(findParams2_4);
        findText9.setLayoutParams(findParams3_1);
        findText10.setLayoutParams(findParams3_2);
        findText11.setLayoutParams(findParams3_3);
        findText12.setLayoutParams(findParams3_4);
        findText13.setLayoutParams(findParams4_1);
        findText14.setLayoutParams(findParams4_2);
        findText15.setLayoutParams(findParams4_3);
        findText16.setLayoutParams(findParams4_4);

        upperRelative.addView(scoreText);
        upperRelative.addView(scoreImageView);
        upperRelative.addView(wordText);
        upperRelative.addView(timeImageView);
        upperRelative.addView(timeText);
        bottomRelative.addView(findText1);
        bottomRelative.addView(findText2);
        bottomRelative.addView(findText3);
        bottomRelative.addView(findText4);
        bottomRelative.addView(findText5);
        bottomRelative.addView(findText6);
        bottomRelative.addView(findText7);
        bottomRelative.addView(findText8);
        bottomRelative.addView(findText9);
        bottomRelative.addView(findText10);
        bottomRelative.addView(findText11);
        bottomRelative.addView(findText12);
        bottomRelative.addView(findText13);
        bottomRelative.addView(findText14);
        bottomRelative.addView(findText15);
        bottomRelative.addView(findText16);
        // The header, board and word area are added to R.id.main alongside the menu views;
        // openGameView makes them visible.
        relative.addView(upperRelative);
        relative.addView(gameScreen);
        relative.addView(bottomRelative);
    }

    /**
     * Copies the picked words into the labels in order. Easy fills 8 labels, normal 12 and hard
     * 16, which matches the wordCount set by the prepare methods. Labels above the active count
     * are blanked so words from an earlier, harder game do not linger.
     */
    public void fillWordList() {
        findText1.setText(Envi.wordList.get(0).word);
        findText2.setText(Envi.wordList.get(1).word);
        findText3.setText(Envi.wordList.get(2).word);
        findText4.setText(Envi.wordList.get(3).word);
        findText5.setText(Envi.wordList.get(4).word);
        findText6.setText(Envi.wordList.get(5).word);
        findText7.setText(Envi.wordList.get(6).word);
        findText8.setText(Envi.wordList.get(7).word);

        if (Envi.selectedDifficulty > 0) {
            findText9.setText(Envi.wordList.get(8).word);
            findText10.setText(Envi.wordList.get(9).word);
            findText11.setText(Envi.wordList.get(10).word);
            // The twelfth and sixteenth labels are filled only when the list is long enough to
            // have that index.
            if (Envi.wordList.size() > 11) {
                findText12.setText(Envi.wordList.get(11).word);
            }
        } else {
            findText9.setText("");
            findText10.setText("");
            findText11.setText("");
            findText12.setText("");
        }

        if (Envi.selectedDifficulty > 1) {
            findText13.setText(Envi.wordList.get(12).word);
            findText14.setText(Envi.wordList.get(13).word);
            findText15.setText(Envi.wordList.get(14).word);
            if (Envi.wordList.size() > 15) {
                findText16.setText(Envi.wordList.get(15).word);
            }
        } else {
            findText13.setText("");
            findText14.setText("");
            findText15.setText("");
            findText16.setText("");
        }
    }

    /**
     * Shows every menu view and hides the game views. The game clock is not stopped here.
     */
    public void openMenuView() {
        modeID = 0;

        logoText.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.VISIBLE);
        tvType.setVisibility(View.VISIBLE);
        logoLeftView.setVisibility(View.VISIBLE);
        logoRightView.setVisibility(View.VISIBLE);
        languageText.setVisibility(View.VISIBLE);
        difficultyText.setVisibility(View.VISIBLE);
        languageLeftView.setVisibility(View.VISIBLE);
        languageRightView.setVisibility(View.VISIBLE);
        difficultyLeftView.setVisibility(View.VISIBLE);
        difficultyRightView.setVisibility(View.VISIBLE);
        startGameButton.setVisibility(View.VISIBLE);
        highScoresButton.setVisibility(View.VISIBLE);
        // appsRelative is only touched when set, because nothing in this class assigns it.
        if(appsRelative != null){
            appsRelative.setVisibility(View.VISIBLE);
        }

        // GONE rather than INVISIBLE, so hidden views take no space in the shared RelativeLayout.
        gameScreen.setVisibility(View.GONE);
        upperRelative.setVisibility(View.GONE);
        bottomRelative.setVisibility(View.GONE);
        RelativeLayout relative = findViewById(R.id.main);
        if (Envi.selectedDifficulty == 0) {
            relative.setBackgroundColor(getResources().getColor(R.color.lightgrey1));
        } else if (Envi.selectedDifficulty == 1) {
            relative.setBackgroundColor(getResources().getColor(R.color.lightgrey1));
        } else if (Envi.selectedDifficulty == 2) {
            relative.setBackgroundColor(getResources().getColor(R.color.lightgrey1));
        }

    }
    /**
     * Switches to the game screen and starts a fresh clock. startGame calls it after the grid and
     * words are ready, because fillWordList reads Envi.wordList.
     */
    public void openGameView() {
        modeID = 1;

        logoText.setVisibility(View.GONE);
        logoView.setVisibility(View.GONE);
        tvType.setVisibility(View.GONE);
        logoLeftView.setVisibility(View.GONE);
        logoRightView.setVisibility(View.GONE);
        languageText.setVisibility(View.GONE);
        difficultyText.setVisibility(View.GONE);
        languageLeftView.setVisibility(View.GONE);
        languageRightView.setVisibility(View.GONE);
        difficultyLeftView.setVisibility(View.GONE);
        difficultyRightView.setVisibility(View.GONE);
        startGameButton.setVisibility(View.GONE);
        highScoresButton.setVisibility(View.GONE);
        if(appsRelative != null){
            appsRelative.setVisibility(View.GONE);
        }

        gameScreen.setVisibility(View.VISIBLE);
        upperRelative.setVisibility(View.VISIBLE);
        bottomRelative.setVisibility(View.VISIBLE);
        // The banner follows the remove-ads flag each time a game opens.
        adView.setVisibility(getRemoveAds()?View.GONE:View.VISIBLE);

        fillWordList();

        // Removing before posting keeps exactly one timer chain running even if one was already
        // active.
        handler.removeCallbacks(timerRunnable);
        handler.postDelayed(timerRunnable, 0);
        // The zero-delay post runs only after this method returns on the main thread, so the first
        // tick already reads this new startTime.
        startTime=System.currentTimeMillis();
        RelativeLayout relative = findViewById(R.id.main);
        relative.setBackgroundColor(getResources().getColor(R.color.lightgrey1));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on ACTION_UP, so each tap counts once. Returning true for ACTION_DOWN is what
        // makes the view receive the matching ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The cases match the ids set in createMenuView. The language (3) and difficulty (6)
            // labels have this listener but no case, so touches on them are consumed and do
            // nothing.
            switch (v.getId()) {
                case 4:
                    // Adding the array length before the modulo keeps the index non-negative when
                    // stepping left from 0. For example, with 9 languages, (0-1+9)%9 = 8 wraps to
                    // the last language.
                    Envi.selectedLanguage = ((Envi.selectedLanguage - 1) + Envi.languages.length)
                            % Envi.languages.length;
                    setLanguageClick();
                    languageText.setText(Envi.languages[Envi.selectedLanguage]);
                    break;
                case 5:
                    Envi.selectedLanguage = (Envi.selectedLanguage + 1) % Envi.languages.length;
                    setLanguageClick();
                    languageText.setText(Envi.languages[Envi.selectedLanguage]);
                    break;
                case 7:
                    Envi.selectedDifficulty = ((Envi.selectedDifficulty - 1) + Envi.difficulties.length)
                            % Envi.difficulties.length;
                    setDifficultyClick();
                    break;
                case 8:
                    Envi.selectedDifficulty = (Envi.selectedDifficulty + 1) % Envi.difficulties.length;
                    setDifficultyClick();
                    break;
                // Start button. When the level-unlock flag is false, difficulties 1 and 2 open the
                // purchase dialog instead of starting a game.
                case 9:
                    if(!getOpenAllLevel()&&(Envi.selectedDifficulty==1||Envi.selectedDifficulty==2)) {
                        buyOpenAllLevel();
                    } else {
                        startGame();
                    }
                    break;
                // The high-scores button opens the list of other apps.
                case 10:
                    goToStore();
                    break;
                // The category arrows wrap the same way across Envi.typeCount entries, and
                // setTypeClick redraws the image, name and colors.
                case 11:
                    Envi.selectedType = ((Envi.selectedType - 1) + Envi.typeCount) % Envi.typeCount;
                    setTypeClick();
                    break;
                case 12:
                    Envi.selectedType = (Envi.selectedType + 1) % Envi.typeCount;
                    setTypeClick();
                    break;
            }
        }
        return true;
    }

    /**
     * Shows whatever appList holds at the moment, which may still be null if the remote fetch has
     * not completed.
     */
    public void goToStore() {
        showDialog(appList);
    }
    private void showDialog(List<App> appList){
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = getLayoutInflater();
        View promoView = inflater.inflate(R.layout.more_app_main, null);
        ListView lv = promoView.findViewById(R.id.custom_list);
        // Builds a new dialog on each call; it is shown once and not kept in a field.
        CustomListAdapterDialog clad = new CustomListAdapterDialog(this, appList);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lv.setAdapter(clad);
        dialog.setContentView(promoView);
        dialog.show();
    }

    /**
     * Offers both products in one untitled dialog. Each button starts its own purchase, and the
     * dialog is not dismissed by the clicks.
     */
    private void buyOpenAllLevel(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = getLayoutInflater();
        View buyItemView=inflater.inflate(R.layout.buy_item,null);
        Button btOpenAllLevel=buyItemView.findViewById(R.id.btOpenAllLevel);
        Button btRemoveAds=buyItemView.findViewById(R.id.btRemoveAds);
        btOpenAllLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyItem(Environment.PAC1);
            }
        });
        btRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyItem(Environment.PAC2);
            }
        });
        dialog.setContentView(buyItemView);
        dialog.show();
    }
    /**
     * Asks the billing service (API version 3, type "inapp") for a purchase intent and launches
     * it. The SKU also goes as the developer payload, and the result returns to onActivityResult
     * under BUY_OPEN_ALL_LEVEL for either product.
     */
    public void buyItem(String ITEM_SKU){
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(3, "com.belrizo.wordsearchpuzzles",
                    ITEM_SKU, "inapp", ITEM_SKU);

            // The bundle carries the pending intent under "BUY_INTENT". A missing entry, a null
            // service or a remote error all end up in the catch below, and only a log line is
            // written.
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            startIntentSenderForResult(pendingIntent.getIntentSender(),
                    Environment.BUY_OPEN_ALL_LEVEL, new Intent(), 0, 0, 0);
        }catch (Exception ex){
            Log.i("vaoooooo-exception buy ", " Failed to parse purchase data.");
        }
    }
    /**
     * Handles the purchase screen's result. Any exception, including a null data intent or bad
     * JSON, is caught and only logged, so nothing is recorded for that purchase.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == Environment.BUY_OPEN_ALL_LEVEL) {
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                // Requires both RESULT_OK and a billing response code of 0. A missing extra also
                // reads as 0, so the activity result code is the deciding check in that case.
                if (resultCode == RESULT_OK && responseCode == 0) {
                        JSONObject jo = new JSONObject(purchaseData);
                        // The product id in the returned purchase JSON decides which flag is set,
                        // since both products share one request code. The match ignores case.
                        String sku = jo.getString("productId");
                        if(sku.equalsIgnoreCase(Environment.PAC1)){
                            Toast.makeText(getApplicationContext(), "Unlock Normal - Hard Level successfully!", Toast.LENGTH_LONG).show();
                            setOpenAllLevel(true);
                            setDifficultyClick();
                        }else if(sku.equalsIgnoreCase(Environment.PAC2)){
                            Toast.makeText(getApplicationContext(), "Remove Ads successfully!", Toast.LENGTH_LONG).show();
                            setRemoveAds(true);
                            adView.setVisibility(View.GONE);
                        }
                        // The purchase is consumed after the local flag is saved, so from then on
                        // the app knows the item only through its default preferences.
                        String purchaseToken = jo.getString("purchaseToken");
                        Log.i("vaooooooooo-Token ", sku);
                        mService.consumePurchase(3, getPackageName(), purchaseToken);
                }
            }
        } catch (Exception e) {
            Log.i("vaoooooo-exception ", " Failed to parse purchase data.");
        }
    }
    /**
     * Shows the selected category's image and name and applies its button art to both the menu
     * start button and the dialog's new-game button. It needs createEndGameDialog to have run,
     * since it writes to dialogNewGameButton.
     */
    private void setTypeClick() {
        logoView.setImageResource(Envi.images[Envi.selectedType]);
        tvType.setText(Envi.types[Envi.selectedType]);
        if (Envi.selectedType == 0) {
            startGameButton.setBackgroundResource(R.drawable.button10_normal);
            dialogNewGameButton.setBackgroundResource(R.drawable.button10_normal);
        } else if (Envi.selectedType == 1) {
            startGameButton.setBackgroundResource(R.drawable.button11_normal);
            dialogNewGameButton.setBackgroundResource(R.drawable.button11_normal);
        } else if (Envi.selectedType == 2) {
            startGameButton.setBackgroundResource(R.drawable.button12_normal);
            dialogNewGameButton.setBackgroundResource(R.drawable.button12_normal);
        } else if (Envi.selectedType == 3) {
            startGameButton.setBackgroundResource(R.drawable.button13_normal);
            dialogNewGameButton.setBackgroundResource(R.drawable.button13_normal);
        } else if (Envi.selectedType == 4) {
            startGameButton.setBackgroundResource(R.drawable.button14_normal);
            dialogNewGameButton.setBackgroundResource(R.drawable.button14_normal);
        } else if (Envi.selectedType == 5) {
            startGameButton.setBackgroundResource(R.drawable.button15_normal);
            dialogNewGameButton.setBackgroundResource(R.drawable.button15_normal);
        } else if (Envi.selectedType == 6) {
            startGameButton.setBackgroundResource(R.drawable.button16_normal);
            dialogNewGameButton.setBackgroundResource(R.drawable.button16_normal);
        } else if (Envi.selectedType == 7) {
            startGameButton.setBackgroundResource(R.drawable.button17_normal);
            dialogNewGameButton.setBackgroundResource(R.drawable.button17_normal);
        } else if (Envi.selectedType == 8) {
            startGameButton.setBackgroundResource(R.drawable.button18_normal);
            dialogNewGameButton.setBackgroundResource(R.drawable.button18_normal);
        } else if (Envi.selectedType == 9) {
            startGameButton.setBackgroundResource(R.drawable.button19_normal);
            dialogNewGameButton.setBackgroundResource(R.drawable.button19_normal);
        }
        // Envi.colors holds resource ids, so each one is resolved through getColor before it is
        // applied.
        upperRelative.setBackgroundColor(getResources().getColor(Envi.colors[Envi.selectedType]));
    }

    // update difficulty text and its lock icon for the selected level
    private void setDifficultyClick() {
        difficultyText.setText(Envi.difficulties[Envi.selectedDifficulty]);
        RelativeLayout relative = findViewById(R.id.main);
        relative.setBackgroundColor(getResources().getColor(R.color.lightgrey1));

        // Only difficulties 1 and 2 can be locked. The lock icon is drawn to the right of the
        // label until the level-unlock flag is set.
        if(Envi.selectedDifficulty == 1 || Envi.selectedDifficulty == 2) {
            if (getOpenAllLevel()) {
                difficultyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else{
                difficultyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lock_flat, 0);
            }
        } else{
            difficultyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void setLanguageClick() {
        // word file prefix, charset and locale for the selected language
        if (Envi.selectedLanguage == 0) {
            // Each language pairs an asset prefix with the charset its word files are decoded with
            // and the locale used to uppercase the words. For example, Turkish uses ISO-8859-9 and
            // the "tr" locale, so its dotted and dotless i uppercase by Turkish rules.
            filePrefix = "en";
            Envi.charset = Charset.defaultCharset();
            Envi.locale = Locale.ENGLISH;
        } else if (Envi.selectedLanguage == 1) {
            filePrefix = "pt";
            Envi.charset = Charset.forName("ISO-8859-1");
            Envi.locale = new Locale("pt");
        } else if (Envi.selectedLanguage == 2) {
            filePrefix = "es";
            Envi.charset = Charset.forName("ISO-8859-1");
            Envi.locale = new Locale("es");
        } else if (Envi.selectedLanguage == 3) {
            filePrefix = "fr";
            Envi.charset = Charset.forName("ISO-8859-1");
            Envi.locale = Locale.FRENCH;
        } else if (Envi.selectedLanguage == 4) {
            filePrefix = "de";
            Envi.charset = Charset.forName("ISO-8859-1");
            Envi.locale = Locale.GERMAN;
        } else if (Envi.selectedLanguage == 5) {
            filePrefix = "nl";
            Envi.charset = Charset.forName("ISO-8859-1");
            Envi.locale = new Locale("nl");
        } else if (Envi.selectedLanguage == 6) {
            filePrefix = "it";
            Envi.charset = Charset.forName("ISO-8859-1");
            Envi.locale = Locale.ITALIAN;
        } else if (Envi.selectedLanguage == 7) {
            filePrefix = "ru";
            Envi.charset = Charset.forName("Windows-1251");
            Envi.locale = new Locale("ru");
        } else if (Envi.selectedLanguage == 8) {
            filePrefix = "tr";
            Envi.charset = Charset.forName("ISO-8859-9");
            Envi.locale = new Locale("tr");
        }

        // Saves the index each time it changes, so the next launch in initialize skips locale
        // detection.
        sharedPref = this.getSharedPreferences("LANG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("ID", Envi.selectedLanguage);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // During a game, back asks whether to quit to the menu. On the menu it either toggles
        // endPromoDialog, when one exists, or exits.
        if (modeID != 0) {
            createGameExitDialog();
        } else {
            if(endPromoDialog!=null) {
                if (endPromoDialog.isShowing()) {
                    endPromoDialog.dismiss();
                }else{
                    endPromoDialog.show();
                }
            }else {
                // Leaves without asking once the user has answered the rating dialog with yes (2)
                // or no (1). "Later" stores 0, so the dialog appears on the next exit too.
                if (getRateChoise() != 0) {
                    super.onBackPressed();
                } else {
                    createAppExitDialog();
                }
            }
        }
    }

    /**
     * Rebuilds tempWords and lineCount from an asset file. If the file cannot be opened, both are
     * left empty and the method returns quietly.
     */
    public void readWordFile(String filename) {
        tempWords = new ArrayList<String>();
        lineCount = 0;

        BufferedReader reader = null;
        try {
            // The charset chosen in setLanguageClick decodes the file, so the asset's encoding
            // must match it.
            reader = new BufferedReader(new InputStreamReader(this.getAssets().open(filename), Envi.charset));
        } catch (IOException e1) {
            return;
        }
        try {
            String line = null;

            while ((line = reader.readLine()) != null) {
                // A word must fit with room to spare: rowCount minus 2 letters at most. Easy (9
                // rows) allows 3 to 7 letters, normal 3 to 9, and hard 3 to 11.
                int maxWordLength = Envi.rowCount - 2;
                // Index 7 is Russian, whose words are also capped at 10 letters. The cap only
                // matters on hard, where the grid limit would otherwise be 11.
                if (line.length() <= maxWordLength && line.length() >= 3 && !(Envi.selectedLanguage == 7 && line.length() > 10)) {
                    tempWords.add(line);
                    lineCount++;
                }
            }
            reader.close();
        } catch (IOException e) {
        }
    }

    public void createWordList() {
        // Keeps drawing random words until wordCount distinct ones are held. The loop needs
        // lineCount to be positive, since Random.nextInt throws on 0, and needs at least wordCount
        // distinct uppercase words to finish.
        Envi.wordList.clear();
        String tempWord;
        WordGame word;
        ArrayList<String> tempArray = new ArrayList<String>();

        do {
            // Uppercasing with the language's locale happens before the duplicate check, so two
            // lines that differ only in case count as the same word.
            tempWord = tempWords.get(random.nextInt(lineCount)).toUpperCase(Envi.locale);
            word = new WordGame(tempWord);

            // tempArray tracks the strings already taken. The string is recorded only when
            // Envi.wordList.add accepts the WordGame.
            if (!tempArray.contains(tempWord)) {
                if (Envi.wordList.add(word)) {
                    tempArray.add(tempWord);
                    if (Envi.wordList.size() >= Envi.wordCount) {
                        break;
                    }
                }
            }
        } while (true);
    }

    /**
     * Each preset fixes the grid size and word count and allocates a new empty letter grid: 9 by 9
     * with 8 words, 11 by 11 with 12, and 13 by 13 with 16. These must run before readWordFile,
     * whose length filter reads rowCount.
     */
    public void prepareEasyGame() {
        Envi.rowCount = 9;
        Envi.columnCount = 9;
        Envi.wordCount = 8;
        Envi.letters = new char[Envi.rowCount][Envi.columnCount];
    }

    public void prepareNormalGame() {
        Envi.rowCount = 11;
        Envi.columnCount = 11;
        Envi.wordCount = 12;
        Envi.letters = new char[Envi.rowCount][Envi.columnCount];
    }

    public void prepareDifficultGame() {
        Envi.rowCount = 13;
        Envi.columnCount = 13;
        Envi.wordCount = 16;
        Envi.letters = new char[Envi.rowCount][Envi.columnCount];
    }

    public void prepareGameView() {
        // Trims the board to a multiple of the row count so every cell has the same whole-pixel
        // size. For example, a width of 1080 with 11 rows leaves a remainder of 2, giving a 1078
        // px board and 98 px cells.
        int remainder = Envi.widthInPixels % Envi.rowCount;
        Envi.viewSize = Envi.widthInPixels - remainder;
        ViewGroup.LayoutParams params = gameScreen.getLayoutParams();
        params.width = Envi.viewSize;
        params.height = Envi.viewSize;
        // The layout parameters were changed in place before GameScreen.initialize runs; no
        // requestLayout call is made here.
        gameScreen.initialize();

        // retry until all words fit and at least two of them lie diagonally
        do {
            // fillGrid reports through the shared Envi flags. Each attempt resets them, draws a
            // fresh word list and refills the grid, and the loop repeats until all words are
            // placed and at least two lie diagonally.
            Envi.gridFilled = true;
            Envi.diagonalWordCount = 0;
            createWordList();
            gameScreen.fillGrid();
            Log.i("diagonalWordCount", Envi.diagonalWordCount + "");
        } while (!Envi.gridFilled || Envi.diagonalWordCount < 2);
    }

    /**
     * Maps the selected category to its asset name, then prepares and shows a new game. The steps
     * must run in this order, because each one reads state set by the one before it.
     */
    public void startGame() {
        String typeName = "";
        if (Envi.selectedType == 0) {
            typeName = "all.txt";
        } else if (Envi.selectedType == 1) {
            typeName = "clothes.txt";
        } else if (Envi.selectedType == 2) {
            typeName = "sport.txt";
        } else if (Envi.selectedType == 3) {
            typeName = "food.txt";
        } else if (Envi.selectedType == 4) {
            typeName = "animal.txt";
        } else if (Envi.selectedType == 5) {
            typeName = "body.txt";
        } else if (Envi.selectedType == 6) {
            typeName = "country.txt";
        } else if (Envi.selectedType == 7) {
            typeName = "kitchen.txt";
        } else if (Envi.selectedType == 8) {
            typeName = "school.txt";
        } else if (Envi.selectedType == 9) {
            typeName = "transport.txt";
        }
        // For example, language prefix "fr" with category 4 gives "fr_animal.txt".
        filename = filePrefix + "_" + typeName;
        // The grid size is set first, because both the word-length filter and the board size
        // depend on rowCount.
        if (Envi.selectedDifficulty == 0) {
            prepareEasyGame();
        } else if (Envi.selectedDifficulty == 1) {
            prepareNormalGame();
        } else if (Envi.selectedDifficulty == 2) {
            prepareDifficultGame();
        }
        // Counts a play in "SCORE" each time a game starts.
        setPlayCount();
        readWordFile(filename);
        prepareGameView();
        // Resets the labels, score and clock text after the grid is built. Envi.gameScore is
        // zeroed here as well.
        clearGameView();
        // Fills the word labels from the new list and starts the clock.
        openGameView();
        // Requests another interstitial so one is ready when this game ends.
        loadInterstitial();
    }

    /**
     * Adds the score for one newly found word, then strikes through every word flagged as found.
     * Earlier ones are restyled again, which leaves them unchanged. Label i shows Envi.wordList
     * entry i-1, so only the first wordCount labels are checked.
     */
    public void styleFoundWord() {
        updateScore();
        for (int i = 1; i <= Envi.wordCount; i++) {
            if (Envi.wordList.get(i - 1).found) {
                if (i == 1) {
                    styleTextView(findText1);
                } else if (i == 2) {
                    styleTextView(findText2);
                } else if (i == 3) {
                    styleTextView(findText3);
                } else if (i == 4) {
                    styleTextView(findText4);
                } else if (i == 5) {
                    styleTextView(findText5);
                } else if (i == 6) {
                    styleTextView(findText6);
                } else if (i == 7) {
                    styleTextView(findText7);
                } else if (i == 8) {
                    styleTextView(findText8);
                } else if (i == 9) {
                    styleTextView(findText9);
                } else if (i == 10) {
                    styleTextView(findText10);
                } else if (i == 11) {
                    styleTextView(findText11);
                } else if (i == 12) {
                    styleTextView(findText12);
                } else if (i == 13) {
                    styleTextView(findText13);
                } else if (i == 14) {
                    styleTextView(findText14);
                } else if (i == 15) {
                    styleTextView(findText15);
                } else if (i == 16) {
                    styleTextView(findText16);
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void styleTextView(TextView view) {
        // OR-ing the strike-through bit keeps the other paint flags, such as antialiasing, as they
        // were. clearTextView removes the bit again with AND-NOT.
        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        view.setTextColor(getResources().getColor(R.color.grey));
    }

    /**
     * Undoes styleFoundWord on all sixteen labels, including ones hidden by the current
     * difficulty, so no strike-through carries into the next game.
     */
    public void clearGameView() {
        clearTextView(findText1);
        clearTextView(findText2);
        clearTextView(findText3);
        clearTextView(findText4);
        clearTextView(findText5);
        clearTextView(findText6);
        clearTextView(findText7);
        clearTextView(findText8);
        clearTextView(findText9);
        clearTextView(findText10);
        clearTextView(findText11);
        clearTextView(findText12);
        clearTextView(findText13);
        clearTextView(findText14);
        clearTextView(findText15);
        clearTextView(findText16);

        scoreText.setText("0");
        wordText.setText("");
        timeText.setText("0:00");
        // The score is reset after prepareGameView, so nothing added while building the grid
        // survives into play.
        Envi.gameScore = 0;
    }

    @SuppressWarnings("deprecation")
    private void clearTextView(TextView view) {
        // Reuses findText16's current typeface with the NORMAL style.
        view.setTypeface(findText16.getTypeface(), Typeface.NORMAL);
        view.setTextColor(getResources().getColor(R.color.darkgrey));
        view.setPaintFlags(view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    public void createEndGameDialog() {
        // Dialog sizes also scale with the screen. For example, at 1920 by 1080 the text is 80 px
        // and the buttons are 720 by 192 px.
        int height = Envi.heightInPixels;
        int dialogTextSize = height / 24;
        int dialogButtonTextSize = height / 24;
        int dialogButtonWidth = Envi.widthInPixels * 2 / 3;
        int dialogButtonHeight = height / 10;
        int dialogTextMargin = height / 40;

        // Built once in onCreate and reused for every game. showEndGameDialog only updates its two
        // texts before showing it.
        endGameDialog = new Dialog(this);
        endGameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = getLayoutInflater();
        ViewGroup dialogLayout = (ViewGroup) inflater.inflate(R.layout.endgame_dialog, null);

        dialogScoreText = new TextView(this);
        dialogScoreText.setId(201);
        dialogScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogTextSize);
        dialogScoreText.setTextColor(getResources().getColor(R.color.darkgrey));
        dialogScoreText.setTypeface(Envi.tf);
        dialogScoreText.setGravity(Gravity.CENTER);

        dialogRecordText = new TextView(this);
        dialogRecordText.setId(202);
        dialogRecordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogTextSize);
        dialogRecordText.setTextColor(getResources().getColor(R.color.darkgrey));
        dialogRecordText.setTypeface(Envi.tf);
        dialogRecordText.setGravity(Gravity.CENTER);

        dialogNewGameButton = new Button(this);
        dialogNewGameButton.setId(203);
        dialogNewGameButton.setText(R.string.new_game);
        dialogNewGameButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogButtonTextSize);
        dialogNewGameButton.setTypeface(Envi.tf);
        dialogNewGameButton.setTextColor(getResources().getColor(R.color.white));
        dialogNewGameButton.setPadding(0, 0, 0, 0);
        dialogNewGameButton.setMinHeight(0);
        dialogNewGameButton.setMinWidth(0);
        dialogNewGameButton.setBackgroundResource(R.drawable.button10_normal);
        // The new-game button's background is later replaced by setTypeClick to match the category
        // color.
        dialogNewGameButton.setOnClickListener(new NewGameClickListener());

        dialogMenuButton = new Button(this);
        dialogMenuButton.setId(204);
        dialogMenuButton.setText(R.string.menu);
        dialogMenuButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogButtonTextSize);
        dialogMenuButton.setTypeface(Envi.tf);
        dialogMenuButton.setTextColor(getResources().getColor(R.color.white));
        dialogMenuButton.setPadding(0, 0, 0, 0);
        dialogMenuButton.setMinHeight(0);
        dialogMenuButton.setMinWidth(0);
        dialogMenuButton.setBackgroundResource(R.drawable.button2_normal);
        dialogMenuButton.setOnClickListener(new MenuClickListener());

        // The texts and buttons stack vertically: score at the top, then record, then new game,
        // then menu, each BELOW the one before.
        RelativeLayout.LayoutParams scoreTextParams = new RelativeLayout.LayoutParams(dialogButtonWidth,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        scoreTextParams.setMargins(0, dialogTextMargin, 0, dialogTextMargin);
        scoreTextParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        scoreTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams recordTextParams = new RelativeLayout.LayoutParams(dialogButtonWidth,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        recordTextParams.setMargins(0, 0, 0, dialogTextMargin);
        recordTextParams.addRule(RelativeLayout.BELOW, dialogScoreText.getId());
        recordTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams newGameParams = new RelativeLayout.LayoutParams(dialogButtonWidth,
                dialogButtonHeight);
        newGameParams.setMargins(0, 0, 0, 0);
        newGameParams.addRule(RelativeLayout.BELOW, dialogRecordText.getId());
        newGameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(dialogButtonWidth,
                dialogButtonHeight);
        menuParams.setMargins(0, 0, 0, 0);
        menuParams.addRule(RelativeLayout.BELOW, dialogNewGameButton.getId());
        menuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        dialogScoreText.setLayoutParams(scoreTextParams);
        dialogRecordText.setLayoutParams(recordTextParams);
        dialogNewGameButton.setLayoutParams(newGameParams);
        dialogMenuButton.setLayoutParams(menuParams);

        dialogLayout.addView(dialogScoreText);
        dialogLayout.addView(dialogRecordText);
        dialogLayout.addView(dialogNewGameButton);
        dialogLayout.addView(dialogMenuButton);

        endGameDialog.setContentView(dialogLayout);
        // The dialog cannot be closed with back or an outside tap; one of its two buttons must be
        // pressed.
        endGameDialog.setCancelable(false);
    }

    /**
     * Dismisses the dialog and starts another game with the same settings. invalidate makes
     * GameScreen redraw with the new grid.
     */
    class NewGameClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            endGameDialog.dismiss();
            startGame();
            gameScreen.invalidate();
        }
    }

    /**
     * Dismisses the dialog and returns to the menu. The clock was already stopped in
     * showEndGameDialog.
     */
    class MenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            endGameDialog.dismiss();
            openMenuView();
        }
    }

    /**
     * Ends a game: stops the clock, saves the scores for the current difficulty, then shows the
     * results and an interstitial if one is loaded.
     */
    public void showEndGameDialog() {
        // Stop timer
        handler.removeCallbacks(timerRunnable);

        // Set new high score and last score
        setHighestScore(Envi.gameScore);
        // Both saves happen before the record text is read, so a new record shows immediately in
        // the dialog.
        setLastScore(Envi.gameScore);

        dialogScoreText.setText(getResources().getString(R.string.score) + ": " + Envi.gameScore);
        dialogRecordText.setText(getResources().getString(R.string.record) + ": " + getHighestScore());
        endGameDialog.show();
        // Shows any loaded ad over the dialog, then requests the next one.
        displayInterstitial();
        loadInterstitial();
    }

    /**
     * Asks before leaving a game in progress. "No" has no listener, so it only closes the prompt
     * and the game continues.
     */
    public void createGameExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.game_quit_title)
                .setPositiveButton(R.string.yes, new GameQuitYesListener())
                .setNegativeButton(R.string.no, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Quitting to the menu shows an interstitial if one is loaded and requests the next one. It
     * does not stop the clock callbacks.
     */
    class GameQuitYesListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            displayInterstitial();
            loadInterstitial();
            openMenuView();
        }
    }
    // create App Exit Dialog
    public void createAppExitDialog() {
        // Exit prompt that doubles as a rating request. Each of the three buttons stores a
        // different RATE_TYPE, which onBackPressed reads on later exits.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_quit_title)
                .setNegativeButton(R.string.no, new AppExitNoListener())
                .setPositiveButton(R.string.yes, new AppExitRateListener()).setNeutralButton(R.string.later, new AppExitLaterListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //Click listener for rating popup later button
    class AppExitLaterListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            // "Later" stores 0, the same as never answering, so the prompt shows on the next exit
            // as well.
            setRateChoise(0);
            finish();
        }
    }

    //Click listener for rating popup yes button
    class AppExitRateListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            // "Yes" stores 2 and opens the store listing. The activity is not finished.
            setRateChoise(2);
            goToApp();
        }
    }

    //Click listener for rating popup no button
    class AppExitNoListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            // "No" stores 1, so later back presses on the menu exit at once.
            setRateChoise(1);
            finish();
        }
    }

    // set & get Rate Choice button when click
    public int getRateChoise() {
        // RATE_TYPE shares the "SCORE" file with the scores. 0 means no final answer yet, 1 means
        // no, and 2 means rated.
        sharedPref = this.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        return sharedPref.getInt("RATE_TYPE", 0);
    }

    public void setRateChoise(int id) {
        sharedPref = this.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt("RATE_TYPE", id);
        editor.apply();
    }

    // set & get play count
    public int getPlayCount() {
        sharedPref = this.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        return sharedPref.getInt("PLAY_COUNT", 0);
    }

    /**
     * Read-then-write increment of PLAY_COUNT, starting from 0 when the key is absent.
     */
    public void setPlayCount() {
        sharedPref = this.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        int intCurValue = getPlayCount() + 1;

        editor.putInt("PLAY_COUNT", intCurValue);
        editor.apply();
    }

    // get Choice button when click
    public int getAdChoice() {
        // CHOICE_TYPE and NO_COUNT live in a separate "CHOICE" file, and resetDialogChoices sets
        // both back to 0 together.
        sharedPref = this.getSharedPreferences("CHOICE", Context.MODE_PRIVATE);
        return sharedPref.getInt("CHOICE_TYPE", 0);
    }

    public void setAdChoice(int id) {
        sharedPref = this.getSharedPreferences("CHOICE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt("CHOICE_TYPE", id);
        editor.apply();
    }
    //set & get No count when click
    public int getNoCount() {
        sharedPref = this.getSharedPreferences("CHOICE", Context.MODE_PRIVATE);
        return sharedPref.getInt("NO_COUNT", 0);
    }

    /**
     * Adds one to NO_COUNT using the same read-then-write pattern as setPlayCount.
     */
    public void setNoCount() {
        sharedPref = this.getSharedPreferences("CHOICE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        int intCurValue = getNoCount() + 1;

        editor.putInt("NO_COUNT", intCurValue);
        editor.apply();
    }

    public void resetDialogChoices() {
        sharedPref = this.getSharedPreferences("CHOICE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("CHOICE_TYPE", 0);
        editor.putInt("NO_COUNT", 0);
        editor.apply();
    }
    /**
     * Counts one more "no" answer, then closes the activity.
     */
    class ExitNoCountListener implements View.OnClickListener{
        @Override
        public void onClick(View v){
            setNoCount();
            finish();
        }
    }
    /**
     * Reads the CODE value from the "SCORE" file, with 0 as the default.
     */
    public int getPromoteCode() {
        sharedPref = this.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        return sharedPref.getInt("CODE", 0);
    }

    public void setPromoteCode(int id) {
        sharedPref = this.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("CODE", id);
        editor.apply();
    }
    /*Configure sharedPreferences for calling and setting saved value of REMOVE_ADS property*/
    public void setRemoveAds(boolean isRemoveAds){
        // The purchase flags use the default preferences file rather than "SCORE" or "CHOICE".
        // Both default to false when absent.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean(REMOVE_ADS, isRemoveAds);
        editor.apply();
    }
    public boolean getRemoveAds(){
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.getBoolean(REMOVE_ADS,false);
    }
    public void setOpenAllLevel(boolean isOPen){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean(OPEN_ALL_LEVEL, isOPen);
        editor.apply();
    }
    /**
     * Read by the start button, by setDifficultyClick for the lock icon, and before paid levels
     * start.
     */
    public boolean getOpenAllLevel(){
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.getBoolean(OPEN_ALL_LEVEL,false);
    }
    @Override
    public void onDestroy() {
        // Unbinds only if a connection has been made, the only case in which mService is non-null.
        if (mService != null) {
            unbindService(mServiceConn);
        }
        super.onDestroy();
    }
}
