/*
 * Shared string identifiers, plus the request code used to pick out the result of the share
 * activity.
 */
package quaderix.commonmodule.utils;

public class CommonName {

    public static final String SHARE_FROM_LEFT_MENU = "SHARE_FROM_LEFT_MENU";

    public static final String WHATSAPP_SHARE = "WHATSAPP_SHARE";
    public static final int RESULT_WHATSAPP_SHARE = 8000; //requestCode for activity result

}
