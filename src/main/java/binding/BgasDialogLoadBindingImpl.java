/*
 * mapBindings walks the root once and fills a four-slot array from the id table; the private
 * constructor casts those slots into the typed views that LoadDialogBinding holds.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.commonbase.R;

import databinding.LoadDialogBinding;

/**
 * LoadDialogBinding over layout bgas_dialog_load. The layout has no variables, so binding does
 * nothing beyond finding the views.
 */
public class BgasDialogLoadBindingImpl extends LoadDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; slots 1-3 are the views the dialog reads.
        sViewsWithIds.put(R.id.load_progress, 1);
        sViewsWithIds.put(R.id.load_text, 2);
        sViewsWithIds.put(R.id.load_cancel, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public BgasDialogLoadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 must be the highest slot plus one, or storing the view of slot 3 would overrun the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BgasDialogLoadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, matching onFieldChange never reporting a change;
        // the casts pick slots 3, 1, 2 (cancel, progress, text) to follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ProgressBar) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the inflater left on the root, then setRootTag stores this binding on the
        // root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
    }

    // The layout has no variables: there is never anything to rebind.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
