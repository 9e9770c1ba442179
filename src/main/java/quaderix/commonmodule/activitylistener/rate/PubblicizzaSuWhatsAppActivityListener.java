/*
 * Asks the user to share the app over WhatsApp on every fifth counted app open, until they either
 * share or choose never. The choice is persisted in WhatsAppShareSettings. Creating the instance
 * depends on a remote config flag, so getInstance can return null. A successful return from the
 * WhatsApp share request is logged as a share event.
 */
package quaderix.commonmodule.activitylistener.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import quaderix.commonmodule.R;
import quaderix.commonmodule.activitylistener.abstracts.AbstractCountOpenAppActivityListener;
import quaderix.commonmodule.application.AurumApplication;
import quaderix.commonmodule.services.LogService;
import quaderix.commonmodule.shared_preference.PreferenceBean;
import quaderix.commonmodule.utils.CommonFirebaseConfigKeys;
import quaderix.commonmodule.utils.CommonName;
import quaderix.commonmodule.utils.CommonUtil;

public class PubblicizzaSuWhatsAppActivityListener extends AbstractCountOpenAppActivityListener {

    private static PubblicizzaSuWhatsAppActivityListener instance;

    private PubblicizzaSuWhatsAppActivityListener(){}

    /**
     * Any exception while reading remote config is logged and treated as disabled.
     */
    private static boolean isShareWhatsAppEnabled() {
        boolean res = false;
        try {
            res = AurumApplication.getFirebaseRemoteConfig().getBoolean(CommonFirebaseConfigKeys.SHARE_WHATSAPP);
        } catch (Exception e1) {
            LogService.e(PubblicizzaSuWhatsAppActivityListener.class,e1);
        }
        return res;
    }

    public static PubblicizzaSuWhatsAppActivityListener getInstance() {
        // Returns null while the flag is off or unreadable. Once created, the instance is kept
        // even if the flag later turns off.
        if(instance == null && isShareWhatsAppEnabled()) {
            instance = new PubblicizzaSuWhatsAppActivityListener();
        }
        return instance;
    }

    @Override
    protected void execute(Activity activity) {
        manageRate(activity);
    }

    public void manageRate(final Activity activity) {
        final WhatsAppShareSettings whatsAppSettings = PreferenceBean.get(WhatsAppShareSettings.KEY,WhatsAppShareSettings.class);
        // The dialog shows for the initial -1 and for "later". It stops only after "rated" or
        // "never".
        if(whatsAppSettings.rateState != WhatsAppShareSettings.RATE_STATE_MAI && whatsAppSettings.rateState != WhatsAppShareSettings.RATE_STATE_RATED) {
            // Yes launches the share and marks RATED, never marks MAI, and later marks DOPO. Each
            // button saves the state immediately.
            AlertDialog.Builder rateDialog = new AlertDialog.Builder(activity);
            rateDialog.setMessage(R.string.se_ti_piace_condividi);
            rateDialog.setPositiveButton(android.R.string.yes,new PositiveButtonClickListener(activity,whatsAppSettings));
            rateDialog.setNegativeButton(R.string.mai,new NegativeButtonClickListener(whatsAppSettings));
            rateDialog.setNeutralButton(R.string.dopo,new NeutralButtonClickListener(whatsAppSettings));
            rateDialog.create().show();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Both conditions must hold; other request codes and results are ignored here.
        if(resultCode == Activity.RESULT_OK && requestCode == CommonName.RESULT_WHATSAPP_SHARE) {
            CommonUtil.logShareOnFirebase(CommonName.WHATSAPP_SHARE);
        }
    }

    @Override
    protected int getMultipleForEvent() {
        // Counts 5, 10 and 15 trigger the prompt.
        return 5;
    }

    @Override
    protected int getOrderToRun() {
        return 2;
    }

    private class PositiveButtonClickListener implements DialogInterface.OnClickListener {

        private Activity activity;
        private WhatsAppShareSettings rateSettings;

        public PositiveButtonClickListener(Activity activity, WhatsAppShareSettings rateSettings) {
            this.activity = activity;
            this.rateSettings = rateSettings;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            CommonUtil.shareAppWithWhatsApp(activity);
            // Marked RATED right after the share is launched, without waiting for the share's
            // result.
            this.rateSettings.rateState = WhatsAppShareSettings.RATE_STATE_RATED;
            this.rateSettings.save();
        }
    }

    private class NegativeButtonClickListener implements DialogInterface.OnClickListener {

        private WhatsAppShareSettings rateSettings;

        public NegativeButtonClickListener(WhatsAppShareSettings rateSettings) {
            this.rateSettings = rateSettings;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // MAI stops every later prompt, because manageRate excludes it.
            this.rateSettings.rateState = WhatsAppShareSettings.RATE_STATE_MAI;
            this.rateSettings.save();
        }
    }

    private class NeutralButtonClickListener implements DialogInterface.OnClickListener {

        private WhatsAppShareSettings rateSettings;

        public NeutralButtonClickListener(WhatsAppShareSettings rateSettings) {
            this.rateSettings = rateSettings;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // DOPO is not excluded by manageRate, so the prompt returns at the next multiple of
            // five.
            this.rateSettings.rateState = WhatsAppShareSettings.RATE_STATE_DOPO;
            this.rateSettings.save();
        }
    }
}
