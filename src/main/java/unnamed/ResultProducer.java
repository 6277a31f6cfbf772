/*
 * Produces an untyped result from a call that is given a Kotlin Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ResultProducer {
    Object produce(Continuation continuation);
}
