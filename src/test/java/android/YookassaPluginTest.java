/*
 * Drives YookassaPlugin's two actions through CordovaHost. createPaymentToken and confirm each
 * start a checkout screen for a result and answer only after Cordova passes that result back. The
 * tests take the started intent from Robolectric's shadow activity and check its request code and
 * extras. They then call onActivityResult by hand, as the screen would, and wait for the answer
 * with host.result.
 */
package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import ru.yoomoney.sdk.kassa.payments.Checkout;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;

@RunWith(RobolectricTestRunner.class)
public class YookassaPluginTest {
    private static final int OK = PluginResult.Status.OK.ordinal();
    private static final int ERROR = PluginResult.Status.ERROR.ordinal();

    private final CordovaHost host = new CordovaHost();

    /**
     * Does not wait, because the answer comes only after onActivityResult is called.
     */
    private String start(String action, JSONObject arg) {
        return host.start("YookassaPlugin", action, new JSONArray().put(arg).toString());
    }

    /**
     * Currency is the only field that varies: RUB is known, XYZ is not.
     */
    private static JSONObject payment(String currency) throws Exception {
        return new JSONObject().put("amount", 99.9).put("currency", currency).put("title", "Gems")
                .put("subTitle", "100 gems").put("sdkKey", "sdk-key").put("shopId", "shop-1");
    }

    /**
     * The type chooses the payment method sent to the confirmation screen.
     */
    private static JSONObject confirmation(String type) throws Exception {
        return new JSONObject().put("type", type).put("confirmation_url", "https://pay.example/confirm")
                .put("sdkKey", "sdk-key").put("shopId", "shop-1");
    }

    private IntentForResult started() {
        // Takes the next activity the host started for a result and removes it from Robolectric's
        // queue, so each call reads one start.
        return shadowOf(host.activity).getNextStartedActivityForResult();
    }

    @Test
    public void createPaymentTokenStartsTheTokenizeScreenAndAnswersItsPaidResult() throws Exception {
        String call = start("createPaymentToken", payment("RUB"));
        IntentForResult tokenize = started();
        // Tokenization uses request code 100 and confirm uses 101.
        assertEquals(100, tokenize.requestCode);
        // The parameters are checked through their toString, so each expected value only needs to
        // appear in it: amount with currency, both titles, both keys and the three payment
        // methods.
        String parameters = tokenize.intent.getSerializableExtra(Checkout.EXTRA_PAYMENT_PARAMETERS).toString();
        for (String part : new String[] {"99.9 RUB", "Gems", "100 gems", "sdk-key", "shop-1", "BANK_CARD", "SBP", "SBERBANK"}) {
            assertTrue(parameters, parameters.contains(part));
        }
        // The result a tokenize screen would return: a token and the chosen payment method.
        Intent paid = new Intent().putExtra(Checkout.EXTRA_PAYMENT_TOKEN, "token-1")
                .putExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE, PaymentMethodType.SBP);
        // CordovaInterfaceImpl passes the result to the plugin that started the activity.
        host.cordova.onActivityResult(tokenize.requestCode, Activity.RESULT_OK, paid);
        PluginResult result = host.result(call);
        assertEquals(OK, result.getStatus());
        JSONObject token = new JSONObject(result.getMessage());
        assertEquals("token-1", token.getString("token"));
        // The method enum comes back by its name.
        assertEquals("SBP", token.getString("paymentType"));
    }

    @Test
    public void anUnpaidTokenizationAndAnUnknownCurrencyAreErrors() throws Exception {
        String call = start("createPaymentToken", payment("RUB"));
        // RESULT_CANCELED with no intent is answered with the message "no data".
        host.cordova.onActivityResult(started().requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("\"no data\"", host.result(call).getMessage());
        // The XYZ call is answered without any activity result being passed back.
        PluginResult unknown = host.result(start("createPaymentToken", payment("XYZ")));
        assertEquals(ERROR, unknown.getStatus());
    }

    @Test
    public void confirmStartsTheConfirmationScreenAndAnswersItsResult() throws Exception {
        String call = start("confirm", confirmation("sbp"));
        IntentForResult confirm = started();
        assertEquals(101, confirm.requestCode);
        // The type sbp is sent as PaymentMethodType.SBP.
        assertEquals(PaymentMethodType.SBP, confirm.intent.getSerializableExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE));
        assertEquals("https://pay.example/confirm", confirm.intent.getStringExtra(Checkout.EXTRA_CONFIRMATION_URL));
        // RESULT_OK with no intent is enough for confirm to answer OK.
        host.cordova.onActivityResult(confirm.requestCode, Activity.RESULT_OK, null);
        assertEquals(OK, host.result(call).getStatus());
    }

    @Test
    public void confirmTakesAnUnknownTypeAsBankCardAndAnswersAFailedResultWithItsCode() throws Exception {
        String call = start("confirm", confirmation("wallet"));
        IntentForResult confirm = started();
        // An unknown type, here wallet, falls back to BANK_CARD.
        assertEquals(PaymentMethodType.BANK_CARD, confirm.intent.getSerializableExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE));
        host.cordova.onActivityResult(confirm.requestCode, Activity.RESULT_CANCELED, null);
        // A result other than OK gives "Error result code" followed by the code; RESULT_CANCELED
        // is 0, hence "Error result code0".
        assertEquals("\"Error result code0\"", host.result(call).getMessage());
    }
}
