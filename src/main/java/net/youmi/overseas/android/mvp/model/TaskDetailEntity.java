/*
 * Read-only holder for one offer's detail: the offer's id, name, icon, package and total payout,
 * the user's current step and last click, and the list of steps. Nested TaskStep holds each step's
 * text, payout, type, links, duration, record status and remaining click interval. Nothing is set
 * after construction except by deserialization, so fields absent from the reply stay null or zero.
 */
package net.youmi.overseas.android.mvp.model;

import java.util.List;

/** /v1/ads/detail: an offer with its steps and the user's progress; current step is 1-based. */
public class TaskDetailEntity {
    private long oid;
    private String name;
    private String icon;
    private String packageName;
    /**
     * Payouts are kept as text, not numbers.
     */
    private String totPayout;
    /**
     * Being 1-based, a value of 2 matches the step whose step field is 2, not list index 2.
     */
    private int currentStep;
    /**
     * Kept as text; no parsing happens here.
     */
    private String lastClickTime;
    private List<TaskStep> taskStepList;

    public long getOid() {
        return oid;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTotPayout() {
        return totPayout;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public String getLastClickTime() {
        return lastClickTime;
    }

    public List<TaskStep> getTaskStepList() {
        return taskStepList;
    }

    /** A step: payout type 1 opens a web link, 2 opens an app, 3 installs one; record status 1 ongoing, 2 rewarded. */
    public static class TaskStep {
        private long id;
        private int step;
        private String title;
        private String description;
        private String payout;
        /**
         * The payout type decides the action: 1 a web link, 2 opening an app, 3 an install.
         */
        private int payoutType;
        private String actionLink;
        /**
         * Besides the general action link there is an Android-specific one, and either may be
         * null.
         */
        private String actionLinkAndroid;
        private int experienceDuration;
        private int recordStatus;
        /**
         * A long, unlike the int experience duration; no unit is fixed by this class.
         */
        private long remainClickInterval;

        public long getId() {
            return id;
        }

        public int getStep() {
            return step;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPayout() {
            return payout;
        }

        public int getPayoutType() {
            return payoutType;
        }

        public String getActionLink() {
            return actionLink;
        }

        public String getActionLinkAndroid() {
            return actionLinkAndroid;
        }

        public int getExperienceDuration() {
            return experienceDuration;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        public long getRemainClickInterval() {
            return remainClickInterval;
        }
    }
}
