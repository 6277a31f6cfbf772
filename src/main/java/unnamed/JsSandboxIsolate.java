/*
 * Declares a binder interface whose descriptor is built at class load by turning each '$' of its
 * string into '.'.
 */
package unnamed;

import android.os.IInterface;

public interface JsSandboxIsolate extends IInterface {
  static final String DESCRIPTOR = "org$chromium$android_webview$js_sandbox$common$IJsSandboxIsolate".replace('$', '.');
}
