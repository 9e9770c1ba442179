// Stand-in for the AdMob adapter class, the key of AdMob's network extras in an AdRequest.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
