// Stand-in for the hash-folding helper the data classes' hashCode use: one String field folded in.
package androidx.datastore.preferences.protobuf;

public final class e_2 {
    private e_2() {
    }

    public static int c(String value, int accumulated, int multiplier) {
        return (accumulated + value.hashCode()) * multiplier;
    }
}
