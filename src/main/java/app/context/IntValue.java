package app.context;

public interface IntValue {
    /**
     * Shared factory: of() wraps a fixed int in a ConstantIntValue.
     */
    Creator creator = Creator.instance;

    int getValue2();

    final class Creator {
        static final Creator instance = new Creator();

        private Creator() {

        }

        public final IntValue of(int value) {
            return new ConstantIntValue(value);
        }
    }
}
