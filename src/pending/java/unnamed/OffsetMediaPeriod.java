/*
 * Wraps a MediaPeriod so that its timeline appears shifted by offsetUs. Positions passed inward
 * have the offset subtracted, and positions returned have it added back. This wrapper sits between
 * the inner period and the caller's callback: prepare stores the callback and passes this wrapper
 * to the inner period, so the inner period's onPrepared and onContinueLoadingRequested calls reach
 * the caller with the wrapper in place of the inner period. Sample streams are wrapped in
 * OffsetSampleStream in the same way.
 */
package unnamed;

public final class OffsetMediaPeriod implements MediaPeriod, MediaPeriodCallback {
    public MediaPeriodCallback callback;
    public final MediaPeriod inner;
    public final long offsetUs;

    /**
     * offsetUs is the amount added to every position the inner period reports. For example, with
     * an offset of 1000000, inner time 0 is outer time 1000000.
     */
    public OffsetMediaPeriod(MediaPeriod mediaPeriod, long j) {
        this.inner = mediaPeriod;
        this.offsetUs = j;
    }

    @Override
    public final long getAdjustedSeekPositionUs(long j, SeekParameters seekParameters) {
        long j2 = this.offsetUs;
        // The requested position moves into inner time, and the adjusted result moves back out.
        // With an offset of 500, a request for 2500 asks the inner period about 2000 and returns
        // its answer plus 500.
        return this.inner.getAdjustedSeekPositionUs(j - j2, seekParameters) + j2;
    }

    @Override
    public final long getBufferedPositionUs() {
        long bufferedPositionUs = this.inner.getBufferedPositionUs();
        // Long.MIN_VALUE is passed through unshifted, because adding the offset would turn this
        // sentinel into an ordinary position.
        return bufferedPositionUs == Long.MIN_VALUE ? Long.MIN_VALUE : bufferedPositionUs + this.offsetUs;
    }

    @Override
    public final long getNextLoadPositionUs() {
        long nextLoadPositionUs = this.inner.getNextLoadPositionUs();
        return nextLoadPositionUs == Long.MIN_VALUE ? Long.MIN_VALUE : nextLoadPositionUs + this.offsetUs;
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        return this.inner.getTrackGroups();
    }

    @Override
    public final boolean isLoading() {
        return this.inner.isLoading();
    }

    @Override
    public final void maybeThrowPrepareError() {
        this.inner.maybeThrowPrepareError();
    }

    @Override
    public final void onContinueLoadingRequested(SequenceableLoader sequenceableLoader) {
        // getClass throws a NullPointerException if prepare has not yet stored a callback.
        this.callback.getClass();
        this.callback.onContinueLoadingRequested(this);
    }

    @Override
    public final void onPrepared(MediaPeriod mediaPeriod) {
        this.callback.getClass();
        this.callback.onPrepared(this);
    }

    @Override
    public final long readDiscontinuity() {
        long readDiscontinuity = this.inner.readDiscontinuity();
        // The sentinel value is returned as is; only a real discontinuity position is shifted.
        if (readDiscontinuity == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return readDiscontinuity + this.offsetUs;
    }

    @Override
    public final void reevaluateBuffer(long j) {
        this.inner.reevaluateBuffer(j - this.offsetUs);
    }

    @Override
    public final long seekToUs(long j) {
        long j2 = this.offsetUs;
        return this.inner.seekToUs(j - j2) + j2;
    }

    @Override
    public final long selectTracks(TrackSelection[] trackSelectionArr, boolean[] zArr, SampleStream[] sampleStreamArr, boolean[] zArr2, long j) {
        // First pass: each OffsetSampleStream is unwrapped to its child stream so the inner period
        // sees its own streams. Null entries stay null, and any non-null entry that is not an
        // OffsetSampleStream fails the cast.
        SampleStream[] sampleStreamArr2 = new SampleStream[sampleStreamArr.length];
        int i = 0;
        int i2 = 0;
        while (true) {
            int length = sampleStreamArr.length;
            if (i2 >= length) {
                break;
            }
            SampleStream sampleStream = null;
            OffsetSampleStream offsetSampleStream = (OffsetSampleStream) sampleStreamArr[i2];
            if (offsetSampleStream != null) {
                sampleStream = offsetSampleStream.childStream;
            }
            sampleStreamArr2[i2] = sampleStream;
            i2++;
        }
        MediaPeriod mediaPeriod = this.inner;
        long j2 = this.offsetUs;
        // The inner period selects tracks at the shifted position and may replace, clear or create
        // entries in the unwrapped array.
        long selectTracks = mediaPeriod.selectTracks(trackSelectionArr, zArr, sampleStreamArr2, zArr2, j - j2);
        while (true) {
            int length2 = sampleStreamArr.length;
            if (i >= length2) {
                // The position the inner period returns is shifted back out by the offset.
                return selectTracks + j2;
            }
            SampleStream sampleStream2 = sampleStreamArr2[i];
            if (sampleStream2 == null) {
                sampleStreamArr[i] = null;
            } else {
                SampleStream sampleStream3 = sampleStreamArr[i];
                // Second pass: a wrapper is kept when it already wraps the same child. A new
                // wrapper is made only when the inner period set a different stream, and cleared
                // entries become null in the caller's array.
                if (sampleStream3 == null || ((OffsetSampleStream) sampleStream3).childStream != sampleStream2) {
                    sampleStreamArr[i] = new OffsetSampleStream(sampleStream2, j2);
                }
            }
            i++;
        }
    }

    @Override
    public final void discardBuffer(long j) {
        this.inner.discardBuffer(j - this.offsetUs);
    }

    @Override
    public final boolean continueLoading(LoadParameters loadParameters) {
        // Copies speed and last rebuffer time unchanged and shifts only the playback position into
        // inner time.
        LoadParametersBuilder loadParametersBuilder = new LoadParametersBuilder();
        long j = loadParameters.playbackPositionUs;
        loadParametersBuilder.playbackSpeed = loadParameters.playbackSpeed;
        loadParametersBuilder.lastRebufferRealtimeMs = loadParameters.lastRebufferRealtimeMs;
        loadParametersBuilder.playbackPositionUs = j - this.offsetUs;
        return this.inner.continueLoading(new LoadParameters(loadParametersBuilder));
    }

    @Override
    public final void prepare(MediaPeriodCallback mediaPeriodCallback, long j) {
        // The callback must be stored before the inner period is prepared, because the inner
        // period may call onPrepared on this wrapper during the call.
        this.callback = mediaPeriodCallback;
        this.inner.prepare(this, j - this.offsetUs);
    }
}
