/*
 * Shows a non-cancelable dialog with a price and two mutually exclusive checkbox options, and
 * reports option 1 or 2 through selectListener on confirm. setProduct may be called before or
 * after creation: before, the product is only stored and initViews reads it; after, the price view
 * is updated directly.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import app.databinding.ChooseDialogBinding
import app.util.CheckFastClick
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.commonbase.base.dialog.BaseViewBindingDialog
import com.blankj.utilcode.util.ScreenUtils

class ChooseDialog(context: Context) : BaseViewBindingDialog<ChooseDialogBinding>(context) {

    private var product: ProductDataV2? = null

    var selectListener: ((selectPosition: Int) -> Unit)? = null

    var dismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // In landscape, widthRatio is set before super.onCreate, so anything the base class reads
        // from it during that call already sees 0.5.
        if (ScreenUtils.isLandscape()) {
            widthRatio = 0.5f
        }
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.btnClose.setOnClickListener {
            if (!CheckFastClick.isFastClick()) {
                dismiss()
                dismissListener?.invoke()
            }
        }
        binding.tvPrice.setText(product?.price.toString())

        binding.layoutOptionOne.setOnClickListener {
            binding.cbOptionOne.setChecked(true)
        }

        binding.layoutOptionTwo.setOnClickListener {
            binding.cbOptionTwo.setChecked(true)
        }

        // Checking one box unchecks the other, and the unchecked box fires its listener with
        // false, which does nothing, so the pair never loops.
        binding.cbOptionTwo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.cbOptionOne.setChecked(false)
            }
        }

        binding.cbOptionOne.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.cbOptionTwo.setChecked(false)
            }
        }

        // With neither box checked, no position is reported but the dialog still closes;
        // dismissListener runs only from the close button.
        binding.btnConfirm.setOnClickListener {
            if (binding.cbOptionOne.isChecked) {
                selectListener?.invoke(1)
            } else if (binding.cbOptionTwo.isChecked){
                selectListener?.invoke(2)
            }
            dismiss()
        }

    }

    fun setProduct(data: ProductDataV2) {
        product = data
        if (isCreated) {
            binding.tvPrice.setText(data.price.toString())
        }
    }
}
