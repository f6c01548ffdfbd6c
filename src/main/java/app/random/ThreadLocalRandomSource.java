package app.random;

import app.randombase.RandomBase;
import app.splitinstall.Checks;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomBase {

    @Override
    public Random createRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Checks.checkNotNullExpressionValue(random, "current()");
        return random;
    }
}
