/*
 * Applies the saved language before anything else runs, sets up remote config when the process
 * starts, and shows a resume app-open ad when the app comes back to the foreground. In onCreate,
 * defaults are read from an XML resource and cached. Then the cached configs are loaded from disk,
 * a fetch runs, and the result is activated, with a callback posted on the main thread. The class
 * registers itself for activity callbacks and for process lifecycle events. onActivityStarted
 * records the activity in currentActivity, and onMoveToForeground later uses that activity to host
 * a full-screen dialog and the ad load. appOpenAdManager is shared between these callbacks, and
 * its adShowing flag controls when currentActivity is updated.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.model;

import continuations.ConfigCallback;
import continuations.FetchTask;

import schedulers.Scheduler;

import tasks.CompleteListener;
import tasks.Schedulers;
import tasks.Task;

import builders.ConfigBuilder;

import runnables.ConfigTask;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import remoteconfig.ConfigActivator;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigComponent;
import remoteconfig.SettingsBuilder;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.SplashActivity;
import com.google.android.gms.internal.ads.w6;

import components.AppComponents;

import locale.LocaleHelper;

import config.BlinkRunnable;
import config.ConfigContainer;
import config.SettingsStore;

import premium.PremiumChecker;

import adrequests.AdRequest;
import adrequests.AdRequestBuilder;

import adstate.AdState;

import adcallbacks.AdCallback;

import listeners.Listener;

import taskutil.TaskUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import executors.DirectExecutor;

public final class MainApp extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
  public static final int STABILITY = 0;

  /**
   * Built in onCreate; supplies the ads application id that overwrites the one read from the
   * manifest meta-data.
   */
  public PremiumChecker preferences;

   /**
    * Assigned near the end of onCreate. onActivityStarted reads its adShowing flag, and
    * onMoveToForeground passes it to AdCallback.
    */
   public AppOpenAdManager appOpenAdManager;

   /**
    * Last started activity that was not covered by an app open ad; null until the first
    * onActivityStarted.
    */
   public Activity currentActivity;

   /**
    * Reads "SelectedLanguage" (default "en") from the private "SpeakCallerName" preferences and
    * wraps base with LocaleHelper before calling super, so resources resolved through this
    * application context follow that language.
    */
   @Override
   public final void attachBaseContext(Context base) {
      SharedPreferences sharedPreferences;
      if (base != null) {
         sharedPreferences = base.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
         sharedPreferences.edit();
      } else {
         sharedPreferences = null;
      }

      super.attachBaseContext(LocaleHelper.wrap(base, sharedPreferences.getString("SelectedLanguage", "en")));
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      AppOpenAdManager adManager = this.appOpenAdManager;
      // Remember the foreground activity unless an app open ad is on screen
      if (!adManager.adShowing) {
         this.currentActivity = activity;
      }
   }

   /**
    * Order matters: remote config is set up and its defaults are parsed before the fetch chain
    * starts. The lifecycle hooks are registered before appOpenAdManager is assigned, and both
    * happen before onCreate returns.
    */
   @Override
   public final void onCreate() {
      super.onCreate();
      Context applicationContext = this.getApplicationContext();
      this.preferences = new PremiumChecker(applicationContext, 9);
      // Success listeners given this executor run on whichever thread completes the task.
      DirectExecutor directExecutor = DirectExecutor.INSTANCE;
      AppComponents.initialize(this.getApplicationContext());
      RemoteConfig remoteConfig = ((RemoteConfigComponent) AppComponents.getInstance().get(RemoteConfigComponent.class)).getRemoteConfig();
      SettingsBuilder settingsBuilder = new SettingsBuilder();
      int[] backoffDurations = BlinkRunnable.BACKOFF_DURATIONS;
      settingsBuilder.minimumFetchInterval = 1000L;
      SettingsBuilder settings = new SettingsBuilder();
      settings.minimumFetchInterval = settingsBuilder.minimumFetchInterval;
      // The copied settings, with a minimum fetch interval of 1000, are handed to ConfigTask and
      // run on the remote config's own executor.
      ConfigTask settingsTask = new ConfigTask(2, remoteConfig, settings);
      Executor executor = remoteConfig.executor;
      TaskUtils.call(executor, settingsTask);
      Context context = remoteConfig.context;
      HashMap<String, String> defaultMap = new HashMap<>();

      // Reads the key/value entries of the defaults XML resource
      try {
         Resources resources = context.getResources();
         if (resources == null) {
            Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
         } else {
            XmlPullParser xmlParser = resources.getXml(R.xml.remote_config_defaults);
            String tagName = null;
            String key = null;
            String value = null;
            // Walks the XmlPullParser events until END_DOCUMENT (1). START_TAG (2) records the
            // open tag name, END_TAG (3) closes an entry, and TEXT (4) fills either key or value.
            for (int eventType = xmlParser.getEventType(); eventType != 1; eventType = xmlParser.next()) {
               if (eventType == 2) {
                  tagName = xmlParser.getName();
               } else if (eventType == 3) {
                  if (xmlParser.getName().equals("entry")) {
                     // An entry missing either child is logged and dropped; for example, an entry
                     // holding only a key adds nothing to defaultMap. Both fields are then reset
                     // so the next entry starts empty.
                     if (key != null && value != null) {
                        defaultMap.put(key, value);
                     } else {
                        Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                     }

                     value = null;
                     key = null;
                  }

                  // Clearing the tag name on every end tag means whitespace text between elements
                  // is not mistaken for a key or value.
                  tagName = null;
               } else if (eventType == 4 && tagName != null) {
                  int hashCode = tagName.hashCode();
                  // The hash code test narrows the choice cheaply, and equals confirms the tag
                  // name.
                  if (hashCode == 106079 && tagName.equals("key")) {
                     key = xmlParser.getText();
                  } else if (hashCode == 111972721 && tagName.equals("value")) {
                     value = xmlParser.getText();
                  } else {
                     Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                  }
               }
            }
         }
      } catch (XmlPullParserException e) {
         Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
      } catch (IOException e) {
         Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
      }

      try {
         ConfigBuilder builder = ConfigContainer.builder();
         builder.values = new JSONObject(defaultMap);
         ConfigContainer defaults = builder.build();
         // The defaults are put into the defaults cache without waiting for the disk write;
         // Listener(24) runs on success.
         remoteConfig.defaultsCache.putWithoutWaitingForDiskWrite(defaults).addOnSuccess(directExecutor, new Listener(24));
      } catch (JSONException e) {
         Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
         TaskUtils.reset(null);
      }

      BlinkRunnable fetchHandler = remoteConfig.blinkRunnable;
      SettingsStore settingsStore = fetchHandler.settingsStore;
      // Reads the fetch interval stored by the settings store, falling back to
      // DEFAULT_MINIMUM_FETCH_INTERVAL when none is saved.
      long minimumFetchInterval = settingsStore.sharedPreferences.getLong("minimum_fetch_interval_in_seconds", BlinkRunnable.DEFAULT_MINIMUM_FETCH_INTERVAL);
      // Copies the custom headers so that adding the fetch-type header leaves
      // fetchHandler.customHeaders unchanged.
      HashMap<String, String> headers = new HashMap<>(fetchHandler.customHeaders);
      headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
      Task cachedConfigs = fetchHandler.configCache.loadConfigsFromDisk();
      FetchTask fetchTask = new FetchTask(fetchHandler, minimumFetchInterval, headers);
      // Chain: load configs from disk, run FetchTask on the fetch handler's executor, run
      // Listener(25) directly, then run ConfigActivator on the remote config executor.
      Task fetchAndActivate = cachedConfigs.continueWithTask(fetchHandler.executor, fetchTask)
              .addOnSuccess(directExecutor, new Listener(25))
              .addOnSuccess(executor, new ConfigActivator(remoteConfig));
      ConfigCallback callback = new ConfigCallback(12, remoteConfig, this);
      Scheduler mainThread = Schedulers.MAIN_THREAD;
      // ConfigCallback receives the outcome of the whole chain on the main-thread scheduler.
      CompleteListener completeListener = new CompleteListener(mainThread, callback);
      fetchAndActivate.listeners.add(completeListener);
      fetchAndActivate.flushIfComplete();

      // Replaces the ads application id in the meta-data with the stored one
      try {
         // Without meta-data, metaData is null and the
         // NullPointerException branch logs instead.
         ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
         String appId = applicationInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
         Log.d("app_id", "OLD: " + appId);
         // Overwrites the id with the stored one and logs the old and new values.
         applicationInfo.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", this.preferences.getAppId());
         appId = applicationInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
         Log.d("app_id", "NEW: " + appId);
      } catch (PackageManager.NameNotFoundException n) {
         Log.e("new", "Failed to load meta-data, NameNotFound: " + n.getMessage());
      } catch (NullPointerException n) {
         Log.e("new", "Failed to load meta-data, NullPointer: " + n.getMessage());
      } catch (Exception e) {
         e.printStackTrace();
      }


       // From here, activity starts and process foreground events reach this class.
       this.registerActivityLifecycleCallbacks(this);
       Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
       lifecycle.addObserver(this);
       AppOpenAdManager adManager = new AppOpenAdManager();
       adManager.application = this;
       Context appContext = this.getApplicationContext();
       // The shared PremiumChecker instance is created only if absent, so an existing instance is
       // kept.
       if (PremiumChecker.instance == null) {
          PremiumChecker.instance = new PremiumChecker(appContext, 13);
       }
       this.appOpenAdManager = adManager;
       SharedPreferences prefs = this.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
       prefs.edit();
       prefs.getString("SelectedLanguage", "en");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }


    /**
     * Runs on the process ON_START event. If showResumeAd is false, it is only set back to true,
     * so that return to the foreground shows nothing. Otherwise a dialog and ad load start, but
     * only when a non-splash current activity exists and the network is connected.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground(){
        if (AppState.showResumeAd) {
            Activity activity = this.currentActivity;
            if (!(activity instanceof SplashActivity) && activity != null) {
                AppOpenAdManager appOpenAdManager = this.appOpenAdManager;

                if (AppState.isNetworkConnected(activity)) {
                    AdState adState = new AdState();
                    // The dialog is held in the static ResumeAdDialog.dialog field, not in a local
                    // variable.
                    ResumeAdDialog.dialog = new Dialog(activity);
                    // The title feature must be dropped before setContentView.
                    ResumeAdDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    ResumeAdDialog.dialog.setContentView(R.layout.dialog_resume_ad);
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    Window window = ResumeAdDialog.dialog.getWindow();
                    params.copyFrom(window.getAttributes());
                    // The dialog covers the whole screen.
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window = ResumeAdDialog.dialog.getWindow();
                    window.setAttributes(params);
                    window = ResumeAdDialog.dialog.getWindow();
                    window.setBackgroundDrawableResource(R.color.resume_ad_background);
                    // Not cancelable, so a back press cannot dismiss the loading dialog.
                    ResumeAdDialog.dialog.setCancelable(false);
                    TextView loadingText = (TextView) ResumeAdDialog.dialog.findViewById(R.id.loadingText);
                    TextView opoenTxt = (TextView) ResumeAdDialog.dialog.findViewById(R.id.openText);
                    loadingText.setText(("AD is Loading"));
                    opoenTxt.setText(("Welcome Back"));

                    // A failure to show the dialog is swallowed, and the ad load below still
                    // proceeds.
                    try {
                        ResumeAdDialog.dialog.show();
                    } catch (Exception e) {
                    }
                    AdRequestBuilder adRequest = new AdRequestBuilder(2);
                    AdRequest adRequest1 = new AdRequest(adRequest);
                    Context appContext = ((MainApp) appOpenAdManager.application).getApplicationContext();
                    // The ad unit id comes from the "caller_nameannouncer_app" preferences under
                    // "caller_name_app_open_resume", with a fixed fallback when the key is
                    // missing.
                    SharedPreferences adPreferences = appContext.getSharedPreferences("caller_nameannouncer_app", Context.MODE_PRIVATE);
                    // The load gets the activity, the unit id, the request and an AdCallback built
                    // from the manager, the activity and a fresh AdState.
                    w6.a(activity, String.valueOf(adPreferences.getString("caller_name_app_open_resume", "ca-app-pub-0000000000000000/0000000000")), adRequest1, new AdCallback(appOpenAdManager, activity, adState));
                }

            }
        } else {
            AppState.showResumeAd = true;
        }

    }

    /**
     * The remaining activity callbacks are empty; only onActivityStarted tracks activity state.
     */
    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

}
