/*
 * A factory with no arguments that returns an untyped object each time it is called.
 */
package app.internal;

/**
 * Supplies an instance on demand.
 */
public interface InstanceProvider {
    Object provide();
}
