/*
 * A single produce method returns an Object on demand.
 */
package functions;

/**
 * Computes a value on demand.
 */
public interface Producer {
    Object produce();
}
