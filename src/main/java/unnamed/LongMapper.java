/*
 * Maps one long value to another long value.
 */
package unnamed;

public interface LongMapper {
    long convert(long value);
}
