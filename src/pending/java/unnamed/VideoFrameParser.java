/*
 * Parses an MPEG-2 video elementary stream for a track output. Each consume call forwards all
 * bytes to the output, then scans start codes. Until the format is known, it builds the sequence
 * header and optional extension into the format and the frame duration. A picture or sequence
 * start code closes the previous frame and emits its time, size and keyframe flag; user data goes
 * to the optional sink. initTracks must run before consume or flush. onTimeAdjusted feeds the next
 * frame's time.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

public final class VideoFrameParser implements StreamReader {
  /**
   * Indexed by the header's frame-rate code minus one, so codes 1 to 8 map to 23.976 through 60
   * fps.
   */
  public static final double[] FRAME_RATES;
  public final SectionBuffer userDataReader;
  public final UserDataConsumer sink;
  /**
   * Keeps a partial start-code match across consume calls, so a prefix split between chunks is
   * still found.
   */
  public final boolean[] startCodeState;
  public final HeaderBuffer sequenceHeader;
  public String mimeType;
  public TrackSink output;
  /**
   * Running count of all bytes consumed; with frameOffset it gives each sample's size.
   */
  public long totalBytes;
  public final ByteReader userDataBuffer;
  /**
   * Derived from the frame rate, for example 25 fps gives 1000000 / 25 = 40000 µs.
   */
  public long frameDurationUs;
  public boolean sequenceStarted;
  /**
   * Position, in totalBytes terms, where the current frame began.
   */
  public long frameOffset;
  public boolean previousWasPicture;
  /**
   * Set by onTimeAdjusted and used once, at the next frame start.
   */
  public long pendingTimeUs;
  public long frameTimeUs;
  public boolean gopStart;
  public boolean formatKnown;

  static {
    double[] rates = new double[8];
    rates[0] = 23.976023976023978d;
    rates[1] = 24d;
    rates[2] = 25d;
    rates[3] = 29.97002997002997d;
    rates[4] = 30d;
    rates[5] = 50d;
    rates[6] = 59.94005994005994d;
    rates[7] = 60d;
    FRAME_RATES = rates;
  }

  public VideoFrameParser(UserDataConsumer sink) {
    this.sink = sink;
    this.startCodeState = new boolean[4];
    HeaderBuffer header = new HeaderBuffer();
    header.data = new byte[128];
    this.sequenceHeader = header;
    if(sink != null) {
      // 178 is the MPEG-2 user-data start code this buffer collects.
      this.userDataReader = new SectionBuffer(178);
      this.userDataBuffer = new ByteReader();
    } else {
      this.userDataReader = null;
      this.userDataBuffer = null;
    }
    // This value marks a time as unset until a frame start or onTimeAdjusted supplies one.
    this.pendingTimeUs = -9223372036854775807L;
    this.frameTimeUs = -9223372036854775807L;
  }

  @Override
  public final void reset() {
    // sequenceStarted and frameDurationUs are kept, so a format already sent is not parsed again
    // after reset.
    RangeUtils.clearFlags(this.startCodeState);
    HeaderBuffer headerBuffer = this.sequenceHeader;
    headerBuffer.filling = false;
    headerBuffer.length = 0;
    headerBuffer.extensionOffset = 0;
    SectionBuffer sectionBuffer = this.userDataReader;
    if(sectionBuffer != null) {
      sectionBuffer.reset();
    }
    this.totalBytes = 0L;
    this.formatKnown = false;
    this.pendingTimeUs = -9223372036854775807L;
    this.frameTimeUs = -9223372036854775807L;
  }

  @Override
  public final void onTimeAdjusted(int trackId, long startOffsetUs) {
    this.pendingTimeUs = startOffsetUs;
  }

  @Override
  public final void initTracks(HostCallbacks extractorOutput, TrackIds idGenerator) {
    idGenerator.next();
    idGenerator.checkInitialized();
    this.mimeType = idGenerator.formatId;
    idGenerator.checkInitialized();
    TrackSink trackTarget = extractorOutput.createLayout(idGenerator.trackId, 2);
    this.output = trackTarget;
    UserDataConsumer sink = this.sink;
    if(sink != null) {
      sink.initTracks(extractorOutput, idGenerator);
    }
  }

  @Override
  public final void consume(ByteReader data) {
    // Fails if initTracks has not yet set the output.
    StateChecks.checkNotNull(this.output);
    int b = data.position;
    int c = data.limit;
    byte[] rawData = data.data;
    // The whole chunk goes to the output up front; scanning only decides where samples start and
    // end.
    totalBytes += data.bytesLeft();
    output.sampleData(data, data.bytesLeft(), 0);
    while (true) {
      // A return equal to c means no further start code lies in this chunk.
      int startCodeIndex = RangeUtils.findStartCode(rawData, b, c, startCodeState);
      if (startCodeIndex == c) {
        break;
      }
      byte[] dataArray = data.data;
      // The start-code value is the byte after the three-byte 00 00 01 prefix.
      int startCodeValue = dataArray[startCodeIndex + 3] & 255;
      // This is negative when part of the prefix arrived at the end of the previous chunk.
      int startCodeOffset = startCodeIndex - b;
      if(!this.sequenceStarted) {
        if(startCodeOffset > 0) {
          sequenceHeader.append(rawData, b, startCodeIndex);
        }
        // Prefix bytes already appended from the last chunk belong to the new start code, so they
        // are trimmed from the header length.
        int latestStartCodePosition = startCodeOffset < 0 ? -startCodeOffset : 0;
        if(this.sequenceHeader.filling) {
          HeaderBuffer sequenceHeader = this.sequenceHeader;
          sequenceHeader.length = sequenceHeader.length - latestStartCodePosition;
          HeaderBuffer sequenceHeader2 = this.sequenceHeader;
          // One extension start code (181) right after the header is kept; any other start code
          // ends the header.
          if (sequenceHeader2.extensionOffset != 0 || startCodeValue != 181) {
            sequenceHeader2.filling = false;
            String mimeType = this.mimeType;
            mimeType.getClass();
            byte[] headerBytes = Arrays.copyOf(sequenceHeader2.data, sequenceHeader2.length);
            // Bytes 0 to 3 are the prefix and 179. Width is 12 bits from byte 4 and the high
            // nibble of byte 5, height from the low nibble of byte 5 and byte 6. For example, 2D
            // 02 40 gives 720 by 576.
            int widthHigh = headerBytes[4] & 255;
            byte sizeByte = headerBytes[5];
            int heightLow = headerBytes[6] & 255;
            int width = (widthHigh << 4) | ((sizeByte & 255) >> 4);
            int height = ((sizeByte & 15) << 8) | heightLow;
            // Aspect codes 2, 3 and 4 are 4:3, 16:9 and 2.21:1, turned into pixel ratio as display
            // ratio times height over width. For example, 720x576 with code 2 gives 2304 / 2160 ≈
            // 1.067.
            int aspectCode = (headerBytes[7] & 240) >> 4;
            float pixelRatio = 1.0f;
            if (aspectCode != 2) {
              if (aspectCode != 3) {
                if (aspectCode == 4) {
                  pixelRatio = (height * 121) / (float) (width * 100);
                }
              } else {
                pixelRatio = (height * 16) / (float) (width * 9);
              }
            } else {
              pixelRatio = (height * 4) / (float) (width * 3);
            }
            StreamFormatBuilder builder = new StreamFormatBuilder();
            builder.id = mimeType;
            builder.sampleMimeType = MimeUtil.normalize("video/mpeg2");
            builder.width = width;
            builder.height = height;
            builder.pixelRatio = pixelRatio;
            builder.initData = Collections.singletonList(headerBytes);
            StreamFormat format = new StreamFormat(builder);
            // A frame-rate code of 0 or above 8 leaves the duration at 0.
            int rateIndex = (headerBytes[7] & 15) - 1;
            long byteCount = 0;
            if (rateIndex >= 0) {
              double[] rates = FRAME_RATES;
              if (rateIndex < rates.length) {
                double frameRate = rates[rateIndex];
                HeaderBuffer sequenceHeader3 = this.sequenceHeader;
                // In the extension byte, bits 5 to 6 and bits 0 to 4 scale the rate by (n+1)/(d+1)
                // when they differ.
                int extByte = headerBytes[sequenceHeader3.extensionOffset + 9] & 255;
                int rateNumerator = (extByte & 96) >> 5;
                int rateDenominator = extByte & 31;
                if (rateNumerator != rateDenominator) {
                  frameRate *= (rateNumerator + 1.0d) / (rateDenominator + 1);
                }
                // Despite its name, this holds the frame duration in microseconds, for example
                // 40000 at 25 fps.
                byteCount = (long) (1000000.0d / frameRate);
              }
            }
            Pair<StreamFormat, Long> formatAndDuration = Pair.create(format, byteCount);
            output.format((StreamFormat) formatAndDuration.first);
            this.frameDurationUs = (Long) formatAndDuration.second;
            this.sequenceStarted = true;
          } else {
            sequenceHeader2.extensionOffset = sequenceHeader2.length;
            sequenceHeader2.append(HeaderBuffer.START_CODE_PREFIX, 0, 3);
          }
        } else {
          if(startCodeValue == 179) {
            this.sequenceHeader.filling = true;
          }
          this.sequenceHeader.append(HeaderBuffer.START_CODE_PREFIX, 0, 3);
        }
      }
      if (this.userDataReader != null) {
        if(startCodeOffset > 0) {
          this.userDataReader.append(rawData, b, startCodeIndex);
          // Bytes before the start code are already appended, so nothing is left to trim.
          startCodeOffset = 0;
        }
        // When finish reports a complete section, it is unescaped and passed to the sink with the
        // current frame's time.
        if (this.userDataReader.finish(-startCodeOffset)) {
          SectionBuffer sectionBuffer = this.userDataReader;
          int userDataLength = RangeUtils.unescape(sectionBuffer.data, sectionBuffer.length);
          int sdkInt = AndroidBuild.sdkInt;
          byte[] unescaped = sectionBuffer.data;
          ByteReader userDataBuffer = this.userDataBuffer;
          userDataBuffer.reset(unescaped, userDataLength);
          this.sink.consume(this.frameTimeUs, userDataBuffer);
        }
        if (startCodeValue == 178 && data.data[startCodeIndex + 2] == 1) {
          this.userDataReader.start(startCodeValue);
        }


      }
      // A picture (0) or sequence header (179) start code closes the frame before it.
      if (startCodeValue == 0 || startCodeValue == 179) {
        // The bytes from the start code to the chunk end belong to the next frame and are excluded
        // from this sample.
        int bytesLeft = c - startCodeIndex;


        if (this.previousWasPicture && this.sequenceStarted && this.frameTimeUs != -9223372036854775807L) {
          // Size is totalBytes − frameOffset − bytesLeft. For example, 10000 − 6000 − 500 gives
          // 3500, ending 500 bytes before the chunk end; flag 1 marks a GOP start.
          output.sampleMetadata(frameTimeUs, this.gopStart ? 1 : 0, ((int) (totalBytes - frameOffset) - bytesLeft), bytesLeft, null);
        }


        // A new frame's time is the pending time if set, otherwise previous time plus duration,
        // otherwise unset.
        if (!this.formatKnown || this.previousWasPicture) {
          frameOffset = totalBytes - bytesLeft;
          long j = pendingTimeUs;
          if (j == -9223372036854775807L) {
            j = this.frameTimeUs == -9223372036854775807L ? -9223372036854775807L : this.frameTimeUs + this.frameDurationUs;
          }
          this.frameTimeUs = j;
          this.gopStart = false;
          this.pendingTimeUs = -9223372036854775807L;
          this.formatKnown = true;
        }
        // A sequence header does not count as a picture, so the next start code does not emit a
        // sample.
        this.previousWasPicture = startCodeValue == 0;
      } else {
        if(startCodeValue == 184) {
          // A group-of-pictures header (184) makes the next emitted sample a keyframe.
          this.gopStart = true;
        }
      }
      // Scanning resumes just past the prefix.
      b = startCodeIndex + 3;
    }
    // Tail bytes are kept so a header or user-data section spanning chunks stays whole.
    if(!this.sequenceStarted) {
      this.sequenceHeader.append(rawData, b, c);
    }
    if (this.userDataReader != null) {
      this.userDataReader.append(rawData, b, c);
    }
  }

  @Override
  public final void flush(boolean z) {
    StateChecks.checkNotNull(this.output);
    if(z) {
      this.output.sampleMetadata(frameTimeUs, (gopStart ? 1 : 0), (int) (totalBytes - frameOffset), 0, null);
    }
  }
}
