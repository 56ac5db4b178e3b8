package belvevan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.OnItemClickListener
import app.ads2.TarotContent
import app.ads2.TarotDialogs
import app.binding.TestFragmentBinding
import app.wish3.TestContentAdapter
import util.ArrayUtils
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.fragment.test.TestSelectionQuestionsActivity
import android.content.Intent
import app.base.BaseFragment

@StabilityInferred(parameters = 0)
class BelveVanFragment : BaseFragment() {

    lateinit var binding: TestFragmentBinding
    lateinit var tarotDataHelper: TarotDialogs
    lateinit var tarotContentAdapter: TestContentAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        tarotDataHelper = TarotDialogs()
        binding = TestFragmentBinding.inflate(inflater)
        // Both lateinit fields are assigned before super.onCreateView runs, so anything that call
        // triggers can read them without an UninitializedPropertyAccessException.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun initData() {
        // The list always has five identical rows, each with the same card image and empty text.
        val data =
            ArrayUtils.listOf(
                TarotContent(R.mipmap.test_card, "", ""), TarotContent(R.mipmap.test_card, "", ""),
                TarotContent(R.mipmap.test_card, "", ""), TarotContent(R.mipmap.test_card, "", ""),
                TarotContent(R.mipmap.test_card, "", ""))

        binding.testList.layoutManager = LinearLayoutManager(context)
        tarotContentAdapter = TestContentAdapter(_mActivity, data)
        setupAdapter()
    }

    /**
     * tarotContentAdapter must be assigned before this runs, as initData does.
     */
    fun setupAdapter() {
        binding.testList.adapter = tarotContentAdapter
        tarotContentAdapter.setItemClickListener(
            object : OnItemClickListener {
                // The position is ignored, so every row opens the same screen.
                override fun onItemClick(position: Int) {
                    startActivity()
                }
            }
        )
    }

    private fun startActivity() {
        val intent = Intent(context, TestSelectionQuestionsActivity::class.java)
        val bundle = Bundle()
        // This stores the string resource ID, not the text, so the receiver must resolve it.
        bundle.putInt("label", R.string.other)
        intent.putExtras(bundle)
        requireActivity().startActivity(intent)
    }

    override fun onClick(v: View?) {}
}
