/*
 * Runs three steps on each activity creation. First it checks for a Play Store update, shown as a
 * dialog. Then it raises the app-open counter in the preference service at most once per 24 hours.
 * Last, when consent config applies to the user's language and consent is not yet approved, it
 * flags ads as temporarily blocked and shows a consent dialog. The counter it raises is the one
 * the count-based listeners read. One lazily created instance is shared.
 */
package quaderix.commonmodule.activitylistener;

import android.app.Activity;
import android.os.Bundle;

import quaderix.commonmodule.AurumFactory;
import quaderix.commonmodule.R;
import quaderix.commonmodule.activitylistener.abstracts.AbstractActivityListener;
import quaderix.commonmodule.consents.ConsentsDialogBuilder;
import quaderix.commonmodule.consents.ConsentsFirebaseConfig;
import quaderix.commonmodule.consents.ConsentsStates;
import quaderix.commonmodule.settings.UnlockState;
import quaderix.commonmodule.shared_preference.PreferenceBean;

import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

import java.util.Date;

public class AurumActivityListener extends AbstractActivityListener {

    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms; the long literal keeps the product in long arithmetic.
     */
    private static final long ONE_DAY = 1000L * 60 * 60 * 24;
    private static AurumActivityListener instance;

    private AurumActivityListener(){}

    public static AurumActivityListener getInstance() {
        if(instance == null) {
            instance = new AurumActivityListener();
        }
        return instance;
    }

    @Override
    protected int getOrderToRun() {
        return 1;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);

        // Runs for every created activity, not only the first.
        checkNewVersion(activity);

        Date oldLastOpenApp = AurumFactory.preferenceService.getAndSetLastOpenApp();
        Date actualDate = new Date();
        // A null previous time counts as a first open. Otherwise, a gap of 25 hours (90,000,000
        // ms) is at least ONE_DAY and increments the counter, while 23 hours does not.
        if(oldLastOpenApp == null || actualDate.getTime() - oldLastOpenApp.getTime() >= ONE_DAY) {
            AurumFactory.preferenceService.increasesCountOpenApp();
        }

        checkConsents(activity);
    }

    private void checkNewVersion(Activity activity) {
        // showEvery(1) lets the update dialog appear on every check.
        AppUpdater appUpdater = new AppUpdater(activity)
                .setDisplay(Display.DIALOG)
                .setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
                .showEvery(1);

        appUpdater.setTitleOnUpdateAvailable(R.string.aggiornamento_disponibile)
        .setContentOnUpdateAvailable(R.string.mex_aggiornamento_app)
        .setButtonUpdate(R.string.aggiorna_ora)
        .setButtonDismiss(android.R.string.no)
        .setButtonDoNotShowAgain(null);

        appUpdater.start();
    }

    private void checkConsents(Activity activity) {
        ConsentsFirebaseConfig consentsConfig = new ConsentsFirebaseConfig();
        // The consent check is skipped entirely for languages the config does not enable.
        if(consentsConfig.isEnabledForUserLang()) {
            ConsentsStates consentsStates = PreferenceBean.get(ConsentsStates.KEY,ConsentsStates.class);
            if(!consentsStates.isApproved()) {

                UnlockState unlockState = PreferenceBean.get(UnlockState.KEY,UnlockState.class);
                // Ads are flagged as blocked before the dialog appears, while consent is still
                // pending.
                unlockState.setTemporarilyBlockedADS(true);

                new ConsentsDialogBuilder(activity,consentsStates,consentsConfig).create().show();
            }
        }
    }
}
