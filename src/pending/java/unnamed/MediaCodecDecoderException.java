/*
 * Decoder exception whose message names the failing codec, or null without codec info, and which
 * records an error code taken from the cause.
 */
package unnamed;

import android.media.MediaCodec;

public class MediaCodecDecoderException extends BaseDecoderException {

  public final int errorCode;

  public MediaCodecDecoderException(IllegalStateException cause, DecoderInfo codecInfo) {
    super("Decoder failed: " + (codecInfo == null ? null : codecInfo.name), cause);
    String diagnosticInfo = null;
    if (AndroidBuild.sdkInt >= 21 && cause instanceof MediaCodec.CodecException) {
      diagnosticInfo = ((MediaCodec.CodecException) cause).getDiagnosticInfo();
    }
    // On API 23 and up the code comes from CodecException.getErrorCode, or is 0 for other causes.
    // Below 23 it is derived from diagnosticInfo, which is null unless the API is 21 or higher and
    // the cause is a CodecException.
    errorCode =
        AndroidBuild.sdkInt >= 23
            ? (cause instanceof MediaCodec.CodecException
                ? ((MediaCodec.CodecException) cause).getErrorCode()
                : 0)
            : AndroidBuild.getErrorCodeFromDiagnosticInfo(diagnosticInfo);
  }
}
