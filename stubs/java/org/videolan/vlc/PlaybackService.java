// Stand-in for the media player engine, which is not part of this source: it logs what it
// would play and stops.
package org.videolan.vlc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.videolan.vlc.media.MediaUtils;

public class PlaybackService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Log.i("PlaybackService", "would play " + intent.getData()
                    + " type " + intent.getIntExtra(MediaUtils.EXTRA_TYPE, 0)
                    + " flags " + intent.getIntExtra(MediaUtils.EXTRA_FLAGS, 0));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
