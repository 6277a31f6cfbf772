/*
 * Declares a single-method contract that produces a result from a Kotlin continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ResultTransformer {
    Object transform(Continuation continuation);
}
