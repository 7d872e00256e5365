/*
 * A single question and its answer text, both strings and read-only after parsing.
 */
package com.jalsanix.earn.reward.win.async.models;

/**
 * One question and its answer.
 */
public class M_Win_QAListItem {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
