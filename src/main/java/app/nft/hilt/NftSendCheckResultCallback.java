package app.nft.hilt;

import a9.s0_2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import com.torsaren.wemixwallet.activity.nft.NftSendCheckActivity;
import com.torsaren.wemixwallet.activity.nft.NftSendCheckViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import util.LogUtil;

public final class NftSendCheckResultCallback implements ActivityResultCallback {

    public final NftSendCheckActivity activity;

    public NftSendCheckResultCallback(NftSendCheckActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        NftSendCheckActivity nftSendCheckActivity = this.activity;
        ActivityResult activityResult = (ActivityResult)result;
        int i = NftSendCheckActivity.$stable;
        Intrinsics.checkNotNullParameter(nftSendCheckActivity, "this$0");
        LogUtil logUtil = LogUtil.INSTANCE;
        final String str2 = "result code = ";
        String concat = str2.concat(String.valueOf(activityResult.getResultCode())
        );
        Intrinsics.checkNotNullParameter(concat, "message");
        int resultCode = activityResult.getResultCode();
        // Code 100 is passed up to this activity's caller and closes it. -1 (RESULT_OK) starts the
        // send. Any other code leaves the screen open.
        if (resultCode != 100) {
            if (resultCode == -1) {
                NftSendCheckViewModel model = nftSendCheckActivity.getNftSendCheckViewModel();
                Objects.requireNonNull(model);
                // The send block runs in the view model's scope, so it is tied to the view model
                // rather than to this activity.
                com.google.gson.internal.g.v(ViewModelKt.getViewModelScope(model), s0_2.b, 0,
                        new NftSendCheckSendBlock(model, null), 2, null);
            }
        } else {
            // Result 100 is forwarded unchanged, so the screen that launched this one sees the
            // same code.
            nftSendCheckActivity.setResult(100);
            if (!nftSendCheckActivity.isFinishing()) {
                nftSendCheckActivity.finish();
            }
        }
    }
}
