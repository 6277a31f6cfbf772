/*
 * Callback that receives either a result object on success or the throwable on failure.
 */
package unnamed;

public interface ResultCallback2 {
    void onSuccess(Object result);
    void onFailure(Throwable throwable);
}
