/*
 * Runs a discount calculator screen. Each edit to the price or discount field calls calculate,
 * which parses both fields, passes them to CommonUtil.calculate and shows the result with two
 * decimals, or clears the result when anything throws. onCreate stores the activity in a static
 * field that SaleRelativeLayout reads, starts Mobile Ads before the super call and registers with
 * the default EventBus so that consent changes re-run the banner setup. onDestroy unregisters it
 * again. callbacks returns three listener singletons.
 */
package com.calteren.price.calculator;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import quaderix.commonmodule.AbstractActivity;
import quaderix.commonmodule.activitylistener.AurumActivityListener;
import quaderix.commonmodule.activitylistener.IActivityListener;
import quaderix.commonmodule.activitylistener.abstracts.AbstractActivityListener;
import quaderix.commonmodule.activitylistener.rate.PubblicizzaSuWhatsAppActivityListener;
import quaderix.commonmodule.activitylistener.rate.RateAppActivityListener;
import quaderix.commonmodule.eventbus.ConsentsChangedEvent;
import quaderix.commonmodule.services.AdmobService;
import quaderix.commonmodule.services.LogService;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import salecommon.CommonUtil;
import salecommon.InputFilterMinMax;

public class MainActivity extends AbstractActivity implements IActivityListener, TextWatcher {

    /**
     * Static handle set in onCreate. SaleRelativeLayout calls setVisibilityComponent through it
     * when the keyboard state flips.
     */
    public static MainActivity instance;

    private EditText editTextPrezzo;
    private EditText editTextSconto;
    private TextView textPrezzoScontato;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        MobileAds.initialize(this, getString(R.string.admobappid));
        super.onCreate(savedInstanceState);
        // Runs before setContentView because requestWindowFeature must be called before content is
        // added. hideActionBar ignores any exception, such as a null support action bar.
        hideActionBar();
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);

        editTextPrezzo = findViewById(R.id.editTextPrezzo);

        editTextSconto = findViewById(R.id.editTextSconto);
        textPrezzoScontato = findViewById(R.id.textPrezzoScontato);
        editTextPrezzo.addTextChangedListener(this);
        editTextSconto.addTextChangedListener(this);
        // Limits the discount field with InputFilterMinMax and the bounds "0" and "100". The price
        // field has no such filter.
        editTextSconto.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
        manageAdMob();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void hideActionBar(){
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().hide();
        } catch (Exception e){
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields share this watcher, so any character change in either one recomputes the
        // result.
        calculate();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setVisibilityComponent(boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    /**
     * Looks up the banner view once and caches it in mAdView, then hands it to AdmobService. Any
     * exception is ignored.
     */
    public void manageAdMob() {
        try {
            if (mAdView == null) {
                mAdView = findViewById(R.id.adView);
            }
            AdmobService.manageAdmob(this, mAdView);
        }catch (Exception e){}
    }

    private void calculate(){
        try {
            // An empty or partial field makes Double.parseDouble throw NumberFormatException. The
            // catch below handles it, so the result stays blank until both fields parse.
            Double prezzo = Double.parseDouble(editTextPrezzo.getText().toString());
            Double sconto = Double.parseDouble(editTextSconto.getText().toString());
            Double prezzoScontato = CommonUtil.calculate(prezzo, sconto);
            // String.format uses the default locale, so the decimal separator may be a comma.
            textPrezzoScontato.setText(String.format("%.2f", prezzoScontato));
        } catch (Exception e){
            textPrezzoScontato.setText("");
        }
    }

    /**
     * Delivered on the main thread, so manageAdMob works with the view on the UI thread when
     * consent changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConsentsChangedEvent event) {
        LogService.d(getClass(), "ConsentsChangedEvent, approved: " + event.approved);
        manageAdMob();
    }

    @Override
    public AbstractActivityListener[] callbacks() {
        return new AbstractActivityListener[] {
                AurumActivityListener.getInstance(),
                RateAppActivityListener.getInstance(),
                PubblicizzaSuWhatsAppActivityListener.getInstance(),
        };
    }
}
