package app.splitinstall;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fixes the module names and locales gathered in a Builder: both lists are copied here, so later
 * additions to the builder leave an existing request unchanged.
 */
public class SplitInstallRequest {

    public final List<String> moduleNames;

    public final List<Locale> languages;

    public SplitInstallRequest(Builder builder) {
        this.moduleNames = new ArrayList(builder.moduleNames);
        this.languages = new ArrayList(builder.languages);
    }

    @Override
    public String toString() {
        String modules = String.valueOf(this.moduleNames);
        String locales = String.valueOf(this.languages);
        // 58 only sets the builder's starting capacity; the text produced does not depend on it.
        StringBuilder sb = new StringBuilder(modules.length() + 58 + locales.length());
        sb.append("SplitInstallRequest{modulesNames=");
        sb.append(modules);
        sb.append(",languages=");
        sb.append(locales);
        sb.append("}");
        return sb.toString();
    }

    public static class Builder {

        /**
         * Callers add to these lists directly before passing the builder to the constructor.
         */
        public final List<String> moduleNames = new ArrayList();

        public final List<Locale> languages = new ArrayList();
    }
}
