/*
 * Base for a renderer that reads samples and formats from a SampleStream and shifts their
 * timestamps by the stream offset. startStream installs the stream, the formats and the offset,
 * then calls onStreamChanged. readSource reads through that stream, so startStream must run first.
 * readingPositionUs holds Long.MIN_VALUE when nothing has been read yet or the end was reached,
 * and hasReadStreamToEnd and isSourceReady report that state. The default supportsFormat and
 * getName cover a camera motion track, while subclasses supply onPositionReset, render and
 * onPrepare.
 */
package unnamed;

public abstract class BaseRenderer implements MessageTarget {
    public RendererListener listener;
    public long pendingOffsetUs;
    public int state;
    public final DatabaseConfig buffer;
    public byte enabledState;
    public SampleStream sampleStream;
    public Format[] formats;
    public long streamOffsetUs;
    public boolean streamIsFinal;
    public boolean supportCheckInProgress;
    public ClockHandle mediaClock;
    public DrmSessionRef drmSession;
    public ItemList playbackSpeed;
    public final Object lock;
    public final byte trackType;
    public long readingPositionUs;
    public MediaSourceRef mediaSource;

    /**
     * readingPositionUs starts at Long.MIN_VALUE, so hasReadStreamToEnd is true before any stream
     * has been started.
     */
    public BaseRenderer(int trackType) {
        super();
        this.buffer = new DatabaseConfig((byte) 1);
        this.readingPositionUs = Long.MIN_VALUE;
        this.playbackSpeed = ItemList.EMPTY;
        this.lock = new Object();
        this.trackType = (byte) trackType;
    }

    /**
     * Bit 0x80 is always set and the four arguments are ORed in. For example,
     * combineFormatSupport(4, 0, 0, 0) gives 0x84 (132), whose low three bits, 4, isSupported
     * accepts.
     */
    public static int combineFormatSupport(int first, int second, int third, int fourth) {
        return first | 0x80 | second | fourth | third;
    }

    /**
     * The support value sent with the exception is supportsFormat's result masked to its low three
     * bits. It stays 4 when the format is null, when a check is already running, or when
     * supportsFormat throws a RendererException. The supportCheckInProgress flag stops a nested
     * call from running supportsFormat again, and the finally block clears the flag even when the
     * check throws.
     */
    public final RendererException createRendererException(Exception cause, Format format, boolean isRecoverable, int errorCode) {
        int formatSupport = 4;
        if (format != null && !this.supportCheckInProgress) {
            this.supportCheckInProgress = true;
            try {
                formatSupport = this.supportsFormat(format) & 7;
            } catch (Exception e) {
                // A RendererException leaves the support value at 4; anything else is passed on
                if (!(e instanceof RendererException)) {
                    throw e;
                }
            } finally {
                this.supportCheckInProgress = false;
            }

            int maskedSupport = formatSupport & 7;
            byte fallbackSupport = 4;
            formatSupport = maskedSupport;
            if (format == null) {
                formatSupport = fallbackSupport;
            }
        } else {
            formatSupport = 4;
        }

        String name = this.getName();
        int rendererState = this.state;
        return new RendererException(1, cause, errorCode, name, rendererState, format, formatSupport, isRecoverable);
    }

    /**
     * checkState fails once streamIsFinal is set. readingPositionUs takes pendingOffsetUs only
     * while it still holds Long.MIN_VALUE, so a position already reached is kept.
     */
    public final void startStream(Format[] formats, SampleStream sampleStream, long pendingOffsetUs, long streamOffsetUs, PeriodId mediaPeriodId) {
        ViewFinder.checkState(!this.streamIsFinal);
        this.sampleStream = sampleStream;
        if (this.readingPositionUs == Long.MIN_VALUE) {
            this.readingPositionUs = pendingOffsetUs;
        }

        this.formats = formats;
        this.streamOffsetUs = streamOffsetUs;
        this.onStreamChanged(formats, pendingOffsetUs, streamOffsetUs);
    }

    /**
     * Only the low three bits count: 4 is always accepted, and 3 only when
     * allowExceedsCapabilities is true. For example, 0x83 gives 3 and is accepted only in that
     * case.
     */
    public static boolean isSupported(int formatSupport, boolean allowExceedsCapabilities) {
        int support = formatSupport & 7;
        return support == 4 ? true : (!allowExceedsCapabilities ? false : support == 3);
    }

    public void onEnabled(boolean joining, boolean startAllowed) {
    }

    public void onDisabled() {
    }

    public void onReset() {
    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    public void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) {
    }

    public abstract void onPositionReset(long positionUs, boolean joining);

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    /**
     * checkState fails unless enabledState is 0, and the buffer is cleared before onReset runs.
     */
    public final void reset() {
        ViewFinder.checkState(this.enabledState == 0);
        this.buffer.clear();
        this.onReset();
    }

    public int supportsFormat(Format format) {
        return "application/x-camera-motion".equals(format.mimeType) ? combineFormatSupport(4, 0, 0, 0) : combineFormatSupport(0, 0, 0, 0);
    }

    public int getAdaptiveSupport() {
        return 0;
    }

    /**
     * A -4 result whose buffer carries flag 4 sends readingPositionUs back to Long.MIN_VALUE. The
     * caller then gets -4 only when streamIsFinal is set, and -3 otherwise. Any other -4 result
     * adds streamOffsetUs to buffer.timeUs in place, so 1000 with an offset of 500 becomes 1500,
     * and readingPositionUs never moves backwards. A -5 result swaps the holder's format for a
     * copy with timeOffsetUs shifted the same way, unless that value is Long.MAX_VALUE.
     */
    public final int readSource(DatabaseConfig formatHolder, DecoderInputBuffer buffer, int readFlags) {
        SampleStream stream = this.sampleStream;
        // getClass throws NullPointerException when startStream has not set a stream.
        stream.getClass();
        int result = stream.readData(formatHolder, buffer, readFlags);
        if (result == -4) {
            if (buffer.hasFlag(4)) {
                this.readingPositionUs = Long.MIN_VALUE;
                return this.streamIsFinal ? -4 : -3;
            }

            long readingPositionUs = buffer.timeUs += this.streamOffsetUs;
            this.readingPositionUs = Math.max(this.readingPositionUs, readingPositionUs);
        } else if (result == -5) {
            Format format = (Format) formatHolder.format;
            format.getClass();
            long offsetUs = format.timeOffsetUs;
            if (offsetUs != Long.MAX_VALUE) {
                FormatBuilder builder = format.buildUpon();
                builder.timeOffsetUs = offsetUs + streamOffsetUs;
                formatHolder.format = new Format(builder);
            }
        }

        return result;
    }

    @Override
    public void handleMessage(int messageType, Object message) {
    }

    public abstract void onPrepare();

    public void onRelease() {
    }

    public MediaClock getMediaClock() {
        return null;
    }

    public final boolean hasReadStreamToEnd() {
        return this.readingPositionUs == Long.MIN_VALUE;
    }

    public String getName() {
        return "CameraMotionRenderer";
    }

    public boolean isSourceReady() {
        return this.hasReadStreamToEnd();
    }

    public boolean isReady() {
        return true;
    }

    public void setPlaybackSpeed(float format, float type) {
    }
}
