/*
 * Keeps the consent answer as a preference bean under CONSENTS_STATE, which ConsentTest reads back
 * as JSON such as {"approved":true}.
 */
package quaderix.commonmodule.consents;

import quaderix.commonmodule.shared_preference.PreferenceBean;

/**
 * The user's answer to the consent dialog; null while unanswered.
 */
public class ConsentsStates extends PreferenceBean {

    public static final String KEY = "CONSENTS_STATE";

    /**
     * Boxed, so an unanswered state differs from a refusal; isApproved treats null as not
     * approved.
     */
    private Boolean approved = null;

    public boolean isApproved() {
        return approved != null && approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
        // Each answer is saved at once.
        save();
    }

    @Override
    public String getKey() {
        return KEY;
    }
}
