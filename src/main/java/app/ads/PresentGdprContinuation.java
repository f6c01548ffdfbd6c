/*
 * Holds the suspended state of App.presentGdpr between suspensions: result receives the value it
 * resumes with, and label records where to continue.
 */
package app.ads;

import com.torravik.mods.minecraft.texture_pack.App;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "App.kt",
        l = {140},
        m = "presentGdpr",
        c = "com.torravik.mods.minecraft.texture_pack.App"
)
public final class PresentGdprContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final App app;

    public PresentGdprContinuation(App app, Continuation<? super PresentGdprContinuation> completion) {
        super((Continuation) completion);
        this.app = app;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks that this continuation is being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-entering presentGdpr with this object rather than a fresh one lets it read the saved
        // label and result and carry on from its last suspension point.
        return App.presentGdpr(this.app, null, this);
    }

}
