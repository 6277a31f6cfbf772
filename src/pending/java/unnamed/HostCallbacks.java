/*
 * Host contract for resetting, creating a cell layout from a number and a cell count, and
 * attaching a layout listener. sharedMarker is one instance common to every implementer.
 */
package unnamed;

public interface HostCallbacks {
    Marker sharedMarker = new Marker();

    void reset();

    CellLayout createLayout(int number, int cellCount);

    void attachListener(LayoutListener listener);
}
