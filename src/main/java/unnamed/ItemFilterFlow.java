/*
 * A Flow that is also an Emitter, with an accepts test for single values.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ItemFilterFlow extends Emitter, Flow {
    boolean accepts(Object value);

    @Override
    Object emit(Object value, Continuation continuation);
}
