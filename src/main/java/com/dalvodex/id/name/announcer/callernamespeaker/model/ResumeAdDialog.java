/*
 * A single static slot shared by the ad code; AdCallback clears it after dismissing the dialog.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.model;

import android.app.Dialog;

/** Holds the resume-ad loading dialog while the app-open ad loads. */
public final class ResumeAdDialog {
    public static Dialog dialog;
}
