package quaderix.commonmodule.validation;

import android.widget.RadioGroup;
import android.widget.TextView;

public class RadioGroupValidator extends AbstractValidatorItem<RadioGroup> {

	public RadioGroupValidator(RadioGroup input) {
		super(input);
	}

	/**
	 * A RadioGroup shows no error of its own, so it goes on its last button.
	 */
	private TextView lastButton() {
		return (TextView) input.getChildAt(input.getChildCount() - 1);
	}

	@Override
	public void setError() {
		lastButton().setError(REQUIRED_MSG);
	}

	@Override
	public void removeError() {
		lastButton().setError(null);
	}

	@Override
	protected boolean validateInput() {
		return input.getCheckedRadioButtonId() != -1;
	}
}
