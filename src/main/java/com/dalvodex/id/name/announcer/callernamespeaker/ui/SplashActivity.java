/*
 * Builds the splash screen. The language for its resources is chosen in attachBaseContext, before
 * onCreate runs. onCreate reads first_launch, starts StartupTask on its own thread, and then, for
 * non-premium users with a network, queues a consent update and may start the ads SDK.
 * initializeAds is guarded by an AtomicBoolean so it proceeds at most once per activity, and it
 * either queues its callback or runs set-up depending on the SDK instance's flags.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import com.dalvodex.id.name.announcer.callernamespeaker.R;

import launchers.ActivityLauncher;

import callbacks.ListenerFactory;

import D2.A0_2;

import N1.J0_2;
import N1.K0_2;
import N1.L0_2;
import N1.M0_2;
import N1.s_2;

import R1.c_2;
import R1.k;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.Ua;
import com.google.android.gms.internal.ads.Y7;
import com.google.android.gms.internal.ads.x8;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import locale.LocaleHelper;

import premium.PremiumChecker;

import i3.a_2;

import tasks.StartupTask;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.common.internal.Preconditions;

import storage.PreferenceStore;

import app.ui.handlers.SplashClickListener;
import app.ui.handlers.AdsInitCallback;

import y2.L_2;
import y2.b_2;

/**
 * Launch screen. It starts StartupTask, runs the consent update and ad set-up for non-premium
 * users when AppState.isNetworkConnected allows it, and leaves navigation to the click listener.
 */
public class SplashActivity extends Activity {
    public RelativeLayout rootLayout;
    public ProgressBar progressBar;
    /**
     * Set by the first initializeAds call that gets past the guard and never reset.
     */
    public final AtomicBoolean initStarted = new AtomicBoolean(false);
    public PreferenceStore prefs;
    public TextView loadingText;

    public PremiumChecker consentChecker;
    public PremiumChecker consentManager;

    public SplashActivity() {
        new Handler();
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        rootLayout = findViewById(R.id.splashLayout);
        progressBar = findViewById(R.id.progressBar);

        consentChecker = new PremiumChecker(this, 9);
        prefs = new PreferenceStore(this);
        // Defaults to true when the key is missing, so a fresh install counts as a first launch;
        // the value is handed to the root click listener below.
        boolean isFirstLaunch = prefs.preferences.getBoolean("first_launch", true);
        prefs.getLanguage();
        loadingText = findViewById(R.id.loadingText);

        // StartupTask runs on a plain thread, in parallel with the consent and ad work below.
        StartupTask frame = new StartupTask(15, this);
        new Thread(frame).start();

        if ((!consentChecker.isPremium() && AppState.isNetworkConnected(this))) {
            Context applicationContext = getApplicationContext();
            // Lazily creates one shared PremiumChecker on the application context, so it is reused
            // by later calls in the same process rather than tied to this activity.
            if (PremiumChecker.instance == null) {
                PremiumChecker.instance = new PremiumChecker(applicationContext, 13);
            }
            PremiumChecker manager = PremiumChecker.instance;
            consentManager = manager;
            ListenerFactory listener = new ListenerFactory(18, this);

            B0.s_2 debugSettings = new B0.s_2(this);
            debugSettings.b = 1;
            ((ArrayList) debugSettings.c).add("YOUR_TEST_DEVICE_HASHED_ID");
            debugSettings.b();
            a_2 params = new a_2(0);

            // Consent information update request
            L_2 consentInformation = (L_2) manager.consentInformation;
            ActivityLauncher onSuccess = new ActivityLauncher(13, this, listener);
            ListenerFactory adsInit = new ListenerFactory(19, listener);
            // A flag on the consent information is set under its lock before the update task is
            // handed to the updater's executor.
            synchronized (consentInformation.c) {
                consentInformation.d = true;
            }
            b_2 updater = consentInformation.b;
            A0_2 updateTask = new A0_2(updater, this, params, onSuccess, adsInit, 6);
            ((y2.s_2) updater.z).execute(updateTask);

            // When this check on the consent information already passes, ads start right here in
            // onCreate.
            if (((L_2) consentManager.consentInformation).a()) {
                initializeAds();
            }

        }
        rootLayout.setOnClickListener(new SplashClickListener(this, isFirstLaunch));
    }

    public final void initializeAds() {
        // getAndSet returns the old value, so any second caller sees true and leaves without doing
        // anything.
        if (initStarted.getAndSet(true)) return;

        if (!consentChecker.isPremium()) {
            AdsInitCallback cb = new AdsInitCallback();
            M0_2 instance = M0_2.d();
            // Under the instance lock: if flag c is set, the callback is only queued in b. If flag
            // d is set, only the status lookup runs. Otherwise c is set and the callback queued
            // before the set-up below.
            synchronized (instance.a) {
                if (instance.c) {
                    instance.b.add(cb);
                    return;
                }
                if (instance.d) {
                    synchronized (instance.e) {
                        Preconditions.checkState(
                                instance.f != null,
                                "MobileAds.initialize() must be called prior to getting initialization status.");
                        try {
                            M0_2.a(instance.f.h());
                        } catch (RemoteException e) {
                            k.f("Unable to get Initialization status.");
                        }
                    }
                    return;
                }
                instance.c = true;
                instance.b.add(cb);
            }

            synchronized (instance.e) {
                try {
                    instance.c(this);

                    instance.f.D2(new L0_2(instance));
                    instance.f.P(new Ua());
                } catch (RemoteException e) {
                    k.j("MobileAdsSettingManager initialization failed", e);
                }
                com.google.android.gms.internal.ads.Y7.a(this);

                // Two flag checks choose where set-up runs. When x8.a and rb are both true it goes
                // to executor c_2.a, logged as a background thread. Otherwise it goes to executor
                // c_2.b when x8.b and rb are true, and runs on the calling thread in every other
                // case.
                if (!((Boolean) x8.a.p()).booleanValue()
                        || !((Boolean) s_2.d.c.a(com.google.android.gms.internal.ads.Y7.rb)).booleanValue()) {
                    if (((Boolean) x8.b.p()).booleanValue()
                            && ((Boolean) s_2.d.c.a(com.google.android.gms.internal.ads.Y7.rb)).booleanValue()) {
                        c_2.b.execute(new K0_2(instance, 1));
                    } else {
                        k.d("Initializing on calling thread");
                        instance.b();
                    }
                } else {
                    k.d("Initializing on bg thread");
                    c_2.a.execute(new K0_2(instance, 0));
                }

                new J0_2(this);
                new J0_2(this);
                new J0_2(this);
            }
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        SharedPreferences prefs = null;
        if (base != null) {
            prefs = base.getSharedPreferences("SpeakCallerName", MODE_PRIVATE);
            prefs.edit();
        }
        String languageid = prefs.getString("SelectedLanguage", "en");

        Context context = LocaleHelper.wrap(base, languageid);
        super.attachBaseContext(context);
    }
}
