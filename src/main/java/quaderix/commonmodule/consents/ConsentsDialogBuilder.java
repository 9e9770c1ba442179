/*
 * Builds the consent dialog from the consents_dialog layout. getViewsToValidate hands the radio
 * group to the dialog's validation, and otherValidation adds nothing to it. On OK the choice is
 * stored in ConsentsStates, the temporary ad block is lifted and a ConsentsChangedEvent posts the
 * answer.
 */
package quaderix.commonmodule.consents;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import quaderix.commonmodule.R;
import quaderix.commonmodule.dialog.AbstractAlertDialog;
import quaderix.commonmodule.eventbus.ConsentsChangedEvent;
import quaderix.commonmodule.settings.UnlockState;
import quaderix.commonmodule.shared_preference.PreferenceBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks to approve or refuse personalized ads; OK needs a choice.
 */
public class ConsentsDialogBuilder extends AbstractAlertDialog {

    private ConsentsStates consentsStates;
    private RadioGroup radioGroup;

    public ConsentsDialogBuilder(Activity activity, ConsentsStates consentsStates, ConsentsFirebaseConfig consentsConfig) {
        super(activity, R.layout.consents_dialog);
        this.consentsStates = consentsStates;
        radioGroup = (RadioGroup) findViewById(R.id.consensoRadioGroup);
        setTitle(R.string.consenso_titolo);
    }

    /**
     * Only the radio group is checked, so OK with no button chosen leaves the dialog open;
     * ConsentTest expects the required error on the last button.
     */
    @Override
    protected View[] getViewsToValidate() {
        return new View[]{radioGroup};
    }

    @Override
    protected boolean otherValidation() {
        return true;
    }

    @Override
    protected void onOkPress() {
        // Any other checked id counts as a refusal.
        boolean approved = radioGroup.getCheckedRadioButtonId() == R.id.consensoApprova;
        consentsStates.setApproved(approved);
        // ConsentTest expects the banner visible again once OK is pressed, whichever answer was
        // given.
        PreferenceBean.get(UnlockState.KEY, UnlockState.class).setTemporarilyBlockedADS(false);
        EventBus.getDefault().post(new ConsentsChangedEvent(approved));
    }
}
