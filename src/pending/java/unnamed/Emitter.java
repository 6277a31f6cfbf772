package unnamed;

/**
 * Pushes one value through the given continuation and returns whatever the emit produces.
 */
public interface Emitter {
	Object emit(Object value, uz continuation);
}
