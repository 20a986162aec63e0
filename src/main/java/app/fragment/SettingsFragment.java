/*
 * Builds the settings screen: it inflates fragment_setting through data binding, wires the policy,
 * backupInfo and passwordSetting rows to TncClickListener, PinVerifyClickListener and
 * RegisterPinClickListener, and shows a version label built from the package's versionName and
 * versionCode. The activity-result launcher is registered in the constructor, and
 * PinVerifyClickListener launches through it, so PrivateKeyResultHandler receives the PIN check
 * result.
 */
package app.fragment;

import app.databinding.AbstractSettingsBinding;
import app.handlers.PrivateKeyResultHandler;


import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.torsaren.wemixwallet.R;

import java.util.Arrays;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends Fragment {
	
    public static final int DEFAULT_FLAG;
    /**
     * Set in onCreateView; each later read checks it for null and throws
     * UninitializedPropertyAccessException naming "binding".
     */
    public AbstractSettingsBinding binding;

	public final ActivityResultLauncher<Intent> resultLauncher;

    public SettingsFragment() {
        // The handler gets this fragment and the value 1, and receives the result of every launch
        // made through resultLauncher.
        ActivityResultCallback callback = new PrivateKeyResultHandler(this, 1);
        // Registration happens in the constructor because the Activity Result API rejects
        // registering once the fragment is already created.
        ActivityResultLauncher register = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);
        Intrinsics.checkNotNullExpressionValue(register, "registerForActivityResul\u2026}\n            }\n        }");
        this.resultLauncher = register;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)layoutInflater, (String)"inflater");
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate((LayoutInflater)layoutInflater, (int)R.layout.fragment_setting, (ViewGroup)viewGroup, (boolean)false);
		Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(inflater, R.layo\u2026etting, container, false)");
        this.binding = (AbstractSettingsBinding) viewDataBinding;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        AbstractSettingsBinding abstractSettingsBinding = this.binding;
        AbstractSettingsBinding abstractSettingsBinding2;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached.
        if (abstractSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
            abstractSettingsBinding2 = null;
        } else {
            abstractSettingsBinding2 = abstractSettingsBinding;
        }
        abstractSettingsBinding2.policy.setOnClickListener(new TncClickListener(this));
        AbstractSettingsBinding abstractSettingsBinding3 = this.binding;
        AbstractSettingsBinding abstractSettingsBinding4 = abstractSettingsBinding3;
        if (abstractSettingsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
            abstractSettingsBinding4 = null;
        }
        abstractSettingsBinding4.backupInfo.setOnClickListener(new PinVerifyClickListener(this));
        AbstractSettingsBinding abstractSettingsBinding5 = this.binding;
        AbstractSettingsBinding abstractSettingsBinding6 = abstractSettingsBinding5;
        if (abstractSettingsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
            abstractSettingsBinding6 = null;
        }
        abstractSettingsBinding6.passwordSetting.setOnClickListener(new RegisterPinClickListener(this));
        Object[] versionCodeArgs = new Object[1];
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Stays 0 if getPackageInfo throws, for example when the package name is not found.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // 조회에 실패하면 기본값 0 을 사용합니다.
        }
        versionCodeArgs[0] = versionCode;
        // The code becomes a suffix, e.g. versionCode 42 gives "-42 TestNet".
        String instanceArgs1 = String.format("-%s TestNet", Arrays.copyOf(versionCodeArgs, 1));
        Intrinsics.checkNotNullExpressionValue(instanceArgs1, "format(format, *args)");
        AbstractSettingsBinding abstractSettingsBinding7 = this.binding;
        AbstractSettingsBinding abstractSettingsBinding8 = abstractSettingsBinding7;
        if (abstractSettingsBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
            abstractSettingsBinding8 = null;
        }
        TextView textView = abstractSettingsBinding8.version;
        Locale locale = Locale.getDefault();
        Context context1 = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
        // Stays null if the lookup fails; String.format then prints it as the text "null".
        String versionName = null;
        try {
            versionName = context1.getPackageManager().getPackageInfo(context1.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // 조회에 실패하면 null 을 사용합니다.
        }
        Object[] objectArray = new Object[]{versionName, instanceArgs1};
        // E.g. versionName "1.3.0" with suffix "-42 TestNet" gives "<font color='#888888'>ver
        // 1.3.0-42 TestNet</font>".
        String instanceArgs2 = String.format(locale, "<font color='#888888'>ver %s%s</font>", Arrays.copyOf(objectArray, 2));
        Intrinsics.checkNotNullExpressionValue(instanceArgs2, "format(locale, format, *args)");
        // Html.fromHtml parses the font tag, so the label shows styled text rather than the raw
        // markup.
        textView.setText(Html.fromHtml((String)instanceArgs2));
        // The earlier local viewDataBinding is reused to hold the checked binding whose root is
        // returned.
        ViewDataBinding viewDataBinding2 = this.binding;
        if (viewDataBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
            viewDataBinding = null;
        } else {
            viewDataBinding = viewDataBinding2;
        }
        // The binding's root is the view the fragment manager attaches as this fragment's view.
        View view = viewDataBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.getRoot()");
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate((Bundle)bundle);
        Bundle bundle2 = this.getArguments();
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
