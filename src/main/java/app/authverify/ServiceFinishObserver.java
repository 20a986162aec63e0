/*
 * Fills the finish screen's title and description when the request response arrives, choosing the
 * success or the failure strings from the isSuccess navigation argument. Both texts use the
 * request type's display label, and the description also puts the service metadata name first. The
 * fragment's binding must be set before any update arrives, or each write throws.
 */
package app.authverify;

import app.databinding.FinishResultBinding;
import app.util.ServiceTypeText;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceFinishFragment;
import com.torsaren.wemixwallet.data.model.A2aResponse;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceFinishObserver implements Observer {
    public final ServiceFinishFragment fragment;
    /**
     * Read twice per update, once for the title and once for the description; a lazy value is
     * resolved once and then reused.
     */
    public final NavArgsLazy args;

    public ServiceFinishObserver(ServiceFinishFragment fragment, NavArgsLazy args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public final void onChanged(Object obj) {
        ServiceFinishFragment serviceFinishFragment = this.fragment;
        Lazy lazy = this.args;
        A2aResponse a2aResponse = (A2aResponse) obj;
        Intrinsics.checkNotNullParameter(serviceFinishFragment, "this$0");
        Intrinsics.checkNotNullParameter(lazy, "$args$delegate");
        // A true flag picks the success title, false the failure title; the label comes from the
        // response type through ServiceTypeText.
        if (((ServiceFinishFragmentArgs) lazy.getValue()).isSuccess) {
            FinishResultBinding finishResultBinding = serviceFinishFragment.binding;
            if (finishResultBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = finishResultBinding.titleText;
            Context requireContext = serviceFinishFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // The third argument to getLabel is false in every call in this class.
            textView.setText(serviceFinishFragment.getString(R.string.service_auth_finish_title_success, ServiceTypeText.getLabel(requireContext, a2aResponse.getType(), false)));
        } else {
            FinishResultBinding finishResultBinding2 = serviceFinishFragment.binding;
            if (finishResultBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView2 = finishResultBinding2.titleText;
            Context requireContext2 = serviceFinishFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            textView2.setText(serviceFinishFragment.getString(R.string.service_auth_finish_title_fail, ServiceTypeText.getLabel(requireContext2, a2aResponse.getType(), false)));
        }
        if (((ServiceFinishFragmentArgs) lazy.getValue()).isSuccess) {
            FinishResultBinding finishResultBinding3 = serviceFinishFragment.binding;
            if (finishResultBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView3 = finishResultBinding3.descText;
            // Format arguments: index 0 is the metadata name and index 1 the type label, in the
            // order the string resource expects.
            Object[] objArr = new Object[2];
            objArr[0] = a2aResponse.getMetadata().getName();
            Context requireContext3 = serviceFinishFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
            objArr[1] = ServiceTypeText.getLabel(requireContext3, a2aResponse.getType(), false);
            textView3.setText(serviceFinishFragment.getString(R.string.service_auth_finish_desc_other_success, objArr));
            return;
        }
        // Falls through here only for a false flag, giving the failure description with the same
        // two arguments.
        FinishResultBinding finishResultBinding4 = serviceFinishFragment.binding;
        if (finishResultBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView4 = finishResultBinding4.descText;
        Object[] objArr2 = new Object[2];
        objArr2[0] = a2aResponse.getMetadata().getName();
        Context requireContext4 = serviceFinishFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
        objArr2[1] = ServiceTypeText.getLabel(requireContext4, a2aResponse.getType(), false);
        textView4.setText(serviceFinishFragment.getString(R.string.service_auth_finish_desc_other_fail, objArr2));
    }
}
