/*
 * Synchronized map from a key class to its creator. A default instance registers a KeyCreator for
 * ParametersKey when the class loads.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class KeyCreatorRegistry {

  public static final KeyCreatorRegistry DEFAULT_REGISTRY;

  static {
    KeyCreatorRegistry registry = new KeyCreatorRegistry();
    KeyCreator parametersCreator = new KeyCreator();
    try {
      registry.registerKeyCreator(parametersCreator, ParametersKey.class);
    } catch (GeneralSecurityException e) {
      // Registering into a fresh, empty registry has nothing to conflict with, so any failure here
      // is raised as IllegalStateException.
      throw new IllegalStateException("unexpected error.", e);
    }
    DEFAULT_REGISTRY = registry;
  }

  public final HashMap creators = new HashMap();

  public final synchronized void registerKeyCreator(KeyCreator creator, Class keyClass)
          throws GeneralSecurityException {
    KeyCreator existingCreator = (KeyCreator) creators.get(keyClass);
    // Registering an equal creator again for the same class is allowed and replaces the entry. A
    // different creator throws and leaves the map unchanged.
    if (existingCreator != null && !existingCreator.equals(creator)) {
      throw new GeneralSecurityException(
              "Different key creator for parameters class " + keyClass + " already inserted");
    }
    creators.put(keyClass, creator);
  }
}
