/* Stand-in: library code that the shrinker merged into app.recharge.MultiTask names this type under an
 * invented name. Nothing in the app reaches those branches (only MultiTask taskType 0, the update
 * check, is app code); this file exists only so that MultiTask compiles. */
package logs;

import java.io.Reader;

public final class JsonParser {
    public static LogResponse parse(Reader reader) {
        throw new UnsupportedOperationException("stand-in");
    }
}
