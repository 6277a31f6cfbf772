/*
 * Client base that passes its context and looper to FragmentHost, along with a service supervisor,
 * an availability checker, the wrapped connection callbacks and the name from the settings object.
 * It keeps the settings' scope set and returns it as the required scopes only when sign-in is
 * required. It reports no account.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public abstract class SignInClient extends FragmentHost implements AccountClient {
  public final Set scopes;

  public SignInClient(Context context, Looper looper, int n, ColorFormatValue settings, ConnectedListener connectionCallbacks, ConnectionFailureListener connectionFailedListener) {
    // Both listeners are null-checked before being wrapped, so a null callback fails at
    // construction.
    super(context, looper, ServiceSupervisor.forContext(context), AvailabilityChecker.INSTANCE, n, new AdRequestListener(AdSignalUtil.checkNotNull(connectionCallbacks), (byte) 24), new Runnable0Holder(AdSignalUtil.checkNotNull(connectionFailedListener)), (String)settings.name);
    Set scopes = (Set)settings.scopes;
    for (Scope scope : (Set<Scope>) scopes) {
      if (!scopes.contains(scope)) {
        ExceptionThrower.throwIllegalState("Expanding scopes is not permitted, use implied scopes instead");
        throw null;
      }
    }
    this.scopes = scopes;
  }

  @Override
  public final Set getRequiredScopes() {
    // When sign-in is not required, callers get the shared empty set instead of the stored scopes.
    return this.requiresSignIn() ? this.scopes : Collections.EMPTY_SET;
  }

  @Override
  public final Account getAccount() {
    return null;
  }

  @Override
  public final Set getScopes() {
    return this.scopes;
  }
}
