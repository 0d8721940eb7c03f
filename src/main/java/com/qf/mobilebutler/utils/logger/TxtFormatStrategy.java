/*
 * Appends each log call as one text line to a file fixed when the builder builds, opening and
 * closing the file for every line. The builder carries the tag, and log joins time, level letter,
 * tag and message. log is synchronized, so lines from different threads don't interleave and the
 * shared date format serves one thread at a time.
 */
package com.qf.mobilebutler.utils.logger;

import android.os.Environment;

import com.orhanobut.logger.FormatStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each log line as text, with its time, level and tag, to
 * &lt;external storage&gt;/&lt;package&gt;/log/&lt;app name&gt;.txt.
 */
public class TxtFormatStrategy implements FormatStrategy {
    /**
     * Indexed by the android.util.Log priority, which runs from VERBOSE = 2 to ASSERT = 7, so the
     * first two slots are padding.
     */
    private static final String[] LEVELS = {"", "", "V", "D", "I", "W", "E", "A"};
    private final File file;
    private final String tag;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

    private TxtFormatStrategy(Builder builder, File file) {
        this.tag = builder.tag;
        this.file = file;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public synchronized void log(int priority, String onceOnlyTag, String message) {
        // Example: tag App, once-only tag Net and priority 4 give "<time> I/App-Net: <message>".
        String line = dateFormat.format(new Date()) + " " + LEVELS[priority] + "/"
                + (onceOnlyTag == null ? tag : tag + "-" + onceOnlyTag) + ": " + message + "\n";
        // Runs on every call, so the folder is made again if it was deleted.
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final class Builder {
        private String tag = "PRETTY_LOGGER";

        private Builder() {
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public TxtFormatStrategy build(String packageName, String appName) {
            File folder = new File(Environment.getExternalStorageDirectory(), packageName + File.separator + "log");
            return new TxtFormatStrategy(this, new File(folder, appName + ".txt"));
        }
    }
}
