/*
 * Shows a full-screen onboarding guide in a ViewPager2 with a dots indicator, Skip and Next
 * controls, and an optional native ad underneath. onCreate finds the views and wires the pager
 * controls, then reads a stored preference and the network state to decide whether to hide the ad
 * container or load an ad into it. When an ad arrives, the loader's callback passes it to the
 * companion helper, which binds each asset view and attaches the ad to its NativeAdView. Leaving
 * for home always goes through toMainActivity, which also clears AppState.guidePending.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui

import callbacks.PageChangeCallback

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.dalvodex.id.name.announcer.callernamespeaker.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.Qb
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import kotlinx.coroutines.launch

import handlers.OnboardingPagerAdapter
import app.ui.handlers.PagerNextClickListener

class HowToUseActivity : AppCompatActivity() {
    /**
     * These lateinit fields are assigned in onCreate, so reading them before setContentView and
     * findViewById have run would throw.
     */
    lateinit var dotsIndicator: DotsIndicator
    lateinit var skipTextView: TextView
    private lateinit var nextTextView: TextView
    /**
     * Nullable because it is assigned only in onCreate; inflateAd and the ad listener reach it
     * through safe calls.
     */
    private var adContainer: FrameLayout? = null
    @JvmField val pagerAdapter = OnboardingPagerAdapter(this, this)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The fullscreen flag is applied before the content view is inflated.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_how_to_use)

        dotsIndicator = findViewById(R.id.worm_dots_indicator)
        skipTextView = findViewById(R.id.tv_skip)
        nextTextView = findViewById(R.id.tv_next)
        adContainer = findViewById(R.id.ad_container_permission_screen)

        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        viewPager.adapter = OnboardingPagerAdapter(this, this)

        // attachTo runs in lifecycleScope, so it is cancelled if the activity is destroyed before
        // the coroutine runs.
        lifecycleScope.launch {
            dotsIndicator.attachTo(viewPager)
        }

        val preferences =
            getSharedPreferences("caller_nameannouncer_app", Context.MODE_PRIVATE)
        // A missing key reads as false, so ads are requested by default.
        val resetAds = preferences.getBoolean("ca_remove_ads", false)
        // Ads are skipped when the "ca_remove_ads" flag is set or when AppState.isNetworkConnected(this) returns false;
        // the container is then hidden, so no ad space is left on screen.
        if (resetAds || !AppState.isNetworkConnected(this)) {
            (adContainer as FrameLayout).visibility = View.GONE
        } else {
            inflateAd()
        }

        skipTextView.setOnClickListener { toMainActivity() }
        nextTextView.setOnClickListener(PagerNextClickListener(viewPager,this))

        val pageChangeCallback = PageChangeCallback(3, this)

        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }


    // Skip leaves the guide for home, as Next does on the last page.
    fun toMainActivity() {
        // finish() is not called, so this activity stays on the back stack under HomeActivity.
        startActivity(Intent(this, HomeActivity::class.java))
        AppState.guidePending = false
    }

    private fun inflateAd() {
        val adView =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with a null parent, so its root layout params only take effect
        // once addView places it in the container.
        val adView2 = adView.inflate(R.layout.native_ad_view, null) as RelativeLayout
        // Clearing the container first keeps a repeated call from stacking a second ad layout.
        adContainer?.removeAllViews()
        adContainer?.addView(adView2)
        adView2.startLayoutAnimation()

        val preferences: SharedPreferences =
            getSharedPreferences("caller_nameannouncer_app", Context.MODE_PRIVATE)
        // The ad unit id is read from the "caller_name_native" preference, with a built-in
        // fallback when that key is absent.
        val adId = preferences.getString("caller_name_native", "ca-app-pub-3940256099942544/2247696110aa").toString()

        val builder = AdLoader.Builder(this, adId)
        // The view is looked up in the activity hierarchy when the ad arrives, after the ad layout
        // has been added to the container above.
        builder.forNativeAd { ad ->
            populateNativeAdView(ad as Qb, findViewById(R.id.nativeAdView))
        }
        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // A failed load collapses the container, so no ad space is left. A successful load
                // makes it visible again.
                adContainer?.visibility = View.GONE
            }

            override fun onAdLoaded() {
                adContainer?.visibility = View.VISIBLE
            }
        })
        val adLoader = builder.build()

        adLoader.loadAd(com.google.android.gms.ads.AdRequest.Builder().build())
    }

    companion object {
        const val startPage: Int = 0

        // Helper function to populate ad view
        private fun populateNativeAdView(ad: Qb, adView: NativeAdView) {
            // Every asset view is registered before setNativeAd runs. Each cast throws
            // ClassCastException if the layout uses a different view type for that id.
            adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
            adView.headlineView = adView.findViewById<View>(R.id.ad_headline) as TextView
            adView.bodyView = adView.findViewById<View>(R.id.ad_body) as TextView
            adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action) as Button
            adView.iconView = adView.findViewById<View>(R.id.ad_app_icon) as ImageView
            adView.advertiserView = adView.findViewById<View>(R.id.ad_attribution) as TextView

            (adView.headlineView as TextView).text = ad.b()
            adView.mediaView?.mediaContent = ad.h()

            // A missing body or call-to-action is made INVISIBLE, which keeps its space. A missing
            // icon, further down, is set to GONE, which collapses its space.
            if (ad.a() == null) {
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = ad.a()
            }

            if (ad.g() == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = ad.g()
            }

            if (ad.h() == null) {
                adView.mediaView?.visibility = View.INVISIBLE
            } else {
                adView.mediaView?.mediaContent = ad.h()
                adView.mediaView?.visibility = View.VISIBLE
            }

            if (ad.c == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(ad.c!!.z as Drawable)
                adView.iconView?.visibility = View.VISIBLE
            }

            // Called last, so the NativeAdView is given the ad only after every asset view has
            // been bound.
            adView.setNativeAd(ad)
        }
    }
}
