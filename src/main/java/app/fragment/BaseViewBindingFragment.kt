/*
 * Fragment base whose inflateContent creates the ViewBinding type VB through inflateViewBinding
 * and uses its root as the fragment's root view.
 */
package app.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ralbenex.commonbase.utils.inflateViewBinding

abstract class BaseViewBindingFragment<VB : ViewBinding> : BaseFragment() {

    /**
     * Accessing it before onCreateView has called inflateContent throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?) {
        val inflate = inflateViewBinding<VB>(inflater, container, false)
        setRootView(inflate.root)
        binding = inflate
    }

    /**
     * Unused, because inflateContent always sets a non-null root, so BaseFragment never falls back
     * to getLayoutId.
     */
    override fun getLayoutId(): Int = 0

}
