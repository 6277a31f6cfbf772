/*
 * Handler subclass whose constructors pass a looper, and optionally a callback, straight to the
 * platform Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
   public MainHandler(Looper looper, byte handlerType) {
      super(looper);
      // The returned main looper is discarded, so this constructor behaves like the looper-only
      // one.
      Looper.getMainLooper();
   }

   public MainHandler(Looper looper) {
      super(looper);
   }

   public MainHandler(Looper looper, Callback callback) {
      super(looper, callback);
   }
}
