/*
 * Pops a fragment back stack when asked whether two lists are compatible. With a negative index,
 * the primary fragment's child manager gets the first chance to pop. If that pop succeeds, false
 * is returned and the outer stack is left alone.
 */
package unnamed;

import java.util.ArrayList;

public final class PopBackStackAction implements ListPairMatcher {
    public final FragmentStackManager host;
    public final int index;

    public PopBackStackAction(FragmentStackManager host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final boolean isCompatible(ArrayList list, ArrayList arrayList2) {
        FragmentStackManager fragmentManager = this.host;
        FragmentImpl fragment = fragmentManager.primaryFragment;
        if (fragment != null && this.index < 0 && fragment.getChildManager().popImmediate(-1, 0)) {
            return false;
        }
        // Otherwise the host pops to index with flag 1, is given both lists, and its result is
        // returned.
        return fragmentManager.popBackStack(this.index, 1, list, arrayList2);
    }
}
