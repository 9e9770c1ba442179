package quaderix.commonmodule.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import quaderix.commonmodule.AurumFactory;
import quaderix.commonmodule.activitylistener.IActivityListener;
import quaderix.commonmodule.activitylistener.abstracts.AbstractActivityListener;
import quaderix.commonmodule.eventbus.ActivityResultMessage;
import quaderix.commonmodule.shared_preference.AbstractSharedPreferenceService;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Collections;
import java.util.List;

/**
 * Keeps the application context, sets AurumFactory.preferenceService, checks the stored version
 * and runs the listeners of every activity that implements IActivityListener.
 */
public abstract class AurumApplication<T extends AbstractSharedPreferenceService> extends Application {

    private static final String LAST_VERSION = "LAST_VERSION";

    private static Context context;
    private static FirebaseRemoteConfig firebaseRemoteConfig;

    public static Context getContext() {
        return context;
    }

    public static FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return firebaseRemoteConfig;
    }

    protected abstract T getPreferenceService();

    /**
     * Called on the first run, when no version is stored yet.
     */
    protected abstract void onLastVersionIsNull(int currentVersion);

    public abstract String getLicenseKey();

    protected abstract Package getAppVersionUpdatePackage();

    protected abstract int getVersionCode();

    protected abstract void onFirebaseRemoteConfigComplete(FirebaseRemoteConfig firebaseRemoteConfig);

    public abstract boolean isAppBillingEnabled();

    @Override
    public void onCreate() {
        super.onCreate();
        // Static initialisers of the module read the context, so it is kept first.
        context = getApplicationContext();
        AurumFactory.preferenceService = getPreferenceService();

        int versionCode = getVersionCode();
        if (AurumFactory.preferenceService.getInt(LAST_VERSION, -1) == -1) {
            onLastVersionIsNull(versionCode);
        }
        AurumFactory.preferenceService.saveOrUpdate(LAST_VERSION, versionCode);

        // The values are served at once, so the config is ready here.
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        onFirebaseRemoteConfigComplete(firebaseRemoteConfig);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                for (AbstractActivityListener listener : listenersOf(activity)) {
                    listener.onActivityCreated(activity, savedInstanceState);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
        EventBus.getDefault().register(this);
    }

    /**
     * Hands each activity result to the listeners of the activity that received it.
     */
    @Subscribe
    public void onActivityResultMessage(ActivityResultMessage message) {
        for (AbstractActivityListener listener : listenersOf(message.activity)) {
            listener.onActivityResult(message.activity, message.requestCode, message.resultCode, message.data);
        }
    }

    /**
     * The listeners of an activity that implements IActivityListener, in order; else none.
     */
    private static List<AbstractActivityListener> listenersOf(Activity activity) {
        return activity instanceof IActivityListener
                ? AbstractActivityListener.inOrder(((IActivityListener) activity).callbacks())
                : Collections.<AbstractActivityListener>emptyList();
    }
}
