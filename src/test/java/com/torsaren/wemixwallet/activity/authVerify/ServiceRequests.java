/*
 * Drives service requests end to end from JVM tests. It reads token and NFT state from the chain
 * node named by the wallet.chain.url property, and posts and reads requests on the HTTP server at
 * wallet.a2a.url. It also writes the wallet's key through KeyManager and steps Robolectric
 * activities from the deep link, through ServiceBridgeActivity, to ServiceRequsetActivity. Each
 * chain or HTTP call builds a new client. Every wait pumps the main looper through idle, so work
 * posted to the UI thread runs while background calls and servers answer.
 */
package com.torsaren.wemixwallet.activity.authVerify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsaren.wemixwallet.activity.pincode.VerifyPinActivity;
import com.torsaren.wemixwallet.data.KeyDataVo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.ECKeyPair;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.http.HttpService;
import org.web3j.tx.RawTransactionManager;
import org.web3j.tx.Transfer;
import org.web3j.utils.Convert;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.wallet.KeyManager;

/**
 * Test helpers for the service requests: the request server stand-in reached as a website does,
 * the wallet stored as after a restore, a request opened by its link, waiting for the app's
 * background work, and the PIN screen's answer.
 */
final class ServiceRequests {
    /**
     * storeWallet stores KEY together with WALLET, and returnNft signs with KEY. WALLET is the
     * sender of every eth_call, and TOKEN and NFT are the contracts the readers below query.
     */
    static final String KEY = "d52d6e5e8cd212612525338a427a61e32b757444e70dfa498ca3d3fd8a03ea72";
    static final String WALLET = "0xd7b08996b30dd42acc933cd95a74d62ebffa7120";
    static final String TOKEN = "0x81d53c3ab28492da3f7ab2c6bde307cef595d83d";
    static final String NFT = "0x59d4a52275f1f8942cca3af511114bebaa232bab";

    private ServiceRequests() {
    }

    static Web3j chain() {
        return Web3j.build(new HttpService(System.getProperty("wallet.chain.url")));
    }

    /**
     * Runs function as an eth_call from WALLET against the latest block and decodes the hex reply
     * with the function's own output types. Only the first decoded value is returned, so each
     * caller declares one output and casts it: Uint256 comes back as BigInteger and Address as
     * String.
     */
    private static Object call(String contract, Function function) throws Exception {
        String out = chain().ethCall(org.web3j.protocol.core.methods.request.Transaction.createEthCallTransaction(
                WALLET, contract, FunctionEncoder.encode(function)), DefaultBlockParameterName.LATEST).send().getValue();
        List<Type> values = FunctionReturnDecoder.decode(out, function.getOutputParameters());
        return values.get(0).getValue();
    }

    static BigInteger tokenBalance(String owner) throws Exception {
        return (BigInteger) call(TOKEN, new Function("balanceOf", List.of(new Address(owner)),
                List.of(new TypeReference<Uint256>() { })));
    }

    /**
     * Always reads token id 1, the one returnNft gives back to WALLET.
     */
    static String nftOwner() throws Exception {
        return (String) call(NFT, new Function("ownerOf", List.of(new Uint256(1)),
                List.of(new TypeReference<Address>() { })));
    }

    /** Gives NFT 1 back to the wallet from the account that received it, so later tests find it there. */
    static void returnNft(ECKeyPair holder) throws Exception {
        Web3j web3j = chain();
        Credentials back = Credentials.create(holder);
        // The holder first gets one whole coin from KEY, so it can pay the gas for the
        // transferFrom it then signs as owner. sendFunds returns only once its receipt is in, so
        // the funds are there before the next transaction is priced. 1112 goes to both transaction
        // managers as the chain id.
        new Transfer(web3j, new RawTransactionManager(web3j, Credentials.create(KEY), 1112))
                .sendFunds(back.getAddress(), BigDecimal.ONE, Convert.Unit.ETHER).send();
        Function transferFrom = new Function("transferFrom", List.of(new Address(back.getAddress()),
                new Address(WALLET), new Uint256(1)), Collections.emptyList());
        String hash = new RawTransactionManager(web3j, back, 1112).sendTransaction(web3j.ethGasPrice().send().getGasPrice(),
                BigInteger.valueOf(200_000), NFT, FunctionEncoder.encode(transferFrom), BigInteger.ZERO).getTransactionHash();
        // sendTransaction returns as soon as the node accepts the transaction, so this polls every
        // 100 ms until the receipt exists and the NFT is back with WALLET.
        while (web3j.ethGetTransactionReceipt(hash).send().getTransactionReceipt().isEmpty()) {
            Thread.sleep(100);
        }
    }

    /**
     * Writes KEY and WALLET through the KeyManager singleton with the application context, leaving
     * KeyDataVo's second field null.
     */
    static void storeWallet() {
        Context context = ApplicationProvider.getApplicationContext();
        KeyManager.getInstance().saveKeyData(context, new KeyDataVo(KEY, null, WALLET));
    }

    /**
     * A null body becomes an empty one, which is what the GET in request uses. The reply is parsed
     * as a JSON object whatever its HTTP status, so an error reply comes back like any other, and
     * a reply that is not a JSON object throws.
     */
    private static JsonObject http(String method, String path, JsonObject body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(System.getProperty("wallet.a2a.url") + path))
                .header("Content-Type", "application/json");
        request.method(method, body == null ? HttpRequest.BodyPublishers.noBody()
                : HttpRequest.BodyPublishers.ofString(body.toString()));
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    /** Creates a request as a website does (POST requests) and returns its id. */
    static String create(String type, JsonObject transaction, int expiresIn) throws Exception {
        // The metadata is fixed and the transaction object goes in as given. The reply's requestId
        // is the value that openLink and request take.
        JsonObject metadata = new JsonObject();
        metadata.addProperty("name", "Test Shop");
        metadata.addProperty("url", "https://shop.example");
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.add("metadata", metadata);
        body.add("transaction", transaction);
        body.addProperty("expiresIn", expiresIn);
        return http("POST", "/requests", body).get("requestId").getAsString();
    }

    static String create(String type, JsonObject transaction) throws Exception {
        return create(type, transaction, 300);
    }

    static JsonObject transaction(String from, String to, String value) {
        JsonObject transaction = new JsonObject();
        transaction.addProperty("from", from);
        transaction.addProperty("to", to);
        transaction.addProperty("value", value);
        return transaction;
    }

    /** The request as the server holds it now (GET requests/{id}). */
    static JsonObject request(String requestId) throws Exception {
        return http("GET", "/requests/" + requestId, null);
    }

    /** The request's status once the wallet answered it (still pending until then). */
    static String statusOnceAnswered(String requestId) throws Exception {
        // Pumps the main looper between reads so the app can answer, and stops once result is no
        // longer JSON null or 60 s have passed. On timeout it returns the last status read rather
        // than failing. The server must send result as an explicit null while unanswered, because
        // a missing member makes get return null and the loop throw.
        long end = System.currentTimeMillis() + 60_000;
        JsonObject request = request(requestId);
        while (request.get("result").isJsonNull() && System.currentTimeMillis() < end) {
            idle(100);
            request = request(requestId);
        }
        return request.get("status").getAsString();
    }

    /** Opens the link exampleapp://wallet?requestId=... as a browser does: the bridge. */
    static ActivityController<ServiceBridgeActivity> openLink(String requestId) {
        // ACTION_VIEW with the BROWSABLE and DEFAULT categories is what a browser sends for a
        // link. requestId is appended without URL encoding.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://wallet?requestId=" + requestId))
                .addCategory(Intent.CATEGORY_BROWSABLE).addCategory(Intent.CATEGORY_DEFAULT);
        return Robolectric.buildActivity(ServiceBridgeActivity.class, link).setup();
    }

    /** Opens the request by its link and the request screen that the bridge starts. */
    static ServiceRequsetActivity open(String requestId) {
        // Robolectric only records the bridge's start for result, so the helper checks that
        // intent's class and builds ServiceRequsetActivity itself from it, keeping its extras. If
        // nothing was started for result, the lookup throws.
        ServiceBridgeActivity bridge = openLink(requestId).get();
        Intent started = shadowOf(bridge).getNextStartedActivityForResult().intent;
        assertEquals(ServiceRequsetActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ServiceRequsetActivity.class, started).setup().get();
    }

    /** Runs the main looper for about millis, while the app's IO work and the servers answer. */
    static void idle(long millis) throws InterruptedException {
        // The do-while makes at least one pass, so idle(0) still runs the looper, sleeps 10 ms and
        // runs it again. The sleeps let background threads and servers progress, and the final
        // idle runs what they posted during the last sleep.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A condition that is already true returns at once. Otherwise it pumps 20 ms at a time and
     * throws AssertionError after 60 s.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(20);
        }
    }

    /** The navigation graph's screen that the request activity shows. */
    static Fragment screen(ServiceRequsetActivity activity) {
        // The activity's primary navigation fragment must be a NavHostFragment. Its own primary
        // fragment is the graph's current destination, or null before one shows.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T waitForScreen(ServiceRequsetActivity activity, Class<T> type) throws InterruptedException {
        // Waits for a created view as well as the right type, so callers can touch the screen's
        // views at once.
        waitUntil(() -> type.isInstance(screen(activity)) && screen(activity).getView() != null);
        return (T) screen(activity);
    }

    /** The message of the dialog that shows now, which is then confirmed (its OK button). */
    static String confirmDialog() throws InterruptedException {
        // Running idle(0) first lets a dialog posted to the main looper appear. The idle after the
        // click runs whatever the OK handler posted before the message is returned.
        idle(0);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        String message = ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        return message;
    }

    /** Answers the PIN screen that the request screen opened, as a right PIN does. */
    static void enterPin(ServiceRequsetActivity activity) {
        // Hands back RESULT_OK with no data, so the PIN screen itself never runs. Started intents
        // are taken in order, so an earlier unconsumed start for result would be taken here and
        // fail the class check.
        ShadowActivity.IntentForResult pin = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the PIN screen was not opened", pin);
        assertEquals(VerifyPinActivity.class.getName(), pin.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(pin.intent, android.app.Activity.RESULT_OK, null);
    }
}
