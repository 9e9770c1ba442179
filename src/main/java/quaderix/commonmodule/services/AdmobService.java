/*
 * Decides on each call whether an activity's banner shows and how its ad is requested. It reads
 * UnlockState and ConsentsStates afresh every time, so a change stored before the next call takes
 * effect then.
 */
package quaderix.commonmodule.services;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import quaderix.commonmodule.consents.ConsentsStates;
import quaderix.commonmodule.settings.UnlockState;
import quaderix.commonmodule.shared_preference.PreferenceBean;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdmobService {

    /**
     * Hides the banner while ads are unlocked or temporarily blocked; else loads an ad,
     * non-personalized until the consent is approved.
     */
    public static void manageAdmob(Activity activity, AdView adView) {
        UnlockState unlockState = PreferenceBean.get(UnlockState.KEY, UnlockState.class);
        // Either flag wins over consent. The consent dialog clears the temporary block on OK.
        if (unlockState.isUnlockADS() || unlockState.isTemporarilyBlockedADS()) {
            adView.setVisibility(View.GONE);
            return;
        }
        adView.setVisibility(View.VISIBLE);
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!PreferenceBean.get(ConsentsStates.KEY, ConsentsStates.class).isApproved()) {
            Bundle extras = new Bundle();
            // "npa" set to "1" is the AdMob network extra asking for non-personalized ads. It is
            // added while the consent is unanswered too, because isApproved is false for null.
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adView.loadAd(builder.build());
    }
}
