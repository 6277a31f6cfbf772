/*
 * Declares one yes-or-no test over a pair of ArrayLists.
 */
package unnamed;

import java.util.ArrayList;

public interface ListPairMatcher {
    boolean isCompatible(ArrayList arrayList, ArrayList arrayList2);
}
