/*
 * Executor that runs each task at once on the calling thread; o is its one shared instance.
 */
package c7;

import java.util.concurrent.Executor;

public final class a_2 implements Executor {
    public static final a_2 o = new a_2();

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
