/*
 * Serializes and deserializes JsonObject values by handing the work to a serializer composed from
 * y7.a_2.i, y7.a_2.x, m0_2.a and j_2.a_5, which is rebuilt on each encode and decode call.
 * Decoding casts the delegate's result to Map and wraps it in a new JsonObject, while encoding
 * passes the JsonObject itself to the delegate. Both paths first pass the decoder or encoder to
 * k_2.b or k_2.c. The shared descriptor forwards every structural query to that same composition's
 * descriptor but answers the serial name with a fixed JsonObject name.
 */
package app.json;

import c7.Intrinsics;
import c7.m0_2;

import java.util.List;
import java.util.Map;

public final class JsonObjectSerializer implements x7.b_2 {
    public static final JsonObjectSerializer INSTANCE = new JsonObjectSerializer();
    private static final z7.e_2 descriptor = JsonObjectDescriptor.INSTANCE;

    @Override
    public z7.e_2 a() {
        return descriptor;
    }

    @Override
    public void b(a8.f_2 encoder, Object value) {
        // Bridges the untyped interface method to the typed g, so a value that is not a JsonObject
        // fails here with ClassCastException.
        g(encoder, (JsonObject) value);
    }

    @Override
    public JsonObject e(a8.e_2 decoder) {

        Intrinsics.e(decoder, "decoder");
        k_2.b(decoder);
        return new JsonObject((Map)y7.a_2.i(y7.a_2.x(m0_2.a), j_2.a_5).e(decoder));
    }

    public void g(a8.f_2 encoder, JsonObject value) {

        Intrinsics.e(encoder, "encoder");
        Intrinsics.e(value, "value");
        k_2.c(encoder);
        y7.a_2.i(y7.a_2.x(m0_2.a), j_2.a_5).b(encoder, value);
    }

    private JsonObjectSerializer() {
    }

    private static final class JsonObjectDescriptor implements z7.e_2 {
        public static final JsonObjectDescriptor INSTANCE = new JsonObjectDescriptor();
        private static final String serialName = "kotlinx.serialization.json.JsonObject";
        /**
         * Built once for each descriptor instance from the same composition that e and g use, so
         * element counts, names and kinds come from there.
         */
        private final z7.e_2 a = y7.a_2.i(y7.a_2.x(m0_2.a), j_2.a_5).a();

        @Override
        public String b() {
            return serialName;
        }

        @Override
        public z7.i_2 c() {
            return a.c();
        }

        @Override
        public int e() {
            return a.e();
        }

        @Override
        public String f(int index) {
            return a.f(index);
        }

        @Override
        public List j(int index) {
            return a.j(index);
        }

        @Override
        public z7.e_2 k(int index) {
            return a.k(index);
        }

        @Override
        public boolean l(int index) {
            return a.l(index);
        }

        @Override
        public boolean g() {
            return a.g();
        }

        @Override
        public List d() {
            return a.d();
        }

        @Override
        public boolean i() {
            return a.i();
        }

        @Override
        public int a(String name) {
            Intrinsics.e(name, "name");
            return a.a(name);
        }
    }
}
