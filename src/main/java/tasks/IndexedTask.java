/*
 * Holds only an unchanging kind number and has no behaviour.
 */
package tasks;

/**
 * Shared task object; the kind says which one it is.
 */
public final class IndexedTask {
    public final int kind;

    public IndexedTask(int kind) {
        this.kind = kind;
    }
}
