package quaderix.commonmodule.consents;

import quaderix.commonmodule.application.AurumApplication;
import quaderix.commonmodule.utils.CommonFirebaseConfigKeys;
import quaderix.commonmodule.utils.CommonUtil;

import java.util.Arrays;

/**
 * The languages for which consent is asked, a comma separated list in the remote config.
 */
public class ConsentsFirebaseConfig {

    private String[] languages;

    public ConsentsFirebaseConfig() {
        languages = AurumApplication.getFirebaseRemoteConfig().getString(CommonFirebaseConfigKeys.CONSENTS_LANGUAGES).split(",");
    }

    public boolean isEnabledForUserLang() {
        return Arrays.asList(languages).contains(CommonUtil.getLanguage());
    }
}
