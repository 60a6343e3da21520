// Stand-in for Kotlin's TODO() error (kotlin.NotImplementedError, which is final) under the name the
// project uses.
package errors;

public final class UnimplementedError extends Error {
    public UnimplementedError(String message) {
        super(message);
    }
}
