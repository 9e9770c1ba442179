/*
 * Lazily created singleton of the shared preference base. The private constructor makes callers
 * use getInstance, which creates the object on first call and returns the same one afterwards.
 */
package com.calteren.price.calculator;

import quaderix.commonmodule.shared_preference.AbstractSharedPreferenceService;

public class SharePreferenceService extends AbstractSharedPreferenceService {

    private static SharePreferenceService instance;

    private SharePreferenceService() {
    }

    public static SharePreferenceService getInstance() {
        if (instance == null) {
            instance = new SharePreferenceService();
        }
        return instance;
    }
}
