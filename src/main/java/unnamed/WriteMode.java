/*
 * Enum with a single constant, APPEND.
 */
package unnamed;

public enum WriteMode {
  APPEND,
}
