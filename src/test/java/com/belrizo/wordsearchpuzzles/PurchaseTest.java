/*
 * Tests the buy dialog that Start opens on a locked level, both with and without a billing
 * service. buy registers the test's Billing stub for the component the activity binds to, clicks a
 * dialog button, checks the requested sku and the intent-sender request code, feeds back a
 * purchase through onActivityResult, and checks that its token was consumed. The tests then start
 * a game to check the unlocked level or the hidden ad banner.
 */
package com.belrizo.wordsearchpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.vending.billing.IInAppBillingService;
import com.belrizo.wordsearchpuzzles.api.adapter.Environment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /** The test's own billing service: it hands out a buy intent and records what is consumed. */
    static class Billing extends IInAppBillingService.Stub {
        /**
         * Calls are recorded in order, so the tests read the first request at index 0.
         */
        final List<String> asked = new ArrayList<>();
        final List<String> consumed = new ArrayList<>();

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            asked.add(sku);
            Bundle bundle = new Bundle();
            // The activity launches this PendingIntent as an intent sender; recent Android targets
            // require FLAG_IMMUTABLE or FLAG_MUTABLE on every PendingIntent.
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("buy"), PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            consumed.add(purchaseToken);
            // Returning 0, the billing API's OK code, reports the consume as successful.
            return 0;
        }
    }

    private static Dialog openBuyDialog(MyActivity activity) {
        // One right tap moves from Easy to Normal, which is locked, so Start opens the buy dialog
        // instead of a game.
        Play.tap(activity.difficultyRightView);
        Play.tap(activity.startGameButton);
        return ShadowDialog.getLatestDialog();
    }

    /** Binds the test's billing service, buys sku through the buy dialog, and delivers the purchase. */
    private static MyActivity buy(Billing billing, int button, String sku) {
        // Robolectric hands this stub to any bindService for that component, so the activity talks
        // to it in the same process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "Billing"), billing);
        MyActivity activity = Play.launch();
        openBuyDialog(activity).findViewById(button).performClick();
        assertEquals(sku, billing.asked.get(0));
        assertEquals(Environment.BUY_OPEN_ALL_LEVEL, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // Mimics a successful purchase: response code 0 and purchase data JSON holding the
        // productId and purchaseToken.
        Intent data = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA",
                "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-1\"}");
        activity.onActivityResult(Environment.BUY_OPEN_ALL_LEVEL, Activity.RESULT_OK, data);
        assertEquals("token-1", billing.consumed.get(0));
        return activity;
    }

    @Test
    public void startOnALockedLevelOpensTheBuyDialogAndNothingIsBoughtWithoutBilling() {
        MyActivity activity = Play.launch();
        // With no service bound, neither buy button may change the purchase flags, and the lock
        // stays.
        Dialog dialog = openBuyDialog(activity);
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, activity.gameScreen.getVisibility());
        dialog.findViewById(R.id.btOpenAllLevel).performClick();
        dialog.findViewById(R.id.btRemoveAds).performClick();
        assertFalse(activity.getOpenAllLevel());
        assertFalse(activity.getRemoveAds());
        assertEquals(R.drawable.lock_flat,
                shadowOf(activity.difficultyText.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    @Test
    public void boughtLevelsUnlockNormalAndHard() {
        MyActivity activity = buy(new Billing(), R.id.btOpenAllLevel, Environment.PAC1);
        assertNull(activity.difficultyText.getCompoundDrawables()[2]);
        // openBuyDialog has already moved to Normal, so this tap selects Hard, which must give a
        // 13 by 13 grid with 16 words.
        Play.tap(activity.difficultyRightView);
        Play.tap(activity.startGameButton);
        assertEquals(View.VISIBLE, activity.gameScreen.getVisibility());
        assertEquals(13, Envi.letters.length);
        assertEquals(16, Envi.wordList.size());
        assertEquals(Envi.wordList.get(15).word, activity.findText16.getText().toString());
    }

    @Test
    public void boughtAdRemovalHidesTheBannerInTheGame() {
        MyActivity activity = buy(new Billing(), R.id.btRemoveAds, Environment.PAC2);
        // Left from Normal goes back to Easy, which is never locked.
        Play.tap(activity.difficultyLeftView);
        Play.tap(activity.startGameButton);
        assertEquals(View.VISIBLE, activity.gameScreen.getVisibility());
        assertEquals(View.GONE, activity.adView.getVisibility());
    }
}
