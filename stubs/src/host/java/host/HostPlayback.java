// Stand-in for the OS's part of playback (service binding, media decoding), compiled with the tests and the start harness.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.hd.video.videoplayer.playit.musicplayer.service.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The OS's part of playback, which Robolectric lacks: it creates MusicService and hands its binder
 * to bindService, and decodes any file as a one-minute track.
 */
public final class HostPlayback {
    private static ShadowMediaPlayer player;

    public static MusicService install() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        MusicService service = Robolectric.setupService(MusicService.class);
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.setUnbindServiceCallsOnServiceDisconnected(false);
        shadowApp.setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        return service;
    }

    /** The shadow of the service's MediaPlayer, for its data source and completion. */
    public static ShadowMediaPlayer player() {
        return player;
    }
}
