package quaderix.commonmodule;

import quaderix.commonmodule.shared_preference.AbstractSharedPreferenceService;

/**
 * Set by AurumApplication at start, before any activity or preference bean reads it.
 */
public class AurumFactory {

    public static AbstractSharedPreferenceService preferenceService;
}
