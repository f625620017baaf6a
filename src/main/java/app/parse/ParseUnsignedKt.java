/*
 * Parses text in a given radix into unsigned byte, short, int and long values. The int and long
 * parsers walk the digits, multiply and add into an unsigned accumulator, and return null on an
 * empty string, a bad digit or overflow. The byte and short forms reuse the int parse and reject
 * values above their width. Each throwing variant calls the OrNull form and passes a failing
 * string to ParseErrorsKt.reportInvalid.
 */
package app.parse;

import kotlin.KotlinNothingValueException;
import kotlin.UByte;
import kotlin.UInt;
import kotlin.ULong;
import kotlin.UShort;
import kotlin.jvm.internal.Intrinsics;

public abstract class ParseUnsignedKt {
    public static final byte parseUByte(String s) {
        Intrinsics.e(s, "<this>");
        UByte ubyte = parseUByteOrNull(s);
        // If reportInvalid returns, KotlinNothingValueException is thrown, so a bad string never
        // yields a value.
        if (ubyte == null) {
            ParseErrorsKt.reportInvalid(s);
            throw new KotlinNothingValueException();
        }
        return ubyte.j();
    }

    public static final UByte parseUByteOrNull(String s) {
        Intrinsics.e(s, "<this>");
        return parseUByteOrNullRadix(s, 10);
    }

    public static final UByte parseUByteOrNullRadix(String s, int radix) {
        Intrinsics.e(s, "<this>");
        UInt uint = parseUIntOrNullRadix(s, radix);
        if (uint != null) {
            int value = uint.j();
            // Narrowing reuses the 32-bit parse and uses an unsigned comparison to reject anything
            // above the bound built from 255, so out-of-range text gives null instead of a
            // truncated byte.
            if (Integer.compareUnsigned(value, UInt.e(255)) > 0) {
                return null;
            }
            return UByte.c(UByte.e((byte) value));
        }
        return null;
    }

    public static final int parseUInt(String s) {
        Intrinsics.e(s, "<this>");
        UInt uint = parseUIntOrNull(s);
        if (uint == null) {
            ParseErrorsKt.reportInvalid(s);
            throw new KotlinNothingValueException();
        }
        return uint.j();
    }

    public static final UInt parseUIntOrNull(String s) {
        Intrinsics.e(s, "<this>");
        return parseUIntOrNullRadix(s, 10);
    }

    public static final UInt parseUIntOrNullRadix(String s, int radix) {
        Intrinsics.e(s, "<this>");
        RadixChecksKt.checkRadix(radix);
        int length = s.length();
        if (length == 0) {
            return null;
        }
        int result = 0;
        char charAt = s.charAt(0);
        int start;
        // When this first-character test holds, the character is treated as a sign: only '+'
        // followed by at least one more character is accepted, and anything else returns null.
        if (Intrinsics.f(charAt, 48) < 0) {
            start = 1;
            if (length == 1 || charAt != '+') {
                return null;
            }
        } else {
            start = 0;
        }
        int radixU = UInt.e(radix);
        // The limit starts at a fixed value; the first time the accumulator exceeds it, the exact
        // bound, unsigned max (-1) divided by radix, replaces it, and any excess after that
        // returns null.
        int limit = 119304647;
        for (; start < length; start++) {
            // A negative digitOf result counts as a non-digit and ends the parse with null.
            int digit = DigitsKt.digitOf(s.charAt(start), radix);
            if (digit < 0) {
                return null;
            }
            if (Integer.compareUnsigned(result, limit) > 0) {
                if (limit != 119304647) {
                    return null;
                }
                limit = Integer.divideUnsigned(-1, radixU);
                if (Integer.compareUnsigned(result, limit) > 0) {
                    return null;
                }
            }
            // Int multiply and add wrap modulo 2^32, so a sum below the product shows overflow.
            // For example, with "4294967296", after nine digits the accumulator is 429496729,
            // which is above the fixed limit, so the limit becomes 429496729 and the check passes;
            // 429496729*10 is 4294967290, and adding 6 wraps to 0, which is below the product, so
            // the result is null.
            int product = UInt.e(result * radixU);
            result = UInt.e(UInt.e(digit) + product);
            if (Integer.compareUnsigned(result, product) < 0) {
                return null;
            }
        }
        return UInt.c(result);
    }

    public static final long parseULong(String s) {
        Intrinsics.e(s, "<this>");
        ULong ulong = parseULongOrNull(s);
        if (ulong == null) {
            ParseErrorsKt.reportInvalid(s);
            throw new KotlinNothingValueException();
        }
        return ulong.j();
    }

    public static final ULong parseULongOrNull(String s) {
        Intrinsics.e(s, "<this>");
        return parseULongOrNullRadix(s, 10);
    }

    public static final ULong parseULongOrNullRadix(String s, int radix) {
        Intrinsics.e(s, "<this>");
        RadixChecksKt.checkRadix(radix);
        int length = s.length();
        if (length == 0) {
            return null;
        }
        int start = 0;
        char charAt = s.charAt(0);
        if (Intrinsics.f(charAt, 48) < 0) {
            start = 1;
            if (length == 1 || charAt != '+') {
                return null;
            }
        }
        long radixL = ULong.e(radix);
        long result = 0L;
        // Same scheme as the int parser with 64-bit values: the fixed limit is replaced by
        // unsigned max over radix once the accumulator passes it.
        long limit = 512409557603043100L;
        for (; start < length; start++) {
            int digit = DigitsKt.digitOf(s.charAt(start), radix);
            if (digit < 0) {
                return null;
            }
            if (Long.compareUnsigned(result, limit) > 0) {
                if (limit != 512409557603043100L) {
                    return null;
                }
                limit = Long.divideUnsigned(-1L, radixL);
                if (Long.compareUnsigned(result, limit) > 0) {
                    return null;
                }
            }
            long product = ULong.e(result * radixL);
            // The digit is widened with a 32-bit mask so it enters the sum as a non-negative long.
            result = ULong.e(ULong.e(UInt.e(digit) & 0xffffffffL) + product);
            // A sum below the product means the 64-bit add wrapped, so the text is out of range
            // and null is returned.
            if (Long.compareUnsigned(result, product) < 0) {
                return null;
            }
        }
        return ULong.c(result);
    }

    public static final short parseUShort(String s) {
        Intrinsics.e(s, "<this>");
        UShort ushort = parseUShortOrNull(s);
        if (ushort == null) {
            ParseErrorsKt.reportInvalid(s);
            throw new KotlinNothingValueException();
        }
        return ushort.j();
    }

    public static final UShort parseUShortOrNull(String s) {
        Intrinsics.e(s, "<this>");
        return parseUShortOrNullRadix(s, 10);
    }

    public static final UShort parseUShortOrNullRadix(String s, int radix) {
        Intrinsics.e(s, "<this>");
        UInt uint = parseUIntOrNullRadix(s, radix);
        if (uint != null) {
            int value = uint.j();
            // Same narrowing as the byte form, but against the bound built from 65535.
            if (Integer.compareUnsigned(value, UInt.e(65535)) > 0) {
                return null;
            }
            return UShort.c(UShort.e((short) value));
        }
        return null;
    }
}
