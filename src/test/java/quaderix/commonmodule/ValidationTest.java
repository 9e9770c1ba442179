/*
 * Tests ValidatorService and EditTextValidator on views built with the context of a
 * Robolectric-created MainActivity. Blank or whitespace-only fields get the input_required error
 * and fail validation, views without a validator are skipped, and errors land on the enclosing
 * TextInputLayout.
 */
package quaderix.commonmodule;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calteren.price.calculator.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quaderix.commonmodule.validation.EditTextValidator;
import quaderix.commonmodule.validation.ValidatorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ValidationTest {

    /**
     * Views and the string resource need a context, and setup() takes the activity through create,
     * start and resume.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final String required = activity.getString(R.string.input_required);

    @Test
    public void emptyFieldsGetTheRequiredErrorUntilFilled() {
        EditText empty = new EditText(activity);
        EditText spaces = new EditText(activity);
        EditText filled = new EditText(activity);
        spaces.setText("   ");
        filled.setText("12");
        assertFalse(new ValidatorService(empty, spaces, filled).validate());
        assertEquals(required, empty.getError().toString());
        assertEquals(required, spaces.getError().toString());
        assertNull(filled.getError());

        empty.setText("3");
        // Filling the field alone leaves the error; the validator installed a focus listener, and
        // losing focus (false) revalidates and clears it.
        empty.getOnFocusChangeListener().onFocusChange(empty, false);
        assertNull(empty.getError());
    }

    @Test
    public void viewsWithoutAValidatorAreLeftOut() {
        EditText filled = new EditText(activity);
        filled.setText("12");
        // The CheckBox has no validator, so it does not count against the result and only the
        // filled EditText is checked.
        assertTrue(new ValidatorService(new CheckBox(activity), filled).validate());
    }

    @Test
    public void errorShowsOnTheTextInputLayoutAroundTheField() {
        TextInputLayout layout = new TextInputLayout(activity);
        EditText field = new EditText(activity);
        layout.addView(field);
        EditTextValidator.setErrorOnTextInputLayout(field, "Errore");
        assertEquals("Errore", layout.getError().toString());
        // The resource-id overload resolves the string and replaces the earlier message on the
        // same layout.
        EditTextValidator.setErrorOnTextInputLayout(field, R.string.input_required);
        assertEquals(required, layout.getError().toString());
    }
}
