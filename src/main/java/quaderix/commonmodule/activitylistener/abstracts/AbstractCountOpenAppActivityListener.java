/*
 * Base class for listeners that act once per instance, on the first activity created. On that call
 * it reads the stored app-open count and calls the subclass's execute only when the count is
 * non-zero and an exact multiple of getMultipleForEvent.
 */
package quaderix.commonmodule.activitylistener.abstracts;

import android.app.Activity;
import android.os.Bundle;

import quaderix.commonmodule.AurumFactory;

public abstract class AbstractCountOpenAppActivityListener extends AbstractActivityListener {

    private Boolean isAppOpened = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (isAppOpened) {

            if(!isAppOpened) {
                isAppOpened = true;

                long countOpenApp = AurumFactory.preferenceService.getCountOpenApp();

                // With a multiple of 3, counts 3, 6 and 9 trigger execute; 0 never does, and 4
                // does not.
                if(countOpenApp != 0 && countOpenApp % getMultipleForEvent() == 0) {
                    execute(activity);
                }
            }
        }
    }

    protected abstract void execute(Activity activity);

    protected abstract int getMultipleForEvent();
}
