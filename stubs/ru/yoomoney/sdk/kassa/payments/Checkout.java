// Stand-in for YooKassa's Checkout (a billing service that is not rebuilt here). Its payment
// screens don't exist: the intents only carry what they were given, and nothing here grants a
// token, so every payment stays unpaid. A result intent is read for the token and method type.
package ru.yoomoney.sdk.kassa.payments;

import android.content.Context;
import android.content.Intent;

import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentParameters;

public final class Checkout {
    private static final String ACTION_TOKENIZE = "ru.yoomoney.sdk.kassa.payments.TOKENIZE";
    private static final String ACTION_CONFIRM = "ru.yoomoney.sdk.kassa.payments.CONFIRM";
    public static final String EXTRA_PAYMENT_PARAMETERS = "paymentParameters";
    public static final String EXTRA_CONFIRMATION_URL = "confirmationUrl";
    public static final String EXTRA_PAYMENT_METHOD_TYPE = "paymentMethodType";
    private static final String EXTRA_CLIENT_APPLICATION_KEY = "clientApplicationKey";
    private static final String EXTRA_SHOP_ID = "shopId";
    public static final String EXTRA_PAYMENT_TOKEN = "paymentToken";

    private Checkout() {
    }

    public static Intent createTokenizeIntent(Context context, PaymentParameters paymentParameters) {
        return new Intent(ACTION_TOKENIZE).setPackage(context.getPackageName())
                .putExtra(EXTRA_PAYMENT_PARAMETERS, paymentParameters);
    }

    public static Intent createConfirmationIntent(Context context, String confirmationUrl,
            PaymentMethodType paymentMethodType, String clientApplicationKey, String shopId) {
        return new Intent(ACTION_CONFIRM).setPackage(context.getPackageName())
                .putExtra(EXTRA_CONFIRMATION_URL, confirmationUrl)
                .putExtra(EXTRA_PAYMENT_METHOD_TYPE, paymentMethodType)
                .putExtra(EXTRA_CLIENT_APPLICATION_KEY, clientApplicationKey)
                .putExtra(EXTRA_SHOP_ID, shopId);
    }

    public static TokenizationResult createTokenizationResult(Intent data) {
        return new TokenizationResult(data.getStringExtra(EXTRA_PAYMENT_TOKEN),
                (PaymentMethodType) data.getSerializableExtra(EXTRA_PAYMENT_METHOD_TYPE));
    }
}
