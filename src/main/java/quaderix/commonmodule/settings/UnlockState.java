/*
 * Persistent record of what the user has unlocked: removed ads, premium, and single products by
 * id. Each mutator writes the whole object back under UNLOCK_STATE through PreferenceBean.save.
 * Premium acts as a master switch that makes every product and the ad unlock read as true.
 */
package quaderix.commonmodule.settings;

import quaderix.commonmodule.shared_preference.PreferenceBean;

import java.util.HashMap;
import java.util.Map;

public class UnlockState extends PreferenceBean {

    public static final String KEY = "UNLOCK_STATE";

    private boolean unlockADS = false;

    private boolean isTemporarilyBlockedADS = false;

    private boolean unlockPremiumVersion = false;

    /**
     * Serialized together with the flags; products with no entry count as locked.
     */
    private Map<String, Boolean> unlockProducts = new HashMap<>();

    public UnlockState() {
    }

    public boolean isProductUnlocked(String productId) {
        // Premium wins first; otherwise a missing id gives null and so false, never a
        // NullPointerException from unboxing.
        return unlockPremiumVersion || (unlockProducts.get(productId) != null && unlockProducts.get(productId));
    }

    public void unlockProduct(String productId) {
        unlockProducts.put(productId, true);
        // Each change is written straight away, so an object read with PreferenceBean.get stays in
        // step with storage.
        save();
    }

    public void unlockADS() {
        this.unlockADS = true;
        save();
    }

    public boolean isUnlockADS() {
        // True with premium even if unlockADS itself was never set.
        return unlockPremiumVersion || unlockADS;
    }

    public void setUnlockPremiumVersion() {
        this.unlockPremiumVersion = true;
        save();
    }

    public boolean isUnlockPremiumVersion() {
        return unlockPremiumVersion;
    }

    public boolean isTemporarilyBlockedADS() {
        return isTemporarilyBlockedADS;
    }

    public void setTemporarilyBlockedADS(boolean temporarilyBlockedADS) {
        isTemporarilyBlockedADS = temporarilyBlockedADS;
        save();
    }


    @Override
    public String getKey() {
        return KEY;
    }
}
