/*
 * Binds the password-login layout through RootBinding, which keeps only the root view, so the
 * screen must find its own child views.
 */
package uibinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout bgas_fragment_frist_password_login, the password-login form
 * (FristPasswordLoginFragment).
 */
public class FragmentFristPasswordLoginBinding extends RootBinding {
    public FragmentFristPasswordLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
