/*
 * Lists the 22 cards in cards as a two-column grid. When a card is tapped, it asks TarotDialogs
 * for text through getTarotText and passes that text, with the card's name and image, to
 * showSelectionCard. The layout is inflated in onCreate before super.onCreate, because
 * BaseActivity.onCreate calls initView, which reads binding. Three lists hold the same cards in
 * the same order: cards feeds the adapter, while cardNameIds and cardImageIds are read by position
 * in the click listener. The return icon closes the activity.
 */
package com.belroro.tarotcard.ui.fragment.mine

import app.wish3.CardAnalysisAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FortuneTarotAnalysisBinding
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.activity.base.BaseActivity
import app.ads2.CardItem
import app.ads2.OnItemClickListener
import app.ads2.TarotDialogs

/**
 *塔罗牌解析页面.
 */

class TarotAnalysisActivity : BaseActivity() {
    private lateinit var binding: FortuneTarotAnalysisBinding
    private lateinit var cardAnalysisAdapter:CardAnalysisAdapter
    /**
     * One helper instance serves every click, and analysisResult holds the text for the card
     * tapped last.
     */
    private var analysisHelper = TarotDialogs()
    private var analysisResult:String = "hh"
    /**
     * Index i here must name the same card as index i in cardImageIds and cards, since all three
     * are read with one adapter position.
     */
    private val cardNameIds = arrayListOf(
        R.string.fool_card,
        R.string.magician,
        R.string.priestess,
        R.string.queen,
        R.string.emperor,
        R.string.pope,
        R.string.lover,
        R.string.chariot,
        R.string.power,
        R.string.hermit,
        R.string.wheel_of_destiny,
        R.string.justice,
        R.string.hanging_upside_down,
        R.string.death,
        R.string.temperance,
        R.string.demons,
        R.string.towers,
        R.string.stars,
        R.string.moon,
        R.string.sun,
        R.string.judgment,
        R.string.world)

    private val cardImageIds = arrayListOf(
        R.mipmap.fool_card,
        R.mipmap.magician,
        R.mipmap.priestess,
        R.mipmap.queen,
        R.mipmap.emperor,
        R.mipmap.pope,
        R.mipmap.lover,
        R.mipmap.chariot,
        R.mipmap.power,
        R.mipmap.hermit,
        R.mipmap.wheel_of_destiny,
        R.mipmap.justice,
        R.mipmap.hanging_upside_down,
        R.mipmap.death,
        R.mipmap.temperance,
        R.mipmap.demons,
        R.mipmap.towers,
        R.mipmap.stars,
        R.mipmap.moon,
        R.mipmap.sun,
        R.mipmap.judgment,
        R.mipmap.world)

    /**
     * Adding, removing or reordering an entry here needs the same change in cardNameIds and
     * cardImageIds; otherwise a tap shows another card's name or image, or indexes past the end of
     * a shorter list.
     */
    private val cards: List<CardItem> =
        listOf(CardItem(R.mipmap.fool_card, R.string.fool_card),
            CardItem(R.mipmap.magician,R.string.magician),
            CardItem(R.mipmap.priestess,R.string.priestess),
            CardItem(R.mipmap.queen,R.string.queen),
            CardItem(R.mipmap.emperor,R.string.emperor),
            CardItem(R.mipmap.pope,R.string.pope),
            CardItem(R.mipmap.lover,R.string.lover),
            CardItem(R.mipmap.chariot,R.string.chariot),
            CardItem(R.mipmap.power,R.string.power),
            CardItem(R.mipmap.hermit,R.string.hermit),
            CardItem(R.mipmap.wheel_of_destiny,R.string.wheel_of_destiny),
            CardItem(R.mipmap.justice,R.string.justice),
            CardItem(R.mipmap.hanging_upside_down,R.string.hanging_upside_down),
            CardItem(R.mipmap.death,R.string.death),
            CardItem(R.mipmap.temperance,R.string.temperance),
            CardItem(R.mipmap.demons,R.string.demons),
            CardItem(R.mipmap.towers,R.string.towers),
            CardItem(R.mipmap.stars,R.string.stars),
            CardItem(R.mipmap.moon,R.string.moon),
            CardItem(R.mipmap.sun,R.string.sun),
            CardItem(R.mipmap.judgment,R.string.judgment),
            CardItem(R.mipmap.world,R.string.world),
        )
    override fun initView() {
        binding.ivReturnAnalysis.setOnClickListener(this)
        // A span count of 2 places two cards in each row, filled left to right and then downward.
        val gridLayoutManager = GridLayoutManager(
            this,2,LinearLayoutManager.VERTICAL,false)
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvCardAnalysis.layoutManager = gridLayoutManager
        // The adapter gets cards, so the positions it reports are taken as indexes into cards.
        cardAnalysisAdapter = CardAnalysisAdapter(cards)

        binding.rvCardAnalysis.adapter = cardAnalysisAdapter

        val itemClickListener = object: OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Position indexes the parallel lists: position 2, for example, gives
                // R.string.priestess as the name and R.mipmap.priestess as the image. The result
                // of getTarotText is turned into a String with toString before it is stored.
                analysisResult = analysisHelper.getTarotText(
                    this@TarotAnalysisActivity, cardNameIds[position], "no_sign_information_is_displayed",
                    getString(R.string.deck_description)).toString()
                // The stored text goes to showSelectionCard together with the card name,
                // R.string.empty and the card image from the same position.
                analysisHelper.showSelectionCard(this@TarotAnalysisActivity,
                    cardNameIds[position],R.string.empty, analysisResult, cardImageIds[position])
            }
        }

        cardAnalysisAdapter.setOnItemClickListener(itemClickListener)
    }
    override fun onClick(v: View?) {
        // Only the return icon's id is handled; a null view or any other id falls through and does
        // nothing.
        when(v?.id) {
            R.id.iv_return_analysis -> finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // binding must be set before super.onCreate, which calls initView; swapping these lines
        // would throw when the uninitialized lateinit is read.
        binding = FortuneTarotAnalysisBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

    }
}
