/*
 * Wraps one of several extractors and forwards each call to it. The byte constructor picks a
 * signature check for image/png when given 1 and for image/bmp otherwise. The int constructor
 * fixes formatType at 2 and picks an image/jpeg signature check when bit 0 of flags is set, or
 * DefaultExtractor when it is not. The formatType chosen at construction decides how every later
 * call reaches the delegate.
 */
package unnamed;

import java.io.IOException;

public final class ImageFormatExtractor implements Extractor {
    public final Extractor delegate;
    public final byte formatType;
    
    public ImageFormatExtractor(byte formatType) {
        super();
        this.formatType = formatType;
        // Any value other than 1, including 0, selects the image/bmp check.
        switch (formatType) {
            case 1: {
                this.delegate = new SignatureExtractor(35152, "image/png", 2);
                return;
            }
            default: {
                this.delegate = new SignatureExtractor(16973, "image/bmp", 2);
                return;
            }
        }
    }
    
    public ImageFormatExtractor(final int flags) {
        super();
        this.formatType = 2;
        // Only the lowest bit of flags matters; flags 3 selects the jpeg check and flags 2 selects
        // DefaultExtractor.
        if ((flags & 0x1) != 0x0) {
            this.delegate = new SignatureExtractor(65496, "image/jpeg", 2);
        }
        else {
            this.delegate = new DefaultExtractor();
        }
    }
    
    private final void releaseResources() {
    }
    
    private final void resetState() {
    }
    
    @Override
    public final void release() {
        // Types 0 and 1 skip the delegate's release; every other type, including 2 from the int
        // constructor, forwards it.
        switch (this.formatType) {
            case 0:
            case 1: {
                break;
            }
            default: {
                this.delegate.release();
                break;
            }
        }
    }
    
    @Override
    public final int read(final ExtractorInput extractorInput, final LongBox longBox) throws IOException {
        switch (this.formatType) {
            case 0: {
                // Types 0 and 1 come only from the byte constructor, which always stores a
                // SignatureExtractor, so the cast holds; other types call through the Extractor
                // interface.
                return ((SignatureExtractor) this.delegate).read(extractorInput, longBox);
            }
            case 1: {
                return ((SignatureExtractor) this.delegate).read(extractorInput, longBox);
            }
            default: {
                return this.delegate.read(extractorInput, longBox);
            }
        }
    }
    
    @Override
    public final boolean sniff(final ExtractorInput extractorInput) {
        switch (this.formatType) {
            case 0: {
                return ((SignatureExtractor) this.delegate).sniff(extractorInput);
            }
            case 1: {
                return ((SignatureExtractor) this.delegate).sniff(extractorInput);
            }
            default: {
                return this.delegate.sniff(extractorInput);
            }
        }
    }
    
    @Override
    public final void seek(final long position, final long timeUs) {
        // Same dispatch as read: the position and time go unchanged to the chosen delegate.
        switch (this.formatType) {
            case 0: {
                ((SignatureExtractor) this.delegate).seek(position, timeUs);
                return;
            }
            case 1: {
                ((SignatureExtractor) this.delegate).seek(position, timeUs);
                return;
            }
            default: {
                this.delegate.seek(position, timeUs);
                return;
            }
        }
    }
    
    @Override
    public final void init(final HostCallbacks hostCallbacks) {
        // The host callbacks go unchanged to the chosen delegate.
        switch (this.formatType) {
            case 0: {
                ((SignatureExtractor) this.delegate).init(hostCallbacks);
                return;
            }
            case 1: {
                ((SignatureExtractor) this.delegate).init(hostCallbacks);
                return;
            }
            default: {
                this.delegate.init(hostCallbacks);
                return;
            }
        }
    }
}
