/*
 * Checks the update prompt shown on launch against a store version code set through
 * AppUpdater.setStoreVersionCode. With the installed version at 26, a store version of 27 shows
 * the update dialog with its title, message and update button. No store version, or an equal one,
 * shows nothing.
 */
package com.calteren.price.calculator;

import android.app.AlertDialog;

import com.github.javiersantos.appupdater.AppUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * The app package whose store version is set in each test.
     */
    private static final String PACKAGE = "com.calteren.price.calculator";

    @Test
    public void aNewerVersionInTheStoreShowsTheUpdateDialog() {
        AppUpdater.setStoreVersionCode(PACKAGE, 27);
        MainActivity activity = Launch.launch();
        AlertDialog dialog = Launch.openDialog();
        ShadowAlertDialog shown = shadowOf(dialog);
        assertEquals(activity.getString(quaderix.commonmodule.R.string.aggiornamento_disponibile), shown.getTitle());
        assertEquals(activity.getString(quaderix.commonmodule.R.string.mex_aggiornamento_app), shown.getMessage());
        assertEquals(activity.getString(quaderix.commonmodule.R.string.aggiorna_ora), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    @Test
    public void noDialogWithoutANewerVersion() {
        AppUpdater.setStoreVersionCode(PACKAGE, null);
        Launch.launch();
        assertNull(Launch.openDialog());
        AppUpdater.setStoreVersionCode(PACKAGE, 26);
        Launch.launch();
        assertNull(Launch.openDialog());
    }
}
