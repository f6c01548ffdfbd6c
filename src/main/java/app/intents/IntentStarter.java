/*
 * A one-method contract that DownloadSession uses to launch a confirmation intent, so it needs no
 * Activity type.
 */
package app.intents;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

/**
 * Starts an IntentSender for a result, as Activity.startIntentSenderForResult does, so an
 * activity can be passed as a method reference.
 */
public interface IntentStarter {
    /**
     * Throws SendIntentException as the Activity method does, so callers must catch it.
     */
    void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException;
}
