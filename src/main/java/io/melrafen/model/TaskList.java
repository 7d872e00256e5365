package io.melrafen.model;

import java.util.List;

/**
 * A task offered on the Explore screen, as the task list sends it.
 */
public class TaskList {
    public int taskId;
    public String appName;
    public String description;
    public String logoUrl;
    public int rewardCoins;
    public String taskLink;
    public String coinIconUrl;
    public List<Events> events;
}
