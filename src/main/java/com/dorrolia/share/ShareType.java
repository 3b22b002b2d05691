/*
 * Lists seven kinds of shared content, and allTypes builds a new array of them in declaration
 * order on every call.
 */
package com.dorrolia.share;

public enum ShareType {
    Text,
    Picture,
    File,
    Gif,
    Link,
    Video,
    Audio;

    public static final ShareType[] allTypes() {
        return new ShareType[] { Text, Picture, File, Gif, Link, Video, Audio };
    }
}
