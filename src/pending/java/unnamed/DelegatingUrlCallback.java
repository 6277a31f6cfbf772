/*
 * Wraps a Cronet UrlRequest.Callback and forwards each of the six callbacks it overrides unchanged
 * to the delegate, passing request, response info and any buffer, URL or error as received.
 * Exceptions thrown by the delegate's throwing callbacks propagate to the caller.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

public final class DelegatingUrlCallback extends UrlRequest.Callback
{
    /**
     * Receives each forwarded call; no state is kept here, so ordering and threading follow what
     * the request delivers.
     */
    public final UrlRequest.Callback delegate;

    @Override
    public final void onCanceled( UrlRequest request, UrlResponseInfo info ) {
        this.delegate.onCanceled( request, info );
    }

    @Override
    public final void onFailed( UrlRequest request, UrlResponseInfo info, CronetException error ) {
        this.delegate.onFailed( request, info, error );
    }

    @Override
    public final void onReadCompleted( UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer ) throws Exception {
        this.delegate.onReadCompleted( request, info, byteBuffer );
    }

    @Override
    public final void onRedirectReceived( UrlRequest request, UrlResponseInfo info, String newLocationUrl ) throws Exception {
        this.delegate.onRedirectReceived( request, info, newLocationUrl );
    }

    @Override
    public final void onResponseStarted( UrlRequest request, UrlResponseInfo info ) throws Exception {
        this.delegate.onResponseStarted( request, info );
    }

    @Override
    public final void onSucceeded( UrlRequest request, UrlResponseInfo info ) {
        this.delegate.onSucceeded( request, info );
    }

    public DelegatingUrlCallback( UrlRequest.Callback callback ) {
        this.delegate = callback;
    }
}
