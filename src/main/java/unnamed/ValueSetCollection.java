/*
 * Declares a collection that can also expose its contents as a set.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface ValueSetCollection extends Collection {

    Set asSet();
}
