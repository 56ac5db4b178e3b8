/*
 * Checks that DataBindingUtil maps layouts from the account modules to their generated binding
 * classes. Inflating the login layout yields an ActivityLoginBinding that is attached to its root.
 * GoogleSubDescActivity gets a SubDescriptionGoogleBinding, shows the app's label in its price
 * text and finishes when its close view is tapped.
 */
package com.ralbenex.accountservices.ui

import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.ralbenex.accountservices.logic.viewCtl.mem.google.GoogleSubDescActivity
import logicbinding.SubDescriptionGoogleBinding
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uibinding.ActivityLoginBinding

/** DataBindingUtil finds the account modules' bindings through the app's root mapper. */
@RunWith(RobolectricTestRunner::class)
class DataBindingChainTest {

    @Test
    fun loginLayoutBindsToItsUiBinding() {
        val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.bgas_activity_login, null, false)
        assertTrue(binding is ActivityLoginBinding)
        // getBinding on the root returns this same instance only if inflate attached the binding
        // to the view, so this checks that the view keeps the binding the mapper created.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
    }

    @Test
    fun googleSubscriptionPageBindsThroughTheLogicMapper() {
        val activity = Robolectric.buildActivity(GoogleSubDescActivity::class.java).setup().get()
        val binding = activity.binding
        assertTrue(binding is SubDescriptionGoogleBinding)
        assertTrue(binding.txtPrice.text.contains(activity.applicationInfo.loadLabel(activity.packageManager)))
        binding.ifvClose.performClick()
        assertTrue(activity.isFinishing)
    }
}
