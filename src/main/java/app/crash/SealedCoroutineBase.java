/*
 * Abstract base over g2_2 and s0_2; its public constructor ignores the marker and delegates to the
 * private one.
 */
package app.crash;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.state.g2_2;
import app.state.s0_2;

public abstract class SealedCoroutineBase extends g2_2 implements s0_2 {
    public SealedCoroutineBase(DefaultConstructorMarker marker) {
        this();
    }

    private SealedCoroutineBase() {
    }
}
