/*
 * Binds the bind-phone layout through RootBinding, which keeps just the root view; the screen
 * looks up its own child views.
 */
package uibinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout bgas_fragment_bind_phone, the bind-phone form (BindPhoneFragment).
 */
public class FragmentBindPhoneBinding extends RootBinding {
    public FragmentBindPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
