package app.splitinstall;

import app.internal.TagLogger;

/**
 * Holds one static TagLogger created with the tag SplitInstallHelper.
 */
public class SplitInstallLogger {

    public static final TagLogger logger = new TagLogger("SplitInstallHelper");
}
