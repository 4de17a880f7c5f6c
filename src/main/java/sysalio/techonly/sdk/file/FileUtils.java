package sysalio.techonly.sdk.file;

import android.content.Context;

import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Helpers for files in the app's private storage and its assets. Failures are logged and, except
 * where noted, rethrown as InternalTechOnlyException.
 */
public final class FileUtils {

    public static final DebugLogger logger = DebugLogger.getLogger(FileUtils.class);

    /**
     * Try to delete a file that is located in the private storage of the application.
     *
     * @param fileName The name of the file.
     * @param context   Context that contains the private storage to eventually delete the file from
     */
    public static void deleteFileIfExists(String fileName, Context context) {
        // Never throws: a missing file, a failed delete and any exception are only logged.
        try {
            if (fileExists(fileName, context)) {
                logger.trace("File {} exists. Trying to delete.", fileName);
                if (context.deleteFile(fileName)) {
                    logger.trace("File {} deleted", fileName);
                } else {
                    logger.trace("File {} could not be deleted", fileName);
                    logger.warn("File could not be deleted.");
                }
            } else {
                logger.warn("The file does not exist. No further processing");
            }
        } catch (Exception e) {
            logger.error("File could not be deleted", e);
        }
    }

    /**
     * Write some text content to a text file in the private storage of the application.
     *
     * @param content  The content to write into the file.
     * @param fileName The name of the target file.
     * @param context   Context that contains the private storage where the file is located
     */
    public static void writeTextFile(String content, String fileName, Context context) {
        // MODE_PRIVATE replaces any existing content instead of appending.
        try (PrintStream printStream = new PrintStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
            printStream.print(content);
            if (printStream.checkError()) {
                throw new IOException("Error while writing to file '" + fileName + "'.");
            }
        } catch (IOException e) {
            logger.error("Can not write to file '" + fileName + "'.", e);
            throw new InternalTechOnlyException("Can not write to file '" + fileName + "'.", e);
        }
    }

    /**
     * Write some raw bytes to a binary file in the private storage of the application.
     *
     * @param content  The content bytes to write into the file.
     * @param fileName The name of the target file.
     * @param context   Context that contains the private storage where the file is located
     */
    public static void writeBytesFile(byte[] content, String fileName, Context context) {
        try (FileOutputStream fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            fileOutputStream.write(content);
        } catch (IOException e) {
            logger.error("Can not write to file '" + fileName + "'.", e);
            throw new InternalTechOnlyException("Can not write to file '" + fileName + "'.", e);
        }
    }

    /**
     * Any exception while checking is treated as "does not exist", so callers cannot tell an error
     * from an absent file.
     */
    public static boolean fileExists(String fileName, Context context) {
        try {
            File file = context.getFileStreamPath(fileName);
            return file != null && file.exists();
        } catch (Exception e) {
            logger.warn("File could not be checked for existence", e);
            return false;
        }
    }

    /**
     * Read some text content from a text file contained in the assets of the application.
     *
     * @param fileName The name of the target file.
     * @param context   Context that contains the asset storage
     */
    public static String readAssetText(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        String line;

        try (BufferedReader inputReader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName),
                StandardCharsets.UTF_8))) {
            // Lines are joined with no separator. For example, "a\nb" is read back as "ab".
            while ((line = inputReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            logger.error("Can not read from file '" + fileName + "'.", e);
            throw new InternalTechOnlyException("Can not read from file '" + fileName + "'.", e);
        }

        return stringBuilder.toString();
    }

    /**
     * Read some text content from a text file in the private storage of the application.
     *
     * @param fileName The name of the target file.
     * @param context   Context that contains the private storage where the file is located
     */
    public static String readFileText(String fileName, Context context) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        String line;

        try (BufferedReader inputReader = new BufferedReader(new InputStreamReader(context.openFileInput(fileName),
                StandardCharsets.UTF_8))) {
            // Line breaks are dropped, exactly as in readAssetText.
            while ((line = inputReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Read some raw bytes from a binary file in the private storage of the application.
     *
     * @param fileName The name of the target file.
     * @param context   Context that contains the private storage where the file is located
     */
    public static byte[] readFileBytes(String fileName, Context context) throws IOException {
        byte[] buffer;
        try (InputStream inputStream = context.openFileInput(fileName);
             DataInputStream inputReader = new DataInputStream(inputStream)) {
            // The buffer size is taken from available() before reading, and readFully then fills
            // exactly that many bytes.
            buffer = new byte[inputStream.available()];
            inputReader.readFully(buffer);
        }
        return buffer;
    }
}
