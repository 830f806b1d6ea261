package y3;

import java.io.IOException;

/** A call that starts a task under its short name: call returns the task (y2.i). */
public interface m_2 {
    Object call() throws IOException;
}
