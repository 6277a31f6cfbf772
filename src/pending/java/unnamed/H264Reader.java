/*
 * Holds H.264 reading state: a 128-byte scratch array viewed through nalBuffer, sparse tables for
 * sequence and picture parameters, current and previous slice headers, and timing fields.
 * updateKeyframeFlag combines nalUnitType with either the previous slice or fromCodec, depending
 * on singleStream.
 */
package unnamed;

import android.util.SparseArray;

public final class H264Reader {

    public boolean fromCodec;

    public final nm2 format;

    public final boolean hasWrapper, singleStream;

    public final dq nalBuffer;
    public final SparseArray sequenceParams;
    public final SparseArray pictureParams;

    public et0 sliceHeader;
    public et0 previousSlice;

    public byte[] scratch;

    public long sampleTimeUs;
    public boolean sawKeyframe;
    public int nalUnitType;

    public int frameType;

    public long prevTimeUs;
    public long lastTimeUs;
    public long durationUs;

    public boolean prefixDone;
    public boolean sliceFlag;

    public H264Reader(nm2 format, boolean singleStream, boolean encapsulation) {

        this.format = format;
        this.singleStream = singleStream;
        hasWrapper = encapsulation;

        sequenceParams = new SparseArray<>();
        pictureParams = new SparseArray<>();
        sliceHeader = new et0();
        previousSlice = new et0();
        scratch = new byte[128];
        nalBuffer = new dq(scratch, 0, 0);

        prefixDone = false;
        sliceFlag = false;
        // Because both flags start false, before any slice is parsed a singleStream reader marks a
        // keyframe only for NAL type 5.
        previousSlice.b = false;
        previousSlice.a = false;

    }

    // Marks the sample as a keyframe for NAL unit type 5, or type 1 when slices of type 7 or 2 count as keyframes.
    public final void updateKeyframeFlag() {

        final boolean treatAsKeyframe;
        if (singleStream) {
            treatAsKeyframe = previousSlice.b && (previousSlice.e == 7 || previousSlice.e == 2);
        } else {
            treatAsKeyframe = fromCodec;
        }
        // With |= the flag is sticky, and this method never clears it. For example, type 1 with
        // singleStream false and fromCodec true sets it.
        sawKeyframe |= nalUnitType == 5 || treatAsKeyframe && nalUnitType == 1;
    }


}
