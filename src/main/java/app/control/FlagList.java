/*
 * Keeps a fixed number of boolean flags, all false at first, read and written by index.
 */
package app.control;

import java.util.ArrayList;
import java.util.List;

final class FlagList {
    private final List flags;

    public FlagList(int size) {
        ArrayList arrayList = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            arrayList.add(false);
        }
        this.flags = arrayList;
    }

    public final boolean getFlag(int index) {
        return ((Boolean) this.flags.get(index)).booleanValue();
    }

    public final void setFlag(int index, boolean value) {
        List list = this.flags;
        // Writes outside 0 to size-1 are dropped without error, while getFlag leaves the range
        // check to List.get, which throws.
        if (index < 0 || index >= list.size()) {
            return;
        }
        list.set(index, value);
    }
}
