/*
 * Wraps one of several targets and runs the behaviour picked by taskType, which is set by
 * whichever constructor was used. execute either runs a database helper's perform or, for a
 * scheduler, hands each active event from its event store to the work scheduler. onSuccess treats
 * the target as the main activity and starts an immediate in-app update when one is offered.
 * handleRequest either groups cursor rows into a map of id to metadata sets, or, for a transport
 * backend, posts a gzip-compressed JSON event record and turns the HTTP reply into a response
 * object.
 */
package app.recharge;

import android.content.IntentSender;
import android.database.Cursor;
import android.widget.Toast;

import com.cloud.sirimultirecharge.MainActivity;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class MultiTask implements providers.Producer, OnSuccessListener<AppUpdateInfo>, stores.EventStore.Transformer {
    // Chosen by the constructor; tells which kind of target is wrapped.
    public final int taskType;
    /**
     * Object passed to the constructor; each branch casts it to the type that branch expects, so
     * taskType and the target type must match or a ClassCastException follows.
     */
    public final Object target;

    @Override
    public Object execute() {
        // Type 2 runs the database helper; every other type, including 3 from the scheduler
        // constructor, falls to the scheduler branch.
        switch (taskType) {
            case 2:
                return ((stores.DatabaseHelper) target).perform();
            default:
                {
                    schedulers.Scheduler scheduler = (schedulers.Scheduler) target;
                    // Each active event is scheduled with 1 as the second argument; the branch
                    // produces nothing, so it returns null.
                    for (events.Event event : scheduler.eventStore.activeEvents()) {
                        scheduler.workScheduler.schedule(event, 1);
                    }
                    return null;
                }
        }
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        MainActivity activity = (MainActivity) target;
        String message;

        // An update is started only when one is available and the immediate type is allowed, or
        // when a developer-triggered update is already in progress; any other state returns
        // without a toast.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            message = "Update Available ";
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            message = "Update Available 00DT ";
        } else {
            appUpdateInfo.updateAvailability();
            return;
        }

        // Appends the offered version code, e.g. code 57 with the first branch gives "Update
        // Available 57".
        message = new StringBuilder(message).append(String.valueOf(appUpdateInfo.availableVersionCode())).toString();
        Toast.makeText(activity.context, message,  Toast.LENGTH_LONG).show();
        try {
            // Request code 124 identifies the update flow's result when it returns to the
            // activity; a failed intent send is only printed.
            activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo,  AppUpdateType.IMMEDIATE,  activity,  124);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object handleRequest(Object input) {
        try {
            // Type 1 sends over HTTP; every other type, including 6 from the map constructor,
            // groups cursor rows.
            switch (taskType) {
                default:
                    {
                        Map map = (Map) target;
                        Cursor cursor = (Cursor) input;
                        // Columns are read as id, then two strings; rows sharing an id share one
                        // set, so rows (5,"a","b") and (5,"c","d") leave key 5 holding metadata
                        // for both.
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(0);
                            Set set = (Set) map.get(id);
                            if (set == null) {
                                set = new HashSet<>();
                                map.put(id, set);
                            }
                            set.add(new stores.EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
                        }
                        return null;
                    }
                case 1:
                    {
                        backends.TransportBackend transportBackend = (backends.TransportBackend) target;
                        backends.TransportBackend.Request request = (backends.TransportBackend.Request) input;
                        Logging.d("CctTransportBackend", "Making request to: %s", request.url);
                        HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                        // The connect timeout is fixed at 30000 ms (30 s), while the read timeout
                        // comes from the backend. Redirects are not followed automatically, so
                        // 301, 302 and 307 are handed back to the caller with their Location.
                        httpURLConnection.setConnectTimeout(30000);
                        httpURLConnection.setReadTimeout(transportBackend.readTimeout);
                        httpURLConnection.setDoOutput(true);
                        httpURLConnection.setInstanceFollowRedirects(false);
                        httpURLConnection.setRequestMethod("POST");
                        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                        httpURLConnection.setRequestProperty("Content-Type", "application/json");
                        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                        // The API key header is added only when the request carries a key.
                        String str = request.apiKey;
                        if (str != null) {
                            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                        }
                        // This block covers only opening and writing the request body: connection
                        // failures map to status 500, and encoding or I/O failures map to 400,
                        // each with no URL and zero wait. Failures after this block, such as
                        // reading the status, go to the outer catch instead.
                        try {
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            try {
                                OutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                                try {
                                    encoders.Encoder encoder = transportBackend.encoder;
                                    logs.EventRecord eventRecord = request.payload;
                                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                                    jsonencoding.DataEncoder dataEncoder = (jsonencoding.DataEncoder) encoder;
                                    jsonencoding.JsonWriter jsonWriter;
                                    jsonencoding.EncoderConfig encoderConfig = dataEncoder.config;
                                    // The JSON writer takes its encoder tables, fallback encoder
                                    // and null handling from the data encoder's config, so the
                                    // backend's encoder must be a DataEncoder.
                                    jsonWriter = new jsonencoding.JsonWriter(bufferedWriter, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNulls);
                                    jsonWriter.write(eventRecord, false);
                                    jsonWriter.finish();
                                    // Flushing pushes buffered text into the gzip stream before
                                    // that stream is closed.
                                    jsonWriter.writer.flush();
                                } catch (Throwable th) {
                                    // On failure, streams are closed quietly so that the original
                                    // throwable is the one rethrown.
                                    try {
                                        gzipOutputStream.close();
                                    } catch (Throwable th2) {
                                    }
                                    throw th;
                                }
                                // Closing the gzip stream writes its trailer, so it must happen
                                // before the underlying stream is closed.
                                gzipOutputStream.close();
                            } catch (Throwable th) {
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (Throwable th2) {
                                    }
                                }
                                throw th;
                            }
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (ConnectException | UnknownHostException e) {
                            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                            return new backends.TransportBackend.Response(500, null, 0L);
                        } catch (encoders.EncodingException | IOException e) {
                            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                            return new backends.TransportBackend.Response(400, null, 0L);
                        }
                        int responseCode = httpURLConnection.getResponseCode();
                        Logging.i("CctTransportBackend", "Status Code: " + responseCode, null);
                        Logging.i("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"), null);
                        Logging.i("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"), null);
                        // For example, 404 gives a response with code 404, no URL and zero wait;
                        // 200 reads the body; the three redirect codes fall through to the
                        // Location handling below.
                        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                            if (responseCode != 200) {
                                return new backends.TransportBackend.Response(responseCode, null, 0L);
                            }
                            InputStream inputStream = httpURLConnection.getInputStream();
                            backends.TransportBackend.Response output;
                            try {
                                // The body is unzipped only when the reply's Content-Encoding is
                                // exactly "gzip"; the parsed log response supplies the wait time
                                // in milliseconds.
                                InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                                try {
                                    output = new backends.TransportBackend.Response(responseCode, null, ((logs.LogResponse) logs.JsonParser.parse(new BufferedReader(new InputStreamReader(gZIPInputStream)))).waitMillis);
                                } catch (Throwable th) {
                                    if (gZIPInputStream != null) {
                                        try {
                                            gZIPInputStream.close();
                                        } catch (Throwable th2) {
                                        }
                                    }
                                    throw th;
                                }
                                if (gZIPInputStream != null) {
                                    gZIPInputStream.close();
                                }
                            } catch (Throwable th3) {
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Throwable th4) {
                                    }
                                }
                                throw th3;
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            return output;
                        }
                        String headerField = httpURLConnection.getHeaderField("Location");
                        // For a redirect, the Location header becomes the response URL and the
                        // wait is zero.
                        return new backends.TransportBackend.Response(responseCode, new URL(headerField), 0L);
                    }
            }
        } catch (Throwable e) {
            // Rethrows any throwable unchanged, checked or not, without wrapping it.
            throw rethrow(e);
        }
    }

    /**
     * Each constructor fixes taskType for its target: 0 for the main activity, 6 for a map, 1 for
     * a transport backend, 3 for a scheduler, 2 for a database helper.
     */
    public MultiTask(MainActivity mainActivity) {
        this.taskType = 0;
        this.target = mainActivity;
    }

    public MultiTask(Map map) {
        this.taskType = 6;
        this.target = map;
    }

    public MultiTask(backends.TransportBackend transportBackend) {
        this.taskType = 1;
        this.target = transportBackend;
    }

    public MultiTask(schedulers.Scheduler scheduler) {
        this.taskType = 3;
        this.target = scheduler;
    }

    public MultiTask(stores.DatabaseHelper databaseHelper) {
        this.taskType = 2;
        this.target = databaseHelper;
    }

    /**
     * The cast to a type variable erases to Throwable, so the compiler lets a checked exception
     * escape a method that does not declare it; the RuntimeException return type lets callers
     * write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
