/*
 * String keys for Firebase config values shared by the common module.
 */
package quaderix.commonmodule.utils;

public class CommonFirebaseConfigKeys {

    public static final String TEST_HELLO_WORLD = "TEST_HELLO_WORLD";

    public static final String SHARE_WHATSAPP = "SHARE_WHATSAPP";

    public static final String CONSENTS_LANGUAGES = "CONSENTS_LANGUAGES";

}
