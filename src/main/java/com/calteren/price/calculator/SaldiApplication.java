/*
 * Configures the shared application base for this app. It supplies the SharePreferenceService
 * singleton as the preference service, a fixed version code of 26 and the package name used for
 * version migration. It also returns no license key, reports billing as disabled and installs
 * MultiDex once the base context is attached.
 */
package com.calteren.price.calculator;

import android.content.Context;
import android.support.multidex.MultiDex;

import quaderix.commonmodule.application.AurumApplication;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class SaldiApplication extends AurumApplication<SharePreferenceService> {

    @Override
    protected SharePreferenceService getPreferenceService() {
        return SharePreferenceService.getInstance();
    }

    @Override
    protected void onLastVersionIsNull(int currentVersion) {

    }

    @Override
    public String getLicenseKey() {
        return null;
    }

    @Override
    protected Package getAppVersionUpdatePackage() {
        return Package.getPackage("com.calteren.price.calculator.appversionmigrator");
    }

    @Override
    protected int getVersionCode() {
        return 26;
    }

    @Override
    protected void onFirebaseRemoteConfigComplete(FirebaseRemoteConfig firebaseRemoteConfig) {

    }

    @Override
    public boolean isAppBillingEnabled() {
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, after super, so classes in secondary dex files can load
        // before the rest of the application uses them.
        MultiDex.install(this);
    }
}
