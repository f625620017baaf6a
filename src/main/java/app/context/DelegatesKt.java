/*
 * Bridges property delegates and state flows. toMutableProperty exposes a ReadWriteProperty as a
 * MutableStateFlow whose writes go to the property first. onChange wraps any MutableStateFlow so
 * that a callback sees the old and new values after a write, and observeChanges narrows that
 * callback to real changes. toggle flips a boolean state. Every property read and write goes
 * through the single reflected property reference in delegatedProperties, with a null receiver.
 */
package app.context;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class DelegatesKt {
    /**
     * Holds one property reference, built in the static block, which is passed as the KProperty
     * argument on every delegate read or write; a delegate that inspects that argument sees this
     * reference.
     */
    static final kotlin.reflect.KProperty[] delegatedProperties;

    public static final MutableStateFlow toMutableProperty(kotlin.properties.ReadWriteProperty delegateProp) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(delegateProp, "delegateProp");
        // The state starts from the property's current value, and later direct changes to the
        // property are not seen until the next setValue or successful compareAndSet reads it back.
        MutableStateFlow delegate = StateFlowKt.MutableStateFlow(readDelegateValue(delegateProp));
        return new MutableStateFlow() {
            // emit and tryEmit forward to the inner state without touching the property, so only
            // setValue and compareAndSet write through to it.
            @Override
            public Object emit(Object value, Continuation continuation) {
                return delegate.emit(value, continuation);
            }

            @Override
            public Object collect(FlowCollector collector, Continuation continuation) {
                return delegate.collect(collector, continuation);
            }

            @Override
            public boolean compareAndSet(Object expect, Object update) {
                // Nothing is written when expect no longer matches. Else the property is written
                // first; the state receives whatever it reads back
                if (!kotlin.jvm.internal.Intrinsics.areEqual(delegate.getValue(), expect)) return false;
                DelegatesKt.writeValue(delegateProp, update);
                return delegate.compareAndSet(expect, DelegatesKt.readValue(delegateProp));
            }

            @Override
            public void resetReplayCache() {
                delegate.resetReplayCache();
            }

            @Override
            public Object getValue() {
                return delegate.getValue();
            }

            @Override
            public boolean tryEmit(Object obj) {
                return delegate.tryEmit(obj);
            }

            @Override
            public StateFlow getSubscriptionCount() {
                return delegate.getSubscriptionCount();
            }

            @Override
            public java.util.List getReplayCache() {
                return delegate.getReplayCache();
            }

            // Storing what the property returns, rather than value itself, keeps the state equal
            // to the property even when its setter adjusts the input: a setter that clamps 150 to
            // 100 leaves collectors seeing 100.
            @Override
            public void setValue(Object value) {
                DelegatesKt.writeValue(delegateProp, value);
                delegate.setValue(DelegatesKt.readValue(delegateProp));
            }
        };
    }

    private static final Object readDelegateValue(kotlin.properties.ReadWriteProperty property) {
        return property.getValue(null, delegatedProperties[0]);
    }

    private static final void writeDelegateValue(kotlin.properties.ReadWriteProperty property, Object value) {
        property.setValue(null, delegatedProperties[0], value);
    }

    public static final MutableStateFlow onChange(MutableStateFlow delegate, kotlin.jvm.functions.Function2 onValueUpdated) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(delegate, "delegate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onValueUpdated, "onValueUpdated");
        return new MutableStateFlow() {
            @Override
            public Object emit(Object value, Continuation continuation) {
                return delegate.emit(value, continuation);
            }

            @Override
            public Object collect(FlowCollector collector, Continuation continuation) {
                return delegate.collect(collector, continuation);
            }

            // On success the callback gets expect as the old value and the value read afterwards
            // as the new one, and a failed swap calls nothing. With the state at false,
            // compareAndSet(false, true) returns true and calls onValueUpdated(false, true).
            @Override
            public boolean compareAndSet(Object expect, Object update) {
                boolean result;
                result = delegate.compareAndSet(expect, update);
                if (result) onValueUpdated.invoke(expect, delegate.getValue());
                return result;
            }

            @Override
            public void resetReplayCache() {
                delegate.resetReplayCache();
            }

            @Override
            public Object getValue() {
                return delegate.getValue();
            }

            @Override
            public boolean tryEmit(Object obj) {
                return delegate.tryEmit(obj);
            }

            @Override
            public StateFlow getSubscriptionCount() {
                return delegate.getSubscriptionCount();
            }

            @Override
            public java.util.List getReplayCache() {
                return delegate.getReplayCache();
            }

            // The old value is captured before the write, and the callback runs on every setValue,
            // even when the value does not change.
            @Override
            public void setValue(Object value) {
                Object lastValue;
                lastValue = delegate.getValue();
                delegate.setValue(value);
                onValueUpdated.invoke(lastValue, delegate.getValue());
            }
        };
    }

    /**
     * The state must hold a non-null Boolean, or the cast or unboxing throws. If another writer
     * changes the value between the read and the swap, the loop reads and negates again; starting
     * from true with no interference, it makes one call, compareAndSet(true, false).
     */
    public static final void toggle(MutableStateFlow state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "<this>");
        // Flips the boolean value, retrying until the compare-and-set succeeds
        Object value = state.getValue();
        boolean value2 = !(Boolean) value;
        while (!state.compareAndSet(value, value2)) {
            value = state.getValue();
            value2 = !(Boolean) value;
        }
    }

    static {
        // The reference is built once at class load, so readDelegateValue and writeDelegateValue
        // never create one per call.
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        properties[0] = kotlin.jvm.internal.Reflection.mutableProperty0(new kotlin.jvm.internal.MutablePropertyReference0Impl(DelegatesKt.class, "delegateValue", "<v#0>", 1));
        delegatedProperties = properties;
    }

    /**
     * readValue and writeValue are the entry points the anonymous states above call; they only
     * forward to the private helpers.
     */
    public static final Object readValue(kotlin.properties.ReadWriteProperty property) {
        return readDelegateValue(property);
    }

    public static final void writeValue(kotlin.properties.ReadWriteProperty property, Object value) {
        writeDelegateValue(property, value);
    }

    /**
     * listener gets only the new value, and only when before and after are not equal.
     */
    public static final MutableStateFlow observeChanges(MutableStateFlow mutableState, kotlin.jvm.functions.Function1 listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mutableState, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        final class DistinctChangeCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
            DistinctChangeCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object p0, Object p1) {
                this.changed(p0, p1);
                return kotlin.Unit.INSTANCE;
            }

            /**
             * areEqual treats two nulls as equal. Calling setValue(3) on a state that already
             * holds 3 therefore never reaches listener, while setValue(4) calls listener(4).
             */
            public final void changed(Object before, Object after) {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(before, after)) {
                    listener.invoke(after);
                }
            }
        }
        return DelegatesKt.onChange(mutableState, new DistinctChangeCallback());
    }
}
