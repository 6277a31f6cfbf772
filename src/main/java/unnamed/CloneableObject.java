/*
 * Produces shallow copies through Object.clone, which the Cloneable marker allows for this class.
 */
package unnamed;

public final class CloneableObject implements Cloneable {
    @Override
    public final Object clone() throws CloneNotSupportedException {
        Object clone = super.clone();
        return (CloneableObject) clone;
    }
}
