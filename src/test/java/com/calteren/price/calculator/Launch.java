package com.calteren.price.calculator;

import android.app.AlertDialog;
import android.app.Dialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import quaderix.commonmodule.AurumFactory;
import quaderix.commonmodule.activitylistener.rate.PubblicizzaSuWhatsAppActivityListener;
import quaderix.commonmodule.activitylistener.rate.RateAppActivityListener;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Launches MainActivity as the app's start does.
 */
final class Launch {

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * A new process whose launch is counted as open number openCount: the prompt listeners start
     * again, the stored preferences stay.
     */
    static MainActivity atOpen(long openCount) throws Exception {
        AurumFactory.preferenceService.saveOrUpdate("COUNT_APP_OPEN", openCount - 1);
        AurumFactory.preferenceService.saveOrUpdate("LAST_OPEN_APP", 0L);
        for (Class<?> listener : new Class<?>[]{RateAppActivityListener.class, PubblicizzaSuWhatsAppActivityListener.class}) {
            Field instance = listener.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        return launch();
    }

    /** The dialog shown last, while it is open; else null. */
    static AlertDialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
