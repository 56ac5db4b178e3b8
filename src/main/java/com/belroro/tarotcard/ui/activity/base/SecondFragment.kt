/*
 * Mirrors FirstFragment for the second screen: it inflates SecondFragmentBinding, and secondButton
 * navigates back through the action to FirstFragment. binding is set in onCreateView and set back
 * to null in onDestroyView, so binding2, which unwraps it, is only usable while the view exists.
 */
package com.belroro.tarotcard.ui.activity.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.SecondFragmentBinding
import com.belroro.tarotcard.R

class SecondFragment : Fragment() {
    private var binding: SecondFragmentBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding2: SecondFragmentBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = SecondFragmentBinding.inflate(inflater, container, false)
        return binding2.root

    }
    private fun navigateToFirst(view: View) {
        findNavController().navigate(R.id.action_SecondFragment_to_FirstFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this the fragment would keep the old views after they are destroyed, until
        // onCreateView runs again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is registered in onViewCreated, after onCreateView has set binding, so binding2 is
        // not null here.
        binding2.secondButton.setOnClickListener(::navigateToFirst)
    }
}
