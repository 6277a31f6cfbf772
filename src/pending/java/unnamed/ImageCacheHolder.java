/*
 * Holds one static ImageCache, built with 2048 when the class first loads.
 */
package unnamed;

public abstract class ImageCacheHolder {
    public static final ImageCache CACHE = new ImageCache(2048);

    static {
        new BitmapCache(2048);
    }
}
