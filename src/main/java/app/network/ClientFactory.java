package app.network;

import okhttp3.OkHttpClient;

/**
 * The HTTP client under every Retrofit service and the chain's web3j service.
 */
public final class ClientFactory {

    private ClientFactory() {
    }

    public static OkHttpClient create() {
        return new OkHttpClient();
    }
}
