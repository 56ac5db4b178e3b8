package account.dialog

/** UnregisterWarningDialog's answer to its host activity: keep the account or deregister it. */
interface UnregisterListener {
    fun onCancel()
    fun onConfirm()
}
