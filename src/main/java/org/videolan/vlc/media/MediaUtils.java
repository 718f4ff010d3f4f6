package org.videolan.vlc.media;

import android.content.Context;
import android.content.Intent;

import org.videolan.medialibrary.media.MediaWrapper;
import org.videolan.vlc.PlaybackService;

/**
 * Hands media to the player service.
 */
public final class MediaUtils {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_FLAGS = "flags";

    /**
     * Starts playback of the media without opening a player screen.
     */
    public static void openMediaNoUi(Context context, MediaWrapper media) {
        Intent intent = new Intent(context, PlaybackService.class);
        intent.setData(media.getUri());
        intent.putExtra(EXTRA_TYPE, media.getType());
        intent.putExtra(EXTRA_FLAGS, media.getFlags());
        context.startService(intent);
    }
}
