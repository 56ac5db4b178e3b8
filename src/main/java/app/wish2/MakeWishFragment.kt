package app.wish2

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseFragment
import app.binding.MakeWishBinding
import app.wish.NoWishEntity
import app.wish.WishDatabase
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.activity.WishListAcivity
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MakeWishFragment : BaseFragment() {

    override fun onBackPressed(): Boolean {
        // A second back press within the exit interval closes the activity. Otherwise the press
        // time is stored and a hint is shown.
        if (System.currentTimeMillis() - getLastBackPressTime() < getExitInterval()) {
            _mActivity.finish()
        } else {
            setLastBackPressTime(System.currentTimeMillis())
            ToastUtils.showLong(R.string.press_again_exit)
        }
        // This always returns true, so the press is consumed here and never reaches default
        // handling.
        return true
    }

    lateinit var binding: MakeWishBinding

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_wish_list -> {
                val intent = Intent(context, WishListAcivity::class.java)
                startActivity(intent)
            }

            R.id.tv_make_wish, R.id.iv_make_wish -> {
                showMakeWishDialog()
            }
        }
    }

    override fun initViews() {
        binding.tvWishList.setOnClickListener(this)
        binding.tvMakeWish.setOnClickListener(this)
        binding.ivMakeWish.setOnClickListener(this)
    }

    fun showMakeWishDialog() {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_make_wish, null)
        
        val ivClose = contentView.findViewById<ImageView>(R.id.iv_close)
        val etContent = contentView.findViewById<EditText>(R.id.et_content)
        val tvMakeWish = contentView.findViewById<TextView>(R.id.tv_make_wish)

        dialog.setContentView(contentView)
        val dialogWindow: Window? = dialog.window
        // The dialog is centred with zero offset before it is shown.
        dialogWindow!!.let { window ->
            window.setGravity(Gravity.CENTER)
            val lp = window.attributes
            lp.x = 0
            lp.y = 0
            contentView.measure(0, 0)
            lp.alpha = 9f
            window.attributes = lp
        }
        dialog.show()

        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        tvMakeWish.setOnClickListener {
            // Blank or whitespace-only input shows a hint and keeps the dialog open, so nothing is
            // saved.
            if (etContent.text == null || etContent.text.trim().isEmpty()) {
                ToastUtils.showShort("请输入心愿")
                return@setOnClickListener
            }
            dialog.dismiss()
            // Save wish to database
            CoroutineScope(Dispatchers.IO).launch {
                // The row id is the current time in milliseconds, converted to Int.
                val id = System.currentTimeMillis().toInt()
                val noWishEntity = NoWishEntity(id, etContent.text.toString())
                WishDatabase.yesWishDao.insert(noWishEntity)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MakeWishBinding.inflate(inflater)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }
}
