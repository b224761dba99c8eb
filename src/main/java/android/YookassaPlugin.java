/*
 * Bridges Cordova JavaScript calls to the YooKassa mobile checkout SDK. execute reads one JSON
 * argument object, stores the shop credentials in fields, and then starts either the tokenization
 * screen or the payment confirmation screen with cordova.startActivityForResult. The screen's
 * result comes back later through onActivityResult, which uses the request code to pick a handler
 * that answers the saved CallbackContext. Only one callbackContext field is held, so each new call
 * replaces the one still pending. execute must set sdkKey and shopId before either launcher runs.
 */
package android;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashSet;
import java.util.Set;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONObject;

import ru.yoomoney.sdk.kassa.payments.Checkout;
import ru.yoomoney.sdk.kassa.payments.TokenizationResult;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.Amount;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.SavePaymentMethod;

public class YookassaPlugin extends CordovaPlugin {

    /**
     * These request codes tell onActivityResult which screen is reporting back, so the two values
     * must differ.
     */
    static int TOKENIZE_REQUEST_CODE = 100;
    static int CONFIRMATION_REQUEST_CODE = 101;

    String sdkKey = null;
    String shopId = null;

    /**
     * Holds the callback of the latest execute call. The result handlers answer it and do nothing
     * when it is null.
     */
    CallbackContext callbackContext = null;


    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // Stored before dispatch because the reply is sent asynchronously from onActivityResult,
        // not from this method.
        this.callbackContext = callbackContext;
        try {
            if (action.equals("createPaymentToken")) {
                // A missing key or a non-numeric amount makes the org.json getters throw, and the
                // catch below turns that into an error callback.
                JSONObject obj = args.getJSONObject(0);
                double amount = obj.getDouble("amount");
                String currency = obj.getString("currency");
                String title = obj.getString("title");
                String sbpDescription = obj.getString("subTitle");
                sdkKey = obj.getString("sdkKey");
                shopId = obj.getString("shopId");
                createPaymentToken(amount, currency, title, sbpDescription);
                // Returning true tells Cordova the action was accepted. The actual success or
                // error arrives later from the activity result.
                return true;
            }
            if (action.equals("confirm")) {
                JSONObject obj = args.getJSONObject(0);
                String paymentMethodType = obj.getString("type");
                String confirmationUrl = obj.getString("confirmation_url");
                sdkKey = obj.getString("sdkKey");
                shopId = obj.getString("shopId");
                confirm(paymentMethodType, confirmationUrl);
                return true;
            }


            // Any action name other than the two above ends up here.
            callbackContext.error("no action found");
            this.callbackContext = null;
        } catch (Throwable throwable) {
            // This also catches failures thrown inside the launchers, such as Currency.getInstance
            // rejecting an unknown currency code.
            callbackContext.error(throwable.getMessage());
            this.callbackContext = null;
        }
        Log.d("YookassaPlugin", action);
        return false;
    }

    private void createPaymentToken(double amount, String currencyCode, String title, String sbpDescription) {
        // The checkout screen offers exactly these three methods: bank card, SBP and Sberbank.
        Set<PaymentMethodType> paymentMethodTypes = new HashSet<>();
        paymentMethodTypes.add(PaymentMethodType.BANK_CARD);
        paymentMethodTypes.add(PaymentMethodType.SBP);
        paymentMethodTypes.add(PaymentMethodType.SBERBANK);
        // BigDecimal.valueOf uses the double's shortest decimal string, so an amount of 199.9
        // becomes exactly 199.9 rather than a long binary expansion.
        PaymentParameters paymentParameters = new PaymentParameters(
                new Amount(BigDecimal.valueOf(amount), Currency.getInstance(currencyCode)),
                title,
                sbpDescription,
                sdkKey,
                shopId,
                SavePaymentMethod.OFF,
                paymentMethodTypes
        );

        // Launched under TOKENIZE_REQUEST_CODE, so the result is routed to
        // onTokenizeRequestCompleted.
        Intent intent = Checkout.createTokenizeIntent(cordova.getContext(), paymentParameters);
        safeDkStartActivityForResult(cordova, this, intent, TOKENIZE_REQUEST_CODE);
        Log.d("YookassaPlugin", paymentParameters.toString());
    }

    private void confirm(String paymentMethodType, String confirmationUrl) {

        Log.d("YookassaPluginPaymentMethodType", paymentMethodType);
        PaymentMethodType redirectPaymentMethodType = parsePaymentMethodType(paymentMethodType);
        Log.d("YookassaPluginPaymentMethodType", redirectPaymentMethodType.toString());

        Intent intent = Checkout.createConfirmationIntent(cordova.getContext(), confirmationUrl, redirectPaymentMethodType, sdkKey, shopId);
        safeDkStartActivityForResult(cordova, this, intent, CONFIRMATION_REQUEST_CODE);
    }

    /**
     * Uppercases the string and returns the enum constant of that name, so "sbp" yields SBP. For a
     * null, an unknown name or any other failure, it logs the error and returns BANK_CARD instead.
     */
    private PaymentMethodType parsePaymentMethodType(String value) {
        PaymentMethodType redirectPaymentMethodType = PaymentMethodType.BANK_CARD;
        try {
            redirectPaymentMethodType = PaymentMethodType.valueOf(value.toUpperCase());
        } catch (Throwable err) {
            Log.d("YookassaPlugin", "error: " + err.getMessage());
        }
        return redirectPaymentMethodType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("YookassaPlugin", "onActivityResult requestCode = " + requestCode + "; resultCode = " + resultCode);
        // Each code goes to its own handler. Any other request code falls through to super only.
        if (requestCode == TOKENIZE_REQUEST_CODE) {
            onTokenizeRequestCompleted(resultCode, data);
        }

        if (requestCode == CONFIRMATION_REQUEST_CODE) {
            onConfirmationRequestCompleted(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onTokenizeRequestCompleted(int resultCode, Intent data) {
        Log.d("YookassaPlugin", "result code" + resultCode);
        if (callbackContext == null) {
            Log.d("YookassaPlugin", "callbackContext is null");
            return;
        }

        // Success needs both RESULT_OK and a non-null Intent. A cancelled or failed screen takes
        // the else branch.
        if (resultCode == Activity.RESULT_OK && data != null) {
            TokenizationResult tokenizationResult = Checkout.createTokenizationResult(data);
            JSONObject result = new JSONObject();
            try {
                // Reports the SDK's payment token together with the chosen method's enum name back
                // to JavaScript.
                result.put("token", tokenizationResult.getPaymentToken());
                result.put("paymentType", tokenizationResult.getPaymentMethodType().toString());
            } catch (Throwable throwable) {
                callbackContext.error(throwable.getMessage());
                return;
            }
            Log.d("YookassaPlugin", result.toString());
            callbackContext.success(result);
        } else {
            // A missing Intent is reported as "no data". Otherwise the code is appended; a
            // cancellation with data gives "Error result code0", because RESULT_CANCELED is 0.
            if (data == null) {
                callbackContext.error("no data");
            } else {
                callbackContext.error("Error result code" + resultCode);
            }
        }

    }



    private void onConfirmationRequestCompleted(int resultCode) {
        if (callbackContext == null) {
            Log.d("YookassaPlugin", "callbackContext is null");
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            callbackContext.success();
        } else {
            callbackContext.error("Error result code" + resultCode);
        }
        // Cleared so that a later confirmation result finds null and does nothing.
        this.callbackContext = null;

    }

    /**
     * Starts the activity through Cordova only when an Intent is given, so the plugin receives the
     * result. A null Intent launches nothing, and no result is then delivered.
     */
    public static void safeDkStartActivityForResult(CordovaInterface cordova, CordovaPlugin plugin, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lorg/apache/cordova/CordovaInterface;->startActivityForResult(Lorg/apache/cordova/CordovaPlugin;Landroid/content/Intent;I)V");
        if (intent != null) {
            BrandSafetyUtils.detectAdClick(intent, "org.apache.cordova");
            cordova.startActivityForResult(plugin, intent, requestCode);
        }
    }
}
