// Stand-in for Kotlin's split under another name the project uses; it hands on to text.StringHelper.
package strings;

import java.util.List;

import text.StringHelper;

public final class SplitUtils {
    private SplitUtils() {
    }

    public static List<String> split(String text, String[] delimiters) {
        return StringHelper.split(text, delimiters);
    }
}
