/*
 * Holds the head and tail of a sample list, its sample count and the count of samples flagged as
 * accelerating.
 */
package shake;

import sample.Sample;

/**
 * The shake detector's recent accelerometer samples, oldest first, with a free list of nodes.
 */
public final class SampleQueue {
    public Object pool;
    public Sample oldest;
    public Sample newest;
    public int sampleCount;
    public int acceleratingCount;
}
