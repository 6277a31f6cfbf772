/*
 * Mutable holder that ties an Application to its current state, callback, configuration and last
 * error message; only the application is fixed, and the other fields start as null and are
 * assigned from outside.
 */
package unnamed;

import android.app.Application;

public final class ApplicationStateHolder {


    public final Application application;

    public AppState                 state                   = null;
    public StateCallback            callback;
    public String errorMessage;
    public StateConfig              config;
    
    
    
    public ApplicationStateHolder(Application application) {
        this.application = application;
        errorMessage = null;
    }


}
