/*
 * Holds counters, enabled and visible flags, a Handler and a timeout task, and returns a
 * LifecycleStateRegistry built with this instance as its lifecycle. A shared DEFAULT instance is
 * created when the class loads.
 */
package unnamed;

import android.os.Handler;

public final class HandlerLifecycle implements AdSignalCallbackHolder {

	  public static final HandlerLifecycle DEFAULT = new HandlerLifecycle();
	  public int pendingCount;
	  public boolean isEnabled = true;
	  public boolean isVisible = true;
	  public final LifecycleStateRegistry registry = new LifecycleStateRegistry(this);
	  public int activeCount;
	  public Handler handler;
	  public final DispatchTask timeoutTask = new DispatchTask(this,  (byte) 18);

	  @Override
	  public final LifecycleStateRegistry getLifecycle() {
	     return this.registry;
	   }
}
