/*
 * Kotlin one-argument function that turns a byte into two lowercase hex digits, shared through a
 * single instance.
 */
package app.iap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ByteToHexFormatter extends Lambda implements Function1 {
    public static final ByteToHexFormatter instance = new ByteToHexFormatter();

    public ByteToHexFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = ((Number) obj).byteValue();
        // %02x formats a Byte as an unsigned 8-bit value, so -1 gives ff and 10 gives 0a.
        return String.format("%02x", b);
    }
}
