/*
 * Writes the outcome of a Branch session re-initialisation to the log: the error message when an
 * error is given, otherwise the referral JSON if present, and nothing when both are null.
 */
package com.welnorix.game.wordle;

import android.util.Log;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public final class BranchInitLogger implements Branch.BranchReferralInitListener {
	@Override
	public final void onInitFinished(JSONObject jsonObject, BranchError branchError) {
		if (branchError != null) {
			Log.e("WORDLE_BranchSDK", branchError.getMessage());
		} else if (jsonObject != null) {
			Log.i("WORDLE_BranchSDK", jsonObject.toString());
		}
	}
}
