package Q1;

import app.callback.Runner;

/** The store's critical-section Runner under its short name. */
public interface b_2 extends Runner {

    /** A Runner.Work under its short name: e is compute. */
    interface a_2<T> extends Runner.Work<T> {
        T e();

        @Override
        default T compute() {
            return e();
        }
    }
}
