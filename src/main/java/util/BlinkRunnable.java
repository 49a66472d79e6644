package util;

/** The screens' analytics helper; the screens only hold one. */
public final class BlinkRunnable {
}
