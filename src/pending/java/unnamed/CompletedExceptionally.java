/*
 * Wraps a Throwable together with a handled flag kept as a volatile int, whose field offset is
 * looked up once through Unsafe so the flag can be accessed atomically; toString prints the simple
 * class name and the exception in brackets.
 */
package unnamed;

public class CompletedExceptionally {
	// Memory offset of _handled$volatile, used for atomic access.
	public static final long handledOffset;
	public final Throwable exception;
	private volatile int _handled$volatile;

	static {
		try {
			handledOffset = UnsafeHolder.unsafe.objectFieldOffset(CompletedExceptionally.class.getDeclaredField("_handled$volatile"));
		} catch (Throwable ex) {
			// Declaring RuntimeException as the return type lets this be written as a throw, so
			// the compiler knows the block always exits and the final offset counts as assigned.
			throw rethrow(ex);
		}
	}

	public CompletedExceptionally(Throwable exception, boolean handled) {
		this.exception = exception;
		// The flag is an int, 1 for handled and 0 otherwise, so atomic int operations can target
		// it at handledOffset.
		this._handled$volatile = handled ? 1 : 0;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(this.getClass().getSimpleName());
		builder.append('[');
		builder.append(this.exception);
		builder.append(']');
		return builder.toString();
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
