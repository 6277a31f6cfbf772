/*
 * Reads stream setup packets one at a time: the first builds streamInfo and the output format, a
 * later type-3 packet rebuilds streamInfo with seek points, and a packet starting with byte 0xFF
 * ends setup. That 0xFF packet is the only case that returns false. reset(true) clears the carried
 * state, so the next packet is again read as the first.
 */
package unnamed;

import java.util.Arrays;

public final class ChunkReader extends PacketStreamReader {

    public AudioStreamInfo streamInfo;

    public StreamSeeker pendingFrame;

    @Override
    public final boolean readFrame(PacketBuffer buffer, long j, SetupResult sampleHolder) {
        byte[] bArr = buffer.data;
        AudioStreamInfo previous = this.streamInfo;
        // A null streamInfo marks the first packet since construction or since reset(true); the
        // format is built from bytes 9 up to the buffer's limit.
        if (previous == null) {
            AudioStreamInfo info = new AudioStreamInfo(bArr, 17);
            this.streamInfo = info;
            int i = buffer.limit;
            sampleHolder.format = info.buildFormat(Arrays.copyOfRange(bArr, 9, i), null);
            return true;
        }
        byte b = bArr[0];
        // Masking with 0x7F ignores the top bit, so first bytes 3 and 0x83 (-125 as a signed byte)
        // both count as type 3.
        if ((b & Byte.MAX_VALUE) == 3) {
            SeekPoints seekPoints = AdSignalUtil.readSeekPoints(buffer);
            AudioStreamInfo updated = new AudioStreamInfo(previous.minBlockSize, previous.maxBlockSize, previous.minFrameSize, previous.maxFrameSize, previous.sampleRate, previous.channels, previous.bitsPerSample, previous.totalSamples, seekPoints, previous.metadata);
            this.streamInfo = updated;
            StreamSeeker seeker = new StreamSeeker();
            seeker.streamInfo = updated;
            seeker.seekPoints = seekPoints;
            seeker.firstFrameOffset = -1L;
            seeker.pendingSeekPosition = -1L;
            this.pendingFrame = seeker;
            return true;
        }
        if (b != -1) {
            return true;
        }
        StreamSeeker pending = this.pendingFrame;
        // j becomes the seeker's first frame offset before the seeker is handed out through
        // sampleHolder; if no type-3 packet came earlier, no seeker is set.
        if (pending != null) {
            pending.firstFrameOffset = j;
            sampleHolder.seeker = pending;
        }
        ((TrackFormat) sampleHolder.format).getClass();
        return false;
    }

    @Override
    public final void reset(boolean z) {
        super.reset(z);
        if (z) {
            this.streamInfo = null;
            this.pendingFrame = null;
        }
    }
}
