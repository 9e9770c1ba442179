/*
 * Drives the consent flow through MainActivity under Robolectric. The remote config picks the
 * languages to ask, and the dialog is answered by radio button. The tests then check the banner's
 * visibility, the stored answer and the logged ad request. Before each test the stored answer and
 * unlock state are cleared, so the dialog is asked again.
 */
package com.calteren.price.calculator;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import quaderix.commonmodule.AurumFactory;
import quaderix.commonmodule.settings.UnlockState;
import quaderix.commonmodule.shared_preference.PreferenceBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Before
    public void noAnswerYet() {
        // Cleared so that an earlier test's answer or unlock cannot hide the dialog or the banner.
        AurumFactory.preferenceService.saveOrUpdate("CONSENTS_STATE", (String) null);
        AurumFactory.preferenceService.saveOrUpdate(UnlockState.KEY, (String) null);
    }

    private static void askConsentFor(String language) {
        // The list is comma separated, so a single code is a one-item list. The dialog shows only
        // when the device language matches it.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("CONSENTS_LANGUAGES", language));
    }

    /**
     * The newest line logged under the AdView tag, which the tests read as the last ad request
     * with its extras.
     */
    private static String lastAdRequest() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdView");
        return logs.get(logs.size() - 1).msg;
    }

    /** Launches with consent asked, checks that ads wait for it and answers with the given button. */
    private static AdView answer(int button) {
        askConsentFor(Locale.getDefault().getLanguage());
        MainActivity activity = Launch.launch();
        AdView adView = activity.findViewById(R.id.adView);
        // The banner is expected hidden until the dialog is answered.
        assertEquals(View.GONE, adView.getVisibility());
        AlertDialog dialog = Launch.openDialog();
        ((RadioButton) dialog.findViewById(button)).setChecked(true);
        Launch.click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, adView.getVisibility());
        return adView;
    }

    @Test
    public void okNeedsAChoice() {
        askConsentFor(Locale.getDefault().getLanguage());
        MainActivity activity = Launch.launch();
        AlertDialog dialog = Launch.openDialog();
        // OK without a choice leaves the dialog open and puts the required error on
        // consensoRifiuta, the group's last button.
        Launch.click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(dialog.isShowing());
        RadioButton rifiuta = dialog.findViewById(R.id.consensoRifiuta);
        assertEquals(activity.getString(R.string.input_required), rifiuta.getError().toString());
    }

    @Test
    public void approvingLoadsPersonalizedAdsAndIsNotAskedAgain() {
        AdView adView = answer(R.id.consensoApprova);
        // The bean is stored as JSON of its fields.
        assertEquals("{\"approved\":true}", AurumFactory.preferenceService.getString("CONSENTS_STATE", null));
        assertEquals("Ad", adView.getText().toString());
        // With consent approved no extras are added, so the logged request is expected to end in
        // null.
        assertTrue(lastAdRequest(), lastAdRequest().endsWith("null"));
        Launch.launch();
        // A stored approval stops the dialog on the next launch.
        assertNull(Launch.openDialog());
    }

    @Test
    public void refusingLoadsNonPersonalizedAdsAndIsAskedAgain() {
        answer(R.id.consensoRifiuta);
        assertEquals("{\"approved\":false}", AurumFactory.preferenceService.getString("CONSENTS_STATE", null));
        // Refusing still lifts the temporary block, as onOkPress does for both answers.
        assertFalse(PreferenceBean.get(UnlockState.KEY, UnlockState.class).isTemporarilyBlockedADS());
        assertTrue(lastAdRequest(), lastAdRequest().contains("npa=1"));
        Launch.launch();
        // A refusal is asked again on the next launch, unlike an approval.
        assertNotNull(Launch.openDialog());
    }

    @Test
    public void otherLanguagesAreNotAskedAndUnlockedAdsHideTheBanner() {
        // "xx" matches no device language, so no dialog appears and the banner shows at once.
        askConsentFor("xx");
        MainActivity activity = Launch.launch();
        assertNull(Launch.openDialog());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        // Unlocked ads hide the banner on the next launch whatever the consent.
        PreferenceBean.get(UnlockState.KEY, UnlockState.class).unlockADS();
        activity = Launch.launch();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }
}
