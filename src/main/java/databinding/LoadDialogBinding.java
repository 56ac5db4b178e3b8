/*
 * Unlike the other bindings, this one uses data binding: it only declares the three view fields,
 * and ViewDataBinding's inflateInternal and bind create the binding object for layout
 * bgas_dialog_load. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. Every path therefore
 * ends in inflateInternal or bind with the same layout ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.commonbase.R;

/**
 * Binding of layout bgas_dialog_load (the loading dialog): the spinner, the message and the
 * cancel button. BgasDialogLoadBindingImpl fills the fields.
 */
public abstract class LoadDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView loadCancel;

    @NonNull
    public final ProgressBar loadProgress;

    @NonNull
    public final TextView loadText;

    /**
     * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the subclass
     * supplies the three views, which never change afterwards.
     */
    protected LoadDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView loadCancel, ProgressBar loadProgress, TextView loadText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadCancel = loadCancel;
        this.loadProgress = loadProgress;
        this.loadText = loadText;
    }

    @NonNull
    public static LoadDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoadDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoadDialogBinding>inflateInternal(inflater,
                R.layout.bgas_dialog_load, root, attachToRoot, component);
    }

    /**
     * Through the deprecated overload this passes null and false, so the tree is inflated with no
     * parent and is not attached.
     */
    @NonNull
    public static LoadDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoadDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LoadDialogBinding>inflateInternal(inflater,
                R.layout.bgas_dialog_load, null, false, component);
    }

    public static LoadDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout ID producing a LoadDialogBinding.
        return (LoadDialogBinding) bind(component, view, R.layout.bgas_dialog_load);
    }
}
