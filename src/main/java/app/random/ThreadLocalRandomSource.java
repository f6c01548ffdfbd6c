/*
 * Supplies RandomBase with the calling thread's ThreadLocalRandom, so each thread draws from its
 * own generator instead of sharing one Random instance.
 */
package app.random;

import app.randombase.RandomBase;
import kotlin.jvm.internal.Intrinsics;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomBase {

    @Override
    public Random createRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(random, "current()");
        return random;
    }
}
