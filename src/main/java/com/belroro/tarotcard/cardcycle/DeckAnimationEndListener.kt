/*
 * Listener for the end of the reveal animation that only runs the base class's end handling.
 */
package com.belroro.tarotcard.cardcycle

import android.animation.Animator
import ui.display.AnimatorEndListener

class DeckAnimationEndListener : AnimatorEndListener() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }
}
