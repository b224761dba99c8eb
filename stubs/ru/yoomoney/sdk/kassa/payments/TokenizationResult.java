// Stand-in for YooKassa's TokenizationResult (a billing service that is not rebuilt here).
package ru.yoomoney.sdk.kassa.payments;

import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;

public final class TokenizationResult {
    private final String paymentToken;
    private final PaymentMethodType paymentMethodType;

    TokenizationResult(String paymentToken, PaymentMethodType paymentMethodType) {
        this.paymentToken = paymentToken;
        this.paymentMethodType = paymentMethodType;
    }

    /**
     * Null in this stub when the result intent has no token extra; in the library, the token is a
     * non-null string.
     */
    public String getPaymentToken() {
        return paymentToken;
    }

    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }
}
