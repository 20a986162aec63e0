package com.torsaren.wemixwallet.activity.authVerify;

import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.KEY;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.NFT;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.TOKEN;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.WALLET;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.confirmDialog;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.create;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.enterPin;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.idle;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.open;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.statusOnceAnswered;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.transaction;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.waitForScreen;
import static com.torsaren.wemixwallet.activity.authVerify.ServiceRequests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.SplashActivity;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceFinishFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceRequestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.web3j.crypto.Credentials;
import org.web3j.protocol.Web3j;
import org.web3j.tx.RawTransactionManager;
import org.web3j.tx.Transfer;
import org.web3j.utils.Convert;

import java.math.BigDecimal;

/**
 * The rules that the service-request jobs rest on: routing by type, the approval checks and the
 * result posted back for success, failure, cancel and expiry.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestRulesTest {
    private static final String OTHER = "0x1111111111111111111111111111111111111111";

    private static JsonObject token(String value) {
        JsonObject transaction = transaction(WALLET, OTHER, value);
        transaction.addProperty("contract", TOKEN);
        return transaction;
    }

    private static JsonObject nft() {
        JsonObject transaction = transaction(WALLET, OTHER, "0");
        transaction.addProperty("contract", NFT);
        transaction.addProperty("tokenId", "1");
        return transaction;
    }

    private static void assertFinishedAsFailed(ServiceRequsetActivity activity, String type) throws Exception {
        ServiceFinishFragment finish = waitForScreen(activity, ServiceFinishFragment.class);
        waitUntil(() -> ((TextView) finish.requireView().findViewById(R.id.serviceTitle)).length() > 0);
        assertEquals(activity.getString(R.string.service_auth_finish_title_fail, type),
                ((TextView) finish.requireView().findViewById(R.id.serviceTitle)).getText().toString());
    }

    private static ServiceContractFragment contractScreen(JsonObject transaction, String type) throws Exception {
        ServiceRequests.storeWallet();
        return waitForScreen(open(create(type, transaction)), ServiceContractFragment.class);
    }

    @Test
    public void eachTypeOpensItsScreen() throws Exception {
        ServiceRequests.storeWallet();
        Object[][] routes = {
                {"auth", transaction(WALLET, "", "0"), ServiceRequestFragment.class},
                {"send", transaction(WALLET, OTHER, "1"), ServiceContractFragment.class},
                {"send_token", token("1"), ServiceContractFragment.class},
                {"contract_execute", transaction(WALLET, TOKEN, "0"), ServiceContractFragment.class},
                {"send_nft", nft(), ServiceNftFragment.class},
        };
        for (Object[] route : routes) {
            @SuppressWarnings("unchecked")
            Class<? extends Fragment> screen = (Class<? extends Fragment>) route[2];
            waitForScreen(open(create((String) route[0], (JsonObject) route[1])), screen);
        }
    }

    @Test
    public void withNoWalletStoredTheAppsStartOpensInstead() throws Exception {
        ServiceRequsetActivity activity = open(create("auth", transaction(WALLET, "", "0")));
        waitUntil(activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aRequestForAnotherAddressIsRefused() throws Exception {
        ServiceContractFragment screen = contractScreen(transaction(OTHER, WALLET, "1"), "send");
        screen.requireView().findViewById(R.id.clSendInfoCheck).performClick();
        screen.requireView().findViewById(R.id.okBtn).performClick();
        assertEquals(screen.getString(R.string.service_request_detail_address_not_match), confirmDialog());
        ServiceRequsetActivity activity = (ServiceRequsetActivity) screen.requireActivity();
        assertEquals("canceled", statusOnceAnswered(activity.getIntent().getStringExtra("requestId")));
        assertFinishedAsFailed(activity, "Coin transfer");
    }

    @Test
    public void aTokenSendOverTheBalanceIsRefused() throws Exception {
        ServiceContractFragment screen = contractScreen(token("1000000000000000000000000000"), "send_token");
        waitUntil(() -> Boolean.TRUE.equals(screen.getContractViewModel().getInsufficientBalance().getValue()));
        screen.requireView().findViewById(R.id.clSendInfoCheck).performClick();
        screen.requireView().findViewById(R.id.okBtn).performClick();
        assertEquals(screen.getString(R.string.service_request_detail_over_widthdraw), confirmDialog());
        ServiceRequsetActivity activity = (ServiceRequsetActivity) screen.requireActivity();
        assertEquals("canceled", statusOnceAnswered(activity.getIntent().getStringExtra("requestId")));
        assertFinishedAsFailed(activity, "Token transfer");
    }

    @Test
    public void aCoinSendOverTheBalanceIsRefused() throws Exception {
        ServiceContractFragment screen = contractScreen(transaction(WALLET, OTHER, "1000000000000000000000"), "send");
        waitUntil(() -> Boolean.TRUE.equals(screen.getContractViewModel().getInsufficientBalance().getValue()));
        ServiceRequsetActivity activity = (ServiceRequsetActivity) screen.requireActivity();
        screen.requireView().findViewById(R.id.clSendInfoCheck).performClick();
        screen.requireView().findViewById(R.id.okBtn).performClick();
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        assertEquals(screen.getString(R.string.service_request_detail_over_widthdraw), confirmDialog());
        String id = activity.getIntent().getStringExtra("requestId");
        assertEquals("canceled", statusOnceAnswered(id));
        assertEquals("", ServiceRequests.request(id).getAsJsonObject("result").get("data").getAsString());
    }

    @Test
    public void aCallWhoseFeeCannotBeEstimatedIsRefused() throws Exception {
        // More tokens than the wallet holds: the call reverts, so the node gives no estimate.
        JsonObject transaction = transaction(WALLET, TOKEN, "0");
        transaction.addProperty("abi", "{\"name\":\"transfer\",\"type\":\"function\",\"inputs\":"
                + "[{\"name\":\"to\",\"type\":\"address\"},{\"name\":\"amount\",\"type\":\"uint256\"}]}");
        transaction.addProperty("params", "[\"" + OTHER + "\", 1000000000000000000000000000]");
        ServiceContractFragment screen = contractScreen(transaction, "contract_execute");
        idle(2000);
        screen.requireView().findViewById(R.id.clSendInfoCheck).performClick();
        screen.requireView().findViewById(R.id.okBtn).performClick();
        assertEquals(screen.getString(R.string.toast_error_fee_insufficient), confirmDialog());
        ServiceRequsetActivity activity = (ServiceRequsetActivity) screen.requireActivity();
        assertEquals("canceled", statusOnceAnswered(activity.getIntent().getStringExtra("requestId")));
        assertFinishedAsFailed(activity, "Contract call");
    }

    @Test
    public void thePinIsAskedOnlyOnceTheAgreeBoxIsTicked() throws Exception {
        ServiceContractFragment screen = contractScreen(transaction(WALLET, OTHER, "1"), "send");
        waitUntil(() -> screen.getContractViewModel().getFeeLoaded());
        ServiceRequsetActivity activity = (ServiceRequsetActivity) screen.requireActivity();
        screen.requireView().findViewById(R.id.okBtn).performClick();
        assertEquals(screen.getString(R.string.service_request_detail_check_send_body), confirmDialog());
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        screen.requireView().findViewById(R.id.clSendInfoCheck).performClick();
        screen.requireView().findViewById(R.id.okBtn).performClick();
        enterPin(activity);
    }

    @Test
    public void aSendThatTheNodeRefusesIsAnsweredFalse() throws Exception {
        ServiceContractFragment screen = contractScreen(transaction(WALLET, OTHER, "1"), "send");
        waitUntil(() -> screen.getContractViewModel().getFeeLoaded());
        // Another transaction of the wallet takes the nonce that the estimate gave the request.
        Web3j web3j = ServiceRequests.chain();
        new Transfer(web3j, new RawTransactionManager(web3j, Credentials.create(KEY), 1112))
                .sendFunds(OTHER, BigDecimal.ONE, Convert.Unit.WEI).send();
        ServiceRequsetActivity activity = (ServiceRequsetActivity) screen.requireActivity();
        screen.requireView().findViewById(R.id.clSendInfoCheck).performClick();
        screen.requireView().findViewById(R.id.okBtn).performClick();
        enterPin(activity);
        assertEquals("canceled", statusOnceAnswered(activity.getIntent().getStringExtra("requestId")));
        assertFinishedAsFailed(activity, "Coin transfer");
    }

    @Test
    public void cancelIsAnsweredFalseAndClosesTheScreen() throws Exception {
        ServiceRequests.storeWallet();
        Object[][] requests = {
                {"auth", transaction(WALLET, "", "0"), ServiceRequestFragment.class},
                {"send", transaction(WALLET, OTHER, "1"), ServiceContractFragment.class},
                {"send_nft", nft(), ServiceNftFragment.class},
        };
        for (Object[] request : requests) {
            String id = create((String) request[0], (JsonObject) request[1]);
            ServiceRequsetActivity activity = open(id);
            @SuppressWarnings("unchecked")
            Fragment screen = waitForScreen(activity, (Class<? extends Fragment>) request[2]);
            screen.requireView().findViewById(R.id.cancelBtn).performClick();
            assertEquals("canceled", statusOnceAnswered(id));
            waitUntil(activity::isFinishing);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        }
    }

    @Test
    public void anExpiredRequestFinishesAsFailed() throws Exception {
        ServiceRequests.storeWallet();
        String id = create("auth", transaction(WALLET, "", "0"), 1);
        ServiceRequsetActivity activity = open(id);
        ServiceRequestFragment screen = waitForScreen(activity, ServiceRequestFragment.class);
        Thread.sleep(1500);
        screen.requireView().findViewById(R.id.okBtn).performClick();
        enterPin(activity);
        assertEquals("expired", ServiceRequests.request(id).get("status").getAsString());
        assertFinishedAsFailed(activity, "Sign-in");
        assertTrue(ServiceRequests.request(id).get("result").isJsonNull());
    }
}
