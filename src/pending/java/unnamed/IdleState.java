/*
 * A single shared idle SheetState whose string form is Idle().
 */
package unnamed;

public final class IdleState extends SheetState {
    public static final IdleState IDLE = new IdleState();

    @Override
    public final String toString() {
        return "Idle()";
    }
}
