/*
 * Collects device facts as display strings: the heap limit from a system property, data and
 * external storage totals from StatFs, and the MemTotal line of /proc/meminfo. The two
 * process-based getters read the child's whole output through readStream. When reading fails they
 * return "unknown" instead of throwing IOException.
 */
package app.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class SystemInfoUtils {
    /**
     * The result keeps readStream's trailing newline. Output that is only a newline gives
     * "unknown", while empty output "" is returned as is.
     */
    public static String getHeapSize(){
        try {
            Process process = Runtime.getRuntime().exec("getprop dalvik.vm.heapsize");
            String result = readStream(process.getInputStream());
            if(!result.equals("\n")){
                return result;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "unknown";
    }

    /**
     * Reads to the end, appending a newline after every line, so empty input gives "" and one line
     * ends with a newline. The reader is closed in finally, whether or not reading failed.
     */
    private static String readStream(InputStream is){
        StringBuilder sb = new StringBuilder();
        String line;
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * Reports the external storage total in units of 1024*1024*1000 bytes, labelled GB. It returns
     * "not available" when that total equals the data partition's total or is zero.
     */
    public static String getExternalStorageSize(){
        StatFs phoneMemory = new StatFs(Environment.getDataDirectory().getPath());
        // The long cast keeps the product from overflowing int. Example: 4096-byte blocks times
        // 32,000,000 blocks is 131,072,000,000 bytes, which reads as 125.000 GB.
        float phoneMemorySize = ((long) phoneMemory.getBlockSize() * phoneMemory.getBlockCount()) / (1024*1024*1000f);
        StatFs externalMemory = new StatFs(Environment.getExternalStorageDirectory().getPath());
        float externalMemorySize = ((long) externalMemory.getBlockSize() * externalMemory.getBlockCount()) / (1024*1024*1000f);
        if (phoneMemorySize != externalMemorySize && Math.abs(phoneMemorySize - externalMemorySize) != 0.1 && externalMemorySize != 0) {
            // Locale.getDefault() picks the decimal separator, so some locales print "125,000 GB".
            return String.format(Locale.getDefault(), "%.3f GB", externalMemorySize);
        }

        return "not available";
    }

    public static String getDataStorageSize(){
        StatFs phoneMemory = new StatFs(Environment.getDataDirectory().getPath());
        float phoneMemorySize = ((long) phoneMemory.getBlockSize() * phoneMemory.getBlockCount()) / (1024*1024*1000f);
        return String.format(Locale.getDefault(), "%.3f GB", phoneMemorySize);
    }

    /**
     * Returns the whole MemTotal line as read, label and unit included, without parsing a number.
     * It returns "unknown" when the line is absent or the process cannot start.
     */
    public static String getTotalMemory(){
        try {
            Process process = Runtime.getRuntime().exec("cat /proc/meminfo");
            String result = readStream(process.getInputStream());

            String[] lines = result.split("\n");
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].contains("MemTotal")) {
                    return lines[i];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "unknown";
    }
}
