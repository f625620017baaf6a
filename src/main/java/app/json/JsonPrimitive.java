/*
 * Abstract base for JSON primitive values whose string form is exactly what getContent returns.
 */
package app.json;

import c7.DefaultConstructorMarker;

public abstract class JsonPrimitive extends JsonElement {
    public static final JsonPrimitive.Companion Companion = new JsonPrimitive.Companion(null);

    /**
     * The marker argument is ignored; this public constructor lets subclasses reach the private
     * no-argument one.
     */
    public JsonPrimitive(DefaultConstructorMarker marker) {
        this();
    }

    private JsonPrimitive() {
        super((DefaultConstructorMarker)null);
    }

    public abstract String getContent();

    public String toString() {
        return this.getContent();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final x7.b_2 serializer() {
            return JsonPrimitiveSerializer.INSTANCE;
        }
    }
}
