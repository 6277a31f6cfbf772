/*
 * Single-method test over an ItemInfo, usable as a lambda target.
 */
package unnamed;

public interface ItemPredicate {
  boolean matches(ItemInfo itemInfo);
}
