package unnamed;

import org.microemu.app.Headless;

/**
 * Sets up MicroEmulator's device with no display, so that the code's images load;
 * given a MIDlet class, it also starts that MIDlet. The MIDlet's classes load
 * through the system class loader, the tests' own.
 */
public final class Emulator {
    private static boolean started;

    public static synchronized void start(String midlet) {
        // Only the first call starts the device. Later calls do nothing, even with a MIDlet, so a
        // MIDlet is started only if its test runs first.
        if (!started) {
            started = true;
            Headless.main(midlet == null ? new String[] {"--usesystemclassloader", "--quiet"}
                    : new String[] {"--usesystemclassloader", "--quiet", midlet});
        }
    }
}
