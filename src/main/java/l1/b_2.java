package l1;

import k1.g0_2;
import k1.j1_2;
import k1.m0_2;

import t0.f_2;

/**
 * Abstract, so concrete subclasses must supply whatever j1_2 and g0_2 leave unimplemented.
 */
public abstract class b_2 extends j1_2 implements g0_2 {
    public b_2() {
    }

    // Delegates to the interface's default implementation.
    @Override
    public m0_2 I(long timeMillis, Runnable block, f_2 context) {
        return g0_2.a_2.a(timeMillis, block, context);
    }

    public b_2(b1.f_2 marker) {
    }
}
