/*
 * Mutable holder for a URL, a retry count and a timeout in milliseconds. The no-argument
 * constructor leaves them zero and null.
 */
package unnamed;

import java.net.URL;

public final class UrlRequest2 {
    public int retryCount;
    public Object url;
    public long timeoutMillis;

    public UrlRequest2() {
    }

    public UrlRequest2(int retryCount, URL url, long timeoutMillis) {
        this.retryCount = retryCount;
        this.url = url;
        this.timeoutMillis = timeoutMillis;
    }
}
