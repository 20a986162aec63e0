/*
 * Binding adapters that read NFT metadata passed as a JSON string. One shows its "title". The
 * other follows properties, then previewMediaFileURL, then description to an image URL, maps it
 * through toGatewayUrl and loads it with Glide. JSON errors escape unchecked through rethrow.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.torsaren.wemixwallet.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.json.JSONObject;



public final class NftBindings {
	@BindingAdapter({ "getNftName" })
	public static final void bindNftName(TextView textView, String str) {
		try {
			Intrinsics.checkNotNullParameter(textView, "textView");
			textView.setText(new JSONObject(str).getString("title"));
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public static final String toGatewayUrl(String str) {
		if (!StringsKt.startsWith(str, "ipfs://", false)) {
			return str;
		}
		return System.getProperty("wallet.ipfs.url", "https://dweb.link/") + "ipfs/" + StringsKt.replace(str, "ipfs://", "", false);
	}

	@BindingAdapter({ "loadNftPreviewImage" })
	public static final void bindNftPreview(ImageView imageView, String str) {
		try {
			Intrinsics.checkNotNullParameter(imageView, "imageView");
			Intrinsics.checkNotNullParameter(str, "metaData");
			String string = new JSONObject(str).getJSONObject("properties").getJSONObject("previewMediaFileURL").getString("description");
			RequestManager with = Glide.with(imageView.getContext());
			Intrinsics.checkNotNullExpressionValue(string, "url");
			((RequestBuilder) with.load(toGatewayUrl(string)).placeholder(imageView.getContext().getDrawable(R.drawable.nft_default))).into(imageView);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so it never fails here. Callers infer T as
		// RuntimeException, which lets a checked JSONException through undeclared.
		throw (T) thrown;
	}
}
