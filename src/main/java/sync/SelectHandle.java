/*
 * Declares a select callback taking cont and a dispose step that releases the handle.
 */
package sync;

import s6.d_2;

public interface SelectHandle {
    Object onSelect(d_2 cont);

    void dispose();
}
