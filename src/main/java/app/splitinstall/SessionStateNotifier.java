package app.splitinstall;

/**
 * Runnable that, when run, copies a session state with a replaced status and error code and hands
 * the copy to the dispatcher.
 */
public final class SessionStateNotifier implements Runnable {
    public final SessionStateDispatcher dispatcher;
    public final SessionState state;
    public final int status;
    public final int errorCode;

    public SessionStateNotifier(SessionStateDispatcher dispatcher, SessionState state, int status, int errorCode) {
        this.dispatcher = dispatcher;
        this.state = state;
        this.status = status;
        this.errorCode = errorCode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SessionStateDispatcher dispatcher = this.dispatcher;
        SessionState state = this.state;
        int status = this.status;
        int errorCode = this.errorCode;
        // Every other value comes from the captured state's getters at run time rather than at
        // construction, so changes to that state before run appear in the dispatched copy.
        dispatcher.dispatch(new SplitInstallSessionState(state.getSessionId(), status, errorCode, state.getBytesDownloaded(), state.getTotalBytesToDownload(), state.getModuleNames(), state.getLanguages(), state.getResolutionIntent(), state.getSplitFileIntents()));
    }
}
