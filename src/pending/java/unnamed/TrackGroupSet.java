/*
 * Wraps a copy of a list of track group entries, with a shared empty instance, a type lookup, and
 * equality and hash code taken from the list.
 */
package unnamed;

public final class TrackGroupSet {
    public static final TrackGroupSet EMPTY;
    public final FixedList trackGroups;

    static {
        FixedListIterator iterator = FixedList.EMPTY_ITERATOR;
        EMPTY = new TrackGroupSet(ArrayFixedList.EMPTY);
        int i = AndroidBuild.sdkInt;
    }

    public TrackGroupSet(ArrayFixedList list) {
        this.trackGroups = FixedList.copyOf(list);
    }

    /**
     * Scans groups in order and returns true at the first selected group whose type equals i; an
     * empty list or no match gives false.
     */
    public final boolean containsTrackType(int i) {
        int i2 = 0;
        while (true) {
            FixedList list = this.trackGroups;
            if (i2 >= list.size()) {
                return false;
            }
            TrackGroupInfo info = (TrackGroupInfo) list.get(i2);
            boolean[] zArr = info.flags;
            int length = zArr.length;
            int i3 = 0;
            // Only groups with at least one selected flag are compared against the requested type.
            while (i3 < length) {
                if (!zArr[i3]) {
                    i3++;
                    continue;
                }
                if (info.group.type == i) {
                    return true;
                }
                // One selected flag decides the group, so the rest of its flags are skipped.
                break;
            }
            i2++;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Requires exactly the same class, then compares the group lists.
            if (obj != null && TrackGroupSet.class == obj.getClass()) {
                TrackGroupSet trackGroupSet = (TrackGroupSet) obj;
                return this.trackGroups.equals(trackGroupSet.trackGroups);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.trackGroups.hashCode();
    }
}
