/*
 * Checks that an EditText holds non-blank text and shows a required message through the field's
 * own error. The static helpers instead set an error on a TextInputLayout around an EditText.
 */
package quaderix.commonmodule.validation;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import quaderix.commonmodule.application.AurumApplication;

public class EditTextValidator extends AbstractValidatorItem<EditText> {

	public EditTextValidator(EditText input) {
		super(input);
	}

	@Override
	public void setError() {
		input.setError(REQUIRED_MSG);
	}

	@Override
	public void removeError() {
		input.setError(null);
	}


	@Override
	protected boolean validateInput() {
		 return !isEmpty(input.getEditableText().toString());
	}
	
	public static void setErrorOnTextInputLayout(EditText editText, int resourceString) {
        String errorMessage = AurumApplication.getContext().getString(resourceString);
        setErrorOnTextInputLayout(editText, errorMessage);
	}
	
	public static void setErrorOnTextInputLayout(EditText editText, String errorMessage) {
		// Goes up two levels because TextInputLayout places its EditText inside an inner frame. If
		// the grandparent is anything else, no error is set.
		View parentParent = (View) editText.getParent().getParent();
		if (parentParent instanceof TextInputLayout) {
			TextInputLayout inputLayout = (TextInputLayout) parentParent;
			inputLayout.setError(errorMessage);
		}
	}
}
