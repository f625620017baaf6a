/*
 * Read access to a counted series of lines by BigInteger position.
 */
package app.page;

import java.math.BigInteger;

public abstract interface TextLines {
    BigInteger getCount();

    Object getLine(BigInteger pos);
}
