/*
 * Lists wishes read from WishDatabase.yesWishDao in a vertical RecyclerView backed by
 * WishAdapter(false). initViews attaches the layout manager and adapter. onLazyInitView then
 * queries on an IO coroutine and hands any rows to the adapter on the main thread. An empty query
 * leaves the adapter as it was.
 */
package app.wish2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.binding.WishListItemFragmentBinding
import app.wish.WishDatabase
import app.wish3.WishAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WishNoFragment : BaseFragment() {

    lateinit var binding: WishListItemFragmentBinding
    /**
     * Created on first access, so initViews and the load in onLazyInitView share one adapter
     * instance.
     */
    private val adapter by lazy { WishAdapter(false) }

    override fun onClick(v: View?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WishListItemFragmentBinding.inflate(inflater)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun initViews() {
        val recyclerView = binding.rvNoList
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        CoroutineScope(Dispatchers.IO).launch {
            val noWishList = WishDatabase.yesWishDao.getAll()
            // With no rows, nothing is posted to the main thread and the list keeps its current
            // contents.
            if (noWishList.isNotEmpty()) {
                // Adapter updates are moved to the main thread because RecyclerView adapters must
                // be changed there.
                withContext(Dispatchers.Main) {
                    adapter.setList(noWishList)
                    adapter.notifyItemChanged(0, noWishList.size)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): WishNoFragment = WishNoFragment()
    }
}
