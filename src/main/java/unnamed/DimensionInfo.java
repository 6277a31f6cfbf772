/*
 * Plain mutable holder for a pixel width, a pixel height and a scale factor.
 */
package unnamed;

public final class DimensionInfo {
    public int widthPx;
    public int heightPx;
    public float scale;
}
