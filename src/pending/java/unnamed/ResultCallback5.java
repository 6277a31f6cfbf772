/*
 * Declares one callback that receives a CallbackResult.
 */
package unnamed;

public interface ResultCallback5 {
    void onResult(CallbackResult result);
}
