/*
 * Immutable key of a name and a version that is equal to another key only when both fields match,
 * with a hash that mixes the name's hash with the version.
 */
package unnamed;

public final class CacheKey {
  public final String name;
  public final int version;

  public CacheKey(String name, int version) {
    this.name = name;
    this.version = version;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof CacheKey)) {
      return false;
    }

    CacheKey otherUniqueWord = (CacheKey) other;
    if (this.version != otherUniqueWord.version) {
      return false;
    }
    // name must be non-null, or equals and hashCode throw.
    return this.name.equals(otherUniqueWord.name);
  }

  @Override
  public final int hashCode() {
    return name.hashCode() * 31 + version;
  }
}
