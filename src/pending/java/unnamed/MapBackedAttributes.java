/*
 * Concrete MapHolder built directly from a map, adding no behavior of its own.
 */
package unnamed;

import java.util.Map;

public final class MapBackedAttributes extends MapHolder {
    public MapBackedAttributes(Map map) {
        super(map);
    }
}
