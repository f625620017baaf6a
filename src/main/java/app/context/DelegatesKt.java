package app.context;

import flow.combine.g_2;
import flow.combine.l0_2;
import flow.combine.n0_2;
import flow.combine.x_2;

public abstract class DelegatesKt {
    /**
     * This array holds a single reference, and it is passed with a null receiver on every get and
     * set of a delegate.
     */
    static final j7.i_2[] delegatedProperties;

    /**
     * The state starts from the property's current value. Only d and setValue write through the
     * property. a, l and the other members reach the state without touching the property.
     */
    public static final x_2 toMutableProperty(f7.b_2 delegateProp) {
        c7.s_2.e(delegateProp, "delegateProp");
        x_2 delegate = n0_2.a(readDelegateValue(delegateProp));
        return new x_2() {
            @Override
            public Object a(Object value, s6.d_2 continuation) {
                return delegate.a(value, continuation);
            }

            @Override
            public Object b(g_2 collector, s6.d_2 continuation) {
                return delegate.b(collector, continuation);
            }

            @Override
            public boolean d(Object expect, Object update) {
                // The property is written first; the state receives whatever it reads back
                DelegatesKt.writeValue(delegateProp, update);
                return delegate.d(expect, DelegatesKt.readValue(delegateProp));
            }

            @Override
            public void f() {
                delegate.f();
            }

            @Override
            public Object getValue() {
                return delegate.getValue();
            }

            @Override
            public boolean l(Object obj) {
                return delegate.l(obj);
            }

            @Override
            public l0_2 m() {
                return delegate.m();
            }

            @Override
            public void setValue(Object value) {
                // As in d, the property is written first, and the state stores the value read
                // back, which may differ from the value passed in.
                DelegatesKt.writeValue(delegateProp, value);
                delegate.setValue(DelegatesKt.readValue(delegateProp));
            }
        };
    }

    private static final Object readDelegateValue(f7.b_2 property) {
        return property.b(null, delegatedProperties[0]);
    }

    private static final void writeDelegateValue(f7.b_2 property, Object value) {
        property.a(null, delegatedProperties[0], value);
    }

    /**
     * Reports each write as (old, new) to onValueUpdated. For d, "old" is expect rather than the
     * actual prior value, and the callback fires even when the compare fails.
     */
    public static final x_2 onChange(x_2 delegate, b7.p_2 onValueUpdated) {
        c7.s_2.e(delegate, "delegate");
        c7.s_2.e(onValueUpdated, "onValueUpdated");
        return new x_2() {
            @Override
            public Object a(Object value, s6.d_2 continuation) {
                return delegate.a(value, continuation);
            }

            @Override
            public Object b(g_2 collector, s6.d_2 continuation) {
                return delegate.b(collector, continuation);
            }

            @Override
            public boolean d(Object expect, Object update) {
                boolean result;
                result = delegate.d(expect, update);
                onValueUpdated.r(expect, delegate.getValue());
                return result;
            }

            @Override
            public void f() {
                delegate.f();
            }

            @Override
            public Object getValue() {
                return delegate.getValue();
            }

            @Override
            public boolean l(Object obj) {
                return delegate.l(obj);
            }

            @Override
            public l0_2 m() {
                return delegate.m();
            }

            @Override
            public void setValue(Object value) {
                Object lastValue;
                // The old value is read before the write, so the callback receives the prior
                // value. The callback also fires when nothing changed.
                lastValue = delegate.getValue();
                delegate.setValue(value);
                onValueUpdated.r(lastValue, delegate.getValue());
            }
        };
    }

    /**
     * The value must be a non-null Boolean, or the cast or unboxing throws. Each retry re-reads,
     * so the stored result negates the value current at the moment of success.
     */
    public static final void awaitTrue(x_2 state) {
        c7.s_2.e(state, "<this>");
        // Flips the boolean value, retrying until the compare-and-set succeeds
        Object value = state.getValue();
        boolean value2 = !(Boolean) value;
        while (!state.d(value, value2)) {
            value = state.getValue();
            value2 = !(Boolean) value;
        }
    }

    static {
        j7.i_2[] properties = new j7.i_2[1];
        // Reference for the local property delegateValue. It is the only entry, and every delegate
        // access uses index 0.
        properties[0] = c7.i0_2.d(new c7.w_2(DelegatesKt.class, "delegateValue", "<v#0>", 1));
        delegatedProperties = properties;
    }

    /**
     * Public bridge to the private reader, used by the state wrapper in toMutableProperty.
     */
    public static final Object readValue(f7.b_2 property) {
        return readDelegateValue(property);
    }

    public static final void writeValue(f7.b_2 property, Object value) {
        writeDelegateValue(property, value);
    }

    /**
     * listener gets only the new value, and only when c7.s_2.a(before, after) is false.
     */
    public static final x_2 observeChanges(x_2 mutableState, b7.l_2 listener) {
        c7.s_2.e(mutableState, "<this>");
        c7.s_2.e(listener, "listener");
        final class DistinctChangeCallback extends c7.t_2 implements b7.p_2 {
            DistinctChangeCallback() {
                super(2);
            }

            @Override
            public Object r(Object p0, Object p1) {
                this.changed(p0, p1);
                return o6.h0_2.a;
            }

            public final void changed(Object before, Object after) {
                if (!c7.s_2.a(before, after)) {
                    listener.s(after);
                }
            }
        }
        return DelegatesKt.onChange(mutableState, new DistinctChangeCallback());
    }
}
