/*
 * Holds a process-wide Branch client, one helper instance and an analytics object, all created
 * lazily by initInstance. Each is built only while still null, so repeated calls keep the first
 * ones. Until initInstance runs, getInstance and getAnalytics return null, and branch must be set
 * before successPurchase or getBonus run.
 */
package com.belvevex.android.utils;

import android.content.Context;

import com.belvevex.android.v2.analytics.BranchIOAnalytics;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

public class BranchIOUtils {

    public interface BranchIOUtilsReferralRewardsListener {
        void onStateChanged(Double credits, BranchError error);
    }

    public static Branch branch;
    private static BranchIOUtils mInstance = null;
    private static BranchIOAnalytics analytics = null;

    public static void initInstance(Context context) {
        if (mInstance == null) {
            mInstance = new BranchIOUtils();
        }
        if (branch == null) {
            branch = Branch.getAutoInstance(context);
        }
        if (analytics == null) {
            analytics = new BranchIOAnalytics(context);
        }
    }

    public static BranchIOAnalytics getAnalytics() {
        return (analytics);
    }

    public static BranchIOUtils getInstance() {
        return mInstance;
    }


    /**
     * Reports the action through the shared static client, so every instance sends to the same
     * Branch session.
     */
    public void successPurchase() {
        branch.userCompletedAction("successful_purchase");
    }

    public static void getBonus() {
        branch.userCompletedAction("test_get_credits");
    }
}
