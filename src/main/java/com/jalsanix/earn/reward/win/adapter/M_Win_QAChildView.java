package com.jalsanix.earn.reward.win.adapter;

/**
 * An answer under a question of M_Win_QAAdapter.
 */
public class M_Win_QAChildView {
    public String answer;
}
