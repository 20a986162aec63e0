/*
 * Navigation directions from the service contract screen to the finish screen, carrying one
 * success flag. The action id is fixed to the graph action for that move. getArguments packs the
 * flag into a Bundle under the "isSuccess" key. Because every instance shares the same action id,
 * equals and hashCode compare only the flag.
 */
package app.authverify;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torsaren.wemixwallet.R;

public final class ActionServiceContractToFinish implements NavDirections {
	public final boolean isSuccess;
	public final int actionId;
	/**
	 * The no-argument form defaults the flag to false, which is also what getArguments then sends.
	 */
	public ActionServiceContractToFinish() {
		this.isSuccess = false;
		this.actionId = R.id.action_serviceContractFragment_to_serviceFinishFragment;
	}

	public ActionServiceContractToFinish(boolean isSuccess) {
		this.isSuccess = isSuccess;
		this.actionId = R.id.action_serviceContractFragment_to_serviceFinishFragment;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if ( !(o instanceof ActionServiceContractToFinish)) return false;
		ActionServiceContractToFinish that = (ActionServiceContractToFinish) o;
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
		return "ActionServiceContractFragmentToServiceFinishFragment(isSuccess=" + isSuccess + ")";
	}
}
