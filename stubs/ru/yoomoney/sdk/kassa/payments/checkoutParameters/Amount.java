// Stand-in for YooKassa's Amount (a billing service that is not rebuilt here).
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;

public final class Amount implements Serializable {
    private final BigDecimal value;
    private final Currency currency;

    public Amount(BigDecimal value, Currency currency) {
        this.value = value;
        this.currency = currency;
    }

    @Override
    public String toString() {
        return value.toPlainString() + " " + currency.getCurrencyCode();
    }
}
