package app.account;

import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The host app's switches: the login types it enables (the set's values, shown as icons on the
 * Alipay login page), the member page's own agreement page and whether the member page always
 * shows its back button.
 */
public class EnabledFlags extends LinkedHashSet<Integer> {

    private Function0<Unit> agreementAction;
    private boolean backBtnForceVisible;

    /** null: the member page opens SubAgreementAct. */
    public Function0<Unit> getAgreementAction() {
        return agreementAction;
    }

    public void setAgreementAction(Function0<Unit> agreementAction) {
        this.agreementAction = agreementAction;
    }

    /** false: the remote config decides whether the member page shows its back button. */
    public boolean isBackBtnForceVisible() {
        return backBtnForceVisible;
    }

    public void setBackBtnForceVisible(boolean backBtnForceVisible) {
        this.backBtnForceVisible = backBtnForceVisible;
    }
}
