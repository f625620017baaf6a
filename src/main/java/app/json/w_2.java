/*
 * Returns the d8.u_2 value from e() of a non-null b_2.
 */
package app.json;

import c7.Intrinsics;

public abstract class w_2 {
    public static final d8.u_2 a(b_2 json) {

        Intrinsics.e(json, "<this>");
        return json.e();
    }
}
