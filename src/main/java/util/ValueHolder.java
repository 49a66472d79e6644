/*
 * Holds one final value set by kind: kind 26 gets an AtomicBoolean starting false, and every other
 * kind stores null.
 */
package util;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds one value chosen by kind: kind 26 is a closed flag that starts false.
 */
public final class ValueHolder {
    public final int kind;
    public final Object value;

    public ValueHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 26:
                this.value = new AtomicBoolean(false);
                return;
            default:
                this.value = null;
        }
    }
}
