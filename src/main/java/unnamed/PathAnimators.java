/*
 * Builds an ObjectAnimator that moves a property along a Path. Because the TypeConverter is null,
 * the property must take PointF values.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public abstract class PathAnimators {
    public static <T, V> ObjectAnimator createPathAnimator(T pointF, Property<T, V> property, Path path) {
        return ObjectAnimator.ofObject(pointF, property, null, path);
    }
}
