/*
 * Binds the register form's layout by passing its root to RootBinding, which maps only that root
 * view; nothing else is bound.
 */
package uibinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout bgas_fragment_first_login, the register form (FirstLoginFragment).
 */
public class FragmentFirstLoginBinding extends RootBinding {
    public FragmentFirstLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
