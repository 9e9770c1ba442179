/*
 * Base for validators of a single view. validate runs the subclass check and, on failure, shows
 * the error and sets hasError. The focus listener attached in the constructor removes the error on
 * a later focus change once the check passes. Subclasses supply the check and how errors are shown
 * and removed.
 */
package quaderix.commonmodule.validation;

import android.view.View;

import quaderix.commonmodule.R;
import quaderix.commonmodule.application.AurumApplication;

public abstract class AbstractValidatorItem<I extends View> {

	/**
	 * Read once when the class loads, so the application context must exist before any validator
	 * class is used.
	 */
	protected static String REQUIRED_MSG = AurumApplication.getContext().getResources().getString(R.string.input_required);

	private boolean hasError = false;

	protected I input;

	public AbstractValidatorItem(I input) {
		this.input = input;
		// Replaces any focus listener already set on the view.
		input.setOnFocusChangeListener(new OnFocusChange());
	}
	
	private class OnFocusChange implements View.OnFocusChangeListener{

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if (hasError) {
				if (validateInput()) {
					hasError = false;
					removeError();
				}
			}
		}
	}
	
	public boolean validate() {
		boolean valid = validateInput();
		if (!valid) {
			hasError = true;
			setError();
		}
		return valid;
	}
	
	public abstract void setError();

	public abstract void removeError();
	
	protected abstract boolean validateInput();

	/**
	 * Whitespace-only text counts as empty.
	 */
	protected static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}
}
