/*
 * Receives one ImpressionLock result through a single onResult callback.
 */
package unnamed;

public interface ResultCallback
{
    void onResult( ImpressionLock result );
}
