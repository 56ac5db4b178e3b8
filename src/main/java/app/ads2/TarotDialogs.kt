package app.ads2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogLoadingErrorBinding
import app.binding.FragmentSelectionCardBinding
import app.binding.FragmentSelectionCardTestBinding
import app.wish3.TarotContentAdapter
import com.belroro.tarotcard.R
import com.belroro.tarotcard.cardcycle.CardsShuffleActivity
import api.ApiClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * The tarot data and the dialogs that show it: card texts (res/raw/tarot_cards.json), the topic
 * lists of the tarot tab, the card dialogs and the loading error.
 *
 * Card texts are looked up by the card's name resource, a category and a sign. Category and sign
 * come in as the text of their string resources (e.g. getString(R.string.love_and_marriage),
 * getString(R.string.positive_card_meaning)) and are turned back into the resource names the
 * json uses; any other sign text, such as "no_sign_information_is_displayed", is used as it is.
 */
class TarotDialogs {

    interface ConstellationListener {
        fun onError()
        fun onDataLoaded(stringList: LinkedHashMap<String, String>)
    }

    companion object {
        @Volatile
        private var tarotData: JSONObject? = null

        private val categoryIds = intArrayOf(
            R.string.all_card_meanings, R.string.deck_description, R.string.love_and_marriage,
            R.string.work_and_study, R.string.interpersonal_wealth, R.string.healthy_life,
        )
        private val signIds = intArrayOf(R.string.positive_card_meaning, R.string.reverse_brand_meaning)

        /** The horoscope of one sign (star) for one period, on the horoscope server. */
        private const val STAR_PATH = "/star"

        @Synchronized
        private fun loadTarotData(context: Context): JSONObject {
            tarotData?.let { return it }
            val text = context.resources.openRawResource(R.raw.tarot_cards)
                .bufferedReader(Charsets.UTF_8).use { it.readText() }
            return JSONObject(text).also { tarotData = it }
        }
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Reads the card texts on a worker thread, so the first card shown needs no wait.
     */
    fun loadTarotInBackground(context: Context) {
        val appContext = context.applicationContext
        Thread { loadTarotData(appContext) }.start()
    }

    fun getTarotText(context: Context, @StringRes name: Int, meaning: String, category: String): String {
        val card = loadTarotData(context).optJSONObject(context.resources.getResourceEntryName(name))
            ?: return ""
        val categoryKey = keyOf(context, category, categoryIds)
        return when (val text = card.opt(categoryKey)) {
            is JSONObject -> text.optString(keyOf(context, meaning, signIds))
            is String -> text
            else -> ""
        }
    }

    private fun keyOf(context: Context, text: String, ids: IntArray): String {
        val id = ids.firstOrNull { context.getString(it) == text } ?: return text
        return context.resources.getResourceEntryName(id)
    }

    /**
     * Fills the recycler view with the topics of one tarot tab; a tap opens the three-card reading
     * for that topic, its texts looked up under categoryRes.
     */
    fun setupCardList(
        activity: ComponentActivity,
        @StringRes titleRes: Int,
        @StringRes categoryRes: Int,
        recyclerView: RecyclerView,
    ) {
        val (titlesRes, contentsRes) = when (titleRes) {
            R.string.love -> R.array.tarot_topics_love to R.array.tarot_topics_love_content
            R.string.work -> R.array.tarot_topics_work to R.array.tarot_topics_work_content
            R.string.marriage -> R.array.tarot_topics_marriage to R.array.tarot_topics_marriage_content
            R.string.study -> R.array.tarot_topics_study to R.array.tarot_topics_study_content
            R.string.relationship -> R.array.tarot_topics_relationship to R.array.tarot_topics_relationship_content
            R.string.healthy -> R.array.tarot_topics_healthy to R.array.tarot_topics_healthy_content
            else -> throw IllegalArgumentException("no topics for " + activity.getString(titleRes))
        }
        val titles = activity.resources.getStringArray(titlesRes)
        val contents = activity.resources.getStringArray(contentsRes)
        val topics = titles.mapIndexed { i, title ->
            TarotContent(R.mipmap.test_card, title, contents[i]).localize()
        }
        val adapter = TarotContentAdapter(activity, topics)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                val intent = Intent(activity, CardsShuffleActivity::class.java)
                intent.putExtra("title", topics[position].title)
                intent.putExtra("content", topics[position].content1)
                intent.putExtra("label", categoryRes)
                activity.startActivity(intent)
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
    }

    /**
     * A drawn card of a reading: its name and image, its place in the spread (timeRes), its sign
     * (meaningRes) and the interpretation for the question.
     */
    fun showTarotCard(
        context: Context,
        @StringRes name: Int,
        @StringRes meaningRes: Int,
        @StringRes timeRes: Int,
        interpretation: String?,
        @DrawableRes image: Int,
    ) {
        val dialog = Dialog(context, R.style.BottomDialog)
        val binding = FragmentSelectionCardBinding.inflate(dialog.layoutInflater)
        binding.tvTarotName.setText(name)
        binding.tvTarotName1.setText(name)
        binding.tvMemorialTablets.setText(timeRes)
        binding.tvCardMeaning.setText(meaningRes)
        binding.tvTarotExplain.text = interpretation
        binding.ivSelectionCard.setImageResource(image)
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        binding.llClose.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        fillWidth(dialog)
        dialog.show()
    }

    /**
     * A single card with its name, image and text; selectId names the pick it came from (or is
     * R.string.empty).
     */
    fun showSelectionCard(
        context: Context,
        @StringRes name: Int,
        @StringRes selectId: Int,
        meaning: String,
        @DrawableRes image: Int,
    ) {
        val dialog = Dialog(context, R.style.BottomDialog)
        val binding = FragmentSelectionCardTestBinding.inflate(dialog.layoutInflater)
        binding.tvTarotName1.setText(name)
        binding.tvExplain.setText(selectId)
        binding.tvTarotExplain.text = meaning
        binding.ivTestCard.setImageResource(image)
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        binding.llClose.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        fillWidth(dialog)
        dialog.show()
    }

    /** The card dialogs take the display's width, as the daily-card dialog does (MainActivity.showStartDialog). */
    private fun fillWidth(dialog: Dialog) {
        val window = dialog.window!!
        val attributes = window.attributes
        attributes.width = dialog.context.resources.displayMetrics.widthPixels
        window.attributes = attributes
    }

    fun showLoadingError(context: Context) {
        val dialog = Dialog(context, R.style.BottomDialog)
        val binding = DialogLoadingErrorBinding.inflate(dialog.layoutInflater)
        binding.tvCloseDialog.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /**
     * Horoscope texts of one sign for one period (day, tomorrow, week, month, year), asked of the
     * horoscope server (api.ApiClient, host ApiConstants.host) on a worker thread. The answer's
     * "data" fields reach the listener in the server's order; a failed call or an answer with a
     * code other than 0 goes to onError. Both are called on the worker thread.
     */
    fun fetchStarInBackground(sign: String, period: String, listener: ConstellationListener, context: Context) {
        val querys = linkedMapOf("star" to sign, "period" to period)
        Thread {
            ApiClient.getInstance().get(STAR_PATH, null, querys, null, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    listener.onError()
                }

                override fun onResponse(call: Call, response: Response) {
                    val fortune = try {
                        val body = JSONObject(response.body!!.string())
                        if (body.optInt("code", -1) != 0) null else {
                            val data = body.getJSONObject("data")
                            val map = LinkedHashMap<String, String>()
                            for (key in data.keys()) map[key] = data.getString(key)
                            map
                        }
                    } catch (e: JSONException) {
                        null
                    } catch (e: IOException) {
                        null
                    }
                    if (fortune == null) listener.onError() else listener.onDataLoaded(fortune)
                }
            })
        }.start()
    }
}
