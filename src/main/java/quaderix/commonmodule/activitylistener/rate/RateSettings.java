/*
 * Holds the persisted state of the rating prompt, under a key built from the package name so that
 * each app using the module keeps its own record.
 */
package quaderix.commonmodule.activitylistener.rate;

import quaderix.commonmodule.application.AurumApplication;
import quaderix.commonmodule.shared_preference.PreferenceBean;

public class RateSettings extends PreferenceBean {

    public static final String KEY = AurumApplication.getContext().getPackageName() + "_RATE_SETTINGS";

    public static final int RATE_STATE_RATED = 0;
    public static final int RATE_STATE_MAI = 1;
    public static final int RATE_STATE_DOPO = 2;

    /**
     * -1 means the user has not answered yet; it matches no constant, so the prompt shows.
     */
    public int rateState = -1;

    @Override
    public String getKey() {return KEY;}
}
