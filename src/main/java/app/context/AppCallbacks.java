/*
 * Joins an integer value source with Android component callbacks in one type.
 */
package app.context;

import android.content.ComponentCallbacks;

public interface AppCallbacks extends IntValue, ComponentCallbacks { }
