package account.dialog

/** AgreementTipDialog's answer: the user declined or accepted the agreement and privacy policy. */
interface AgreementListener {
    fun onCancel()
    fun onConfirm()
}
