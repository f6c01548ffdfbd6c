/*
 * Adapts a java.util.Random source to Kotlin's Random, and subclasses decide which source each
 * call gets.
 */
package app.randombase;

import kotlin.random.Random;

/**
 * A Kotlin Random whose numbers come from the java.util.Random that createRandom() returns, asked
 * anew for each number.
 */
public abstract class RandomBase extends Random {

    public abstract java.util.Random createRandom();

    /** The upper bitCount bits of a random int; 0 for a bitCount of 0. */
    @Override
    public int nextBits(int bitCount) {
        // For 8 bits, the shift is 24, which keeps the top byte. -bitCount >> 31 is all ones for 1
        // to 32 and zero for 0, where the shift of 32 changes nothing.
        return (createRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public int nextInt() {
        return createRandom().nextInt();
    }

    @Override
    public int nextInt(int until) {
        // java.util.Random throws unless until is positive.
        return createRandom().nextInt(until);
    }
}
