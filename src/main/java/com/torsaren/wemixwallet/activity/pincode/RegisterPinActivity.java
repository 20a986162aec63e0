/*
 * Registers or changes the app's PIN in two steps: a PIN typed in an input fragment must be typed
 * again in a confirm fragment pushed onto the back stack. In change mode (257), or when
 * migratePinHash finds a stored value, VerifyPinActivity must first return OK for request 513, or
 * this screen closes as cancelled. A matching confirmation runs SavePinTask, which stores the
 * computeHash value under "pin_code", sets "pincode_set" and calls finishRegistration. The step
 * flag, the first entry and the failure count are shared by the callbacks and are rebuilt on
 * recreation from the bundle, the fragment tags and the back-stack size.
 */
package com.torsaren.wemixwallet.activity.pincode;

import app.databinding.AbstractContainerBinding;
import app.databinding.PasswordKeypadBinding;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torsaren.wemixwallet.R;

import common.PreferenceHelper;

import common.TaskResult;
import app.task.ActivityAsyncTask;

import kotlin.jvm.internal.Intrinsics;

import app.security.DismissClickListener;
import app.security.NftSendCheckFragment;
import app.security.PinSecuredActivity;

import util.StringUtils;

/**
 * Receives onPinEntered from both PIN fragments and tells them apart by instance.
 */
public final class RegisterPinActivity extends PinSecuredActivity implements NftSendCheckFragment.PinCodeListener {
    /**
     * Second-step fragment, created anew for each first entry and tagged "confirm"; null until the
     * first PIN is entered.
     */
    public NftSendCheckFragment confirmFragment;

    /**
     * Activity class read from the "next_activity" extra; when it is null, finishRegistration
     * returns RESULT_OK to the caller instead of starting an activity.
     */
    public Class<Activity> nextActivity;

    /**
     * First-step fragment tagged "input"; it is never on the back stack, so popping always returns
     * to it.
     */
    public NftSendCheckFragment inputFragment;

    /**
     * computeHash value of the first entry, compared with the confirm entry and saved to the
     * bundle under "input_pin_code"; null before the first entry.
     */
    public String inputPin;

    /**
     * True while the confirm fragment is showing; in register mode it decides whether back pops
     * the confirm step or is ignored.
     */
    public boolean inConfirmStep;

    /**
     * Confirm mismatches since onBackStackEmptied last reset it; the fifth one shows the error
     * dialog.
     */
    public int failedAttempts;

    public static final int RESULT_CANCELED = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflates without a parent so the binding root can become the whole content view.
        AbstractContainerBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_pin_code, null, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        setContentView(binding.getRoot());

        // 256 registers a new PIN, 257 changes the existing one
        int operation = getIntent().getIntExtra("operation_type", 256);
        // The second argument is true only in change mode; the title starts as the register text
        // and the step callbacks switch it later.
        setupToolbar(binding.appbar, operation == 257, false, false,
                R.string.pin_regist_pw,false,false);

        // Built on every creation but added only when savedInstanceState is null; after recreation
        // it is replaced by the restored fragment looked up by tag.
        inputFragment = NftSendCheckFragment.Companion.newInstance(getString(R.string.register_pincode), true);
        nextActivity = (Class) getIntent().getSerializableExtra("next_activity");
        if (nextActivity != null) {
            StringBuilder message2 = new StringBuilder();
            message2.append("next class = ");
            message2.append(nextActivity.getName());
            Intrinsics.checkNotNullParameter(message2.toString(), "message");
        }
        // Only on first creation: after recreation the FragmentManager restores both fragments
        // itself, so adding them again would put duplicates in the container.
        if (savedInstanceState == null) {
            // Change mode always verifies the current PIN first; the input fragment is added now
            // so it is ready when VerifyPinActivity returns OK.
            if(operation == 257) {
                addInputFragment();
                final String title = getString(R.string.check_pw);
                final String desc = getString(R.string.pin_check_des);
                Intent intent = new Intent(this, VerifyPinActivity.class);
                intent.putExtra("finish_action", VerifyPinActivity.FinishAction.BACK);
                if (!StringUtils.isNullOrEmpty(title)) {
                    intent.putExtra("title", title);
                }
                if (!StringUtils.isNullOrEmpty(desc)) {
                    intent.putExtra("desc", desc);
                }
                intent.putExtra("operation_type", 257);
                // onActivityResult finishes this screen as cancelled unless request 513 comes back
                // RESULT_OK.
                startActivityForResult(intent, 513);
            }else {
                // A non-null result counts as an existing PIN, so even register mode asks for it
                // before a new one is set; unlike change mode, no operation_type is forwarded.
                String savedPinCode = PinSecuredActivity.Companion.migratePinHash(this);
                boolean pinHashPresent = savedPinCode != null;

                addInputFragment();
                if (pinHashPresent) {
                    final String title = getString(R.string.check_pw);
                    final String desc = getString(R.string.pin_check_des);
                    Intent intent = new Intent(this, VerifyPinActivity.class);
                    intent.putExtra("finish_action", VerifyPinActivity.FinishAction.BACK);
                    if (!StringUtils.isNullOrEmpty(title)) {
                        intent.putExtra("title", title);
                    }
                    if (!StringUtils.isNullOrEmpty(desc)) {
                        intent.putExtra("desc", desc);
                    }
                    startActivityForResult(intent, 513);

                }
            }
        } else {
            this.inputFragment = (NftSendCheckFragment) getSupportFragmentManager().findFragmentByTag("input");
            this.confirmFragment = (NftSendCheckFragment) getSupportFragmentManager().findFragmentByTag("confirm");
            // Only the confirm transaction is added to the back stack, so a non-empty stack means
            // the confirm step is showing.
            this.inConfirmStep = getSupportFragmentManager().getBackStackEntryCount() > 0;
            // Null when the bundle has no entry, since onSaveInstanceState writes the key only for
            // a non-null inputPin.
            this.inputPin = savedInstanceState.getString("input_pin_code");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        if (inputPin != null) {
            outState.putString("input_pin_code", this.inputPin);
        }
    }

    /**
     * Adds the input fragment without a back-stack entry, so back navigation can never remove it;
     * inputFragment must already be set or checkNotNull throws.
     */
    public final void addInputFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        NftSendCheckFragment nftSendCheckFragment = this.inputFragment;
        Intrinsics.checkNotNull(nftSendCheckFragment);
        transaction.add(R.id.container, nftSendCheckFragment, "input");
        // Both calls come from onCreate before any state is saved, so a plain commit does not
        // throw.
        transaction.commit();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
    }

    /**
     * In register mode (256) back does nothing on the first step, so the screen cannot be left
     * that way; on the confirm step it clears inConfirmStep and lets super pop the confirm
     * fragment. Change mode goes straight to super, which pops the confirm step or closes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        StringBuilder message = new StringBuilder();
        message.append("back = ");
        message.append(inConfirmStep);
        Intrinsics.checkNotNullParameter(message.toString(), "message");
        if(256 == getIntent().getIntExtra("operation_type", 256)) {
            if(!inConfirmStep) {
                return;
            }
            inConfirmStep = false;
            FragmentManager fm = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");
            StringBuilder sizeMessage = new StringBuilder();
            sizeMessage.append("size = ");
            sizeMessage.append(fm.getBackStackEntryCount());
            Intrinsics.checkNotNullParameter(sizeMessage.toString(), "message");
            if (fm.getBackStackEntryCount() > 0
                    && 256 == getIntent().getIntExtra("operation_type", 256)) {
                // Runs before super pops the entry, so the stack still counts the confirm step
                // here.
                setBackNavigationEnabled(false);
            }
        }
        super.onBackPressed();
    }

    /**
     * Resets the failure count even when entries remain; once the stack is empty it restores the
     * first step with the register title, cleared digits and enabled keys.
     */
    @Override
    public void onBackStackEmptied() {
        failedAttempts = 0;
        FragmentManager fm = getSupportFragmentManager();
        int len = fm.getBackStackEntryCount();
        if (len == 0) {
            inConfirmStep = false;
            StringBuilder message = new StringBuilder();
            message.append("fragment size = ");
            message.append(len);
            Intrinsics.checkNotNullParameter(message.toString(), "message");
            appBarBinding.appbarTitle.setText(R.string.pin_regist_pw);
            inputFragment.clearPin();
            this.inputFragment.setKeysEnabled(true);
        }
    }

    /**
     * The toolbar home button pops the confirm step when there is one and otherwise closes the
     * screen as cancelled; unlike back, it also closes the register-mode first step.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == android.R.id.home) {
            FragmentManager fm = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");
            StringBuilder message = new StringBuilder();
            message.append("size = ");
            message.append(fm.getBackStackEntryCount());
            Intrinsics.checkNotNullParameter(message.toString(), "message");
            if (fm.getBackStackEntryCount() > 0) {
                if(256 == getIntent().getIntExtra("operation_type", 256)) {
                    setBackNavigationEnabled(false);
                }
                fm.popBackStack();
            } else {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Called by either fragment when a PIN is complete: an input entry moves on to the confirm
     * step, a confirm entry equal to inputPin is saved, and any other confirm entry counts as a
     * failure. Example: starting from 0, mismatches one to four show the inline error with counts
     * 1 to 4, and the fifth raises the count to 5, fails the < 5 test and shows the dialog
     * instead.
     */
    @Override
    public void onPinEntered(NftSendCheckFragment nftSendCheckFragment) {
        if (inputFragment == nftSendCheckFragment) {
            inConfirmStep = true;
            // The first entry is kept and its digits are cleared, so popping back to the input
            // fragment shows an empty field.
            inputPin = nftSendCheckFragment.computeHash();
            nftSendCheckFragment.clearPin();
            appBarBinding.appbarTitle.setText(R.string.check_pw);
            setBackNavigationEnabled(true);
            confirmFragment = NftSendCheckFragment.Companion.newInstance(getString(R.string.pin_check_des),false);
            FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();

            Intrinsics.checkNotNullExpressionValue(transaction,
                    "supportFragmentManager.beginTransaction()");
            // Enter slides in from the right on push and pop-exit slides out to the right; the
            // other two slots get no animation.
            transaction.setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right);
            NftSendCheckFragment fragment = confirmFragment;
            Intrinsics.checkNotNull(fragment);
            transaction.add(R.id.container, fragment, "confirm");
            // This back-stack entry is what lets back, home and onBackStackEmptied return to the
            // input step.
            transaction.addToBackStack("pin_code_confirm_input");
            // Allows the commit even after state has been saved, where a plain commit would throw
            // IllegalStateException.
            transaction.commitAllowingStateLoss();
        } else if (Intrinsics.areEqual(this.inputPin, nftSendCheckFragment.computeHash())) {
            // The stored value is passed as the task's only parameter and is written off the main
            // thread.
            new SavePinTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { this.inputPin });
        } else {
            NftSendCheckFragment currentFragment;
            if (++failedAttempts < 5) {
                if (confirmFragment == null) {
                    // With no confirm fragment the method returns here, before any keys are
                    // re-enabled.
                    return;
                }

                // The confirm fragment's digit buffer is emptied in place and its dots are redrawn
                // from it, so the user retypes from scratch.
                StringBuilder pinBuilder = confirmFragment.pinBuffer;
                pinBuilder.delete(0, pinBuilder.length());

                NftSendCheckFragment fragment = confirmFragment;
                Intrinsics.checkNotNull(fragment);
                int attempts = failedAttempts;
                fragment.updatePinDots(fragment.pinBuffer);
                PasswordKeypadBinding keypadBinding = fragment.binding;
                // Shows the running count, e.g. 2 after the second mismatch.
                keypadBinding.errorText.setText(
                        fragment.getString(R.string.pin_check_error_des_2, Integer.valueOf(attempts)));
                keypadBinding.errorText.setVisibility(View.VISIBLE);

                currentFragment = confirmFragment;

            } else {
                // The count is not reset here, so every later mismatch also lands in this branch
                // until onBackStackEmptied clears it.
                String errorMessage = getString(R.string.pin_check_error_dialog);
                new AlertDialog.Builder(this, R.style.MyDialogTheme)
                        .setMessage(errorMessage)
                        .setPositiveButton(getString(R.string.ok), new DismissClickListener(this))
                        .setCancelable(false)
                        .show();
                // After the dialog the input fragment's keys are re-enabled, not the confirm
                // fragment's.
                currentFragment = inputFragment;
            }

            Intrinsics.checkNotNull(currentFragment);
            currentFragment.setKeysEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result for 513, including RESULT_CANCELED when the user leaves verification,
        // closes this screen as cancelled; other request codes only reach super.
        if (requestCode == 513 && resultCode != Activity.RESULT_OK) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs after the PIN is saved. It either starts nextActivity and finishes, or finishes with
     * -1. The "changed" toast only appears in change mode.
     */
    public static final void finishRegistration(final RegisterPinActivity activity) {
        // A next activity replaces this screen without setting a result.
        if (activity.nextActivity != null) {
            activity.startActivity(new Intent(activity, activity.nextActivity));
            activity.finish();

        } else {

            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            if(257 == activity.getIntent().getIntExtra("operation_type", 256)) {
                Toast toast = Toast.makeText(activity, R.string.pin_code_changed, Toast.LENGTH_SHORT);
                Intrinsics.checkNotNullExpressionValue(toast,
                        "makeText(this, R.string.\u2026nged, Toast.LENGTH_SHORT)");
                // Styling runs only below Android R; from R on, getView of a text toast can be
                // null, so the default look is kept.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    View toastView = toast.getView();
                    Intrinsics.checkNotNull(toastView);
                    toastView.setBackgroundResource(R.drawable.toast_background);
                    TextView message = toastView.findViewById(android.R.id.message);
                    message.setTextColor(ResourcesCompat.getColor(toastView.getContext().getResources(),
                            R.color.toast_text, null));
                    // Adds 16 dp of left and right padding, converted to pixels and truncated,
                    // e.g. 16 × 2.625 = 42 px on a screen with density 2.625.
                    message.setPadding(
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                                    toastView.getContext().getResources().getDisplayMetrics()),
                            0,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                                    toastView.getContext().getResources().getDisplayMetrics()),
                            0);
                    message.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                }
                toast.show();
            }
        }
    }

    /**
     * Saves the confirmed value in the background, then marks the PIN as set and ends registration
     * on the main thread.
     */
    public static final class SavePinTask extends ActivityAsyncTask {
        @Override
        public Object doInBackground(final Object[] objects) {
            String[] strings = (String[]) objects;
            Intrinsics.checkNotNullParameter(strings, "strings");
            Activity pinActivity = getActivity();
            Intrinsics.checkNotNull(pinActivity);
            final PinSecuredActivity activity = (RegisterPinActivity) pinActivity;

            String pinHash = strings[0];
            SharedPreferences preferences = activity.getPrefs();
            Intrinsics.checkNotNull(preferences);
            // apply updates the in-memory preferences at once and writes to disk asynchronously.
            preferences.edit().putString("pin_code", pinHash).apply();

            Activity registerPinActivity = getActivity();
            Intrinsics.checkNotNull(registerPinActivity);
            // Only register mode (256) calls setLockEnabled(false); change mode does not call it.
            if(256 == ((RegisterPinActivity) registerPinActivity).getIntent().getIntExtra("operation_type", 256)) {
                PinSecuredActivity.Companion companion = PinSecuredActivity.Companion;
                Activity currentActivity = getActivity();
                Intrinsics.checkNotNull(currentActivity);
                companion.setLockEnabled(currentActivity, false);
            }

            // The result carries no value and onPostExecute does not read it.
            return new TaskResult<>(null);
        }

        @Override
        public void onPostExecute(Object o) {
            final TaskResult result = (TaskResult) o;
            super.onPostExecute(result);
            Activity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            System.out.println("create instance");
            // PreferenceHelper.instance is created on first use and shared after that.
            if (PreferenceHelper.instance == null) {
                PreferenceHelper.instance = new PreferenceHelper(activity, null);
            }
            PreferenceHelper helper = PreferenceHelper.instance;
            Intrinsics.checkNotNull(helper);
            SharedPreferences.Editor preferences = helper.editor;
            Intrinsics.checkNotNull(preferences);
            preferences.putBoolean("pincode_set", true);
            // commit writes synchronously, so the flag is on disk before finishRegistration closes
            // the screen.
            helper.editor.commit();

            // An exception thrown by finishRegistration is caught here instead of escaping
            // onPostExecute.
            try {
                Activity currentActivity = getActivity();
                Intrinsics.checkNotNull(currentActivity);
                RegisterPinActivity.finishRegistration((RegisterPinActivity) currentActivity);
            } catch (Exception e) {
                Intrinsics.checkNotNull(e.getMessage());

            }
        }

        public SavePinTask(RegisterPinActivity activity) {
            super(activity);
        }
    }
}
