package agreement

/**
 * AgreementView's listener: taps on its two links and on the view itself (the new check state),
 * and the check icons it shows.
 */
interface AgreementViewListener {
    fun onAgreementClick()
    fun onPrivacyClick()
    fun onCheckChanged(checked: Boolean)
    fun uncheckedResId(): Int
    fun checkedResId(): Int
}
