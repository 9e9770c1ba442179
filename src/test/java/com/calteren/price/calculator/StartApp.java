/*
 * Runs the app headless on Robolectric as a command-line start. The price and discount come from
 * the prezzo and sconto system properties and are typed one character at a time. The computed
 * result and any dialog still showing are then printed to standard output.
 */
package com.calteren.price.calculator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, with Robolectric as the host: mvn -B -q test -Dtest=StartApp -Dprezzo=100 -Dsconto=20
 * launches MainActivity, types the price and the discount and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A missing property defaults to empty, so nothing is typed into that field.
        type(activity.findViewById(R.id.editTextPrezzo), System.getProperty("prezzo", ""));
        type(activity.findViewById(R.id.editTextSconto), System.getProperty("sconto", ""));
        System.out.println("Prezzo scontato: " + ((TextView) activity.findViewById(R.id.textPrezzoScontato)).getText());
        // Prints the title and message of each shown alert dialog that is still open, such as a
        // consent, rate or update prompt.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog) {
                ShadowAlertDialog shown = shadowOf((AlertDialog) dialog);
                System.out.println("Dialog: " + shown.getTitle() + " | " + shown.getMessage());
            }
        }
    }

    /**
     * Appending each character separately runs the field's input filter on every edit, as typing
     * would; 150 in the discount field stops at 15.
     */
    private static void type(EditText field, String text) {
        field.requestFocus();
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }
}
