/*
 * Binds the change-phone layout by passing its root to RootBinding, which maps only that root
 * view; nothing else is bound.
 */
package uibinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout bgas_fragment_update_phone, the change-phone form (UpdatePhoneFragment).
 */
public class FragmentUpdatePhoneBinding extends RootBinding {
    public FragmentUpdatePhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
