/*
 * Checks the WhatsApp share prompt, which the SHARE_WHATSAPP remote config default switches on and
 * off. With the flag on, the prompt shows at open 5, and yes starts a WhatsApp chooser for a
 * result and marks the share as done. The returning result is expected to log a share event under
 * FirebaseAnalytics. With the flag off, nothing shows.
 */
package com.calteren.price.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import quaderix.commonmodule.activitylistener.rate.RateSettings;
import quaderix.commonmodule.activitylistener.rate.WhatsAppShareSettings;
import quaderix.commonmodule.shared_preference.PreferenceBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppPromptTest {

    private static void shareWhatsApp(boolean enabled) {
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("SHARE_WHATSAPP", enabled));
    }

    @Test
    public void yesSharesOnWhatsAppAndTheResultIsLogged() throws Exception {
        shareWhatsApp(true);
        // atOpen clears the prompt listeners' instance fields, so the prompt can show at this open
        // count.
        MainActivity activity = Launch.atOpen(5);
        AlertDialog dialog = Launch.openDialog();
        assertEquals(activity.getString(quaderix.commonmodule.R.string.se_ti_piace_condividi), shadowOf(dialog).getMessage().toString());
        Launch.click(dialog, AlertDialog.BUTTON_POSITIVE);

        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        // The share is started for a result with request code 8000.
        assertEquals(8000, share.requestCode);
        // The chooser's inner intent targets the WhatsApp package.
        assertEquals("com.whatsapp", ((Intent) share.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        assertEquals(RateSettings.RATE_STATE_RATED, PreferenceBean.get(WhatsAppShareSettings.KEY, WhatsAppShareSettings.class).rateState);

        // The result reaches the activity's listeners, and the test expects a share event logged
        // for WHATSAPP_SHARE.
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, null);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.equals("share item_id=WHATSAPP_SHARE")));
    }

    @Test
    public void nothingShowsWhileTheRemoteFlagIsOff() throws Exception {
        shareWhatsApp(false);
        Launch.atOpen(5);
        assertNull(Launch.openDialog());
    }
}
