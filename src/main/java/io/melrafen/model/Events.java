/*
 * Immutable value built in one step: the constructor sets every field once, and the three getters
 * expose the short description as the title, the long description as the description and rewards
 * as the coin count.
 */
package io.melrafen.model;

/**
 * One step of a task and the coins it rewards; the fields keep the names of the task list's JSON.
 */
public class Events {
    public final int taskId;
    public final int eventId;
    public final String shortDescription;
    public final String longDescription;
    public final int eventStatus;
    public final int caps;
    public final int availableCaps;
    public final String revenue;
    public final String payout;
    public final int rewards;

    /**
     * Two ints for the caps and the available caps sit side by side, and so do the revenue and
     * payout strings, so swapped arguments would compile without error.
     */
    public Events(int taskId, int eventId, String shortDescription, String longDescription, int eventStatus, int caps,
                  int availableCaps, String revenue, String payout, int rewards) {
        this.taskId = taskId;
        this.eventId = eventId;
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.eventStatus = eventStatus;
        this.caps = caps;
        this.availableCaps = availableCaps;
        this.revenue = revenue;
        this.payout = payout;
        this.rewards = rewards;
    }

    public String getTitle() {
        return shortDescription;
    }

    public String getDescription() {
        return longDescription;
    }

    public int getRewardCoins() {
        return rewards;
    }
}
