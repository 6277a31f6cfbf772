/*
 * Registers a stream-event callback on an AudioTrack, with events run through a Handler bound to
 * the looper of the thread that built the helper. Unregistering removes the callback from the
 * track and clears that handler's queue.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class AudioTrackCallbackHelper {
    public final AudioOutput owner;
    public final Handler handler;
    public final StreamEventCallback streamCallback;

    public AudioTrackCallbackHelper(AudioOutput owner) {
        this.owner = owner;
        this.handler = new Handler(Looper.myLooper());
        this.streamCallback = new StreamEventCallback(this);
    }

    public void registerCallback(AudioTrack audioTrack) {
        Handler handler = this.handler;
        Objects.requireNonNull(handler);
        audioTrack.registerStreamEventCallback(new HandlerPostExecutor(handler, (byte) 0), streamCallback);
    }

    public void unregisterCallback(AudioTrack audioTrack) {
        audioTrack.unregisterStreamEventCallback(streamCallback);
        // Passing null clears every callback and message still queued on this handler, not only
        // those for this track.
        handler.removeCallbacksAndMessages(null);
    }
}
