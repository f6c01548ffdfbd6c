package app.splitinstall;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Value holder for one split install session's progress: id, status, error code, byte counts,
 * module and language lists, and optional intents. Every getter returns its stored field as is,
 * and equals, hashCode and toString all cover the same nine fields in the same order, so two
 * states built from the same values compare equal and hash alike. The lists are kept by reference,
 * so a caller that changes a list it passed in also changes what this state reports and how it
 * hashes.
 */
public final class SplitInstallSessionState extends SessionState {
    public final long bytesDownloaded;
    public final int errorCode;
    public final List<String> languages;
    public final PendingIntent resolutionIntent;
    public final int sessionId;
    public final List<Intent> splitFileIntents;
    public final int status;
    public final long totalBytesToDownload;
    public final List<String> moduleNames;

    /**
     * Any of the four reference arguments may be null; the two byte counts are stored without any
     * check against each other or against zero.
     */
    public SplitInstallSessionState(int sessionId, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload, @Nullable List<String> moduleNames, @Nullable List<String> languages, @Nullable PendingIntent resolutionIntent, @Nullable List<Intent> splitFileIntents) {
        this.sessionId = sessionId;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.moduleNames = moduleNames;
        this.languages = languages;
        this.resolutionIntent = resolutionIntent;
        this.splitFileIntents = splitFileIntents;
    }

    /**
     * A state without resolution or split file intents.
     */
    public static SplitInstallSessionState create(int sessionId, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload, @Nullable List<String> moduleNames, @Nullable List<String> languages) {
        // Because both intents are null here, a state from this factory equals another state only
        // if that one also reports null for both intents.
        return new SplitInstallSessionState(sessionId, status, errorCode, bytesDownloaded, totalBytesToDownload, moduleNames, languages, null, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparison goes through SessionState getters, so an object of another SessionState
        // subclass with the same values counts as equal; anything that is not a SessionState,
        // including null, gives false.
        if (!(obj instanceof SessionState)) {
            return false;
        }
        SessionState sessionState = (SessionState) obj;
        // The five primitive fields are compared first, so a mismatch there skips the list and
        // intent comparisons.
        if (this.sessionId == sessionState.getSessionId() && this.status == sessionState.getStatus() && this.errorCode == sessionState.getErrorCode() && this.bytesDownloaded == sessionState.getBytesDownloaded() && this.totalBytesToDownload == sessionState.getTotalBytesToDownload()) {
            List<String> modules = this.moduleNames;
            // Each nullable field matches when both sides are null or when equals holds; a null
            // list never equals an empty one, so create with null module names and the same call
            // with an empty list give unequal states.
            if (modules == null ? sessionState.getModuleNames() == null : modules.equals(sessionState.getModuleNames())) {
                List<String> locales = this.languages;
                if (locales == null ? sessionState.getLanguages() == null : locales.equals(sessionState.getLanguages())) {
                    PendingIntent pendingIntent = this.resolutionIntent;
                    if (pendingIntent == null ? sessionState.getResolutionIntent() == null : pendingIntent.equals(sessionState.getResolutionIntent())) {
                        List<Intent> intents = this.splitFileIntents;
                        if (intents == null ? sessionState.getSplitFileIntents() == null : intents.equals(sessionState.getSplitFileIntents())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final long getBytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final int getErrorCode() {
        return this.errorCode;
    }

    @Override
    @Nullable
    public final List<String> getLanguages() {
        return this.languages;
    }

    @Override
    @Nullable
    public final List<String> getModuleNames() {
        return this.moduleNames;
    }

    @Override
    @Deprecated
    @Nullable
    public final PendingIntent getResolutionIntent() {
        return this.resolutionIntent;
    }

    @Override
    public final int getSessionId() {
        return this.sessionId;
    }

    @Override
    @Nullable
    public final List<Intent> getSplitFileIntents() {
        return this.splitFileIntents;
    }

    @Override
    public final int getStatus() {
        return this.status;
    }

    @Override
    public final long getTotalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public final int hashCode() {
        int sessionId = this.sessionId;
        int status = this.status;
        int errorCode = this.errorCode;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        List<String> modules = this.moduleNames;
        int modulesHash = modules == null ? 0 : modules.hashCode();
        List<String> locales = this.languages;
        int localesHash = locales == null ? 0 : locales.hashCode();
        PendingIntent pendingIntent = this.resolutionIntent;
        int intentHash = pendingIntent == null ? 0 : pendingIntent.hashCode();
        List<Intent> intents = this.splitFileIntents;
        // Starting from sessionId ^ 1000003, each later field is mixed in by multiplying by
        // 1000003 and XOR-ing its hash, in the order equals compares them, with null adding 0.
        // Each long is folded to an int by XOR of its halves: 4294967301 (2^32 + 5) gives
        // 4294967301 ^ 1 = 4294967300, which the cast cuts to 4. For sessionId 1 the first step
        // yields 1 ^ 1000003 = 1000002.
        return ((((((((((((((((sessionId ^ 1000003) * 1000003) ^ status) * 1000003) ^ errorCode) * 1000003) ^ ((int) (downloaded ^ (downloaded >>> 32)))) * 1000003) ^ ((int) (total ^ (total >>> 32)))) * 1000003) ^ modulesHash) * 1000003) ^ localesHash) * 1000003) ^ intentHash) * 1000003) ^ (intents != null ? intents.hashCode() : 0);
    }

    @Override
    public final String toString() {
        int sessionId = this.sessionId;
        int status = this.status;
        int errorCode = this.errorCode;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        // String.valueOf turns a null list or intent into the text null, so a missing field prints
        // as null instead of throwing.
        String modulesText = String.valueOf(this.moduleNames);
        String languagesText = String.valueOf(this.languages);
        String intentText = String.valueOf(this.resolutionIntent);
        String splitIntentsText = String.valueOf(this.splitFileIntents);
        int modulesLength = modulesText.length();
        int languagesLength = languagesText.length();
        int intentLength = intentText.length();
        int splitIntentsLength = splitIntentsText.length();
        // 251 only sets the builder's starting capacity; the output is the same whatever the
        // estimate.
        StringBuilder sb = new StringBuilder(modulesLength + 251 + languagesLength + intentLength + splitIntentsLength);
        sb.append("SplitInstallSessionState{sessionId=");
        sb.append(sessionId);
        sb.append(", status=");
        sb.append(status);
        sb.append(", errorCode=");
        sb.append(errorCode);
        sb.append(", bytesDownloaded=");
        sb.append(downloaded);
        sb.append(", totalBytesToDownload=");
        sb.append(total);
        sb.append(", moduleNamesNullable=");
        sb.append(modulesText);
        sb.append(", languagesNullable=");
        sb.append(languagesText);
        sb.append(", resolutionIntent=");
        sb.append(intentText);
        sb.append(", splitFileIntents=");
        sb.append(splitIntentsText);
        sb.append("}");
        return sb.toString();
    }
}
