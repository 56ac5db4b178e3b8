/*
 * Shows the first screen of a pair of fragments, inflating its layout through view binding and
 * moving to SecondFragment when buttonFirst is clicked. The binding exists only from onCreateView
 * to onDestroyView, and binding2 unwraps it, so it throws if read outside that window.
 */
package com.belroro.tarotcard.ui.activity.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.FragmentFirst2Binding
import com.belroro.tarotcard.R

class FirstFragment : Fragment() {
    private var binding: FragmentFirst2Binding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding2: FragmentFirst2Binding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentFirst2Binding.inflate(inflater, container, false)
        return binding2.root

    }
    private fun navigateToSecond(view: View) {
        findNavController().navigate(R.id.action_FirstFragment_to_SecondFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be released while the fragment
        // instance itself stays alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The function reference fits the OnClickListener signature; its view argument is not
        // used.
        binding2.buttonFirst.setOnClickListener(::navigateToSecond)
    }
}
