/*
 * Reads a FLAC stream one step per read2 call, driven by a byte state. The steps skip any ID3 tag,
 * peek the header, check the stream marker, parse metadata blocks into a FlacStreamInfo and
 * publish the track format, check the first frame's sync code and publish a seek map, then cut
 * audio frames out of a 32768-byte buffer. read2 returns 0 to be called again and -1 after the
 * last frame is written. init must run first because it sets output and trackOutput. seek either
 * restarts from state 0 or passes the target time to the binary seeker.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class FlacExtractor implements StreamExtractor {
    public HostCallbacks output;
    public SampleSink trackOutput;
    public TagMetadata id3Metadata;
    public FlacStreamInfo streamInfo;
    public int minFrameSize;
    /**
     * Full 16 bits read at the first frame's start in state 4, passed to every readFrameHeader
     * call and to the frame timestamp seeker.
     */
    public int syncCode;
    /**
     * Set only in state 4, when there is no seek table but the input length and total samples are
     * known; otherwise it stays null.
     */
    public FlacBinarySeeker seeker;
    /**
     * Bytes of the current frame already written to trackOutput but not yet closed with
     * sampleMetadata; reset to 0 when a frame ends.
     */
    public int pendingBytes;
    /**
     * Holds a sample number, converted with sampleRate only when metadata is emitted; -1 makes
     * state 5 read it from the next frame header first.
     */
    public long timeUs;
    /**
     * Filled by state 1 with the first 42 bytes of the stream and passed to buildFormat in state
     * 3.
     */
    public final byte[] headerBytes = new byte[42];
    /**
     * Frame work buffer: position marks the start of the unfinished frame and limit the end of
     * bytes read so far.
     */
    public final ParsableBytes frameBuffer = new ParsableBytes(new byte[32768], 0);
    public final boolean skipId3;
    /**
     * Receives the sample number decoded by readFrameHeader during the frame search.
     */
    public final LongBox positionHolder;
    /**
     * Steps of read2: 0 ID3, 1 header peek, 2 marker, 3 metadata, 4 first frame and seek map, 5
     * frames.
     */
    public byte state;

    public FlacExtractor() {
        this.skipId3 = false;
        this.positionHolder = new LongBox(0);
        this.state = (byte) 0;
    }

    /**
     * Creates the single track and ends the track list at once; states 3 to 5 depend on output and
     * trackOutput set here.
     */
    @Override
    public final void init(HostCallbacks hostCallbacks) {
        this.output = hostCallbacks;
        this.trackOutput = hostCallbacks.track(0, 1);
        hostCallbacks.endTracks();
    }

    /**
     * Position 0 means restart, so the whole header is parsed again from state 0. Any other
     * position keeps the state and only retargets the binary seeker if one exists.
     */
    @Override
    public final void seek(long position, long seekTimeUs) {
        if (position == 0) {
            this.state = (byte) 0;
        } else {
            BinarySeeker seeker = this.seeker;
            if (seeker != null) {
                seeker.setSeekTarget(seekTimeUs);
            }
        }
        // Time 0 is known without reading; for any other target, -1 makes state 5 read the real
        // sample number from the frame where reading resumes.
        this.timeUs = seekTimeUs != 0 ? -1L : 0L;
        // Dropping the partial frame keeps bytes from before the seek from being joined with bytes
        // after it.
        this.pendingBytes = 0;
        this.frameBuffer.reset(0);
    }

    /**
     * Peeks past any ID3 tag without parsing it, then peeks the next 4 bytes; only peek calls are
     * used on the input.
     */
    @Override
    public final boolean sniff(SourceInput sourceInput) {
        AdSignalUtil.readId3Metadata((PeekableSourceInput) sourceInput, false);
        ParsableBytes marker = new ParsableBytes(4);
        PeekableSourceInput peekableInput = (PeekableSourceInput) sourceInput;
        peekableInput.peekFully(marker.data, 0, 4, false);
        // "fLaC" stream marker
        return marker.readUnsignedInt() == 1716281667;
    }

    /**
     * Runs one state step per call. Every path returns 0 except the end-of-input path in state 5,
     * which returns -1, and the pending-seek path, which returns whatever handlePendingSeek
     * returns.
     */
    @Override
    public final int read2(SourceInput input, LongBox seekPosition) throws StreamParseException {
        byte currentState = this.state;
        switch (currentState) {
            case 0: {
                // skipId3 is set false in the only constructor, so the tag is parsed into metadata
                // here.
                boolean parseId3 = !this.skipId3;
                ((PeekableSourceInput) input).peekOffset = 0;
                PeekableSourceInput source = (PeekableSourceInput) input;
                long peekStart = source.getPeekPosition();
                TagMetadata metadata = AdSignalUtil.readId3Metadata(source, parseId3);
                // Peeking does not move the read position, so the peeked distance is skipped;
                // without it state 2 would meet the tag instead of the marker.
                source.skipFully((int) (source.getPeekPosition() - peekStart));
                this.id3Metadata = metadata;
                this.state = 1;
                return 0;
            }
            case 1: {
                // Peek only: these bytes are read again in states 2 and 3, and the offset reset
                // lets state 2 start at the marker.
                byte[] headerBytes = this.headerBytes;
                ((PeekableSourceInput) input).peekFully(headerBytes, 0, headerBytes.length, false);
                ((PeekableSourceInput) input).peekOffset = 0;
                this.state = 2;
                return 0;
            }
            case 2: {
                // Consumes the marker; any other value stops parsing with a malformed-stream
                // exception.
                ParsableBytes scratch = new ParsableBytes(4);
                ((PeekableSourceInput) input).readFully(scratch.data, 0, 4, false);
                // "fLaC" stream marker
                if (scratch.readUnsignedInt() != 1716281667L) {
                    throw StreamParseException.malformed("Failed to read FLAC stream marker.", null);
                }
                this.state = 3;
                return 0;
            }
            case 3: {
                // Starts from any earlier streamInfo. Each block either replaces it (STREAMINFO)
                // or rebuilds it with one field changed, and the result is stored after every
                // block.
                FlacStreamInfo streamInfo = this.streamInfo;
                boolean lastBlock = false;
                while (!lastBlock) {
                    ((PeekableSourceInput) input).peekOffset = 0;
                    byte[] blockHeader = new byte[4];
                    BitReader bits = new BitReader(blockHeader, 4);
                    PeekableSourceInput source = (PeekableSourceInput) input;
                    source.peekFully(blockHeader, 0, 4, false);
                    // Header layout is 1 last-block bit, 7 type bits and 24 length bits.
                    // blockLength adds the 4 header bytes, so it spans the whole block: a 34-byte
                    // body gives 38.
                    lastBlock = bits.readBit();
                    int blockType = bits.readBits(7);
                    int blockLength = bits.readBits(24) + 4;
                    if (blockType == 0) {
                        // STREAMINFO block
                        byte[] streamInfoBlock = new byte[38];
                        // 38 bytes is the 4-byte header plus the body, and offset 4 starts parsing
                        // after the header.
                        source.readFully(streamInfoBlock, 0, 38, false);
                        streamInfo = new FlacStreamInfo(streamInfoBlock, 4);
                    } else {
                        // Other block types need a STREAMINFO seen earlier; without one,
                        // Requirements.fail is called and the step returns with the state
                        // unchanged.
                        if (streamInfo == null) {
                            Requirements.fail();
                            return 0;
                        }
                        TagMetadata metadata = streamInfo.metadata;
                        if (blockType == 3) {
                            // SEEKTABLE block
                            ParsableBytes block = new ParsableBytes(blockLength);
                            // The whole block, header included, goes to readSeekTable, while the
                            // comment and picture branches skip the 4 header bytes themselves.
                            source.readFully(block.data, 0, blockLength, false);
                            SeekTable seekTable = AdSignalUtil.readSeekTable(block);
                            streamInfo = new FlacStreamInfo(streamInfo.minBlockSize, streamInfo.maxBlockSize,
                                    streamInfo.minFrameSize, streamInfo.maxFrameSize, streamInfo.sampleRate,
                                    streamInfo.channels, streamInfo.bitsPerSample, streamInfo.totalSamples,
                                    seekTable, streamInfo.metadata);
                        } else if (blockType == 4) {
                            // VORBIS_COMMENT block
                            ParsableBytes block = new ParsableBytes(blockLength);
                            source.readFully(block.data, 0, blockLength, false);
                            block.skipBytes(4);
                            TagMetadata comments = VorbisComments.parseComments(
                                    Arrays.asList((String[]) VorbisComments.readCommentHeader(block, false, false).comments));
                            // New entries are merged into metadata from earlier blocks instead of
                            // replacing it; the picture branch does the same.
                            if (metadata != null) {
                                comments = metadata.withEntriesFrom(comments);
                            }
                            streamInfo = new FlacStreamInfo(streamInfo.minBlockSize, streamInfo.maxBlockSize,
                                    streamInfo.minFrameSize, streamInfo.maxFrameSize, streamInfo.sampleRate,
                                    streamInfo.channels, streamInfo.bitsPerSample, streamInfo.totalSamples,
                                    streamInfo.seekTable, comments);
                        } else if (blockType == 6) {
                            // PICTURE block
                            ParsableBytes block = new ParsableBytes(blockLength);
                            source.readFully(block.data, 0, blockLength, false);
                            block.skipBytes(4);
                            EntryList entries = EntryLists.of(PictureEntry.fromBlock(block));
                            TagMetadata pictures = new TagMetadata(entries);
                            if (metadata != null) {
                                pictures = metadata.withEntriesFrom(pictures);
                            }
                            streamInfo = new FlacStreamInfo(streamInfo.minBlockSize, streamInfo.maxBlockSize,
                                    streamInfo.minFrameSize, streamInfo.maxFrameSize, streamInfo.sampleRate,
                                    streamInfo.channels, streamInfo.bitsPerSample, streamInfo.totalSamples,
                                    streamInfo.seekTable, pictures);
                        } else {
                            // Unknown types are skipped by their full length including the header,
                            // keeping the input on the next block header.
                            source.skipFully(blockLength);
                        }
                    }
                    this.streamInfo = streamInfo;
                }
                Objects.requireNonNull(this.streamInfo);
                // Puts a floor of 6 bytes on the skip before each frame search, even when
                // STREAMINFO reports a smaller or zero minimum.
                this.minFrameSize = Math.max(this.streamInfo.minFrameSize, 6);
                SampleSink trackOutput = this.trackOutput;
                // The format combines the final streamInfo, the raw bytes peeked in state 1 and
                // the ID3 metadata from state 0.
                trackOutput.format(this.streamInfo.buildFormat(this.headerBytes, this.id3Metadata));
                this.state = 4;
                return 0;
            }
            case 4: {
                ((PeekableSourceInput) input).peekOffset = 0;
                ParsableBytes scratch = new ParsableBytes(2);
                PeekableSourceInput source = (PeekableSourceInput) input;
                source.peekFully(scratch.data, 0, 2, false);
                // Only the top 14 bits are checked: 0xFFF8 and 0xFFF9 both shift to 16382 and
                // pass.
                int frameStartMarker = scratch.readUnsignedShort();
                // 14-bit frame sync code 0b11111111111110
                if (frameStartMarker >> 2 != 16382) {
                    source.peekOffset = 0;
                    throw StreamParseException.malformed("First frame does not start with sync code.", null);
                }
                // Both bytes were only peeked, so the frame stays unread for state 5.
                source.peekOffset = 0;
                this.syncCode = frameStartMarker;
                HostCallbacks output = this.output;
                long position = source.position;
                long length = source.length;
                Objects.requireNonNull(this.streamInfo);
                FlacStreamInfo streamInfo = this.streamInfo;
                SeekMapping seekMap;
                // A seek table takes priority, and that map is built from it together with the
                // first frame's position.
                if (streamInfo.seekTable != null) {
                    seekMap = new SimpleSeekMap((byte) 1, position, streamInfo);
                } else if (length != -1L && streamInfo.totalSamples > 0L) {
                    // Without a table, binary seeking needs both a known input length and a
                    // positive sample count.
                    int syncCode = this.syncCode;
                    int minFrameSize = streamInfo.minFrameSize;
                    TimestampConverter converter = new TimestampConverter(streamInfo, (byte) 16);
                    FrameTimestampSeeker timestampSeeker = new FrameTimestampSeeker(streamInfo, syncCode);
                    long durationUs = streamInfo.durationUs();
                    long totalSamples = streamInfo.totalSamples;
                    int maxFrameSize = streamInfo.maxFrameSize;
                    long approxBytesPerFrame;
                    // Frame size estimate: with a known maximum it is the midpoint plus one, so a
                    // minimum of 2000 and a maximum of 8000 give 5001 bytes.
                    if (maxFrameSize > 0) {
                        approxBytesPerFrame = ((long) maxFrameSize + minFrameSize) / 2L + 1L;
                    } else {
                        // Otherwise it is 64 plus one uncompressed block, using the fixed block
                        // size if min equals max and is positive, else 4096: 4096 × 2 channels ×
                        // 16 bits / 8 + 64 = 16448 bytes.
                        int minBlockSize = streamInfo.minBlockSize;
                        approxBytesPerFrame = 64L
                                + (minBlockSize == streamInfo.maxBlockSize && minBlockSize > 0 ? minBlockSize : 4096L)
                                * streamInfo.channels * streamInfo.bitsPerSample / 8L;
                    }
                    // The same floor of 6 as minFrameSize, applied to the stream's reported
                    // minimum.
                    int minimumSearchRange = Math.max(6, minFrameSize);
                    this.seeker = new FlacBinarySeeker(converter, timestampSeeker, durationUs, totalSamples,
                            position, length, approxBytesPerFrame, minimumSearchRange);
                    seekMap = (BinarySeekMap) this.seeker.seekMap;
                } else {
                    // With neither a table nor both length and sample count, the map carries only
                    // the duration.
                    long durationUs = streamInfo.durationUs();
                    seekMap = new SimpleSeekMap(durationUs);
                }
                output.setSeekMap(seekMap);
                this.state = 5;
                return 0;
            }
            case 5: {
                Objects.requireNonNull(this.trackOutput);
                Objects.requireNonNull(this.streamInfo);
                BinarySeeker seeker = this.seeker;
                // While the seeker holds a pending seek, the step is handed to it, and its result
                // and seekPosition go back to the caller.
                if (seeker != null && seeker.pendingSeek != null) {
                    return seeker.handlePendingSeek((PeekableSourceInput) input, seekPosition);
                }
                // After a seek to a non-zero time, the sample number is read by peeking at the
                // frame header at the current position, without consuming it.
                if (this.timeUs == -1L) {
                    // Read the first sample number from the frame header
                    FlacStreamInfo streamInfo = this.streamInfo;
                    PeekableSourceInput source = (PeekableSourceInput) input;
                    source.peekOffset = 0;
                    // The low bit of header byte 1 tells whether the block size varies; skipping
                    // it and two more bytes leaves the peek at byte 4, where the coded number
                    // starts.
                    source.advancePeek(1, false);
                    byte[] blockingStrategy = new byte[1];
                    source.peekFully(blockingStrategy, 0, 1, false);
                    boolean variableBlockSize = (blockingStrategy[0] & 1) == 1;
                    source.advancePeek(2, false);
                    // Peeks up to 7 bytes when the number counts samples and 6 when it counts
                    // frames.
                    int headerLength = variableBlockSize ? 7 : 6;
                    ParsableBytes scratch = new ParsableBytes(headerLength);
                    byte[] data = scratch.data;
                    int total;
                    int count;
                    // peek may return fewer bytes than asked, so it repeats until the count is
                    // reached or -1 marks the end; the limit then covers only what arrived.
                    for (total = 0; total < headerLength; total += count) {
                        count = source.peek(data, total, headerLength - total);
                        if (count == -1) {
                            break;
                        }
                    }
                    scratch.setLimit(total);
                    source.peekOffset = 0;
                    long sampleNumber = 0L;
                    boolean parsed = true;
                    try {
                        long value = scratch.readUtf8EncodedLong();
                        // A frame number becomes samples through maxBlockSize: frame 10 with
                        // 4096-sample blocks starts at sample 40960.
                        sampleNumber = variableBlockSize ? value : value * streamInfo.maxBlockSize;
                    } catch (NumberFormatException e) {
                        parsed = false;
                    }
                    // A NumberFormatException from readUtf8EncodedLong turns into a
                    // malformed-stream error.
                    if (!parsed) {
                        throw StreamParseException.malformed(null, null);
                    }
                    this.timeUs = sampleNumber;
                    // Nothing was consumed, so the next call begins frame reading at the same
                    // place with a known time.
                    return 0;
                }
                ParsableBytes buffer = this.frameBuffer;
                boolean endOfInput = true;
                int limit = buffer.limit;
                // Tops up the buffer after its limit; a full buffer skips the read and counts as
                // not at the end.
                if (limit < 32768) {
                    int read = ((PeekableSourceInput) input).read(buffer.data, limit, 32768 - limit);
                    if (read != -1) {
                        endOfInput = false;
                    }
                    if (!endOfInput) {
                        buffer.setLimit(limit + read);
                    } else if (buffer.bytesLeft() == 0) {
                        // At end of input with nothing buffered, the frame still pending is closed
                        // with its byte count, and -1 ends reading.
                        long sampleTimeUs = this.timeUs * 1000000L / this.streamInfo.sampleRate;
                        this.trackOutput.sampleMetadata(sampleTimeUs, 1, this.pendingBytes, 0, null);
                        return -1;
                    }
                } else {
                    endOfInput = false;
                }
                int frameStart = buffer.position;
                int pending = this.pendingBytes;
                int minFrameSize = this.minFrameSize;
                // A frame is at least minFrameSize bytes, so that much is skipped before
                // searching, minus bytes already written for it: a minimum of 6 with 4 pending
                // skips 2. This keeps the current frame's own header from matching.
                if (pending < minFrameSize) {
                    buffer.skipBytes(Math.min(minFrameSize - pending, buffer.bytesLeft()));
                }
                Objects.requireNonNull(this.streamInfo);
                int searchPosition = buffer.position;
                long nextSampleNumber;
                search:
                while (true) {
                    // The 16-byte margin leaves room for a whole header after each candidate while
                    // more input may still arrive.
                    int searchLimit = buffer.limit - 16;
                    LongBox holder = this.positionHolder;
                    // Past the margin with input still coming, the search stops; the bytes scanned
                    // so far go out as part of the unfinished frame, and the next call resumes
                    // after them.
                    if (searchPosition > searchLimit) {
                        if (endOfInput) {
                            // At end of input the tail is scanned up to minFrameSize before the
                            // limit. A header attempt that throws or leaves the position past the
                            // limit counts as no frame, and if none is found everything left
                            // belongs to the last frame.
                            while (true) {
                                int bufferLimit = buffer.limit;
                                if (searchPosition > bufferLimit - this.minFrameSize) {
                                    buffer.setPosition(bufferLimit);
                                    break;
                                }
                                buffer.setPosition(searchPosition);
                                boolean frameFound = false;
                                try {
                                    frameFound = FlacFrames.readFrameHeader(buffer, this.streamInfo, this.syncCode, holder);
                                } catch (IndexOutOfBoundsException ignored) {
                                    // A truncated header at the end of input is not a frame
                                }
                                if (buffer.position > buffer.limit) {
                                    frameFound = false;
                                }
                                if (frameFound) {
                                    buffer.setPosition(searchPosition);
                                    nextSampleNumber = holder.value;
                                    break search;
                                }
                                searchPosition++;
                            }
                        } else {
                            buffer.setPosition(searchPosition);
                        }
                        // -1 means no next header was found, so pendingBytes grows and no sample
                        // metadata is emitted this call.
                        nextSampleNumber = -1L;
                        break;
                    }
                    buffer.setPosition(searchPosition);
                    // readFrameHeader moves the position, so on success it is set back to the
                    // candidate: the frame ends right before the next header.
                    if (FlacFrames.readFrameHeader(buffer, this.streamInfo, this.syncCode, holder)) {
                        buffer.setPosition(searchPosition);
                        nextSampleNumber = holder.value;
                        break;
                    }
                    searchPosition++;
                }
                // Writes everything from the frame start up to the found header or the search
                // stop.
                int frameBytes = buffer.position - frameStart;
                buffer.setPosition(frameStart);
                this.trackOutput.sampleData(buffer, frameBytes, 0);
                int written = this.pendingBytes += frameBytes;
                if (nextSampleNumber != -1L) {
                    // A found header closes the frame with its total size and a time from samples:
                    // sample 88200 at 44100 Hz gives 2,000,000 µs. The next frame's sample number
                    // then becomes timeUs.
                    long sampleTimeUs = this.timeUs * 1000000L / this.streamInfo.sampleRate;
                    this.trackOutput.sampleMetadata(sampleTimeUs, 1, written, 0, null);
                    this.pendingBytes = 0;
                    this.timeUs = nextSampleNumber;
                }
                // With fewer than 16 bytes left, the unread bytes move to the front so later reads
                // can fill the rest: 10 left at position 32758 move to 0 to 9, and the limit
                // becomes 10.
                if (buffer.bytesLeft() < 16) {
                    // Move the unread bytes to the start of the buffer
                    int remaining = buffer.bytesLeft();
                    byte[] data = buffer.data;
                    System.arraycopy(data, buffer.position, data, 0, remaining);
                    buffer.setPosition(0);
                    buffer.setLimit(remaining);
                }
                return 0;
            }
            default:
                // Any state above 5 goes to StateChecks.fail.
                StateChecks.fail();
                return 0;
        }
    }

    @Override
    public final void release() {
    }
}
