/*
 * Checks MainActivity's price screen. It covers the discounted price recomputed from price and
 * percentage, a blank result for unusable input, the limits on the discount field, unit conversion
 * and the share intent. Each test starts from a freshly launched activity.
 */
package com.calteren.price.calculator;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quaderix.commonmodule.UnitaMisuraEnum;
import quaderix.commonmodule.utils.CommonUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PriceScreenTest {

    private MainActivity activity;
    private EditText prezzo;
    private EditText sconto;
    private TextView risultato;

    @Before
    public void launch() {
        activity = Launch.launch();
        prezzo = activity.findViewById(R.id.editTextPrezzo);
        sconto = activity.findViewById(R.id.editTextSconto);
        risultato = activity.findViewById(R.id.textPrezzoScontato);
    }

    @Test
    public void showsTheDiscountedPriceAndRecomputesOnEachEdit() {
        prezzo.setText("100");
        sconto.setText("20");
        // 100 less 20 percent is 100 - 20 = 80, shown with two decimals in the default locale's
        // format.
        assertEquals(String.format("%.2f", 80.0), risultato.getText().toString());
        prezzo.setText("19.99");
        sconto.setText("10");
        // The result is recomputed after each edit: 19.99 - 1.999 = 17.991, which rounds to 17.99.
        assertEquals(String.format("%.2f", 17.99), risultato.getText().toString());
    }

    @Test
    public void leavesTheResultBlankForAnEmptyOrNonNumericField() {
        prezzo.setText("100");
        // With the discount still empty the result stays blank.
        assertEquals("", risultato.getText().toString());
        sconto.setText("20");
        // A lone dot does not parse as a number, so the result is blank even with both fields
        // filled.
        prezzo.setText(".");
        assertEquals("", risultato.getText().toString());
    }

    @Test
    public void discountFieldRefusesValuesOver100() {
        sconto.append("1");
        sconto.append("5");
        sconto.append("0");
        // Typing 1, 5, 0 would give 150, above 100, so the field's filter refuses the last
        // character and 15 stays.
        assertEquals("15", sconto.getText().toString());
        // 100 itself is accepted, since the upper bound is inclusive, and 0 is accepted too.
        sconto.getText().replace(0, 2, "100");
        assertEquals("100", sconto.getText().toString());
        sconto.getText().replace(0, 3, "0");
        assertEquals("0", sconto.getText().toString());
    }

    @Test
    public void convertsUnitsThroughMetres() {
        // One mile is 1609.344 metres.
        assertEquals(1609.344, UnitaMisuraEnum.MIGLIO.to(1, UnitaMisuraEnum.METRO), 1e-3);
        // 1000 feet are 304.8 metres, which is 0.3048 kilometres.
        assertEquals(0.3048, UnitaMisuraEnum.PIEDE.to(1000, UnitaMisuraEnum.CHILOMETRO), 1e-6);
    }

    @Test
    public void sharesTheMessageAndTheStoreLink() {
        CommonUtil.shareApp(activity, "Prova");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // shareApp starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text must start with the given message and end with the store link for the app
        // package.
        assertTrue(text, text.startsWith("Prova") && text.endsWith("details?id=com.calteren.price.calculator"));
    }
}
