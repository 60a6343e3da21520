// Stand-in for Kotlin's string functions under the name the project uses; it hands on to StringsKt.
package text;

import java.util.List;

import kotlin.text.StringsKt;

public final class StringHelper {
    private StringHelper() {
    }

    public static List<String> split(String text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static String substringBefore(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }
}
