/* Stand-in for the XTask library (not served here; PathSelector needs it to show its file list): a step that runs
 * one TaskCommand. */
package com.xuexiang.xtask.api.step;

import com.xuexiang.xtask.core.step.ITaskStep;
import com.xuexiang.xtask.core.step.impl.TaskCommand;

public class XTaskStep implements ITaskStep {
    private final TaskCommand mCommand;

    public XTaskStep(TaskCommand command) {
        mCommand = command;
    }

    @Override
    public void execute() throws Exception {
        mCommand.run();
    }
}
