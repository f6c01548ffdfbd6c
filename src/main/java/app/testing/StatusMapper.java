/*
 * Rewrites a session state according to type. Type 0 accepts only a state whose session id equals
 * the stored errorCode and whose status is 1, 2, 7, 8 or 9, and returns a copy with status 7. Any
 * other input, including null, throws SplitInstallException(-3). Other types return a copy with
 * status 6 and the stored errorCode, or null for null.
 */
package app.testing;

import app.splitinstall.SplitInstallException;
import app.splitinstall.SplitInstallSessionState;

public final class StatusMapper implements SessionStateMapper {
    public final int errorCode;
    public final int type;

    public StatusMapper(int errorCode, int type) {
        this.type = type;
        this.errorCode = errorCode;
    }

    @Override
    public final SplitInstallSessionState mapStatus(SplitInstallSessionState state) {
        switch(this.type) {
            case 0:
                int errorCode = this.errorCode;
                if (state != null && errorCode == state.getSessionId()) {
                    int values = state.getStatus();
                    if (values != 1 && values != 2 && values != 8 && values != 9 && values != 7) {
                        throw (new SplitInstallException(-3));
                    }

                    // Only the status changes; the original error code, byte counts, module names
                    // and languages are carried over.
                    return SplitInstallSessionState.create(errorCode, 7, state.getErrorCode(), state.getBytesDownloaded(), state.getTotalBytesToDownload(), state.getModuleNames(), state.getLanguages());
                }

                throw (new SplitInstallException(-3));
            default:
                errorCode = this.errorCode;
                return state == null ? null :
                        SplitInstallSessionState.create(
                                state.getSessionId(),
                                6, errorCode,
                                state.getBytesDownloaded(),
                                state.getTotalBytesToDownload(),
                                state.getModuleNames(),
                                state.getLanguages());
        }
    }
}
