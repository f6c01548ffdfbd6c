package app.splitinstall;

import app.errors.ErrorCodeNames;
import app.tasks.TaskException;

import java.util.Map;

/**
 * Carries a nonzero split install error code, with a message of the form Split Install
 * Error(code): followed by the error's name and reference link when both are known.
 */
public class SplitInstallException extends TaskException {

    public final int errorCode;

    public SplitInstallException(int errorCode) {
        super(buildMessage(errorCode));
        // super must run first, so the message is built even for 0, but this check still rejects 0
        // with IllegalArgumentException.
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
        this.errorCode = errorCode;
    }

    // Adds the error's name and a documentation link when both are known for the code
    private static String buildMessage(int errCode) {
        Map<Integer, String> nameMap = ErrorCodeNames.names;
        Integer code = errCode;
        Map<Integer, String> anchorMap;
        String details;
        // A code missing from either map, for example 7 when only names lists it, leaves details
        // empty and gives Split Install Error(7): with nothing after the colon.
        if (nameMap.containsKey(code) && (anchorMap = ErrorCodeNames.anchors).containsKey(code)) {
            String name = nameMap.get(code);
            String anchor = anchorMap.get(code);
            int nameLength = String.valueOf(name).length();
            int anchorLength = String.valueOf(anchor).length();
            details = new StringBuilder(nameLength + 118 + anchorLength).append(name)
                    .append(" (https://developer.android.com/reference/com/google/android/play/core/splitinstall/model/SplitInstallErrorCode.html#")
                    .append(anchor).append(")").toString();
        } else {
            details = "";
        }
        return String.format("Split Install Error(%d): %s", Integer.valueOf(errCode), details);
    }
}
