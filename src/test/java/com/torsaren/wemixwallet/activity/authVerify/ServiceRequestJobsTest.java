package com.torsaren.wemixwallet.activity.authVerify;

import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.NFT;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.TOKEN;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.WALLET;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.create;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.enterPin;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.open;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.openLink;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.request;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.statusOnceAnswered;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.transaction;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.waitForScreen;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.MainActivity;
import com.torsaren.wemixwallet.activity.QRCodeScanActivity;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceFinishFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceRequestFragment;
import com.torsaren.wemixwallet.data.model.Nft;
import com.torsaren.wemixwallet.data.source.local.db.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.web3j.crypto.Keys;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.response.TransactionReceipt;

import java.math.BigInteger;

import app.fragment.ServiceNftFragmentHelper;

/**
 * One test a job of the service requests: a website creates its request on the request server
 * stand-in, the wallet opens it by its link, and the user approves it (the PIN screen answers as a
 * right PIN).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestJobsTest {

    @Before
    public void setUp() {
        ServiceRequests.storeWallet();
    }

    private static String freshAddress() throws Exception {
        return "0x" + Keys.getAddress(Keys.createEcKeyPair());
    }

    /** Ticks the agree box, approves and enters the PIN on a send or contract call request. */
    private static void approve(ServiceRequsetActivity activity, ServiceContractFragment screen) {
        screen.requireView().findViewById(R.id.clSendInfoCheck).performClick();
        screen.requireView().findViewById(R.id.okBtn).performClick();
        enterPin(activity);
    }

    /**
     * The transaction that the answered request names (result.data) was mined and did not fail, its
     * tip within its fee cap (EIP-1559; the stand-in chain does not check it as other nodes do).
     */
    private static void assertMined(String requestId) throws Exception {
        String hash = request(requestId).getAsJsonObject("result").get("data").getAsString();
        TransactionReceipt receipt = ServiceRequests.chain().ethGetTransactionReceipt(hash).send().getTransactionReceipt().get();
        assertTrue(receipt.isStatusOK());
        org.web3j.protocol.core.methods.response.Transaction sent =
                ServiceRequests.chain().ethGetTransactionByHash(hash).send().getTransaction().get();
        assertTrue(sent.getMaxPriorityFeePerGas().compareTo(sent.getMaxFeePerGas()) <= 0);
    }

    @Test
    public void aLinkOpensTheRequestScreenOnTheRequestsId() throws Exception {
        String id = create("auth", transaction(WALLET, "", "0"));
        ServiceBridgeActivity bridge = openLink(id).get();
        Intent started = shadowOf(bridge).getNextStartedActivityForResult().intent;
        assertEquals(ServiceRequsetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra("requestId"));
    }

    @Test
    public void aScannedRequestCodeOpensTheRequestAndOtherCodesAreRefused() throws Exception {
        String id = create("auth", transaction(WALLET, "", "0"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceRequests.idle(0);
        ServiceNftFragmentHelper tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ServiceNftFragmentHelper) {
                tab = (ServiceNftFragmentHelper) fragment;
            }
        }
        String[] codes = {"exampleapp://wallet?requestId=" + id, "hello"};
        for (String code : codes) {
            tab.viewBinding.ivScan.performClick();
            Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(QRCodeScanActivity.class.getName(), scan.getComponent().getClassName());
            shadowOf(main).getNextStartedActivity();
            shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        }
        Intent bridge = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceBridgeActivity.class.getName(), bridge.getComponent().getClassName());
        assertEquals(id, bridge.getData().getQueryParameter("requestId"));
        assertEquals(main.getString(R.string.qrcode_invalid), ServiceRequests.confirmDialog());
    }

    @Test
    public void theRequestIsReadFromTheServerAndShown() throws Exception {
        String id = create("auth", transaction(WALLET, "", "0"));
        ServiceRequestFragment screen = waitForScreen(open(id), ServiceRequestFragment.class);
        String title = ((TextView) screen.requireView().findViewById(R.id.serviceTitle)).getText().toString();
        assertTrue(title, title.startsWith("Test Shop") && title.contains("Sign-in"));
        assertTrue(((TextView) screen.requireView().findViewById(R.id.time1)).getText().length() > 0);
    }

    @Test
    public void aSignInIsApprovedWithThePin() throws Exception {
        String id = create("auth", transaction(WALLET, "", "0"));
        ServiceRequsetActivity activity = open(id);
        ServiceRequestFragment screen = waitForScreen(activity, ServiceRequestFragment.class);
        screen.requireView().findViewById(R.id.okBtn).performClick();
        enterPin(activity);
        assertEquals("completed", statusOnceAnswered(id));
        assertTrue(request(id).getAsJsonObject("result").get("result").getAsBoolean());
        waitForScreen(activity, ServiceFinishFragment.class);
    }

    @Test
    public void aCoinSendIsSignedSentAndAnsweredWithItsHash() throws Exception {
        String to = freshAddress();
        String id = create("send", transaction(WALLET, to, "1000000000000000"));
        ServiceRequsetActivity activity = open(id);
        ServiceContractFragment screen = waitForScreen(activity, ServiceContractFragment.class);
        waitUntil(() -> screen.getContractViewModel().getFeeLoaded());
        approve(activity, screen);
        assertEquals("completed", statusOnceAnswered(id));
        assertMined(id);
        assertEquals(new BigInteger("1000000000000000"),
                ServiceRequests.chain().ethGetBalance(to, DefaultBlockParameterName.LATEST).send().getBalance());
        waitForScreen(activity, ServiceFinishFragment.class);
    }

    @Test
    public void aTokenSendIsSignedSentAndAnsweredWithItsHash() throws Exception {
        String to = freshAddress();
        JsonObject transaction = transaction(WALLET, to, "5000000000000000000");
        transaction.addProperty("contract", TOKEN);
        String id = create("send_token", transaction);
        ServiceRequsetActivity activity = open(id);
        ServiceContractFragment screen = waitForScreen(activity, ServiceContractFragment.class);
        waitUntil(() -> Boolean.FALSE.equals(screen.getContractViewModel().gasFeeError.getValue()));
        assertEquals("TST", screen.getContractViewModel().currencySymbolLive.getValue());
        approve(activity, screen);
        assertEquals("completed", statusOnceAnswered(id));
        assertMined(id);
        assertEquals(new BigInteger("5000000000000000000"), ServiceRequests.tokenBalance(to));
    }

    @Test
    public void aContractCallIsBuiltFromItsAbiAndParamsAndSent() throws Exception {
        String to = freshAddress();
        JsonObject transaction = transaction(WALLET, TOKEN, "0");
        transaction.addProperty("abi", "{\"name\":\"transfer\",\"type\":\"function\",\"inputs\":"
                + "[{\"name\":\"to\",\"type\":\"address\"},{\"name\":\"amount\",\"type\":\"uint256\"}]}");
        transaction.addProperty("params", "[\"" + to + "\", 7000]");
        String id = create("contract_execute", transaction);
        ServiceRequsetActivity activity = open(id);
        ServiceContractFragment screen = waitForScreen(activity, ServiceContractFragment.class);
        waitUntil(() -> Boolean.FALSE.equals(screen.getContractViewModel().gasFeeError.getValue()));
        approve(activity, screen);
        assertEquals("completed", statusOnceAnswered(id));
        assertMined(id);
        assertEquals(BigInteger.valueOf(7000), ServiceRequests.tokenBalance(to));
    }

    @Test
    public void anNftSendChecksTheOwnerSendsTransferFromAndAnswers() throws Exception {
        org.web3j.crypto.ECKeyPair receiver = Keys.createEcKeyPair();
        String to = "0x" + Keys.getAddress(receiver);
        JsonObject transaction = transaction(WALLET, to, "0");
        transaction.addProperty("contract", NFT);
        transaction.addProperty("tokenId", "1");
        String id = create("send_nft", transaction);
        // The NFT as the NFT tab stores it: the send drops it from the local list.
        AppDatabase db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class,
                "wemix_wallet.db").allowMainThreadQueries().build();
        db.tokenDao().insertNft(new Nft(null, NFT, "{\"title\":\"Stored NFT\",\"properties\":{\"previewMediaFileURL\":"
                + "{\"description\":\"ipfs://none\"}}}", "1", "ipfs://none"));
        ServiceRequsetActivity activity = open(id);
        ServiceNftFragment screen = waitForScreen(activity, ServiceNftFragment.class);
        // The NFT as the chain's tokenURI and the gateway's metadata give it.
        waitUntil(() -> "Test NFT #1".equals(((TextView) screen.requireView().findViewById(R.id.tokenName)).getText().toString()));
        waitUntil(() -> screen.getNftViewModel().feeEnough);
        screen.requireView().findViewById(R.id.clSendInfoCheck).performClick();
        screen.requireView().findViewById(R.id.okBtn).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        enterPin(activity);
        try {
            assertEquals("completed", statusOnceAnswered(id));
            assertMined(id);
            assertEquals(to, ServiceRequests.nftOwner());
            waitUntil(() -> db.tokenDao().getNft(NFT, "1") == null);
        } finally {
            ServiceRequests.returnNft(receiver);
        }
    }

    @Test
    public void theFinishScreenShowsTheOutcomeAndHandsTheRequestIdBack() throws Exception {
        String id = create("auth", transaction(WALLET, "", "0"));
        ServiceBridgeActivity bridge = openLink(id).get();
        Intent started = shadowOf(bridge).getNextStartedActivityForResult().intent;
        ServiceRequsetActivity activity = Robolectric.buildActivity(ServiceRequsetActivity.class, started).setup().get();
        waitForScreen(activity, ServiceRequestFragment.class).requireView().findViewById(R.id.okBtn).performClick();
        enterPin(activity);
        ServiceFinishFragment finish = waitForScreen(activity, ServiceFinishFragment.class);
        waitUntil(() -> ((TextView) finish.requireView().findViewById(R.id.tvDesc)).length() > 0);
        assertEquals(activity.getString(R.string.service_auth_finish_title_success, "Sign-in"),
                ((TextView) finish.requireView().findViewById(R.id.serviceTitle)).getText().toString());
        assertEquals(activity.getString(R.string.service_auth_finish_desc_other_success, "Test Shop", "Sign-in"),
                ((TextView) finish.requireView().findViewById(R.id.tvDesc)).getText().toString());

        finish.requireView().findViewById(R.id.okBtn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getStringExtra("requestId"));
        // The bridge hands the same result back to the website or app that opened the link.
        shadowOf(bridge).receiveResult(started, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(bridge).getResultCode());
        assertEquals(id, shadowOf(bridge).getResultIntent().getStringExtra("requestId"));
    }
}
