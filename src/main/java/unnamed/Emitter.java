/*
 * Single-method callback that receives a value together with a Kotlin coroutine continuation and
 * returns an object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Emitter {
	Object emit(Object value, Continuation continuation);
}
