/*
 * Prompts the user to rate the app on every third counted app open, until they rate it or refuse
 * for good. The answer is persisted in RateSettings. The base class calls execute, which delegates
 * to manageRate; manageRate is public and can also be called directly. One lazily created instance
 * is shared.
 */
package quaderix.commonmodule.activitylistener.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import quaderix.commonmodule.R;
import quaderix.commonmodule.activitylistener.abstracts.AbstractCountOpenAppActivityListener;
import quaderix.commonmodule.shared_preference.PreferenceBean;
import quaderix.commonmodule.utils.CommonUtil;

public class RateAppActivityListener extends AbstractCountOpenAppActivityListener {

    private static RateAppActivityListener instance;

    private RateAppActivityListener(){}

    public static RateAppActivityListener getInstance() {
        if(instance == null) {
            instance = new RateAppActivityListener();
        }
        return instance;
    }

    @Override
    protected void execute(Activity activity) {
        manageRate(activity);
    }

    public void manageRate(final Activity activity) {
        // The settings are read fresh on each call, so an answer saved earlier is seen.
        final RateSettings rateSettings = PreferenceBean.get(RateSettings.KEY,RateSettings.class);

        // The initial -1 and DOPO both show the dialog; only MAI and RATED suppress it.
        if(rateSettings.rateState != RateSettings.RATE_STATE_MAI && rateSettings.rateState != RateSettings.RATE_STATE_RATED) {
            AlertDialog.Builder rateDialog = new AlertDialog.Builder(activity);
            rateDialog.setMessage(R.string.mex_rate);
            rateDialog.setTitle(R.string.valuta);
            rateDialog.setPositiveButton(android.R.string.yes,new PositiveButtonClickListener(activity,rateSettings));
            rateDialog.setNegativeButton(R.string.mai,new NegativeButtonClickListener(rateSettings));
            rateDialog.setNeutralButton(R.string.dopo,new NeutralButtonClickListener(rateSettings));
            // Each button writes its own state into the same settings object and saves it.
            rateDialog.create().show();
        }
    }

    @Override
    protected int getMultipleForEvent() {
        // Counts 3, 6 and 9 trigger the prompt, while 4 and 5 do not.
        return 3;
    }

    @Override
    protected int getOrderToRun() {
        return 2;
    }

    private class PositiveButtonClickListener implements DialogInterface.OnClickListener {

        private Activity activity;
        private RateSettings rateSettings;

        public PositiveButtonClickListener(Activity activity,RateSettings rateSettings) {
            this.activity = activity;
            this.rateSettings = rateSettings;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // RATED is set right after the rating flow is launched, whatever the user does there.
            CommonUtil.rateApp(activity);
            this.rateSettings.rateState = RateSettings.RATE_STATE_RATED;
            this.rateSettings.save();
        }
    }

    private class NegativeButtonClickListener implements DialogInterface.OnClickListener {

        private RateSettings rateSettings;

        public NegativeButtonClickListener(RateSettings rateSettings) {
            this.rateSettings = rateSettings;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // MAI ends all further prompts.
            this.rateSettings.rateState = RateSettings.RATE_STATE_MAI;
            this.rateSettings.save();
        }
    }

    private class NeutralButtonClickListener implements DialogInterface.OnClickListener {

        private RateSettings rateSettings;

        public NeutralButtonClickListener(RateSettings rateSettings) {
            this.rateSettings = rateSettings;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // DOPO lets the prompt come back at the next multiple of three.
            this.rateSettings.rateState = RateSettings.RATE_STATE_DOPO;
            this.rateSettings.save();
        }
    }
}
