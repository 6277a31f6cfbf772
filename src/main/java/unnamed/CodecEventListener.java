/*
 * Marker listener type with no methods, usable wherever an EventListener is expected.
 */
package unnamed;

import java.util.EventListener;

public interface CodecEventListener extends EventListener {}
