/*
 * Immutable holder for one segment's position, timing, format, live state and per-track start and
 * end times.
 */
package unnamed;

public final class SegmentIndex {
    public final int index;
    public final int count;
    public final long startUs;
    public final long durationUs;
    public final long endUs;
    public final Format format;
    public final boolean isLive;
    public final TrackGroup[] tracks;
    public final int trackCount;
    public final long[] startTimesUs;
    public final long[] endTimesUs;

    public SegmentIndex(int index, int count, long startUs, long durationUs, long endUs, Format format, int liveFlag, TrackGroup[] tracks, int trackCount, long[] startTimesUs, long[] endTimesUs) {
        this.index = index;
        this.count = count;
        this.startUs = startUs;
        this.durationUs = durationUs;
        this.endUs = endUs;
        this.format = format;
        // Any nonzero liveFlag, such as 1 or -1, makes isLive true; only 0 makes it false.
        this.isLive = liveFlag != 0;
        this.tracks = tracks;
        this.trackCount = trackCount;
        // The time arrays are stored as given, not copied, so later changes to them by the caller
        // are visible through this object.
        this.startTimesUs = startTimesUs;
        this.endTimesUs = endTimesUs;
    }
}
