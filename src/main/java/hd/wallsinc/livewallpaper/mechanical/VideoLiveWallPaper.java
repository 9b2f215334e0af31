/*
 * Live wallpaper service whose engine plays a looped, muted asset video on the wallpaper surface.
 * The asset name is read from the LinkLive preferences each time a surface is created, so a newly
 * stored name takes effect with the next surface. Playback pauses and resumes with the wallpaper's
 * visibility. The player is released when the surface goes away.
 */
package hd.wallsinc.livewallpaper.mechanical;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Plays the asset video named by linkVideo in the LinkLive preferences on the wallpaper's
 * surface, looped and muted.
 */
public class VideoLiveWallPaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        /**
         * Null before the first surface and after it is destroyed; it is set only in
         * onSurfaceCreated.
         */
        private MediaPlayer mediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Falls back to video.mp4 when no linkVideo has been stored.
            String link = getSharedPreferences("LinkLive", MODE_PRIVATE).getString("linkVideo", "video.mp4");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(holder.getSurface());
            try {
                AssetFileDescriptor video = getAssets().openFd(link);
                // The offset and length pick the asset's bytes out of the larger file that the
                // descriptor points into.
                mediaPlayer.setDataSource(video.getFileDescriptor(), video.getStartOffset(), video.getLength());
                video.close();
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0, 0);
                // prepare is synchronous, so start runs only once the player is ready.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // There is no player before a surface exists or after one is destroyed.
            if (mediaPlayer == null) {
                return;
            }
            if (visible) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
