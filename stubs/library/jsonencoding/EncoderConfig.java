/* Stand-in: library code that the shrinker merged into app.recharge.MultiTask names this type under an
 * invented name. Nothing in the app reaches those branches (only MultiTask taskType 0, the update
 * check, is app code); this file exists only so that MultiTask compiles. */
package jsonencoding;

import java.util.Map;

public final class EncoderConfig {
    public Map objectEncoders;
    public Map valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNulls;
}
