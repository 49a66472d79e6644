/*
 * Shows the fixed list of app languages with a search box, and a native ad below it for users who
 * are not premium and are online. onCreate finds the views, creates a text-to-speech engine that
 * reports back through onInit, and fills a LanguageAdapter from the languages array. It then tries
 * to pre-check the row whose name matches the stored language. loadNativeAd swaps a fresh ad
 * layout into frameLayout and sends the request; populateNativeAdView binds a loaded ad's assets
 * to a NativeAdView. applyLanguage applies and stores a chosen language.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import adloader.NativeAdLoader;
import adloader.NativeAdLoaderBuilder;

import adutil.AdExecutors;
import adutil.AdLog;

import common.AdFlagRegistry;
import common.AdRequestBuilder;
import common.AdRequestData;
import common.MediaContentImpl;
import common.RequestParcels;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callbacks.IndexedCallback;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Qb;
import com.google.android.gms.internal.ads.U7;
import com.google.android.gms.internal.ads.Y7;
import app.ui.handlers.ScreenAdListener;
import com.google.android.gms.internal.ads.qj;
import com.google.android.gms.internal.ads.x8;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import util.BlinkRunnable;
import locale.LocaleHelper;

import premium.PremiumChecker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;

import tasks.IndexedRunnable;

import storage.PreferenceStore;

import app.ui.handlers.LanguageAdapter;
import app.ui.handlers.LanguageSearchWatcher;

public class LangaugesActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    public EditText searchEditText;

    public TextToSpeech tts;
    public static final int DEFAULT_FLAG = 0;
    public String languageCode;


    public PreferenceStore preferences;
    public RadioButton selectedRadioButton = null;
    /**
     * List order defines row positions; onCreate looks up the stored language by position here
     * with a case-insensitive match, so a stored "hindi" maps to index 6.
     */
    public final String[] languages = {"English", "Arabic", "Bangla", "Spanish", "Filipino", "French", "Hindi", "Indonesian", "Russian", "Urdu", "Portuguese"};

    public FrameLayout frameLayout;
    public PremiumChecker networkChecker;

    public BlinkRunnable firebaseAnalyticsHelper;
    public ListView languageListView;

    public LinearLayout main_lay_scroll;

    public LanguageAdapter adapter;

    /**
     * Registers each asset view by id before filling it, so the layout passed in must contain all
     * six ids or requireNonNull throws NullPointerException. Optional parts are hidden when
     * absent: body and call-to-action become INVISIBLE and keep their space, while the icon
     * becomes GONE and collapses. setNativeAd runs last, after every asset view is registered and
     * filled.
     */
    public static void populateNativeAdView(Qb nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView((TextView) adView.findViewById(R.id.ad_headline));
        adView.setBodyView((TextView) adView.findViewById(R.id.ad_body));
        adView.setCallToActionView((Button) adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView((ImageView) adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView((TextView) adView.findViewById(R.id.ad_advertiser));
        View headlineView = adView.getHeadlineView();
        Objects.requireNonNull(headlineView);
        ((TextView) headlineView).setText(nativeAd.b());
        MediaView mediaView = adView.getMediaView();
        Objects.requireNonNull(mediaView);
        // h() must return non-null here, or requireNonNull throws before any optional asset is
        // handled.
        MediaContentImpl mediaContent = nativeAd.h();
        Objects.requireNonNull(mediaContent);
        mediaView.setMediaContent(mediaContent);
        // A null a() hides the body text; otherwise the body is shown and given that text.
        if (nativeAd.a() == null) {
            View bodyView = adView.getBodyView();
            Objects.requireNonNull(bodyView);
            bodyView.setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.a());
        }
        if (nativeAd.g() == null) {
            View callToActionView = adView.getCallToActionView();
            Objects.requireNonNull(callToActionView);
            callToActionView.setVisibility(View.INVISIBLE);
        } else {
            View callToActionView = adView.getCallToActionView();
            Objects.requireNonNull(callToActionView);
            callToActionView.setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.g());
        }
        if (nativeAd.h() == null) {
            adView.getMediaView().setVisibility(View.INVISIBLE);
        } else {
            adView.getMediaView().setMediaContent(nativeAd.h());
            adView.getMediaView().setVisibility(View.VISIBLE);
        }
        // The icon comes from field c, and its z field is cast to a Drawable for the ImageView.
        qj icon = nativeAd.c;
        if (icon == null) {
            View iconView = adView.getIconView();
            Objects.requireNonNull(iconView);
            iconView.setVisibility(View.GONE);
        } else {
            View iconView = adView.getIconView();
            Objects.requireNonNull(iconView);
            ((ImageView) iconView).setImageDrawable((Drawable) icon.z);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_langauges);

        preferences = new PreferenceStore(this);
        languageListView = findViewById(R.id.languageListView);
        searchEditText = findViewById(R.id.searchEditText);
        main_lay_scroll = findViewById(R.id.main_lay_scroll);
        frameLayout = findViewById(R.id.frameLayout);
        firebaseAnalyticsHelper = new BlinkRunnable();

        // Ads load only here or in onResume, and only under the same premium-and-online condition;
        // otherwise the container is collapsed.
        networkChecker = new PremiumChecker(this, 9);
        // Ads load only for non-premium users when AppState.isNetworkConnected(this) returns true. Otherwise the
        // container is set to GONE so it takes no space.
        if (!networkChecker.isPremium() && AppState.isNetworkConnected(this)) {

            loadNativeAd();
        } else {
            frameLayout.setVisibility(View.GONE);
        }


        // Passing this as the listener makes onInit receive the engine's start-up status
        // asynchronously; onDestroy releases the engine.
        tts = new TextToSpeech(this, this);


        // Copies into an ArrayList because Arrays.asList returns a fixed-size list, and the
        // adapter receives a resizable one.
        ArrayList<String> languageList = new ArrayList<>(Arrays.asList(languages));
        adapter = new LanguageAdapter(this, this, languageList);
        languageListView.setAdapter(adapter);


        // The watcher gets the activity so typed text can act on the list shown by this screen.
        searchEditText.addTextChangedListener(new LanguageSearchWatcher(this));


        findViewById(R.id.backButton).setOnClickListener(v -> finish());

        String currentLang = preferences.getLanguage();

        // An empty stored language means none was chosen, so no row is pre-checked.
        if (!currentLang.isEmpty()) {
            // -1 marks "not found" and stays unchanged when no name matches.
            int index = -1;
            for (int i = 0; i < languages.length; i++) {
                if (languages[i].equalsIgnoreCase(currentLang)) {
                    index = i;
                    break;
                }
            }

            // Only rows the ListView has already created count as children. If none exist yet,
            // getChildCount is 0 and no radio button is checked here.
            if (index != -1 && index >= 0 && index < languageListView.getChildCount()) {
                View languageItem = languageListView.getChildAt(index);
                RadioButton radioButton = languageItem.findViewById(R.id.radioButton);
                if (radioButton != null) {
                    radioButton.setChecked(true);
                    // Remembers the checked button so it can be referred to later.
                    selectedRadioButton = radioButton;
                }
            }
        }

    }

    /**
     * Stops speech and frees the engine before the activity is torn down.
     */
    @Override
    public final void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Only a failure is logged; a successful start needs no further setup here.
     */
    @Override
    public final void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            Log.e("TTS", "Initialization failed");
        }
    }

    /**
     * Retries the ad on every resume under the same condition as onCreate, printing any exception
     * instead of letting it crash the screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!networkChecker.isPremium() && AppState.isNetworkConnected(this)) {
            try {
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            frameLayout.setVisibility(View.GONE);
        }
    }

    public void goback(View view) {
        finish();
    }

    /**
     * Does nothing when no inflater is available.
     */
    public final void loadNativeAd() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.layout_bannerhome, null);



            // Swap layouts
            frameLayout.removeAllViews();
            // Clearing first keeps repeated calls from onResume from stacking several ad layouts
            // in the container.
            frameLayout.addView(adView);
            adView.startLayoutAnimation();

            // Fetch ad
            String native_front = getSharedPreferences("caller_nameannouncer_app", Context.MODE_PRIVATE).getString("caller_name_native", "ca-app-pub-3940256099942544/2247696110aa").toString();
                NativeAdLoaderBuilder builder = new NativeAdLoaderBuilder(this, native_front);
                // Both listeners receive the activity, so load results can reach this screen.
                builder.setNativeAdListener(new IndexedCallback(17, this));
                builder.setAdListener(new ScreenAdListener(this, 6));
                NativeAdLoader adLoader = builder.build();
                AdRequestBuilder requestBuilder = new AdRequestBuilder();
                ((HashSet) requestBuilder.testDeviceIds).add("YOUR_TEST_DEVICE_ID");
                AdRequestData request = new AdRequestData(requestBuilder);
                Context context = adLoader.context;
                Y7.a(context);
                // Load on a background thread when the flags allow it
                if ((Boolean) x8.c.p()) {
                    U7 flag = Y7.sb;
                    if ((Boolean) AdFlagRegistry.instance.flags.get(flag)) {
                        // When both flags are true, the request goes to the background executor
                        // and the method returns, skipping the direct load below.
                        AdExecutors.background.execute(new IndexedRunnable(19, adLoader, request));
                        return;
                    }
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Otherwise the request is built from the context and sent through the
                    // loader's service on the calling thread; a RemoteException is only logged.
                    adLoader.service.loadAd(RequestParcels.create(context, request));
                } catch (RemoteException e) {
                    AdLog.error("Failed to load ad.", e);
                }

        }
    }

    /**
     * Applies the locale first, then saves the language and clears "first_launch" in the same
     * underlying preferences. apply() writes asynchronously, so the values are in memory at once
     * but reach disk later.
     */
    public final void applyLanguage(String language) {
        LocaleHelper.setAppLocale(this, language);
        preferences.setLanguage(language);
        SharedPreferences.Editor editor = preferences.preferences.edit();
        editor.putBoolean("first_launch", false);
        editor.apply();
        Log.d("LanguageDebug", "Updated App Language: " + language);
    }
}
