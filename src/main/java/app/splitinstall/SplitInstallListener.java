package app.splitinstall;

import java.util.List;

/**
 * Installs the modules of a finished download, emulating the split install on the device.
 */
public interface SplitInstallListener {
    /**
     * Returns true once the modules are installed, false when the attempt failed and may be
     * tried again.
     */
    boolean install(List<String> moduleNames);
}
