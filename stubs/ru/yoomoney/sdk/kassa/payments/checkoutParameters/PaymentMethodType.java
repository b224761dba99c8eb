// Stand-in for YooKassa's payment method types (a billing service that is not rebuilt here):
// the ones YookassaPlugin names.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

public enum PaymentMethodType {
    BANK_CARD,
    SBP,
    SBERBANK
}
