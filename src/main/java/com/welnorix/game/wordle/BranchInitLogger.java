package com.welnorix.game.wordle;

import android.util.Log;

import l3.c_2;

import org.json.JSONObject;

import s.d_2;

/**
 * Logs the session result: the error when set, otherwise the JSON. Logs nothing when both are
 * null.
 */
public final class BranchInitLogger implements c_2.a_2 {
	@Override
	public final void a(JSONObject jsonObject, d_2 branchError) {
		if (branchError != null) {
			Log.e("WORDLE_BranchSDK", (String) branchError.b);
		} else if (jsonObject != null) {
			Log.i("WORDLE_BranchSDK", jsonObject.toString());
		}
	}
}
