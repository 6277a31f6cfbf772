/*
 * Pair of a key and a feature, compared, hashed and printed by the values of both fields.
 */
package unnamed;

import java.util.Arrays;

public final class KeyFeaturePair {
  public final Key key;

  public final Feature feature;

  public KeyFeaturePair(Key key, Feature feature) {
    this.key = key;
    this.feature = feature;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o instanceof KeyFeaturePair)) {
      return false;
    }
    KeyFeaturePair that = (KeyFeaturePair) o;
    // Each component is compared through iz0.s. hashCode hashes the same two fields in the same
    // order, so any new field must be added to both methods.
    return iz0.s(this.key, that.key)
        && iz0.s(this.feature, that.feature);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {key, feature});
  }

  @Override
  public String toString() {
    // The text output lists each field under its name, key first and then feature.
    km0 helper = new km0(this);
    helper.g(key, "key");
    helper.g(feature, "feature");
    return helper.toString();
  }
}
