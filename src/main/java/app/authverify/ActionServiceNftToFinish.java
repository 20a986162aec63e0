/*
 * Navigation directions from the service NFT screen to the finish screen, carrying one success
 * flag. The action id is fixed to that graph action. getArguments puts the flag into a Bundle
 * under the "isSuccess" key. Since the action id never varies, equals and hashCode use only the
 * flag.
 */
package app.authverify;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torsaren.wemixwallet.R;

public final class ActionServiceNftToFinish implements NavDirections {
	public final boolean isSuccess;
	public final int actionId;
	/**
	 * Without an argument, the flag defaults to false.
	 */
	public ActionServiceNftToFinish() {
		this.isSuccess = false;
		this.actionId = R.id.action_serviceNftFragment_to_serviceFinishFragment;
	}

	public ActionServiceNftToFinish(boolean isSuccess) {
		this.isSuccess = isSuccess;
		this.actionId = R.id.action_serviceNftFragment_to_serviceFinishFragment;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if ( !(o instanceof ActionServiceNftToFinish)) return false;
		ActionServiceNftToFinish that = (ActionServiceNftToFinish) o;
		if (this.isSuccess != that.isSuccess) return false;
		return true;
	}

	@Override
	public int getActionId() {
		return actionId;
	}

	@Override
	public Bundle getArguments() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isSuccess", this.isSuccess);
		return bundle;
	}

	@Override
	public int hashCode() {
		return isSuccess ? 1 : 0;
	}
	@Override
	public String toString() {
		return "ActionServiceNftFragmentToServiceFinishFragment(isSuccess=" + isSuccess + ")";
	}
}
