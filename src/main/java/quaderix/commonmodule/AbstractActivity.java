/*
 * Every activity extending this class rebroadcasts its activity results on the default EventBus as
 * ActivityResultMessage events.
 */
package quaderix.commonmodule;

import android.content.Intent;
import android.support.annotation.CallSuper;
import android.support.v7.app.AppCompatActivity;

import quaderix.commonmodule.eventbus.ActivityResultMessage;

import org.greenrobot.eventbus.EventBus;

public class AbstractActivity extends AppCompatActivity {

    @CallSuper
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posted after the super call, so the standard result dispatch has already run before
        // subscribers see it.
        EventBus.getDefault().post(new ActivityResultMessage(this, requestCode, resultCode, data));
    }
}
