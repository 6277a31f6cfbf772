/*
 * Splits an MPEG transport stream into 188-byte packets and hands each payload to the reader
 * registered for its packet id, starting with a section parser on id 0. Each read call handles at
 * most one packet, but once isReady is true and the input length is known, read first runs a
 * multi-call probe that seeks to the end and the start for the last and first PCR, then publishes
 * a seek index once. Returning 1 asks the caller to seek to seekPosition.value, 0 to call again,
 * and -1 marks end of input.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.util.Collections;
import java.util.List;

public final class TsExtractor implements StreamExtractor {
    public final SparseIntArray continuityCounters;
    /**
     * Holds up to 9400 bytes, 50 packets; read moves unread bytes to the front when less than one
     * packet of room remains.
     */
    public final ByteReader tsPacketBuffer;
    public final PcrDurationReader tsDurationReader;
    public final SparseArray pidReaders;
    public HostCallbacks wrappedOutput;
    public final OutputConfig timestampAdjuster;
    public final int flags;
    public final SparseBooleanArray pusiSeen;
    /**
     * Packet ids in this set have their payload skipped until the extractor is ready.
     */
    public final SparseBooleanArray trackedPids;
    public final MultiDelegate extractorOutput;
    /**
     * Built once the duration is known; read defers to it while it has a pending operation.
     */
    public PcrSeeker seeker;
    public final List payloadReaders;
    public boolean isReady;
    public boolean pendingSeek;
    public int pendingPackets;
    public boolean seekMapSent;
    /**
     * Stays -1 unless set elsewhere; a value of zero or less makes the duration probe stop at once
     * through finish.
     */
    public int pcrPid;

    public TsExtractor(int i, OutputConfig outputConfig, TimeAdjuster timeAdjuster, MultiDelegate delegate) {
        this.extractorOutput = delegate;
        this.flags = i;
        this.timestampAdjuster = outputConfig;
        this.payloadReaders = Collections.singletonList(timeAdjuster);
        this.tsPacketBuffer = new ByteReader(new byte[9400], 0);
        this.pusiSeen = new SparseBooleanArray();
        this.trackedPids = new SparseBooleanArray();
        this.pidReaders = new SparseArray();
        this.continuityCounters = new SparseIntArray();
        this.tsDurationReader = new PcrDurationReader((byte) 1);
        this.wrappedOutput = HostCallbacks.sharedMarker;
        this.pcrPid = -1;
        pusiSeen.clear();
        pidReaders.clear();
        SparseArray sparseArray = new SparseArray();
        int size = sparseArray.size();
        for (int index = 0; index < size; index++) {
            pidReaders.put(sparseArray.keyAt(index), (PacketReader) sparseArray.valueAt(index));
        }
        // Packet id 0 starts with a section parser whose table reader is given this extractor.
        pidReaders.put(0, new SectionParser(new ProgramTableReader(this)));
    }

    @Override // unnamed.StreamExtractor
    public final void release() {
    }

    @Override // unnamed.StreamExtractor
    public final int read(InputSource inputSource, SeekPosition seekPosition) throws StreamParseException {
        long length = ((StreamInput) inputSource).length;
        if (this.isReady) {
            long lastPcr = -9223372036854775807L;
            PcrDurationReader durationReader = this.tsDurationReader;
            // Probing needs a known length; each stage stores its result and returns 0 so the
            // caller re-enters for the next stage.
            if (length != -1L && !durationReader.finished) {
                int pcrPid = this.pcrPid;
                TimeAdjuster adjuster = durationReader.timeAdjuster;
                ByteReader scanBuffer = durationReader.buffer;
                if (pcrPid <= 0) {
                    durationReader.finish((StreamInput) inputSource);
                    return 0;
                }
                if (!durationReader.lastPcrRead) {
                    StreamInput input = (StreamInput) inputSource;
                    long inputLength = input.length;
                    // Reads at most 112800 bytes, 600 packets, from the end; returning 1 with
                    // seekPosition set asks the caller to move there first.
                    int searchSize = (int) Math.min(112800L, inputLength);
                    long searchStart = inputLength - searchSize;
                    if (input.position != searchStart) {
                        seekPosition.value = searchStart;
                        return 1;
                    }
                    scanBuffer.reset(searchSize);
                    input.peekPosition = 0;
                    input.peekFully(scanBuffer.data, 0, searchSize, false);
                    int start = scanBuffer.position;
                    int end = scanBuffer.limit;
                    int packetStart = end - 188;
                    // Scan backwards for the last packet inside a run of five sync bytes that carries a PCR.
                    outer:
                    while (packetStart >= start) {
                        byte[] data = scanBuffer.data;
                        int offset = -4;
                        int syncCount = 0;
                        while (true) {
                            if (offset <= 4) {
                                // Checks the nine positions from four packets before to four after
                                // packetStart; five sync bytes in a row qualify it, e.g. offsets
                                // -4 to 0 or 0 to 4.
                                int probe = offset * 188 + packetStart;
                                if (probe < start || probe >= end || data[probe] != 71) {
                                    syncCount = 0;
                                    offset++;
                                    continue;
                                }
                                if (++syncCount != 5) {
                                    offset++;
                                    continue;
                                }
                                // If readPcr gives the sentinel for pcrPid, the scan moves one
                                // byte back and tries again.
                                long pcr = Preconditions.readPcr(scanBuffer, packetStart, pcrPid);
                                if (pcr != -9223372036854775807L) {
                                    lastPcr = pcr;
                                    break;
                                }
                            }
                            packetStart--;
                            continue outer;
                        }
                        break;
                    }
                    // Stays at the sentinel when no packet qualified, which ends the probe on the
                    // next call.
                    durationReader.lastPcr = lastPcr;
                    durationReader.lastPcrRead = true;
                    return 0;
                }
                if (durationReader.lastPcr == -9223372036854775807L) {
                    durationReader.finish((StreamInput) inputSource);
                    return 0;
                }
                if (!durationReader.firstPcrRead) {
                    StreamInput input = (StreamInput) inputSource;
                    int searchSize = (int) Math.min(112800L, input.length);
                    if (input.position != 0L) {
                        seekPosition.value = 0L;
                        return 1;
                    }
                    scanBuffer.reset(searchSize);
                    input.peekPosition = 0;
                    input.peekFully(scanBuffer.data, 0, searchSize, false);
                    int index = scanBuffer.position;
                    int end = scanBuffer.limit;
                    long firstPcr;
                    // Forward byte-by-byte scan for the first sync byte whose packet yields a PCR
                    // for pcrPid.
                    while (true) {
                        if (index >= end) {
                            firstPcr = -9223372036854775807L;
                            break;
                        }
                        if (scanBuffer.data[index] == 71) {
                            firstPcr = Preconditions.readPcr(scanBuffer, index, pcrPid);
                            if (firstPcr != -9223372036854775807L) {
                                break;
                            }
                        }
                        index++;
                    }
                    durationReader.firstPcr = firstPcr;
                    durationReader.firstPcrRead = true;
                    return 0;
                }
                long firstPcr = durationReader.firstPcr;
                if (firstPcr == -9223372036854775807L) {
                    durationReader.finish((StreamInput) inputSource);
                    return 0;
                }
                // The first PCR goes through adjustTimestamp before the last goes through
                // adjustLaterTimestamp; the duration is the difference of the two results.
                long firstTime = adjuster.adjustTimestamp(firstPcr);
                durationReader.durationUs = adjuster.adjustLaterTimestamp(durationReader.lastPcr) - firstTime;
                durationReader.finish((StreamInput) inputSource);
                return 0;
            }
            // Reached once probing is over or impossible, and runs once: a PCR-based seeker when
            // the duration is known, otherwise an unseekable index carrying the sentinel duration.
            if (!this.seekMapSent) {
                this.seekMapSent = true;
                long durationUs = durationReader.durationUs;
                if (durationUs != -9223372036854775807L) {
                    TimeAdjuster adjuster = durationReader.timeAdjuster;
                    int pcrPid = this.pcrPid;
                    BitmapLoader loader = new BitmapLoader();
                    EventMeta meta = new EventMeta();
                    meta.pcrPid = pcrPid;
                    meta.timeAdjuster = adjuster;
                    meta.packetBuffer = new ByteReader();
                    // The seeker spans the whole input, 0 to length, with 188-byte packets.
                    PcrSeeker pcrSeeker = this.seeker = new PcrSeeker(loader, meta, durationUs, durationUs + 1L, 0L, length, 188L, 940);
                    this.wrappedOutput.publishSeekIndex((SeekIndex) pcrSeeker.seekIndex);
                } else {
                    this.wrappedOutput.publishSeekIndex(new UnseekableIndex(durationUs));
                }
            }
            // Set when the extractor became ready during a read with known length; all state is
            // reset and the caller is sent back to position 0.
            if (this.pendingSeek) {
                this.pendingSeek = false;
                seek(0L, 0L);
                if (((StreamInput) inputSource).position != 0L) {
                    seekPosition.value = 0L;
                    return 1;
                }
            }
            BisectingSeeker activeSeeker = this.seeker;
            if (activeSeeker != null && activeSeeker.pendingOperation != null) {
                return activeSeeker.handlePendingSeek((StreamInput) inputSource, seekPosition);
            }
        }
        ByteReader packetBuffer = this.tsPacketBuffer;
        byte[] data = packetBuffer.data;
        // Moving the unread bytes to the front makes room to append a whole packet.
        if (9400 - packetBuffer.position < 188) {
            int remaining = packetBuffer.bytesLeft();
            if (remaining > 0) {
                System.arraycopy(data, packetBuffer.position, data, 0, remaining);
            }
            packetBuffer.resetData(data, remaining);
        }
        SparseArray readers;
        // Keeps reading until at least one full packet is buffered; a short read just loops.
        while (true) {
            int remaining = packetBuffer.bytesLeft();
            readers = this.pidReaders;
            if (remaining >= 188) {
                break;
            }
            int limit = packetBuffer.limit;
            int read = ((StreamInput) inputSource).read(data, limit, 9400 - limit);
            // At end of input, each ElementaryReader in state 3 with payloadSize -1 is given flag
            // 1 and an empty buffer before -1 is returned.
            if (read == -1) {
                for (int i = 0; i < readers.size(); i++) {
                    PacketReader reader = (PacketReader) readers.valueAt(i);
                    if (reader instanceof ElementaryReader) {
                        ElementaryReader elementaryReader = (ElementaryReader) reader;
                        if (elementaryReader.state == 3 && elementaryReader.payloadSize == -1) {
                            elementaryReader.consume(1, new ByteReader());
                        }
                    }
                }
                return -1;
            }
            packetBuffer.setLimit(limit + read);
        }
        int start = packetBuffer.position;
        int end = packetBuffer.limit;
        byte[] bytes = packetBuffer.data;
        // Skips to the next sync byte; if none is found start reaches end.
        for (; start < end && bytes[start] != 71; start++) {
        }
        packetBuffer.setPosition(start);
        int packetEnd = start + 188;
        int limit = packetBuffer.limit;
        // An incomplete packet leaves position at its sync byte so the next call resumes there
        // after reading more.
        if (packetEnd > limit) {
            return 0;
        }
        int header = packetBuffer.readInt();
        // A packet with this header bit set is skipped whole.
        if ((0x800000 & header) != 0) {
            packetBuffer.setPosition(packetEnd);
            return 0;
        }
        // packetFlags gets value 1 from the payload start bit here and value 2 from the adaptation
        // field below; the reader receives both.
        int packetFlags = (0x400000 & header) != 0 ? 1 : 0;
        int pid = (0x1fff00 & header) >> 8;
        boolean hasAdaptationField = (header & 0x20) != 0;
        // No payload bit, or no reader for the id, means the packet is skipped.
        PacketReader payloadReader = (header & 0x10) != 0 ? (PacketReader) readers.get(pid) : null;
        if (payloadReader == null) {
            packetBuffer.setPosition(packetEnd);
            return 0;
        }
        int counter = header & 0xf;
        SparseIntArray counters = this.continuityCounters;
        // Defaulting to counter - 1 makes an id's first packet count as continuous. A repeated
        // counter skips the packet and any other jump resets the reader; previous 15 and counter 0
        // is continuous since (15 + 1) & 15 is 0.
        int previous = counters.get(pid, counter - 1);
        counters.put(pid, counter);
        if (previous == counter) {
            packetBuffer.setPosition(packetEnd);
            return 0;
        }
        if (counter != ((previous + 1) & 0xf)) {
            payloadReader.reset();
        }
        if (hasAdaptationField) {
            // A zero length has no flags byte; otherwise the flags byte is read and the remaining
            // length - 1 bytes are skipped.
            int adaptationLength = packetBuffer.readUnsignedByte();
            if (adaptationLength > 0) {
                packetFlags |= (packetBuffer.readUnsignedByte() & 0x40) != 0 ? 2 : 0;
                packetBuffer.skipBytes(adaptationLength - 1);
            }
        }
        boolean wasReady = this.isReady;
        if (wasReady || !this.trackedPids.get(pid, false)) {
            // Narrowing the limit to the packet end keeps the reader inside this packet; the old
            // limit is restored after.
            packetBuffer.setLimit(packetEnd);
            payloadReader.consume(packetFlags, packetBuffer);
            packetBuffer.setLimit(limit);
        }
        // isReady is compared before and after consume; a change to true with known length
        // schedules a rewind to the start.
        if (!wasReady && this.isReady && length != -1L) {
            this.pendingSeek = true;
        }
        packetBuffer.setPosition(packetEnd);
        return 0;
    }

    /**
     * Peeks 940 bytes, five packets, for an offset below 188 where all five packets start with the
     * sync byte; that offset is then skipped so the stream begins at a packet boundary.
     */
    @Override // unnamed.StreamExtractor
    public final boolean sniff(InputSource inputSource) {
        byte[] bArr = this.tsPacketBuffer.data;
        StreamInput input = (StreamInput) inputSource;
        input.peekFully(bArr, 0, 940, false);
        for (int i = 0; i < 188; i++) {
            int i2 = 0;
            while (true) {
                if (i2 < 5) {
                    if (bArr[(i2 * 188) + i] != 71) {
                        break;
                    }
                    i2++;
                } else {
                    input.skipFully(i);
                    return true;
                }
            }
        }
        return false;
    }

    @Override // unnamed.StreamExtractor
    public final void seek(long j, long j2) {
        SparseArray sparseArray = this.pidReaders;
        List list = this.payloadReaders;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TimeAdjuster adjuster = (TimeAdjuster) list.get(i);
            long offset;
            synchronized (adjuster) {
                offset = adjuster.timestampOffset;
            }
            boolean reset;
            // An adjuster is reset to j2 when its offset is unset, or when its first sample time
            // is set, nonzero and different from j2.
            if (offset == -9223372036854775807L) {
                reset = true;
            } else {
                long firstSample = adjuster.getFirstSampleTimestamp();
                reset = firstSample != -9223372036854775807L && firstSample != 0L && firstSample != j2;
            }
            if (reset) {
                adjuster.reset(j2);
            }
        }
        if (j2 != 0) {
            BisectingSeeker activeSeeker = this.seeker;
            if (activeSeeker != null) {
                activeSeeker.setSeekTarget(j2);
            }
        }
        // Buffered bytes and counters are dropped so parsing restarts from the new position with
        // no leftover packet state.
        this.tsPacketBuffer.reset(0);
        this.continuityCounters.clear();
        for (int i2 = 0; i2 < sparseArray.size(); i2++) {
            ((PacketReader) sparseArray.valueAt(i2)).reset();
        }
    }

    /**
     * With flag bit 0 clear, output goes through a TaskExecutor wrapping the callbacks and
     * timestampAdjuster; with it set, callbacks are used directly.
     */
    @Override // unnamed.StreamExtractor
    public final void init(HostCallbacks callbacks) {
        this.wrappedOutput = (this.flags & 1) == 0 ? new TaskExecutor(callbacks, this.timestampAdjuster) : callbacks;
    }
}
