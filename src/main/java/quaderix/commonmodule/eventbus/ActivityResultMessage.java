/*
 * Carries one activity result over the EventBus to AurumApplication, which passes these fields to
 * the listeners of the activity named here.
 */
package quaderix.commonmodule.eventbus;

import android.app.Activity;
import android.content.Intent;

/**
 * Posted by AbstractActivity for each activity result.
 */
public class ActivityResultMessage {

    public Activity activity;
    public int requestCode;
    public int resultCode;
    /**
     * May be null; WhatsAppPromptTest delivers a result with no intent.
     */
    public Intent data;

    public ActivityResultMessage(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
