package com.dalvodex.id.name.announcer.callernamespeaker.model;

/** The app-open (resume) ad manager. */
public final class AppOpenAdManager {
    /** An app-open ad is on screen. */
    public boolean adShowing;
    /** The application (MainApp). */
    public Object application;
}
