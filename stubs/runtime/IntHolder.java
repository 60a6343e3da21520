// Stand-in for Kotlin's captured int holder (Ref.IntRef) under the name the project uses.
package runtime;

public final class IntHolder {
    public int value;
}
