// Stand-in for Google's ads SDK (adutil.AdExecutors): the SDK's background executor.
package adutil;

import java.util.concurrent.Executor;

import R1.c_2;

public final class AdExecutors {
    public static final Executor background = c_2.a;
}
