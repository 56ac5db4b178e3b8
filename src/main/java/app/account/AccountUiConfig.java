package app.account;

/**
 * The pay channels that the registered purchase modules offer: mode holds bit (1 << payMethod)
 * for each of them.
 */
public class AccountUiConfig {

    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
