/*
 * Static helpers for an Android app: lookup of numbered drawables and of string resources by name,
 * recursive view search, random numbers, simple alert dialogs, install and update times, runtime
 * permission checks, locale codes, installed-package checks, and intents that share the app, open
 * store pages or log a share to Firebase Analytics. Most helpers that need a Context take it from
 * the caller, while getThisAppLink, isAppInstalled and logShareOnFirebase use the application
 * context from AurumApplication. recursiveRecycleBitmaps is the only instance method.
 */
package quaderix.commonmodule.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import quaderix.commonmodule.R;
import quaderix.commonmodule.application.AurumApplication;
import quaderix.commonmodule.services.LogService;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class CommonUtil {

    /**
     * Looks up name0, name1, … in order and stops at the first missing index: with "img", if img0
     * and img1 exist but img2 does not, it returns their two ids even when img3 exists.
     */
    public static List<Integer> getIdDrawble(String imageName, Context context) {
        List<Integer> idDrawbles = new LinkedList<>();
        int index = 0;
        while (true) {
            String imgFullName = imageName + index;
            int id = context.getResources().getIdentifier(imgFullName, "drawable", context.getPackageName());
            if (id == 0) {
                break;
            }
            idDrawbles.add(id);

            index++;
        }
        return idDrawbles;
    }

    /**
     * Same scan as getIdDrawble, but collects the resource names instead of the ids.
     */
    public static List<String> getNamesDrawble(String imageName, Context context) {
        List<String> namesDrawbles = new LinkedList<>();
        int index = 0;
        while (true) {
            String imgFullName = imageName + index;
            int id = context.getResources().getIdentifier(imgFullName, "drawable", context.getPackageName());
            if (id == 0) {
                break;
            }

            namesDrawbles.add(imgFullName);

            index++;
        }
        return namesDrawbles;
    }

    public static int getDrawableId(String imgFullName, Context context) {
        // Gives 0 when no drawable has that name.
        return context.getResources().getIdentifier(imgFullName, "drawable", context.getPackageName());
    }

    public static int getStringId(String stringName, Context context) {
        return context.getResources().getIdentifier(stringName, "string", context.getPackageName());
    }

    public static String getString(String stringName, Context context) {
        int id = getStringId(stringName, context);
        // A name with no string resource is returned as is, so callers always get displayable
        // text.
        if(id == 0)
            return stringName;
        else
            return context.getResources().getString(id);
    }

    /**
     * Matches the exact runtime class only, not subclasses. Descendants of a group are added
     * before the group itself is checked, so results come out depth-first.
     */
    public static ArrayList<View> getViewsByClass(ViewGroup root, Class<?> clazz) {
        ArrayList<View> result = new ArrayList<>();

        final int childCount = root.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = root.getChildAt(i);

            if (child instanceof ViewGroup) {
                result.addAll(getViewsByClass((ViewGroup) child, clazz));
            }

            final Class childClass = child.getClass();
            if (childClass != null && childClass.equals(clazz)) {
                result.add(child);
            }
        }
        return result;
    }

    /**
     * With min 1 and max 6, nextInt(6) yields 0 to 5 and adding 1 gives 1 to 6; max must be at
     * least min, or nextInt gets a non-positive bound and throws.
     */
    public static int randInt(int min, int max) {

        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }

    public static float randFloat(float min, float max) {

        Random rand = new Random();

        // nextFloat is in [0, 1), so the result is in [min, max), max excluded.
        return rand.nextFloat() * (max - min) + min;
    }

    public static void showAlertDialog(final Activity context, String title, String message, String ok) {
        // Posted to the UI thread, so it can be called from background threads; the dialog shows
        // later, not before this returns.
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setNeutralButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Resolves the three resource ids to strings first, then reuses the String version.
     */
    public static void showAlertDialog(final Activity activity, int title, int message, int ok) {


        Resources resources = activity.getResources();
        String titleSt = resources.getString(title);
        String messageSt = resources.getString(message);
        String okSt = resources.getString(ok);

        showAlertDialog(activity, titleSt, messageSt, okSt);
    }

    public static boolean isInstallInThisDay(Context context) {
        // Compares calendar days in the device's default time zone, so installs just before
        // midnight count for the day they fell on there.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String todayStr = simpleDateFormat.format(new Date());
        String appFirstInstallStr = simpleDateFormat.format(new Date(getAppFirstInstallTime(context)));
        return todayStr.equals(appFirstInstallStr);
    }

    @SuppressLint("NewApi")
    public static long getAppFirstInstallTime(Context context)
    {
        long firstInstallTime;
        try {
            // Above API 8, PackageInfo gives the install time directly; otherwise the APK file's
            // modification time stands in.
            if (Build.VERSION.SDK_INT > 8) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                firstInstallTime = packageInfo.firstInstallTime;
            } else {
                // Fallback: modification time of the installed APK
                String apkFilePath = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir;
                File file = new File(apkFilePath);
                firstInstallTime = file.lastModified();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives 0, the epoch, which isInstallInThisDay will not match
            // today.
            return 0;
        }

        return firstInstallTime;
    }

    @SuppressLint("NewApi")
    public static long getAppLastUpdateTime(Context context)
    {
        long lastUpdateTime;
        try {
            // Same approach as getAppFirstInstallTime, but reading lastUpdateTime.
            if (Build.VERSION.SDK_INT > 8) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                lastUpdateTime = packageInfo.lastUpdateTime;
            } else {
                // Fallback: modification time of the installed APK
                String apkFilePath = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir;
                File file = new File(apkFilePath);
                lastUpdateTime = file.lastModified();
            }
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }

        return lastUpdateTime;
    }


    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkPermissions(Context context, String... permissions) {
        // Below API 23 permissions are granted at install, so the method returns true without
        // checking; it also returns true for an empty permission list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                int res = context.checkSelfPermission(permission);
                if (res != PackageManager.PERMISSION_GRANTED) {
                    // Stops at the first permission not granted.
                    return false;
                }
            }
        }
        return true;
    }

    public static void requestPermission(PermissionListener permissionListener, Context context, String... permissions) {
        // Below API 23 nothing is requested and the listener is never called, so callers should
        // check with checkPermissions first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new TedPermission(context)
                    .setPermissionListener(permissionListener)
                    .setPermissions(permissions)
                    .check();
        }
    }

    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        // Cut to at most two characters, so longer language codes lose their tail.
        if (language.length() > 2) {
            language = language.substring(0, 2);
        }

        return language;
    }

    public static String getCountry() {
        String country = Locale.getDefault().getCountry().trim();
        if (country.length() > 2)
            country = country.substring(0, 2);
        else if (country.equals(""))
            country = "indefinito";

        return country;
    }

    public static boolean isFacebookInstalled(Context context)
    {
        // Any failure of the lookup, not only a missing package, is reported as not installed.
        boolean appInstalled = true;
        try
        {
            context.getPackageManager().getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
        }
        catch(Exception e)
        {
            appInstalled = false;
        }

        return appInstalled;
    }

    public static boolean isAppInstalled(String uri) {
        // Uses the application context, so it can be called without an Activity; the parameter is
        // a package name.
        PackageManager pm = AurumApplication.getContext().getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled ;
    }

    public void recursiveRecycleBitmaps(ViewGroup parent) {
        // Walks children backwards because removeView shifts the indexes of later children.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            final View child = parent.getChildAt(i);

            if (child instanceof ViewGroup) {
                recursiveRecycleBitmaps((ViewGroup) child);
            } else if (child instanceof ImageView) {
                ImageView imageView = (ImageView) child;
                parent.removeView(imageView);

                try {
                    // The cast fails for drawables that are not BitmapDrawable, and getDrawable
                    // can be null; both cases are logged and skipped, with the view already
                    // removed.
                    BitmapDrawable b = (BitmapDrawable) imageView.getDrawable();
                    b.getBitmap().recycle();
                } catch (Exception e) {
                    Log.e("CommonUtil", e.getMessage(), e);
                }
            }
        }
    }

    public static String getThisAppLink(){
        Context context = AurumApplication.getContext();
        // Store web link built from this app's package name.
        return "https://play.google.com/store/apps/details?id="+context.getPackageName();
    }

    public static void shareApp(Activity context, String messageToShare) {

        String link = getThisAppLink();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The shared text is the message, then the store link.
        sendIntent.putExtra(Intent.EXTRA_TEXT, messageToShare + "\n\n" + link);

        // Shown through a chooser titled from a string resource, so the user picks the target app.
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.condividi_app)));
    }

    public static void rateApp(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (Exception ex) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public static void apriAppGenericaStore(Activity activity, String packageName) {
        try {
            // Same fallback as rateApp, but for any given package.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception ex) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }


    public static void shareAppWithWhatsApp(Activity activity) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // setPackage limits the send to that one app, so startActivity fails when it is not
            // installed; the exception is logged and nothing else happens.
            share.setPackage("com.whatsapp");

            String shareMessage = activity.getString(R.string.ti_consiglio_questa_app) + "\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            share.putExtra(Intent.EXTRA_TEXT, shareMessage);

            // The request code lets the calling Activity spot this share in onActivityResult.
            activity.startActivityForResult(Intent.createChooser(share, "Share with"), CommonName.RESULT_WHATSAPP_SHARE);
        } catch (Exception ex) {
            LogService.e(CommonUtil.class, ex);
        }
    }

    public static void logShareOnFirebase(String itemId) {
        // Logs a standard SHARE event whose item id names what was shared.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AurumApplication.getContext());

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, params);
    }
}
