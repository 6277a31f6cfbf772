/*
 * Maps a time within a known window onto a value range by linear interpolation; the constructor
 * stores its inputs and computes current once, and nothing here updates current, elapsed or the
 * range fields afterwards.
 */
package unnamed;

import androidx.core.math.MathUtils;

public final class Interpolator2 {
    public final long baseTime;
    public final long startTime;
    public final long maxTime;
    public long rangeStart;
    public long rangeEnd;
    public long rangeStep;
    public long current;
    public long elapsed;

    public Interpolator2(long startTime,long baseTime, long rangeStart, long rangeEnd, long stepSize, long maxTime) {
        this.baseTime = baseTime;
        this.startTime = startTime;
        this.elapsed     = 0L;
        this.rangeStart    = rangeStart;
        this.rangeEnd    = rangeEnd;
        this.rangeStep   = stepSize;
        this.maxTime     = maxTime;

        current = interpolate(baseTime, 0L, rangeStart, rangeEnd, stepSize, maxTime);
    }



    public static long interpolate(long now,long adStartTime, long elapsed, long start, long end, long iMaxTime) {
        // A range holding fewer than two values, or a window shorter than two time units, returns
        // start; this also avoids dividing by zero.
        if (start + 1 >= end || adStartTime + 1 >= elapsed) {
            return start;
        }
        // 선형 보간으로 추정한 뒤 여유분을 빼고 범위 안으로 제한
        float ratio = (float)(end - start)/ (elapsed-adStartTime);
        long interpolated = (long)((now - adStartTime) * ratio);

        // Takes one twentieth (5%) of the estimate off as a margin.
        long offset = (long)(interpolated / 20);




        // Example: now 50, adStartTime 0, elapsed 100, start 0, end 1000, iMaxTime 10 gives ratio
        // 10, interpolated 500, offset 25, so 0+500-10-25 = 465, kept within [start, end-1].
        return MathUtils.clamp(interpolated+start -iMaxTime-  offset, start, end - 1);
    }
}
