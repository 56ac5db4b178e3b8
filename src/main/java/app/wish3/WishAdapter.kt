/*
 * Binds NoWishEntity rows with their text and a checkbox. Checking a row moves the entity between
 * the wish tables on an IO coroutine, then posts a MessageEvent with the row position. Finally, it
 * removes the item from the adapter on the main thread.
 */
package app.wish3

import android.view.View
import android.widget.CheckBox
import app.wish.NoWishEntity
import app.wish.WishDatabase
import app.wish.YesWishEntity
import com.belroro.tarotcard.R
import com.belroro.tarotcard.model.MessageEvent
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class WishAdapter(val checkBoxVisible: Boolean) :
    BaseQuickAdapter<NoWishEntity, BaseViewHolder>(R.layout.wish_item) {

    /**
     * Holds the checkbox of the row bound most recently, because each convert call overwrites it.
     */
    private var checkBox: CheckBox? = null

    override fun convert(holder: BaseViewHolder, item: NoWishEntity) {
        holder.setText(R.id.tv_content, item.noWishText)
        checkBox = holder.getView(R.id.check_box)
        if (checkBoxVisible) {
            checkBox!!.visibility = View.GONE
        } else {
            checkBox!!.visibility = View.VISIBLE
        }
        // The listener is cleared before the check state is reset, so that unchecking a recycled
        // row does not fire the previous item's listener.
        checkBox!!.setOnCheckedChangeListener(null)
        checkBox!!.isChecked = false
        checkBox!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                CoroutineScope(Dispatchers.IO).launch {
                    LogUtils.d("shan---item$item---position-${holder.layoutPosition}")
                    val noWishDataBase = WishDatabase
                    // 从数据库中删除该项
                    noWishDataBase.yesWishDao.delete(item)
                    // 插入一个数据项
                    val yesItem = YesWishEntity(item.uidValue, item.noWishText)
                    noWishDataBase.noWishDao.insert(yesItem)
                    // holder.layoutPosition is read here inside the coroutine, after the database
                    // work has finished.
                    EventBus.getDefault().post(MessageEvent(holder.layoutPosition))
                    // Removing an item from the adapter touches views, so the coroutine switches
                    // back to the main thread for it.
                    withContext(Dispatchers.Main) {
                        // 从列表中移除该项
                        remove(item)
                    }
                }
            }
        }
    }
}
