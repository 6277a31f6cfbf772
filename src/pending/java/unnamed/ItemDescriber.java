/*
 * Turns a FutureCompleter into a descriptive string, the single method an implementer supplies.
 */
package unnamed;

public interface ItemDescriber {
    String describe(FutureCompleter item);
}
