/*
 * Detects a shake from sensor events and then stops CallServices, provided the shake_device
 * preference (default true) allows it. Each event becomes a Sample appended to a linked queue in
 * SampleQueue. Samples older than 500 ms are pruned, and nodes are recycled through a free list
 * held in a PremiumChecker's head field. A shake is a queue spanning at least 250 ms in which
 * about three quarters of the samples accelerate, and detecting one empties the queue.
 */
package app.tts;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.dalvodex.id.name.announcer.callernamespeaker.services.CallServices;

import premium.PremiumChecker;
import sample.Sample;
import shake.SampleQueue;

public final class ShakeSensorListener implements SensorEventListener {
    public final CallServices service;
    public final SampleQueue history;
    public Sensor sensor;

    public ShakeSensorListener(CallServices callServices) {
        SampleQueue queue = new SampleQueue();
        // The pool holds spare Sample nodes linked through next, so most events reuse a node
        // instead of allocating one.
        queue.pool = new PremiumChecker();
        this.history = queue;
        this.service = callServices;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];
        // A sample counts as accelerating when its magnitude exceeds 13 (13 * 13 = 169).
        boolean accelerating = z * z + (y * y + x * x) > 169.0;
        long timestamp = sensorEvent.timestamp;
        // SensorEvent timestamps are in nanoseconds, so this is 500 ms before the current event.
        long windowStart = timestamp - 500000000L;
        SampleQueue queue;
        int size;
        PremiumChecker pool;
        // Drops samples older than the window while at least four are queued.
        while (true) {
            queue = this.history;
            size = queue.sampleCount;
            pool = (PremiumChecker) queue.pool;
            // Pruning stops at four samples, even if those are old, so the ratio check always has
            // a few samples to work with.
            if (size < 4) {
                break;
            }
            Sample oldest = queue.oldest;
            // Pruning stops at the first sample inside the window, because samples are appended in
            // arrival order.
            if (oldest == null || windowStart - oldest.timestamp <= 0L) {
                break;
            }
            if (oldest.accelerating) {
                queue.acceleratingCount--;
            }
            size--;
            queue.sampleCount = size;
            queue.oldest = oldest.next;
            // When the queue empties, newest is cleared as well so both ends stay consistent.
            if (queue.oldest == null) {
                queue.newest = null;
            }
            oldest.next = (Sample) pool.head;
            pool.head = oldest;
        }
        // Takes a node from the pool if one is free, otherwise allocates a new one.
        Sample sample = (Sample) pool.head;
        if (sample == null) {
            sample = new Sample();
        } else {
            pool.head = sample.next;
        }
        sample.timestamp = timestamp;
        sample.accelerating = accelerating;
        sample.next = null;
        Sample newest = queue.newest;
        if (newest != null) {
            newest.next = sample;
        }
        queue.newest = sample;
        if (queue.oldest == null) {
            queue.oldest = sample;
        }
        // size already reflects pruning, so the count is correct without rereading the field.
        int count = size + 1;
        queue.sampleCount = count;
        if (accelerating) {
            queue.acceleratingCount++;
        }
        // (count >> 1) + (count >> 2) is about three quarters: for 10 samples it is 5 + 2 = 7
        // accelerating samples needed.
        Sample first = queue.oldest;
        // A shake is a window of at least 250 ms in which three quarters of the samples accelerate.
        if (first != null && timestamp - first.timestamp >= 250000000L
                && queue.acceleratingCount >= (count >> 1) + (count >> 2)) {
            // Returns every node to the pool, so the next shake is measured from scratch.
            while (true) {
                Sample head = queue.oldest;
                if (head == null) {
                    break;
                }
                queue.oldest = head.next;
                head.next = (Sample) pool.head;
                pool.head = head;
            }
            queue.newest = null;
            queue.sampleCount = 0;
            queue.acceleratingCount = 0;
            CallServices callServices = this.service;
            // The queue is cleared either way; the service is stopped only when the preference is
            // on.
            if (callServices.prefs.getBoolean("shake_device", true)) {
                callServices.stopSelf();
            }
            return;
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }
}
