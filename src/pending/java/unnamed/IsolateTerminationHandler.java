/*
 * Reacts to an AdError delivered when a JavaScript isolate terminates. It logs a message and
 * reports it under the SandboxJavascriptEngine.onIsolateTerminated label. It then hands the error
 * callback back to the engine, together with a flag derived from the error code.
 */
package unnamed;

public final class IsolateTerminationHandler implements ResultConsumer {
    public final ads_mobile_sdk.uh3 engine;
    public final ErrorCallback errorCallback;

    public IsolateTerminationHandler(ads_mobile_sdk.uh3 engine, ErrorCallback errorCallback) {
        this.engine = engine;
        this.errorCallback = errorCallback;
    }

    @Override
    public final void accept(Object obj) {
        AdError adError = (AdError) obj;
        String str = "JavaScriptIsolate terminated: " + adError;

        ads_mobile_sdk.q.c(str, null);
        this.engine.f.a("SandboxJavascriptEngine.onIsolateTerminated", new ErrorInfo(str, null));
        int i = adError.code;

        // The flag is true only for codes 2 and 3. Any other code, for example 1, passes false.
        this.engine.a(this.errorCallback, i == 2 || i == 3);
    }
}
