package app.util;

import android.content.Context;

import com.torsaren.wemixwallet.R;

/**
 * The shown name of a service request's type (auth, send, send_token, contract_execute,
 * send_nft); another type is shown as it is.
 */
public final class ServiceTypeText {
    private ServiceTypeText() {
    }

    /** The callers all pass false as the third argument, which changes nothing here. */
    public static String getLabel(Context context, String type, boolean flag) {
        switch (String.valueOf(type)) {
            case "auth":
                return context.getString(R.string.service_type_auth);
            case "send":
                return context.getString(R.string.service_type_send);
            case "send_token":
                return context.getString(R.string.service_type_send_token);
            case "contract_execute":
                return context.getString(R.string.service_type_contract_execute);
            case "send_nft":
                return context.getString(R.string.service_type_send_nft);
            default:
                return String.valueOf(type);
        }
    }
}
