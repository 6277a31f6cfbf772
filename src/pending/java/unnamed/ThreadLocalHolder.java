/*
 * Per-thread event loop, created lazily: current returns the calling thread's loop, and on first
 * use it creates a ThreadEventLoop bound to that thread and stores it.
 */
package unnamed;

public abstract class ThreadLocalHolder {
	public static final ThreadLocal threadLocal = new ThreadLocal();

	public static hg0 current() {
		ThreadLocal thisTL = threadLocal;
		hg0 it = (hg0) thisTL.get();
		if (it == null) {
			it = new ThreadEventLoop(Thread.currentThread());
			thisTL.set(it);
		}

		return it;
	}
}
