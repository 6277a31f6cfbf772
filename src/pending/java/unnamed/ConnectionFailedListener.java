/*
 * Single-method callback that receives a ConnectionFailure when a connection fails.
 */
package unnamed;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionFailure result);
}
