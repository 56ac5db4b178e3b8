/*
 * Holds the main screen's bottom navigation bar and five FrameLayout containers as final public
 * fields, so callers reach them straight from the binding. A subclass supplies every view through
 * the protected constructor. That constructor hands the root, the DataBindingComponent and the
 * local field count to ViewDataBinding, then stores each view once.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * DataBinding base of MainBinding: the views MainBinding passes up, one field each.
 */
public abstract class BaseMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bnvMain;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final FrameLayout flMainBanner;

  @NonNull
  public final FrameLayout flMainHuawei;

  @NonNull
  public final FrameLayout flMainInteraction;

  @NonNull
  public final FrameLayout idContent;

  protected BaseMainBinding(@Nullable DataBindingComponent bindingComponent, View root,
      int localFieldCount, BottomNavigationView bnvMain, FrameLayout flMain,
      FrameLayout flMainBanner, FrameLayout flMainHuawei, FrameLayout flMainInteraction,
      FrameLayout idContent) {
    super(bindingComponent, root, localFieldCount);
    this.bnvMain = bnvMain;
    this.flMain = flMain;
    this.flMainBanner = flMainBanner;
    this.flMainHuawei = flMainHuawei;
    this.flMainInteraction = flMainInteraction;
    this.idContent = idContent;
  }
}
