/*
 * Writes log lines to a text file in the app's external files directory. The constructor finds the
 * file, opens an appending FileWriter on it, and then registers a function on logSubject. That
 * function writes and flushes each string it receives. m builds timestamped lines and hands them
 * to logSubject through d, adding a second line with the stack trace when a Throwable is given.
 * When external storage is not mounted there is no file and no writer, and nothing is written.
 */
package sysalio.techonly.sdk.logging2;

import android.content.Context;
import android.os.Environment;

import sysalio.techonly.sdk.helpers.DateUtil;
import kotlin.Unit;
import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.mf.k;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public final class FileLogger extends sysalio.techonly.sdk.mh.a.b {
    private final sysalio.techonly.sdk.xe.a<String> logSubject;
    private final Context context;
    private final File logFile;
    /**
     * This is null when createLogFile found no file. The apply function and m both check for null
     * before using it.
     */
    private final FileWriter logWriter;

    public FileLogger(Context context) {
        this.context = context;
        logSubject = sysalio.techonly.sdk.xe.a.c1();
        // createLogFile reads context, so context must be assigned first.
        logFile = createLogFile();
        try {
            // Opening in append mode keeps the lines written by earlier instances.
            logWriter = logFile != null
                    ? new FileWriter(logFile, true)
                    : null;
        } catch (IOException e) {
            // sneakyThrow never returns, and the outer throw lets the compiler treat the final
            // logWriter as definitely assigned on every path.
            throw sneakyThrow(e);
        }
        // This runs last so that the registered function sees logWriter already assigned.
        subscribeToLogs();
    }

    private File createLogFile() {
        File logFile = null;
        if (isExternalStorageMounted()) {
            // The folder is a LOG directory under a package-named directory inside
            // getExternalFilesDir(null).
            String logFilePath = new StringBuilder()
                    .append(context.getExternalFilesDir(null))
                    .append(File.separator)
                    .append("com.sysalio.minisharing")
                    .append(File.separator)
                    .append("LOG")
                    .toString();

            File logFileFolder = new File(logFilePath);
            if (!logFileFolder.exists()) {
                // The result of mkdirs is not checked. If the folder is missing, the FileWriter in
                // the constructor throws instead.
                logFileFolder.mkdirs();
            }
            logFile = new File(logFilePath, "com.sysalio.minisharing-LOGS.txt");
        }
        return logFile;
    }

    private boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private void subscribeToLogs() {
        logSubject.i0(new h<String, Unit>() {
            @Override
            public final Unit apply(String newValue) {
                boolean processed = false;
                Unit result = null;
                // With no writer the function returns null. When a writer exists, a failed write
                // is reported to mh.a.f and still returns Unit.INSTANCE, just like a successful
                // one.
                if (logWriter != null) {
                    try {
                        logWriter.write(newValue);
                        // Flushing after every string sends it to the file at once, rather than
                        // leaving it in the writer's buffer.
                        logWriter.flush();
                    } catch (IOException e) {
                        sysalio.techonly.sdk.mh.a.f(e, "Error while logging into file : " + e);
                    }

                    result = Unit.INSTANCE;
                    processed = true;
                }

                if (processed) {
                    return result;
                } else {
                    return null;
                }
            }
        }).L0(sysalio.techonly.sdk.we.a.c()).H0(EmptyNextConsumer.INSTANCE, ErrorLogConsumer.INSTANCE);
    }

    private String formatLogLine(String message, String tag) {
        // The result looks like "<timestamp> Net | connected\n". A null tag becomes the text
        // "null" through string concatenation.
        return DateUtil.format$default(DateUtil.INSTANCE, new Date(), DateUtil.DateFormatType.DATE_TIME_ZONE, null, 4, null) + " " + tag + " | " + message + "\n";
    }

    /**
     * The message comes first, then one line per stack frame formatted by q. A null message
     * produces a first line of "null".
     */
    private String stackTraceToString(Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append(throwable.getMessage());
        builder.append("\n");
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        k.d(stackTrace, "this.stackTrace");
        for (StackTraceElement element : stackTrace) {
            k.d(element, "element");
            builder.append(q(element));
            builder.append("\n");
        }
        String result = builder.toString();
        k.d(result, "builder.toString()");
        return result;
    }

    @Override
    protected void m(int priority, String tag, String message, Throwable throwable) {
        k.e(message, "message");
        // The method returns without queuing anything when l rejects this tag and priority.
        if (!l(tag, priority)) return;
        try {
            if (logWriter != null) {
                logSubject.d(formatLogLine(message, tag));

                if (throwable != null) {
                    // The trace is logged as a separate line with its own timestamp and the same
                    // tag.
                    logSubject.d(formatLogLine(stackTraceToString(throwable), tag));
                }
            }
        } catch (Exception e) {
            // Any exception raised while building or handing off the lines is reported here and
            // never reaches the caller.
            sysalio.techonly.sdk.mh.a.f(e, "Error while logging into file : " + e);
        }
    }

    @Override
    protected String q(StackTraceElement element) {
        k.e(element, "element");
        // For example, if super.q gives "X", the result is "X - 42". getLineNumber returns a
        // negative number when the line is unknown.
        return super.q(element) + " - " + element.getLineNumber();
    }

    @Override
    protected boolean l(String tag, int priority) {
        return false;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site. The cast is erased, so the original
        // checked exception propagates unchanged.
        throw (T) throwable;
    }
}
