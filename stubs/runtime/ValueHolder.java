// Stand-in for Kotlin's captured-variable holder (Ref.ObjectRef) under the name the project uses.
package runtime;

public final class ValueHolder<T> {
    public T value;
}
