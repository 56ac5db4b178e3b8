package app.account;

/**
 * The purchase classes and pay channels that the registered purchase modules offer: mode holds
 * each registered PurchaseScope's purchase class (1, 2, 4, 16, 32, 64 are bits of their own),
 * flags holds bit (1 << payMethod) for each registered PurchaseProxy.
 */
public class AccountUiConfig {

    private int mode;
    private int flags;
    private boolean accountInfoHidden;
    private boolean quickLoginAllowed;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    private boolean isPayMethodEnabled(int payMethod) {
        return (flags & (1 << payMethod)) != 0;
    }

    private boolean isPurchaseClassEnabled(int purchaseClass) {
        return (mode & purchaseClass) != 0;
    }

    /** Alipay. */
    public boolean isPayMethod1Enabled() {
        return isPayMethodEnabled(1);
    }

    /** WeChat Pay. */
    public boolean isPayMethod2Enabled() {
        return isPayMethodEnabled(2);
    }

    /** Xiaomi. */
    public boolean isPayMethod3Enabled() {
        return isPayMethodEnabled(3);
    }

    /** Oppo. */
    public boolean isPayMethod4Enabled() {
        return isPayMethodEnabled(4);
    }

    /** Vivo. */
    public boolean isPayMethod5Enabled() {
        return isPayMethodEnabled(5);
    }

    /** Huawei. */
    public boolean isPayMethod7Enabled() {
        return isPayMethodEnabled(7);
    }

    /** Google Play. */
    public boolean isPayMethod9Enabled() {
        return isPayMethodEnabled(9);
    }

    /** Huawei subscriptions. */
    public boolean isPayMethod10Enabled() {
        return isPayMethodEnabled(10);
    }

    public boolean isPurchaseClass4Enabled() {
        return isPurchaseClassEnabled(4);
    }

    public boolean isPurchaseClass16Enabled() {
        return isPurchaseClassEnabled(16);
    }

    public boolean isPurchaseClass32Enabled() {
        return isPurchaseClassEnabled(32);
    }

    public boolean isPurchaseClass64Enabled() {
        return isPurchaseClassEnabled(64);
    }

    /** Google Play billing is the pay channel. */
    public boolean isGoogle() {
        return isPayMethod9Enabled();
    }

    /** Huawei's store: payMethod 7, or 10 for its subscriptions. */
    public boolean isStoreChannel() {
        return isPayMethod7Enabled();
    }

    /** Huawei store subscriptions (payMethod 10). */
    public boolean supportsStoreSub() {
        return isPayMethodEnabled(10);
    }

    /** Xiaomi: its one pay channel (payMethod 3). */
    public boolean isSinglePayChannel() {
        return isPayMethod3Enabled();
    }

    /** Alipay (payMethod 1). */
    public boolean hasFirstPayOption() {
        return isPayMethodEnabled(1);
    }

    /** WeChat Pay (payMethod 2). */
    public boolean hasSecondPayOption() {
        return isPayMethodEnabled(2);
    }

    /** Oppo (payMethod 4). */
    public boolean isHostAppChannel() {
        return isPayMethod4Enabled();
    }

    /** Vivo (payMethod 5). */
    public boolean isPartnerChannel() {
        return isPayMethod5Enabled();
    }

    /** Huawei's module is there. */
    public boolean isHwAvailable() {
        return isPayMethod7Enabled();
    }

    /** At least one pay channel is registered. */
    public boolean hasPaymentMethod() {
        return flags != 0;
    }

    public boolean isAccountInfoHidden() {
        return accountInfoHidden;
    }

    public void setAccountInfoHidden(boolean accountInfoHidden) {
        this.accountInfoHidden = accountInfoHidden;
    }

    /** Set by the host app: a purchase may fall back to the quick login. Off unless set. */
    public boolean quickLoginAllowed() {
        return quickLoginAllowed;
    }

    public void setQuickLoginAllowed(boolean quickLoginAllowed) {
        this.quickLoginAllowed = quickLoginAllowed;
    }
}
