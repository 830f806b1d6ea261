/*
 * Source of a String-valued TokenTask, with a text getter and a reset.
 */
package app.task;

import tasks.TokenTask;

public interface TaskSource {

    TokenTask<String> getResult();
    void reset();
    String getText();

}
