package flash;

/**
 * Held by HomeActivity; nothing is asked of it there.
 */
public final class BlinkRunnable {
}
