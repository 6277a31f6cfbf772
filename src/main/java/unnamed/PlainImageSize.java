/*
 * Immutable value with width, height, title and two int flags, built from a bitmask that can
 * replace properties with fixed defaults; equality, hashing and the text form all use the same
 * five fields.
 */
package unnamed;

import java.util.Objects;

public final class PlainImageSize {
    public final int height;
    public final int width;
    public final int viewType;
    public final int itemType;
    public final String title;

    /**
     * Bit 1 zeroes width, bit 2 zeroes height and bit 4 nulls title. For example, defaults = 5
     * keeps only height and gives viewType 0 and itemType 1. The two flags never come from the
     * arguments.
     */
    public PlainImageSize(int width, int height, int defaults, String title) {
        // Each bit of defaults selects the default value of one property.
        this.width = (defaults & 1) != 0 ? 0 : width;
        this.height = (defaults & 2) != 0 ? 0 : height;
        this.title = (defaults & 4) != 0 ? null : title;
        this.viewType = (defaults & 8) != 0 ? 1 : 0;
        // The test is inverted: itemType is 1 when bit 0x10 is clear and 0 when it is set.
        this.itemType = (defaults & 0x10) == 0 ? 1 : 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PlainImageSize)) {
                return false;
            }
            PlainImageSize plainImageSize = (PlainImageSize) obj;
            if (this.width != plainImageSize.width) {
                return false;
            }
            if (this.height == plainImageSize.height
                    && Objects.equals(this.title, plainImageSize.title)) {
                return this.viewType == plainImageSize.viewType
                        && this.itemType == plainImageSize.itemType;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds width, height, title, viewType and itemType in that order with a factor of 31; a
        // null title adds 0.
        int hash = ((Integer.hashCode(this.width) * 31)
                        + Integer.hashCode(this.height)) * 31;
        String str = this.title;
        return Integer.hashCode(this.itemType)
                + ((Integer.hashCode(this.viewType)
                                + ((hash + (str == null ? 0 : str.hashCode())) * 31))
                        * 31);
    }

    @Override
    public final String toString() {
        return "PlainImageSize(width=" + this.width + ", height=" + this.height + ", title=" + this.title
                + ", viewType=" + this.viewType + ", itemType=" + this.itemType + ")";
    }
}
