/*
 * Read-only holder for one page of task records; the field is named taskEntityList but holds
 * TaskRecordEntity items.
 */
package net.youmi.overseas.android.mvp.model;

import java.util.List;

/** A page of task records. */
public class TaskRecordListEntity {
    private List<TaskRecordEntity> taskEntityList;

    public List<TaskRecordEntity> getTaskEntityList() {
        return taskEntityList;
    }
}
