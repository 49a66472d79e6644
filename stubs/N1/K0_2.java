// Stand-in for Google's ads SDK (N1.K0_2): runs the initialisation of M0_2 on an executor (kind 0
// the background thread, 1 the second executor).
package N1;

public final class K0_2 implements Runnable {
    private final M0_2 manager;

    public K0_2(M0_2 manager, int kind) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.b();
    }
}
