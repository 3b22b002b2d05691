/*
 * Lists the seven share destinations, and allTargets returns them in declaration order as a new
 * array on every call.
 */
package com.dorrolia.share;

public enum ShareTarget {
    Facebook,
    WhatsApp,
    LINE,
    Instagram,
    Messenger,
    Tiktok,
    Twitter;

    public static final ShareTarget[] allTargets() {
        return new ShareTarget[] { Facebook, WhatsApp, LINE, Instagram, Messenger, Tiktok, Twitter };
    }
}
