package unnamed;

/**
 * Transforms with a Continuation and returns an untyped result.
 */
public interface ResultTransformer {
    Object transform(Continuation continuation);
}
