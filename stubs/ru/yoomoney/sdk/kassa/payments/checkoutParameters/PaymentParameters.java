// Stand-in for YooKassa's PaymentParameters (a billing service that is not rebuilt here): what
// the tokenize screen is asked to charge, carried by its intent.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

import java.io.Serializable;
import java.util.Set;

public final class PaymentParameters implements Serializable {
    private final Amount amount;
    private final String title;
    private final String subtitle;
    private final String clientApplicationKey;
    private final String shopId;
    private final SavePaymentMethod savePaymentMethod;
    private final Set<PaymentMethodType> paymentMethodTypes;

    public PaymentParameters(Amount amount, String title, String subtitle, String clientApplicationKey,
            String shopId, SavePaymentMethod savePaymentMethod, Set<PaymentMethodType> paymentMethodTypes) {
        this.amount = amount;
        this.title = title;
        this.subtitle = subtitle;
        this.clientApplicationKey = clientApplicationKey;
        this.shopId = shopId;
        this.savePaymentMethod = savePaymentMethod;
        this.paymentMethodTypes = paymentMethodTypes;
    }

    /**
     * Unlike the library class, whose fields have getters, this stub has none, so toString is the
     * only way to read its values.
     */
    @Override
    public String toString() {
        return "PaymentParameters(" + amount + ", " + title + ", " + subtitle + ", key " + clientApplicationKey + ", shop " + shopId + ", "
                + savePaymentMethod + ", " + paymentMethodTypes + ")";
    }
}
