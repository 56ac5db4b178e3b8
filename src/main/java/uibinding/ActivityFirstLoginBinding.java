/*
 * Binds the fast-login layout by handing its root to RootBinding, which maps only that root view;
 * this class adds no views.
 */
package uibinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout bgas_activity_first_login, the fast-login page (FirstLoginActivity).
 */
public class ActivityFirstLoginBinding extends RootBinding {
    public ActivityFirstLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
