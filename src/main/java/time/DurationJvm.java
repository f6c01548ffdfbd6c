package time;

public final class DurationJvm {
    /** 1 when assertions are enabled for Duration, else 0. */
    public static final int FLAG = Duration.class.desiredAssertionStatus() ? 1 : 0;
}
