/*
 * Lists wishes read from WishDatabase.noWishDao in a vertical RecyclerView backed by
 * WishAdapter(true). Each row is copied into a NoWishEntity before it reaches the adapter.
 * onCreateView inflates the view and calls setupRecyclerView, which registers with EventBus,
 * attaches the adapter and starts the first load. onDestroyView unregisters, so each registration
 * matches one view lifetime. Every MessageEvent posted to the default bus triggers loadWishes
 * again.
 */
package app.wish2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentWishOkBinding
import app.wish.NoWishEntity
import app.wish.WishDatabase
import app.wish3.WishAdapter
import com.belroro.tarotcard.model.MessageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WishOkFragment : Fragment() {

    lateinit var binding: FragmentWishOkBinding
    private val adapter by lazy { WishAdapter(true) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWishOkBinding.inflate(inflater)
        super.onCreateView(inflater, container, savedInstanceState)
        setupRecyclerView()
        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    fun setupRecyclerView() {
        // EventBus throws if the same subscriber registers twice, so this must stay paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        val recyclerView = binding.rvOkList
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        loadWishes()
    }

    fun loadWishes() {
        CoroutineScope(Dispatchers.IO).launch {
            val yesWishList = WishDatabase.noWishDao.getAll()
            val convertedList = ArrayList<NoWishEntity>()
            // Copies uidValue and yesWishText from each row, so the adapter receives only
            // NoWishEntity items.
            for (i in yesWishList.indices) {
                convertedList.add(NoWishEntity(yesWishList[i].uidValue, yesWishList[i].yesWishText))
            }
            // The list is set even when empty, so a reload after all rows are gone clears the
            // adapter.
            withContext(Dispatchers.Main) {
                adapter.setList(convertedList)
                adapter.notifyItemChanged(0, yesWishList.size)
            }
        }
    }

    /**
     * Runs on the main thread and reloads the whole list whatever the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(event: MessageEvent) {
        loadWishes()
    }

    companion object {
        @JvmStatic
        fun newInstance(): WishOkFragment = WishOkFragment()
    }
}
