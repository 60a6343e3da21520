// Stand-in for the hash-folding helper the data classes' hashCode use: one int field folded in.
package androidx.activity.result;

public final class d {
    private d() {
    }

    public static int f(int value, int accumulated, int multiplier) {
        return (accumulated + value) * multiplier;
    }
}
