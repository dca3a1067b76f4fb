/*
 * Holds a pager's saved position and adapter state across a Parcel round trip, layered on the
 * W.b_2 base state.
 */
package app.pager;

import android.os.Parcel;
import android.os.Parcelable;

import i0.T_2;

public final class FragmentPagerSavedState extends W.b_2 {
    public static final Parcelable.Creator<FragmentPagerSavedState> CREATOR = new D.f_2(1);
    public int position;
    public Parcelable adapterState;
    public ClassLoader classLoader;

    public FragmentPagerSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public FragmentPagerSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // A null loader falls back to this class's own loader, which is also kept in classLoader.
        ClassLoader resolved = loader;
        if (resolved == null) {
            resolved = FragmentPagerSavedState.class.getClassLoader();
        }
        // Reads must follow the order used in writeToParcel: base state, then position, then
        // adapterState.
        position = parcel.readInt();
        adapterState = parcel.readParcelable(resolved);
        classLoader = resolved;
    }

    @Override
    public final String toString() {
        // For example, identity hash 1a2b and position 3 pass the text
        // "FragmentPager.SavedState{1a2b position=", the 3 and "}" to T_2.l.
        return T_2.l(new StringBuilder("FragmentPager.SavedState{")
                .append(Integer.toHexString(System.identityHashCode(this))).append(" position="), this.position, "}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.position);
        parcel.writeParcelable(this.adapterState, i);
    }
}
