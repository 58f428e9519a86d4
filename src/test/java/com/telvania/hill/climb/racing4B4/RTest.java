/*
 * Checks that every public field of each nested class of R matches an entry in the resource table
 * that aapt builds from the manifest and res directory.
 */
package com.telvania.hill.climb.racing4B4;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    @Test
    public void eachIdNamesItsResourceInThePackedApp() throws Exception {
        // Because of the &&, the dump runs only if packaging succeeded; merged stderr puts aapt
        // errors into the failure message.
        Process aapt = new ProcessBuilder("sh", "-c", "aapt package -f -M src/main/AndroidManifest.xml"
                + " -S src/main/res -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_"
                + " && aapt dump resources target/app.ap_").redirectErrorStream(true).start();
        String table = new String(aapt.getInputStream().readAllBytes());
        // The output is read before waiting, and a nonzero exit fails with the whole output as the
        // message.
        assertTrue(table, aapt.waitFor() == 0);
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // %08x zero-pads to eight hex digits, so a field holding 16 yields "0x00000010
                // package:type/name:".
                String entry = String.format("0x%08x %s:%s/%s:", field.getInt(null),
                        R.class.getPackageName(), type.getSimpleName(), field.getName());
                assertTrue(entry, table.contains(entry));
            }
        }
    }
}
