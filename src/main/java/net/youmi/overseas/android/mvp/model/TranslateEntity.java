/*
 * Read-only holder for the language response: the locale and a nested Lang with every text the
 * offer wall shows. The fields have no setters, so any text missing from the reply stays null and
 * callers must handle that.
 */
package net.youmi.overseas.android.mvp.model;

/** /v1/lang: the offer wall's texts in the user's language. */
public class TranslateEntity {
    private String locale;
    private Lang lang;

    public String getLocale() {
        return locale;
    }

    public Lang getLang() {
        return lang;
    }

    /**
     * Texts grouped by use: tab labels, drawer links, the continue prompt, the one-day notice, the
     * confirm and earn labels, the user id and last click labels, the step help, step status and
     * the three-step guide.
     */
    public static class Lang {
        private String task;
        private String record;
        private String customerService;
        private String userAgreement;
        private String continueTasks;
        private String pleaseClickToContinue;
        private String notRecommendingInOneDay;
        private String confirm;
        private String earn;
        private String userId;
        private String lastClick;
        private String whatToDo;
        /**
         * Labels for record statuses 1 (ongoing) and 2 (rewarded) of a task step.
         */
        private String ongoing;
        private String rewarded;
        /**
         * The guide's title and its three steps, read one field per step.
         */
        private String guideTitle;
        private String guideStep1;
        private String guideStep2;
        private String guideStep3;

        public String getTask() {
            return task;
        }

        public String getRecord() {
            return record;
        }

        public String getCustomerService() {
            return customerService;
        }

        public String getUserAgreement() {
            return userAgreement;
        }

        public String getContinueTasks() {
            return continueTasks;
        }

        public String getPleaseClickToContinue() {
            return pleaseClickToContinue;
        }

        public String getNotRecommendingInOneDay() {
            return notRecommendingInOneDay;
        }

        public String getConfirm() {
            return confirm;
        }

        public String getEarn() {
            return earn;
        }

        public String getUserId() {
            return userId;
        }

        public String getLastClick() {
            return lastClick;
        }

        public String getWhatToDo() {
            return whatToDo;
        }

        public String getOngoing() {
            return ongoing;
        }

        public String getRewarded() {
            return rewarded;
        }

        public String getGuideTitle() {
            return guideTitle;
        }

        public String getGuideStep1() {
            return guideStep1;
        }

        public String getGuideStep2() {
            return guideStep2;
        }

        public String getGuideStep3() {
            return guideStep3;
        }
    }
}
