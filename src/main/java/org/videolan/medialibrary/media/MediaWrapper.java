package org.videolan.medialibrary.media;

import android.net.Uri;

/**
 * One media item to hand to the player: its location, type and flags.
 */
public class MediaWrapper {

    private final Uri mUri;
    private int mType;
    private int mFlags;

    public MediaWrapper(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getFlags() {
        return mFlags;
    }

    public void addFlags(int flags) {
        mFlags |= flags;
    }
}
