// Stand-in for YooKassa's SavePaymentMethod (a billing service that is not rebuilt here).
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

public enum SavePaymentMethod {
    OFF
}
