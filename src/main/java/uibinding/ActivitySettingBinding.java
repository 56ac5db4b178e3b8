package uibinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout bgas_activity_setting, the account settings page (SettingActivity).
 */
public class ActivitySettingBinding extends RootBinding {
    public ActivitySettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
