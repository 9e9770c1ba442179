/*
 * Checks the rate prompt over simulated opens, where Launch.atOpen sets the open count. The tests
 * expect the prompt at opens 3 and 6 but not at 4. Its three buttons store later, rated or never
 * in RateSettings.
 */
package com.calteren.price.calculator;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quaderix.commonmodule.activitylistener.rate.RateSettings;
import quaderix.commonmodule.shared_preference.PreferenceBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    private static int rateState() {
        return PreferenceBean.get(RateSettings.KEY, RateSettings.class).rateState;
    }

    @Before
    public void noAnswerYet() {
        // Saving a new bean resets the stored answer to its default, so the prompt is due again.
        new RateSettings().save();
    }

    @Test
    public void laterAsksAgainAtTheNextMultipleOfThreeAndYesOpensTheStoreForGood() throws Exception {
        MainActivity activity = Launch.atOpen(3);
        AlertDialog dialog = Launch.openDialog();
        assertEquals(activity.getString(quaderix.commonmodule.R.string.valuta), shadowOf(dialog).getTitle());
        // The neutral button only postpones the prompt.
        Launch.click(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(RateSettings.RATE_STATE_DOPO, rateState());

        Launch.atOpen(4);
        // Open 4 is not a multiple of three, so no prompt appears.
        assertNull(Launch.openDialog());

        activity = Launch.atOpen(6);
        Launch.click(Launch.openDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The positive button opens the app's store page through a market: link and marks it
        // rated.
        assertEquals("market://details?id=com.calteren.price.calculator", store.getDataString());
        assertEquals(RateSettings.RATE_STATE_RATED, rateState());

        Launch.atOpen(9);
        // Once rated, open 9 shows nothing.
        assertNull(Launch.openDialog());
    }

    @Test
    public void neverStopsThePrompt() throws Exception {
        Launch.atOpen(3);
        // The negative button stores never, and open 6 then shows nothing.
        Launch.click(Launch.openDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(RateSettings.RATE_STATE_MAI, rateState());

        Launch.atOpen(6);
        assertNull(Launch.openDialog());
    }
}
