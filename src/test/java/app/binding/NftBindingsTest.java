package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An NFT card shows the title of the NFT's metadata and loads its ipfs:// image through the IPFS
 * gateway that the wallet.ipfs.url setting names (the gateway stand-in here).
 */
@RunWith(RobolectricTestRunner.class)
public class NftBindingsTest {
    /** The tokenURI of the test collection's NFT 1 on the chain stand-in. */
    private static final String TOKEN_URI = "ipfs://bafkreihdxflak2s5ecdz426lfmg6lhydiwvsyhhjjapp6gwjrevdad5o5u";

    private static Response get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }

    @Test
    public void titleAndImageOfTheMetadataComeThroughTheGateway() throws Exception {
        String metadata = get(NftBindings.toGatewayUrl(TOKEN_URI)).body().string();
        TextView name = new TextView(ApplicationProvider.getApplicationContext());

        NftBindings.bindNftName(name, metadata);

        assertEquals("Test NFT #1", name.getText().toString());
        String imageUrl = NftBindings.toGatewayUrl(new JSONObject(metadata).getString("image"));
        assertTrue(imageUrl, imageUrl.startsWith(System.getProperty("wallet.ipfs.url") + "ipfs/"));
        try (Response image = get(imageUrl)) {
            assertEquals(200, image.code());
            assertEquals("image/png", image.header("Content-Type"));
        }
    }

    @Test
    public void anHttpImageAddressIsLoadedAsItIs() {
        assertEquals("https://images.example/nft.png", NftBindings.toGatewayUrl("https://images.example/nft.png"));
    }
}
