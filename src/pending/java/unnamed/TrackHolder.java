/*
 * Groups a track's format, decoder and codec with a sample counter. A TrueHdParser is created only
 * when the format's MIME type is audio/true-hd.
 */
package unnamed;

public final class TrackHolder {

  public final SegmentIndex format;

  public final Decoder decoder;

  public final Codec codec;

  public final TrueHdParser trueHdParser;

  public int sampleCount;

  public TrackHolder(
      SegmentIndex format, Decoder decoder, Codec codec) {
    this.format = format;
    this.decoder = decoder;
    this.codec = codec;
    // Calling equals on the literal means a null mimeType does not throw and simply leaves the
    // parser null.
    boolean isTrueHd = "audio/true-hd".equals(format.format.mimeType);
    this.trueHdParser = isTrueHd ? new TrueHdParser() : null;
  }
}
