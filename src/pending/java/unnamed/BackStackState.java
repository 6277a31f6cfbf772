/*
 * Parcelable snapshot of a back stack record. The record constructor flattens each fragment op
 * into six ints, a fragment tag and two lifecycle-state ordinals. It also copies the record's
 * index, name, transition, breadcrumb and shared-element data. writeToParcel and the Parcel
 * constructor then write and read the fields in the same order. Only records marked as added to
 * the back stack can be captured.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackState implements Parcelable {
    public static final Parcelable.Creator<BackStackState> CREATOR = new ParcelableCreator((byte) 5);
    /**
     * Six ints per op: cmd, fromExpandedOp as 1 or 0, enterAnim, exitAnim, popEnterAnim and
     * popExitAnim. For example, the third op starts at index 12.
     */
    public final int[] opCodes;
    public final ArrayList fragmentTags;
    public final int[] oldStates;
    public final int[] newStates;
    public final int index;
    public final String name;
    public final int transition;
    public final int breadCrumbTitleRes;
    public final CharSequence breadCrumbTitleText;
    public final int breadCrumbShortTitleRes;
    public final CharSequence breadCrumbShortTitleText;
    public final ArrayList sharedElementSourceNames;
    public final ArrayList sharedElementTargetNames;
    public final boolean reorderingAllowed;

    public BackStackState(BackStackRecord backStackRecord) {
        int size = backStackRecord.ops.size();
        this.opCodes = new int[size * 6];
        // The helper throws, and the throw after it ends the constructor even if the helper
        // returns.
        if (!backStackRecord.addToBackStack) {
            ExceptionThrower.throwIllegalState("Not on back stack");
            throw null;
        }
        this.fragmentTags = new ArrayList(size);
        this.oldStates = new int[size];
        this.newStates = new int[size];
        int opListIndex = 0;
        for (int opSourceIndex = 0; opSourceIndex < size; opSourceIndex++) {
            FragmentOp op = (FragmentOp) backStackRecord.ops.get(opSourceIndex);
            // The slot right after the command, which holds the fromExpandedOp flag.
            int opDestinationBase = opListIndex + 1;
            this.opCodes[opListIndex] = op.cmd;
            // An op without a fragment keeps its position in the tag list with a null entry, so
            // tags stay aligned with ops.
            this.fragmentTags.add(op.fragment != null ? op.fragment.who : null);
            int[] iArr = this.opCodes;
            iArr[opDestinationBase] = op.fromExpandedOp ? 1 : 0;
            iArr[opListIndex + 2] = op.enterAnim;
            iArr[opListIndex + 3] = op.exitAnim;
            iArr[opListIndex + 4] = op.popEnterAnim;
            iArr[opListIndex + 5] = op.popExitAnim;
            // States are kept as enum ordinals, so restoring them relies on the enum's constant
            // order staying the same.
            this.oldStates[opSourceIndex] = op.oldMaxState.ordinal();
            this.newStates[opSourceIndex] = op.currentMaxState.ordinal();
            // Moves to the start of the next op's six-int block.
            opListIndex += 6;
        }
        this.index = backStackRecord.index;
        this.name = backStackRecord.name;
        this.transition = backStackRecord.transition;
        this.breadCrumbTitleRes = backStackRecord.breadCrumbTitleRes;
        this.breadCrumbTitleText = backStackRecord.breadCrumbTitleText;
        this.breadCrumbShortTitleRes = backStackRecord.breadCrumbShortTitleRes;
        this.breadCrumbShortTitleText = backStackRecord.breadCrumbShortTitleText;
        // Plain assignment, so these lists are the same objects the record holds.
        this.sharedElementSourceNames = backStackRecord.sharedElementSourceNames;
        this.sharedElementTargetNames = backStackRecord.sharedElementTargetNames;
        this.reorderingAllowed = backStackRecord.reorderingAllowed;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, or every later read gets the
        // wrong data.
        dest.writeIntArray(this.opCodes);
        dest.writeStringList(this.fragmentTags);
        dest.writeIntArray(this.oldStates);
        dest.writeIntArray(this.newStates);
        dest.writeInt(this.index);
        dest.writeString(this.name);
        dest.writeInt(this.transition);
        dest.writeInt(this.breadCrumbTitleRes);
        // TextUtils.writeToParcel keeps any styling spans of the text, which CHAR_SEQUENCE_CREATOR
        // restores on read.
        TextUtils.writeToParcel(this.breadCrumbTitleText, dest, 0);
        dest.writeInt(this.breadCrumbShortTitleRes);
        TextUtils.writeToParcel(this.breadCrumbShortTitleText, dest, 0);
        dest.writeStringList(this.sharedElementSourceNames);
        dest.writeStringList(this.sharedElementTargetNames);
        // The boolean is stored as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(this.reorderingAllowed ? 1 : 0);
    }

    public BackStackState(Parcel in) {
        this.opCodes = in.createIntArray();
        this.fragmentTags = in.createStringArrayList();
        this.oldStates = in.createIntArray();
        this.newStates = in.createIntArray();
        this.index = in.readInt();
        this.name = in.readString();
        this.transition = in.readInt();
        this.breadCrumbTitleRes = in.readInt();
        this.breadCrumbTitleText = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.breadCrumbShortTitleRes = in.readInt();
        this.breadCrumbShortTitleText = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.sharedElementSourceNames = in.createStringArrayList();
        this.sharedElementTargetNames = in.createStringArrayList();
        this.reorderingAllowed = in.readInt() != 0;
    }
}
