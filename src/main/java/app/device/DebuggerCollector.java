/*
 * Builds a small bitmask of debugging signals: the app's debuggable flag, an attached debugger,
 * and a positive number found on a line of a text file.
 */
package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.ProbeType;

public final class DebuggerCollector extends BaseCollector2 {
    /**
     * The path and the line prefix are decoded once, when the class loads.
     */
    public static final String inputPath, linePrefix;

    static {
        inputPath = StringDecoder.getString(new byte[0]);
        linePrefix = StringDecoder.getString(new byte[0]);
    }

    public final Context context;

    public DebuggerCollector(final Context context) {
        super(ProbeType.Debugger);

        this.context = context;
    }

    @Override
    public final Serializable getValue() {
        // bit 0: debuggable app, bit 1: debugger connected, bit 2: positive value on the first matching line
        int bitmask = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 1 : 0;
        if (Debug.isDebuggerConnected()) {
            bitmask |= 2;
        }

        // Reads the file line by line; a missing file or an unparsable number is swallowed, so
        // bits 0 and 1 are still returned.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(inputPath)), 1024)) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line must be longer than the prefix, and the prefix match ignores case.
                if (line.length() > linePrefix.length()) {
                    final String prefix = line.substring(0, linePrefix.length());
                    if (prefix.equalsIgnoreCase(linePrefix)) {
                        // Skips one separator character after the prefix, and Integer.decode also
                        // accepts hex such as 0x1F; only the first matching line counts, so all
                        // three signals together give 7.
                        if (Integer.decode(line.substring(prefix.length() + 1).trim()) > 0) {
                            bitmask |= 4;
                        }
                        break;
                    }
                }
            }
        } catch (final IOException | NumberFormatException ignored) {

        }
        return bitmask;
    }
}
