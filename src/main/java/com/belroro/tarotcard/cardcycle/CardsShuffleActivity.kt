package com.belroro.tarotcard.cardcycle

import android.animation.Animator
import android.os.Bundle
import android.view.View
import app.ads2.TarotDialogs
import app.binding.CardsShuffleBinding
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.activity.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import ui.display.AnimatorEndListener

class CardsShuffleActivity : BaseActivity() {

    /**
     * label is shared by every instance and overwritten each time initView runs.
     */
    companion object {
        var label = "xxxxxxxxxx"
    }

    private lateinit var binding: CardsShuffleBinding
    private var cardSelected: Boolean = false
    lateinit var title1: String
    lateinit var content: String
    private var cardDeck = TarotDialogs()

    override fun initView() {
        binding.ivReturnShuffle.setOnClickListener(this)
        binding.btnShuffle.setOnClickListener(this)
        // Extras are required: starting this screen without them throws here.
        val bundle1 = intent.extras!!
        title1 = bundle1.getString("title", "")
        content = bundle1.getString("content", "")
        // getInt gives 0 when "label" is absent, and getString(0) throws
        // Resources.NotFoundException.
        label = getString(bundle1.getInt("label"))
        binding.run {
            tvCardShuffleTitle.text = title1
            tvCardNameShuffle.text = title1
            tvShuffle1.text = content
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_return_shuffle -> finish()

            // The button text tells the current step: shuffle, cut, then open
            R.id.btn_shuffle -> binding.run {
                // Matched against the localized strings, so each setText below must use the same
                // resource. Any other text finishes the activity.
                when (btnShuffle.text) {
                    getString(R.string.start_shuffling) -> {
                        tvDisclaimer.visibility = View.INVISIBLE
                        tarotShuffleView.visibility = View.VISIBLE
                        btnShuffle.visibility = View.INVISIBLE
                        flShuffleInteraction.visibility = View.INVISIBLE
                        tvShuffle1.visibility = View.INVISIBLE
                        tvShuffle2.visibility = View.INVISIBLE
                        tvCardNameShuffle.visibility = View.GONE
                        tvCardShuffleTitle.setText(R.string.shuffling)
                        // The button is hidden until the animation ends, so another tap cannot
                        // restart the shuffle midway.
                        tarotShuffleView.startShuffle(object : AnimatorEndListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                btnShuffle.visibility = View.VISIBLE
                                tvShuffle2.visibility = View.VISIBLE
                                tvDisclaimer.visibility = View.VISIBLE
                                btnShuffle.setText(R.string.start_cutting_cards)
                                tvShuffle2.setText(R.string.cut_cards_content)
                                tvCardShuffleTitle.text = title1
                            }
                        })
                    }

                    getString(R.string.start_cutting_cards) -> {
                        tvCardShuffleTitle.setText(R.string.cutting_cards)
                        btnShuffle.visibility = View.INVISIBLE
                        tvShuffle2.visibility = View.INVISIBLE
                        tarotShuffleView.startCut(object : AnimatorEndListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                tarotShuffleView.visibility = View.INVISIBLE
                                tarotSelectionView.visibility = View.VISIBLE
                                tvCardSelection1.visibility = View.VISIBLE
                                btnShuffle.visibility = View.VISIBLE
                                tvShuffle2.visibility = View.VISIBLE
                                tarotSelectionView.startSelection()
                                btnShuffle.setText(R.string.open_cards)
                                tvShuffle2.setText(R.string.open_cards_content)
                                tvCardShuffleTitle.text = title1
                            }
                        })
                    }

                    getString(R.string.open_cards) -> {
                        // The !! throws if the callback reports null. cardSelected keeps the last
                        // reported value.
                        binding.tarotSelectionView.checkSelection { result -> cardSelected = result!! }
                        when (cardSelected) {
                            true -> revealCards()
                            else -> ToastUtils.showLong(
                                R.string.please_select
                            )
                        }
                    }

                    else -> finish()
                }
            }
        }
    }

    /**
     * The binding is inflated and set before super.onCreate, so it already exists for anything the
     * base class runs during that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = CardsShuffleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

    }

    fun prepareReveal() {
        binding.run {
            btnShuffle.visibility = View.GONE
            tvShuffle2.visibility = View.GONE
            tvCardSelection1.visibility = View.GONE
            // The button and hints are removed with GONE, not INVISIBLE, so no step can be tapped
            // again after the reveal.
            binding.tarotSelectionView.playRevealAnimation(DeckAnimationEndListener())
        }
    }

    fun revealCards() {
        prepareReveal()
    }
}
