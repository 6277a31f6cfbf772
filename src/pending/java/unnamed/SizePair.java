/*
 * Width and height pair of ints, fixed at construction and exposed through the Dimensioned type.
 */
package unnamed;

public final class SizePair implements Dimensioned {
  public final int width;
  public final int height;

  public SizePair(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
