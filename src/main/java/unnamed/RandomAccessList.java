/*
 * Marks a list as supporting fast indexed access and adds a subRange(int) operation.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList extends List, RandomAccess {
    RandomAccessList subRange(int i);
}
