/* Stand-in: library code that the shrinker merged into app.recharge.MultiTask names this type under an
 * invented name. Nothing in the app reaches those branches (only MultiTask taskType 0, the update
 * check, is app code); this file exists only so that MultiTask compiles. */
package backends;

import java.net.URL;

public final class TransportBackend {
    public int readTimeout;
    public encoders.Encoder encoder;

    public static final class Request {
        public URL url;
        public String apiKey;
        public logs.EventRecord payload;
    }

    public static final class Response {
        public Response(int code, URL redirect, long waitMillis) {
        }
    }
}
