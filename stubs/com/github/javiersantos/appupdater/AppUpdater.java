// Stand-in for AppUpdater. Its work is asking Google Play for the latest version, a server that
// can't be had here: start() asks a stand-in store that knows no version unless a test sets one
// with setStoreVersionCode, and shows the dialog when that version is newer than the installed one.
package com.github.javiersantos.appupdater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

import java.util.HashMap;
import java.util.Map;

public class AppUpdater {

    private static final Map<String, Integer> storeVersionCodes = new HashMap<>();
    private static int starts = 0;
    private static boolean doNotShowAgain = false;

    private final Context context;
    private int showEvery = 1;
    private int title;
    private int content;
    private int buttonUpdate;
    private int buttonDismiss;
    private String buttonDoNotShowAgain;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public static void setStoreVersionCode(String packageName, Integer versionCode) {
        storeVersionCodes.put(packageName, versionCode);
    }

    /**
     * setDisplay and setUpdateFrom ignore their argument here and the update is always shown as an
     * AlertDialog, while the library uses Display to choose among dialog, snackbar or notification
     * and UpdateFrom to choose the source.
     */
    public AppUpdater setDisplay(Display display) {
        return this;
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        return this;
    }

    public AppUpdater showEvery(int times) {
        this.showEvery = times;
        return this;
    }

    public AppUpdater setTitleOnUpdateAvailable(int title) {
        this.title = title;
        return this;
    }

    public AppUpdater setContentOnUpdateAvailable(int content) {
        this.content = content;
        return this;
    }

    public AppUpdater setButtonUpdate(int text) {
        this.buttonUpdate = text;
        return this;
    }

    public AppUpdater setButtonDismiss(int text) {
        this.buttonDismiss = text;
        return this;
    }

    public AppUpdater setButtonDoNotShowAgain(String text) {
        this.buttonDoNotShowAgain = text;
        return this;
    }

    public void start() {
        String packageName = context.getPackageName();
        Integer latest = storeVersionCodes.get(packageName);
        starts++;
        if (latest == null || doNotShowAgain || starts % showEvery != 0) {
            return;
        }
        try {
            if (latest <= context.getPackageManager().getPackageInfo(packageName, 0).versionCode) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(buttonUpdate, (dialog, which) -> context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))))
                .setNegativeButton(buttonDismiss, null);
        if (buttonDoNotShowAgain != null) {
            builder.setNeutralButton(buttonDoNotShowAgain, (dialog, which) -> doNotShowAgain = true);
        }
        builder.create().show();
    }
}
