/*
 * Holds the Base62 digit table and divisor that ShortHash.encodeBase62 uses to write numbers in
 * base 62; the class is abstract and has only static members.
 */
package auth.model;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigInteger;

public abstract class Base62Constants {
    public static final char[] alphabet;
    public static final BigInteger base;

    static {
        // Index equals digit value: 0 to 9 map to digits, 10 to 'A', 36 to 'a' and 61 to 'z'.
        String str = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        char[] charArray = str.toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");
        alphabet = charArray;
        BigInteger sixtyTwo = BigInteger.valueOf(62);
        Intrinsics.checkNotNullExpressionValue(sixtyTwo, "valueOf(this.toLong())");
        base = sixtyTwo;
    }
}
