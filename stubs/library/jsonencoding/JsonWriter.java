/* Stand-in: library code that the shrinker merged into app.recharge.MultiTask names this type under an
 * invented name. Nothing in the app reaches those branches (only MultiTask taskType 0, the update
 * check, is app code); this file exists only so that MultiTask compiles. */
package jsonencoding;

import java.io.Writer;
import java.util.Map;

public final class JsonWriter {
    public final Writer writer;

    public JsonWriter(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNulls) {
        this.writer = writer;
    }

    public void write(Object value, boolean inline) {
        throw new UnsupportedOperationException("stand-in");
    }

    public void finish() {
        throw new UnsupportedOperationException("stand-in");
    }
}
