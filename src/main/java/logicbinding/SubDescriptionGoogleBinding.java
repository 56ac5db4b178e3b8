/*
 * Wraps an inflated page whose root is a LinearLayout. The constructor asks mapBindings to collect
 * the root and the four views keyed in sViewsWithIds into one array. It then casts slots 1-4 into
 * the ActivityGoogleSubDescBinding superclass and keeps slot 0 as the root, and every later
 * binding hook returns at once.
 */
package logicbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.accountservices.logic.R;

import databinding.ActivityGoogleSubDescBinding;

/**
 * ActivityGoogleSubDescBinding over layout bgas_sub_description_google. The layout has no
 * variables, so binding does nothing beyond finding the views.
 */
public class SubDescriptionGoogleBinding extends ActivityGoogleSubDescBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; slots 1-4 are the views the page reads.
        sViewsWithIds.put(R.id.ifv_close, 1);
        sViewsWithIds.put(R.id.txt_price, 2);
        sViewsWithIds.put(R.id.txt_subscribe_explain_text_13, 3);
        sViewsWithIds.put(R.id.txt_subscribe_explain_text_15, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public SubDescriptionGoogleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers slot 0 for the root plus the slots 1-4 mapped above; a smaller count
        // would leave the array no room for slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SubDescriptionGoogleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, so nothing is registered for
        // onFieldChange to react to.
        super(bindingComponent, root, 0
            , (ImageFilterView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings has already read the root's tag, so it is cleared here; setRootTag then ties
        // this binding to the root view.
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
        // Any id is accepted and the value is dropped, so a caller never sees a variable rejected.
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
