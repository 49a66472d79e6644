/*
 * A node in a singly linked list of accelerometer samples; next links the nodes.
 */
package sample;

/**
 * One accelerometer sample: when it came and whether it was over the shake threshold.
 */
public final class Sample {
    public long timestamp;
    public boolean accelerating;
    public Sample next;
}
