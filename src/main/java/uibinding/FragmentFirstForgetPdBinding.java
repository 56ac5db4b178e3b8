/*
 * Binds the forgotten-password layout; RootBinding maps only its root, and this subclass adds no
 * views or variables.
 */
package uibinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout bgas_fragment_first_forget_pd, the forgotten-password form
 * (FirstForgetPdFragment).
 */
public class FragmentFirstForgetPdBinding extends RootBinding {
    public FragmentFirstForgetPdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
