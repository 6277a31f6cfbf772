/*
 * Declares one callback asking an implementer to refresh.
 */
package unnamed;

public interface Refreshable {
    void refresh();
}
