/*
 * Runs the app's home screen: a set of switches whose states are read from and written back to two
 * preference stores, plus rows and a header image whose clicks go to one shared listener class,
 * each with its own mode number. onCreate binds the views and restores most switches before
 * attaching this activity as their change listener. It shows a native ad only to non-premium users
 * with a network connection, and starts a permission chain: camera, then contacts, then phone
 * state, each step driven by the previous result in onRequestPermissionsResult. onResume re-reads
 * the same preferences and keeps the battery monitor service running while its setting is on. The
 * torch camera id is shared by the flashlight switch, turnOffFlashlight and onDestroy, and a back
 * press shows an exit sheet instead of closing the screen.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import adcallbacks.NativeAdCallback;

import ads.AdHelper;

import adclient.AdClientConfig;
import adclient.AdRequestData;
import adclient.AdRequestParams;
import adclient.AdRequestParcels;

import adloader.NativeLoader;
import adloader.NativeLoaderBuilder;

import adtasks.LoadAdTask;

import adutil.AdExecutors;
import adutil.AdLog;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.services.BatteryMonitorService;
import com.dalvodex.id.name.announcer.callernamespeaker.services.NotificationService2;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Qb;
import com.google.android.gms.internal.ads.Y7;
import app.ui.handlers.ScreenAdListener;
import com.google.android.gms.internal.ads.x8;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import flash.BlinkRunnable;

import app.ui.handlers.DialogDismissListener;
import app.ui.handlers.HomeDialogClickListener;
import app.ui.handlers.HomeMenuClickListener;
import app.ui.handlers.NotificationAccessClickListener;

import listeners.SheetDismissListener;

import androidx.core.content.ContextCompat;

import premium.PremiumChecker;

import storage.PreferenceStore;

import sheet.SheetCallback;
import sheet.SheetDialog;

import startup.StartupTask;

import app.tts.BaseNotificationService;
import com.dalvodex.id.name.announcer.callernamespeaker.services.CallServices;

import java.util.HashSet;

/**
 * Acts as the single change listener for all six switches and tells them apart by view id in
 * onCheckedChanged.
 */
public class HomeActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public BlinkRunnable blinkRunnable;
    public BottomSheetBehavior bottomSheetBehavior = null;
    public View bottomSheetView;
    /**
     * Holds the most recent exit sheet built by onBackPressed and stays null until back is first
     * pressed.
     */
    public SheetDialog bottomSheetDialog = null;
    public CameraManager cameraManager;
    public SwitchCompat callToggle;
    public RelativeLayout callerIdLayout;
    public RelativeLayout nativeAdLayout;
    /**
     * Camera used for the torch. onCreate sets it to the first listed camera when the device
     * reports a flash feature, and it is picked again as the first camera with a flash unit when
     * the flashlight switch turns on. While it is null, turnOffFlashlight does nothing.
     */
    public String torchCameraId = null;
    public RelativeLayout announceLayout;
    public SwitchCompat announceNameToggle;
    public RelativeLayout speechLayout;
    public SwitchCompat batteryToggle;
    public RelativeLayout batteryLayout;
    public LinearLayout volumeLayout;
    public SwitchCompat flashlightToggle;
    public LinearLayout notificationLayout;
    public HomeActivity homeActivity;
    public ImageView headerImage;
    public SwitchCompat speakNumberToggle;
    public PremiumChecker premiumChecker;
    public RelativeLayout permissionLayout;
    public SwitchCompat whatsappToggle;
    public PreferenceStore preferenceStore;
    public FrameLayout nativeAdContainer;
    /**
     * The SpeakCallerName preference file, assigned late in onCreate but before any switch
     * listener is attached, so the handlers that use it never see null.
     */
    public SharedPreferences prefs;
    public static final int INITIAL_COUNT = 0;
    /**
     * Current value of the launch counter, which cycles through the values 1 to 3 and is stored
     * under countKey in prefs. It is also saved in the instance state under bundleKey, so a
     * recreated activity keeps its value instead of counting a new launch.
     */
    public int launchCount = INITIAL_COUNT;
    public final String countKey = "COUNT_BACK";
    public final String bundleKey = "myKEY";
    /**
     * Reused by several handlers, each of which takes a fresh editor from prefs before writing.
     */
    public SharedPreferences.Editor preferenceEditor;
    /**
     * Preference key for whether the caller-id dialog should still appear. It reads as true when
     * absent and is set to false when request 1221 returns RESULT_OK.
     */
    public final String callerIdKey = "CALLER_ID";
    public LinearLayout adContainer;
    public AdHelper adHelper;

    /**
     * Shows the rounded notification dialog: Cancel dismisses it through DialogDismissListener,
     * and Allow is passed to NotificationAccessClickListener together with the dialog. onCreate
     * builds a similar dialog from notification_dialog2, using other listener modes.
     */
    public static void requestNotificationAccess(HomeActivity mainActivity) {
        Dialog dialog = new Dialog(mainActivity, R.style.AppThemeRoundedCorners);
        dialog.getWindow().setBackgroundDrawableResource(17170445);
        dialog.setContentView(R.layout.notification_dialog);
        dialog.findViewById(R.id.tvCancel).setOnClickListener(new DialogDismissListener(dialog, 1));
        dialog.findViewById(R.id.btnAllow).setOnClickListener(new NotificationAccessClickListener(mainActivity, dialog, 0));
        dialog.show();
    }

    /**
     * Binds the ad view's headline, body, call-to-action, icon, rating and advertiser slots to
     * views in the inflated layout, fills them from the ad, and attaches the ad last. Each slot
     * except the headline is made INVISIBLE rather than GONE when the ad lacks that value, so the
     * layout keeps its size. The layout must contain these ids, because each cast assumes a
     * TextView, ImageView or RatingBar.
     */
    public static void populateNativeAd(Qb nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.primary));
        adView.setBodyView(adView.findViewById(R.id.body));
        adView.setCallToActionView(adView.findViewById(R.id.cta));
        adView.setIconView(adView.findViewById(R.id.icon));
        adView.setStarRatingView(adView.findViewById(R.id.rating_bar));
        adView.setAdvertiserView(adView.findViewById(R.id.secondary));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.b());
        if (nativeAd.a() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.a());
        }
        if (nativeAd.g() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.g());
        }
        if (nativeAd.c == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable((Drawable) nativeAd.c.z);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.i() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.i().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.f() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.f());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called only after every asset view has been set and filled, so the view receives the ad
        // with its final children in place.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Reads the secure setting that lists enabled notification listeners and returns true if this
     * package name appears anywhere in that string. A missing setting gives false, and any
     * exception while reading is printed and also gives false.
     */
    public boolean hasNotificationAccess() {
        try {
            String enabledNotificationListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
            return enabledNotificationListeners != null && enabledNotificationListeners.contains(getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Asks for at most one permission per call: contacts first, and phone state only once contacts
     * are granted. When both are already granted it does nothing. If the camera_pref file has
     * ALLOWED set, it shows the custom permission dialog instead of the system request. A full
     * run: contacts are requested under 100 and granted, this method runs again and requests phone
     * state under 300, that is granted, and the next call finds nothing left to ask.
     */
    public void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                if (getSharedPreferences("camera_pref", Context.MODE_PRIVATE).getBoolean("ALLOWED", false)) {
                    showPermissionDialog();
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 100);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 100);
                    }
                }
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (getSharedPreferences("camera_pref", Context.MODE_PRIVATE).getBoolean("ALLOWED", false)) {
                showPermissionDialog();
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 300);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 300);
                }
            }
        }
    }

    /**
     * Builds a non-cancelable alert, so the user has to pick a button. -2 and -1 are the negative
     * and positive button slots, and each is passed to HomeDialogClickListener with its own mode.
     */
    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle("Alert");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("App needs to access Permissions.");
        alertDialog.setButton(-2, "DONT ALLOW", new HomeDialogClickListener(this, 0));
        alertDialog.setButton(-1, "ALLOW", new HomeDialogClickListener(this, 1));
        alertDialog.show();
    }

    /**
     * Turns the torch off on the stored camera, but only if that camera reports a flash unit;
     * otherwise it logs the problem and shows a short toast. With no stored id it returns quietly.
     * A CameraAccessException is printed rather than thrown, so callers such as onDestroy need no
     * try block.
     */
    public void turnOffFlashlight() {
        try {
            if (this.torchCameraId != null) {
                if (this.cameraManager.getCameraCharacteristics(this.torchCameraId).get(CameraCharacteristics.FLASH_INFO_AVAILABLE).booleanValue()) {
                    this.cameraManager.setTorchMode(this.torchCameraId, false);
                } else {
                    Log.e("FlashlightBlinker", "Camera " + this.torchCameraId + " does not have a flash unit.");
                    Toast.makeText(this, "does not have a flash unit", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent;
        // For 444: if NotificationService2 is not yet among the enabled listeners, the service is
        // started directly; if it is, the sms flag in prefs is turned off.
        if (requestCode == 444) {
            String string = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
            ComponentName componentName = new ComponentName(this, NotificationService2.class);
            if (string == null || !string.contains(componentName.flattenToString())) {
                intent = new Intent(this, NotificationService2.class);
                startService(intent);
            } else {
                preferenceEditor = prefs.edit();
                preferenceEditor.putBoolean("sms", false);
                preferenceEditor.commit();
            }
        } else if (requestCode == 1221) {
            if (resultCode == RESULT_OK) {
                SharedPreferences.Editor edit = this.prefs.edit();
                edit.putBoolean(callerIdKey, false);
                edit.commit();
            }
        } else if (requestCode == 1) {
            String packageName = getPackageName();
            ComponentName componentName2 = new ComponentName(packageName, BaseNotificationService.class.getName());
            if (NotificationManagerCompat.getEnabledListenerPackages(this).contains(packageName) || NotificationManagerCompat.getEnabledListenerPackages(this).contains(componentName2.flattenToString())) {
                Toast.makeText(this, "Notification access granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Notification access not granted", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Camera permission granted for flashlight", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Log.d("TAG", "onBackPressed: AdNull");
        if (this.bottomSheetBehavior.L == 3) {
            this.bottomSheetBehavior.H(4);
        }
        View inflate = getLayoutInflater().inflate(R.layout.exit_bottom_sheet, null);
        FrameLayout frameLayout = inflate.findViewById(R.id.bottom_sheet_ad_container);
        inflate.findViewById(R.id.yes).setOnClickListener(new HomeMenuClickListener(this, 0));
        inflate.findViewById(R.id.no).setOnClickListener(new HomeMenuClickListener(this, 1));
        TypedValue typedValue = new TypedValue();
        // Uses the theme's bottomSheetDialogTheme when that attribute resolves, and a fixed-size
        // dialog style otherwise.
        int dialogTheme = getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true) ? typedValue.resourceId : R.style.Base_Theme_MaterialComponents_Light_Dialog_Bridge_FixedSize;
        SheetDialog bottomSheetDialog = new SheetDialog(this, dialogTheme);
        bottomSheetDialog.cancelable = true;
        bottomSheetDialog.canceledOnTouchOutside = true;
        bottomSheetDialog.sheetCallback = new SheetCallback(bottomSheetDialog);
        bottomSheetDialog.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The edge-to-edge flag is read from the sheet's own themed context with a default of
        // false, and the TypedArray is recycled once it has been read.
        TypedArray edgeToEdgeAttrs = bottomSheetDialog.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge});
        boolean edgeToEdge = edgeToEdgeAttrs.getBoolean(0, false);
        bottomSheetDialog.edgeToEdgeEnabled = edgeToEdge;
        bottomSheetDialog.edgeToEdgeEnabled = edgeToEdgeAttrs.getBoolean(0, false);
        edgeToEdgeAttrs.recycle();
        this.bottomSheetDialog = bottomSheetDialog;
        bottomSheetDialog.setContentView(inflate);
        this.bottomSheetDialog.getWindow().addFlags(67108864);
        this.bottomSheetDialog.show();
        this.bottomSheetDialog.setOnDismissListener(new SheetDismissListener(1, this));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.getId() == R.id.callToggle) {
            if (isChecked) {
                preferenceEditor = prefs.edit();
                preferenceEditor.putBoolean("call", true);
                // Turning the call switch on also sets count to 1; turning it off leaves count
                // untouched.
                preferenceEditor.putInt("count", 1);
                preferenceEditor.commit();
            } else {
                preferenceEditor = prefs.edit();
                preferenceEditor.putBoolean("call", false);
                preferenceEditor.commit();
            }
        }
        compoundButton.getId();
        if (compoundButton.getId() == R.id.flashlightToggle) {
            if (isChecked) {
                CameraManager cameraService = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                try {
                    // Takes the first camera that reports a flash unit, none if no camera does.
                    torchCameraId = null;
                    for (String cameraId : cameraService.getCameraIdList()) {
                        if (cameraService.getCameraCharacteristics(cameraId).get(CameraCharacteristics.FLASH_INFO_AVAILABLE).booleanValue()) {
                            torchCameraId = cameraId;
                            break;
                        }
                    }
                    if (torchCameraId != null) {
                        cameraService.setTorchMode(torchCameraId, true);
                    } else {
                        Log.e("Flashlight", "No camera with flash found");
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                // flashon is stored as true whenever the switch is on, whether or not a torch was
                // actually lit.
                preferenceStore.editor.putBoolean("flashon", isChecked).commit();
                return;
            }
            // Turning the switch off goes through turnOffFlashlight, which uses the camera picked
            // above or in onCreate.
            turnOffFlashlight();
            preferenceStore.editor.putBoolean("flashon", false).commit();
            return;
        }
        int id = compoundButton.getId();
        // Maps each remaining switch to its preference key. The call switch maps to null and
        // writes nothing more here. For example, turning speakNumberToggle on stores
        // announce_enabled as true.
        String key = id == R.id.whatsAppToggle ? "AnnounceOnwhatsapp" : id == R.id.announceNameToggle ? "call_enabled"
                : id == R.id.speakNumberToggle ? "announce_enabled" : id == R.id.batteryToggle ? "s_enabled" : null;
        if (key != null) {
            preferenceStore.editor.putBoolean(key, isChecked).commit();
        }
        // As on the battery screen, its switch starts or stops the battery monitor.
        if (id == R.id.batteryToggle) {
            Intent battery = new Intent(this, BatteryMonitorService.class);
            // ContextCompat starts the service as a foreground service on API 26 and later.
            if (isChecked) {
                ContextCompat.startForegroundService(this, battery);
            } else {
                stopService(battery);
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        getSharedPreferences("CallerNameAnnouncer", Context.MODE_PRIVATE);
        this.blinkRunnable = new BlinkRunnable();
        PremiumChecker premiumChecker = new PremiumChecker(this, 9);
        this.premiumChecker = premiumChecker;
        this.preferenceStore = new PreferenceStore(this);
        this.callToggle = findViewById(R.id.callToggle);
        this.headerImage = findViewById(R.id.headerImage);
        this.announceNameToggle = findViewById(R.id.announceNameToggle);
        this.speakNumberToggle = findViewById(R.id.speakNumberToggle);
        this.notificationLayout = findViewById(R.id.notificationLayout);
        this.batteryToggle = findViewById(R.id.batteryToggle);
        this.volumeLayout = findViewById(R.id.volumeLayout);
        this.flashlightToggle = findViewById(R.id.flashlightToggle);
        this.nativeAdContainer = findViewById(R.id.nativeAdContainer);
        this.bottomSheetView = findViewById(R.id.bottomSheet);
        this.bottomSheetBehavior = BottomSheetBehavior.from(this.bottomSheetView);
        this.whatsappToggle = findViewById(R.id.whatsAppToggle);
        this.announceLayout = findViewById(R.id.announceLayout);
        this.speechLayout = findViewById(R.id.speechLayout);
        this.permissionLayout = findViewById(R.id.permissionLayout);
        this.batteryLayout = findViewById(R.id.batteryLayout);
        this.callerIdLayout = findViewById(R.id.callerIdLayout);
        this.adContainer = findViewById(R.id.adContainer);
        this.adHelper = new AdHelper();
        getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE).edit();
        // Restored before the listeners are attached, so these calls do not reach
        // onCheckedChanged.
        this.speakNumberToggle.setChecked(this.preferenceStore.isAnnounceEnabled());
        new StartupTask(this);
        this.announceNameToggle.setChecked(this.preferenceStore.isCallEnabled());

        // Premium users and users without a network connection get the plain banner and a hidden
        // ad container.
        if (!this.premiumChecker.isPremium() && AppState.isNetworkConnected(this)) {
            LayoutInflater layoutInflater = null;
            this.headerImage.setImageResource(R.drawable.premium2banner);

            if (getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null) {
                layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            if (layoutInflater != null) {
                // The ad frame replaces whatever the container held before.
                this.nativeAdLayout = (RelativeLayout) layoutInflater.inflate(R.layout.native_ad_frame, null);
                this.nativeAdContainer.removeAllViews();
                this.nativeAdContainer.addView(this.nativeAdLayout);
                this.nativeAdLayout.startLayoutAnimation();
                SharedPreferences sharedPreferences1 = getSharedPreferences("caller_nameannouncer_app", Context.MODE_PRIVATE);
                // The ad unit id comes from the caller_nameannouncer_app preferences, with a
                // built-in default when the key is absent.
                String adUnitId = sharedPreferences1.getString("caller_name_native", "ca-app-pub-3940256099942544/2247696110aa").toString();
                NativeLoaderBuilder builder = new NativeLoaderBuilder((Context) this, adUnitId);
                // Both callbacks are registered on the builder before build, so the loader is
                // created with them in place.
                builder.forNativeAd(new NativeAdCallback(15, this));
                builder.withAdListener(new ScreenAdListener(this, 4));
                NativeLoader adLoader = builder.build();
                AdRequestParams requestParams = new AdRequestParams();
                ((HashSet) requestParams.testDevices).add("B3EEABB8EE11C2BE770B684D95219ECB");
                AdRequestData adRequest = new AdRequestData(requestParams);
                Context loaderContext = adLoader.context;
                Y7.a(loaderContext);
                // Loads the ad on the background executor when that flag is on, otherwise right away
                if ((Boolean) x8.c.p() && (Boolean) AdClientConfig.instance.flags.get(Y7.sb)) {
                    AdExecutors.background.execute(new LoadAdTask(19, adLoader, adRequest));
                } else {
                    try {
                        adLoader.service.loadAd(AdRequestParcels.create(loaderContext, adRequest));
                    } catch (RemoteException e) {
                        AdLog.error("Failed to load ad.", e);
                    }
                }
            }
        } else {
            this.headerImage.setImageResource(R.drawable.premiumbanner);
            this.nativeAdContainer.setVisibility(View.GONE);
        }

        // Camera permission is asked first under code 100, and its result leads on into
        // checkPermissions.
        if (ContextCompat.checkSelfPermission((Context) this, Manifest.permission.CAMERA) != 0) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
        }

        this.headerImage.setOnClickListener(new HomeMenuClickListener(this, 2));
        try {
            this.cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            // When the device has a flash, the first listed camera is stored for the torch until
            // the flashlight switch picks one again.
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                this.torchCameraId = this.cameraManager.getCameraIdList()[0];
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        ((ImageView) findViewById(R.id.btnProfile)).setOnClickListener(new HomeMenuClickListener(this, 3));
        this.announceLayout.setOnClickListener(new HomeMenuClickListener(this, 4));
        this.speechLayout.setOnClickListener(new HomeMenuClickListener(this, 5));
        this.permissionLayout.setOnClickListener(new HomeMenuClickListener(this, 6));
        this.notificationLayout.setOnClickListener(new HomeMenuClickListener(this, 7));
        this.batteryLayout.setOnClickListener(new HomeMenuClickListener(this, 8));
        this.callerIdLayout.setOnClickListener(new HomeMenuClickListener(this, 9));
        this.prefs = getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
        int sdkInt = Build.VERSION.SDK_INT;

        // With the camera request pending, contacts and phone state follow from its result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            checkPermissions();
        }


        // Shown on API 29 and later until CALLER_ID is set to false. The key reads as true when
        // absent, so a first launch on these versions sees the dialog.
        if (sdkInt >= 29 && this.prefs.getBoolean(this.callerIdKey, true)) {
            Dialog dialog = new Dialog(this, R.style.AppThemeRoundedCorners);
            dialog.getWindow().setBackgroundDrawableResource(17170445);
            dialog.setContentView(R.layout.notification_dialog2);
            dialog.findViewById(R.id.tvCancel).setOnClickListener(new DialogDismissListener(dialog, 0));
            dialog.findViewById(R.id.btnAllow).setOnClickListener(new NotificationAccessClickListener(this, dialog, 1));
            dialog.show();
        }
        this.homeActivity = this;
        String string = getResources().getString(R.string.set_tts);
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);

        // The call switch is on when the call key is absent.
        if (this.prefs.getBoolean("call", true)) {
            this.callToggle.setChecked(true);
        } else {
            this.callToggle.setChecked(false);
        }
        this.whatsappToggle.setChecked(this.preferenceStore.isWhatsappEnabled());

        // Together the two checks make notifications enabled exactly when sms or missed is
        // enabled: sms on with missed off gives true, and both off gives false.
        if (this.preferenceStore.isSmsEnabled() || this.preferenceStore.isMissedEnabled()) {
            this.preferenceStore.setNotificationsEnabled(true);
        }
        if (!this.preferenceStore.isSmsEnabled() && !this.preferenceStore.isMissedEnabled()) {
            this.preferenceStore.setNotificationsEnabled(false);
        }

        this.callToggle.setOnCheckedChangeListener(this);
        this.whatsappToggle.setOnCheckedChangeListener(this);
        this.announceNameToggle.setOnCheckedChangeListener(this);
        this.flashlightToggle.setOnCheckedChangeListener(this);
        this.speakNumberToggle.setOnCheckedChangeListener(this);
        this.batteryToggle.setOnCheckedChangeListener(this);
        // Restored after the listener is attached, so a stored true runs onCheckedChanged and
        // turns the torch on.
        this.flashlightToggle.setChecked(this.preferenceStore.preferences.getBoolean("flashon", false));

        HomeActivity homeActivity = this.homeActivity;
        // Any running CallServices is stopped each time the activity is created.
        homeActivity.stopService(new Intent(this.homeActivity, CallServices.class));
        // Worked values: a saved 0 gives 1 and a saved 2 gives 3, while a saved 3 is first reset
        // to 0 and gives 1. The new value is written with apply, so the write finishes
        // asynchronously.
        if (bundle == null) {
            // Launch counter runs 1 to 3 and then starts over
            SharedPreferences launchPrefs = this.prefs;
            String str = this.countKey;

            int savedCount = launchPrefs.getInt(str, INITIAL_COUNT);
            this.launchCount = savedCount;
            if (savedCount > 2) {
                this.launchCount = INITIAL_COUNT;
            }
            int nextCount = this.launchCount + 1;
            this.launchCount = nextCount;
            SharedPreferences.Editor countEditor = this.prefs.edit();
            countEditor.putInt(str, nextCount);
            countEditor.apply();
        } else if (bundle.containsKey(this.bundleKey)) {
            this.launchCount = bundle.getInt(this.bundleKey);
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        turnOffFlashlight();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 100) {
            if (requestCode == 200) {
                if (grantResults.length <= 0 || grantResults[0] != 0) {
                    showPermissionDialog();
                    return;
                }
                checkPermissions();
            } else if (requestCode != 300) {
            } else {
                if (grantResults.length <= 0 || grantResults[0] != 0) {
                    showPermissionDialog();
                } else {
                    checkPermissions();
                }
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else if (grantResults.length <= 0 || grantResults[0] != 0) {
            showPermissionDialog();
        } else {
            checkPermissions();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);

        if (this.preferenceStore.isSmsEnabled() || this.preferenceStore.isMissedEnabled()) {
            this.preferenceStore.setNotificationsEnabled(true);
        }
        if (!this.preferenceStore.isSmsEnabled() && !this.preferenceStore.isMissedEnabled()) {
            this.preferenceStore.setNotificationsEnabled(false);
        }
        this.flashlightToggle.setChecked(this.preferenceStore.preferences.getBoolean("flashon", false));
        this.whatsappToggle.setChecked(this.preferenceStore.isWhatsappEnabled());

        this.announceNameToggle.setChecked(this.preferenceStore.isCallEnabled());
        this.speakNumberToggle.setChecked(this.preferenceStore.isAnnounceEnabled());
        this.batteryToggle.setChecked(this.preferenceStore.isBatteryMonitorEnabled());


        // While the battery setting is on, the monitor is started on every resume, as a foreground
        // service from API 26.
        if (this.preferenceStore.isBatteryMonitorEnabled()) {
            Intent startIntent = new Intent((Context) this, BatteryMonitorService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService((Context) this, startIntent);
            } else {
                startService(startIntent);
            }
        }
        if (this.prefs.getBoolean("call", true)) {
            this.callToggle.setChecked(true);
        } else {
            this.callToggle.setChecked(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Saves launchCount under myKEY, which onCreate reads back whenever it receives a saved
        // bundle.
        super.onSaveInstanceState(bundle);
        bundle.putInt(this.bundleKey, this.launchCount);
    }
}
