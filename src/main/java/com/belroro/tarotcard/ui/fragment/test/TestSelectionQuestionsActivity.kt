/*
 * Shows a tarot selection screen with five face-down choices, each tied to a random card. initView
 * draws one index per choice into the parallel name and image lists, shows the intent's message as
 * a scrollable title and reads a label id from the extras. A tap on a choice passes that choice's
 * label and index through showSelectedCard to showCardMeaning. There, TarotDialogs pulls the
 * card's text from one combined meanings resource and shows it in a dialog with the card's name
 * and image.
 */
package com.belroro.tarotcard.ui.fragment.test

import android.os.Bundle
import android.provider.AlarmClock
import android.text.method.ScrollingMovementMethod
import android.view.View
import app.binding.ActivitySelectionQuestionsBinding
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.activity.base.BaseActivity
import app.ads2.TarotDialogs
import java.util.Random

class TestSelectionQuestionsActivity : BaseActivity() {
    private lateinit var label: String
    private lateinit var binding: ActivitySelectionQuestionsBinding
    /**
     * Replaced by the looked-up meaning of the tapped card before each dialog is shown.
     */
    private var meaningText = "hh"
    private var random = Random()
    /**
     * Positions into both cardStringIds and cardImageIds, one per choice; all five are redrawn in
     * initView.
     */
    private var index1 = 1
    private var index2 = 1
    private var index3 = 1
    private var index4 = 1
    private var index5 = 1

    private var helper = TarotDialogs()

    companion object {
        // Both lists hold 22 entries in the same order, so position i names and pictures the same
        // card and valid indexes run from 0 to 21.
        var cardStringIds = arrayListOf(
            R.string.fool_card, R.string.magician, R.string.priestess, R.string.queen,
            R.string.emperor, R.string.pope, R.string.lover, R.string.chariot, R.string.power,
            R.string.hermit, R.string.wheel_of_destiny, R.string.justice, R.string.hanging_upside_down,
            R.string.death, R.string.temperance, R.string.demons, R.string.towers, R.string.stars,
            R.string.moon, R.string.sun, R.string.judgment, R.string.world
        )
        val cardImageIds = arrayListOf(
            R.mipmap.fool_card, R.mipmap.magician, R.mipmap.priestess, R.mipmap.queen,
            R.mipmap.emperor, R.mipmap.pope, R.mipmap.lover, R.mipmap.chariot, R.mipmap.power,
            R.mipmap.hermit, R.mipmap.wheel_of_destiny, R.mipmap.justice, R.mipmap.hanging_upside_down,
            R.mipmap.death, R.mipmap.temperance, R.mipmap.demons, R.mipmap.towers, R.mipmap.stars,
            R.mipmap.moon, R.mipmap.sun, R.mipmap.judgment, R.mipmap.world
        )
    }

    override fun initView() {

        binding.ivSelectionReturn.setOnClickListener(this)
        binding.ivSelection1.setOnClickListener(this)
        binding.ivSelection2.setOnClickListener(this)
        binding.ivSelection3.setOnClickListener(this)
        binding.ivSelection4.setOnClickListener(this)
        binding.ivSelection5.setOnClickListener(this)
        // nextInt(22) gives 0 to 21. Each draw is independent, so two choices can land on the same
        // card.
        index1 = random.nextInt(cardStringIds.size);
        index2 = random.nextInt(cardStringIds.size);
        index3 = random.nextInt(cardStringIds.size);
        index4 = random.nextInt(cardStringIds.size);
        index5 = random.nextInt(cardStringIds.size);

        var message = intent.getStringExtra(AlarmClock.EXTRA_MESSAGE)

        binding.tvTitle.textSize = 20f
        binding.tvTitle.text = message
        binding.tvTitle.movementMethod = ScrollingMovementMethod.getInstance()

        // The starting intent must carry extras holding an int "label" that is a string resource
        // id; otherwise this line or getString throws.
        val extras = intent.extras!!

        label = getString(extras.getInt("label"))

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_selection_return -> {
                finish()
            }

            // Each choice passes its own select label together with the index drawn for it.
            R.id.iv_selection1 -> showSelectedCard(R.string.select1, index1)
            R.id.iv_selection2 -> showSelectedCard(R.string.select2, index2)
            R.id.iv_selection3 -> showSelectedCard(R.string.select3, index3)
            R.id.iv_selection4 -> showSelectedCard(R.string.select4, index4)
            R.id.iv_selection5 -> showSelectedCard(R.string.select5, index5)

            else -> {

            }
        }
    }

   /**
    * binding is assigned before super.onCreate, so it is ready for anything that call sets off.
    */
   override  fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivitySelectionQuestionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    /**
     * The card's name id, a fallback key and the whole meanings text go to getTarotText. Its
     * result, the name, the select label and the image with the same index then go to
     * showSelectionCard.
     */
    private fun showCardMeaning(selectId: Int, index: Int) {
        val cardMeanings = getString(R.string.all_card_meanings)
        meaningText = helper.getTarotText(this, cardStringIds[index], "no_sign_information_is_displayed", cardMeanings).toString()
      meaningText?.let {
          helper.showSelectionCard(this, cardStringIds[index], selectId,
              it,cardImageIds[index] )
      }
    }
    private fun showSelectedCard(textView: Int, index: Int,) {
        showCardMeaning(textView, index)
    }
}
