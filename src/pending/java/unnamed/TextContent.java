/*
 * Text body whose bytes are encoded once at construction, using the media type's charset or xr.a
 * when the media type gives none. The length and bytes reported afterwards come from that cached
 * array.
 */
package unnamed;

import java.nio.charset.Charset;

public final class TextContent extends Content {

	public final String text;

	public final MediaType mediaType;

	public final byte[] bytes;

	public TextContent(String text, MediaType mediaType) {

		super();

		// A null text or media type throws NullPointerException before any field is stored.
		text.getClass();
		mediaType.getClass();

		this.text = text;
		this.mediaType = mediaType;

		Charset charset = MediaTypes.charsetOf(mediaType);
		if (charset == null) charset = xr.a;

		bytes = BundleFactory.encode(text, charset);
	}

	@Override
	public Long getLength() {
		// Reports the encoded byte count rather than the character count, so non-ASCII text can
		// report more than its number of characters.
		return (long) bytes.length;
	}

	@Override
	public MediaType getMediaType() {
		return mediaType;
	}

	@Override
	public byte[] getBytes() {
		return bytes;
	}

	@Override
	public String toString() {
		// Only a form of the text truncated with limit 30 appears in the string.
		return "TextContent[" + mediaType + "] \"" + StringSplitter.truncate(30, text) + "\"";
	}
}
