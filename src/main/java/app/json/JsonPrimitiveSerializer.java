/*
 * Reads and writes JsonPrimitive values. Decoding obtains a JsonElement through k_2.d(decoder).r()
 * and accepts it only if it is a JsonPrimitive. Encoding sends JsonNull to JsonNullSerializer and
 * every other primitive, cast to JsonLiteral, to JsonLiteralSerializer.
 */
package app.json;

import c7.Intrinsics;
import c7.i0_2;

import d8.b0_2;

public final class JsonPrimitiveSerializer implements x7.b_2 {
    public static final JsonPrimitiveSerializer INSTANCE = new JsonPrimitiveSerializer();
    private static final z7.e_2 descriptor;

    @Override
    public z7.e_2 a() {
        return descriptor;
    }

    @Override
    public void b(a8.f_2 encoder, Object value) {
        g(encoder, (JsonPrimitive) value);
    }

    @Override
    public JsonPrimitive e(a8.e_2 decoder) {

        Intrinsics.e(decoder, "decoder");
        JsonElement element = k_2.d(decoder).r();
        if (element instanceof JsonPrimitive) {
            return (JsonPrimitive)element;
        } else {
            StringBuilder message = new StringBuilder();
            message.append("Unexpected JSON element, expected JsonPrimitive, had ");
            message.append(i0_2.b(element.getClass()));
            // The message names the class that was actually found, and the element's text is
            // passed along with -1 to b0_2.e, whose result is thrown.
            throw b0_2.e(-1, message.toString(), element.toString());
        }
    }

    public void g(a8.f_2 encoder, JsonPrimitive value) {

        Intrinsics.e(encoder, "encoder");
        Intrinsics.e(value, "value");
        k_2.c(encoder);
        if (value instanceof JsonNull) {
            encoder.w(JsonNullSerializer.INSTANCE, JsonNull.INSTANCE);
        } else {
            // A primitive that is neither JsonNull nor JsonLiteral fails this cast with
            // ClassCastException.
            encoder.w(JsonLiteralSerializer.INSTANCE, (JsonLiteral)value);
        }
    }

    private JsonPrimitiveSerializer() {
    }

    static {
        // Created once when the class loads and shared by every call to a().
        descriptor = z7.h_2.c("kotlinx.serialization.json.JsonPrimitive", z7.d_2.i_2.a, new z7.e_2[0], null, 8, null);
    }
}
