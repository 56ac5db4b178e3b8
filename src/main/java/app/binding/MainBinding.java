/*
 * Wraps a layout whose root is a ConstraintLayout and whose children are a bottom navigation view
 * and six FrameLayout containers, giving code typed access to them through the superclass. The
 * first constructor finds the views by their ids, and the second stores them and marks the binding
 * dirty. Because the binding declares no variables, a binding pass only clears the dirty flag. The
 * flag is read and written under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belroro.tarotcard.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainBinding extends BaseMainBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.fl_main, 1);
        viewIdMap.put(R.id.fl_main_Interaction, 2);
        viewIdMap.put(R.id.bnv_main, 3);
        viewIdMap.put(R.id.fl_main_banner, 4);
        viewIdMap.put(R.id.fl_main_huawei, 5);
        viewIdMap.put(R.id.id_content, 6);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public MainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 covers slot 0 plus the six mapped slots, 1 to 6. A new map entry with
        // slot 7 or higher needs this number raised, or the view cannot be placed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    public MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments do not follow slot order. Slot 3, the bottom navigation, goes first, then
        // slots 1, 4, 5, 2 and 6. This order must match the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (BottomNavigationView) bindings[3]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag. setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so the first binding pass still runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending. This replaces the all-ones starting
                // value with a single bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so this reports success for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so the pass only clears the flag. hasPendingBindings then
            // stays false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
    // All bits set until the first invalidateAll()
    public long dirtyFlags = 0xffffffffffffffffL;
}
