/*
 * Checks a fixed set of views and builds a new validator for each view on every validate call.
 */
package quaderix.commonmodule.validation;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

public class ValidatorService {

	private View[] views = null;

	public ValidatorService(View... views) {
        this.views = views;
    }

	public boolean validate() {
		boolean result = true;
		for (View view : views) {
			AbstractValidatorItem<?> validator = null;
			if (view instanceof EditText) {
				validator = new EditTextValidator((EditText) view);
			} else if (view instanceof RadioGroup) {
				validator = new RadioGroupValidator((RadioGroup) view);
			}
			// Views that are not an EditText or RadioGroup count as valid. The loop keeps going
			// after a failure, so every invalid field shows its error.
			boolean validationResult = validator == null || validator.validate();
			if (!validationResult) {
				result = false;
			}
		}
		return result;
	}
}
