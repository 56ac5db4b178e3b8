/*
 * Binds the code-login layout; RootBinding maps just its root view, and this subclass binds no
 * views or variables of its own.
 */
package uibinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout bgas_fragment_frist_verification, the code-login form
 * (FristVerificationFragment).
 */
public class FragmentFristVerificationBinding extends RootBinding {
    public FragmentFristVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
