package com.jalsanix.earn.reward.win.adapter;

import java.util.List;

/**
 * A question row of M_Win_QAAdapter, with the answers it expands to.
 */
public class M_Win_QAParentView {
    public String question;
    public List<M_Win_QAChildView> childList;
    public boolean expanded;
}
