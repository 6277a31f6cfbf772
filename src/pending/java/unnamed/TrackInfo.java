/*
 * Immutable holder that ties a track format to its descriptor list, listener and label. The
 * constructor stores the given language string as the label.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrackInfo {
    public static final int NONE;
    public final TrackFormat format;
    public final List descriptors;
    public final TrackListener listener;
    public final String label;


    static {
        NONE = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public TrackInfo(TrackFormat format, List descriptors, TrackListener listener, String language) {
        this.format = format;
        this.descriptors = descriptors;
        this.listener = listener;
        this.label = language;
    }
}
