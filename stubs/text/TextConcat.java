// Stand-in for Kotlin's string concatenation helper: null joins as "null".
package text;

public final class TextConcat {
    private TextConcat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
