package app.context;

/**
 * Immutable: getValue always returns the int given at construction.
 */
public final class ConstantIntValue implements IntValue {

    final int value;

    ConstantIntValue(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
