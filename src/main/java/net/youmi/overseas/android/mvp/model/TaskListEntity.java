/*
 * Read-only holder for one page of offers, read through its getter.
 */
package net.youmi.overseas.android.mvp.model;

import java.util.List;

/** A page of offers. */
public class TaskListEntity {
    private List<TaskEntity> taskEntityList;

    public List<TaskEntity> getTaskEntityList() {
        return taskEntityList;
    }
}
