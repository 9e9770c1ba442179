/*
 * Carries a single flag telling listeners whether consents were approved.
 */
package quaderix.commonmodule.eventbus;

public class ConsentsChangedEvent {

    public boolean approved;

    public ConsentsChangedEvent(boolean approved){
        this.approved = approved;
    }

}
