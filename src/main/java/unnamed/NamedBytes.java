/*
 * Holds a name paired with a byte array, both fixed at construction.
 */
package unnamed;

public final class NamedBytes {
   public final String name;
   public final byte[] data;

   public NamedBytes(String name, byte[] data) {
      this.name = name;
      this.data = data;
   }
}
