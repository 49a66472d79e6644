/*
 * One static field shared across services; it is null until a number is stored.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.model;

/**
 * The number of the last incoming call screened by CallScreeningService, read by CallServices.
 */
public final class ScreenedCall {
    public static String lastNumber;
}
