/*
 * Callback pair for an entry being selected, or being changed at a position.
 */
package unnamed;

public interface FragmentEventListener {
    void onEntrySelected(ListEntry entry);

    void onEntryChanged(ListEntry changedEntry, int position);
}
