package com.ralbenex.commonbase.base.act;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.Nullable;

/**
 *  是否使用databinding
 * @param <DB> databinding
 */
public abstract class BaseDBActivity<DB extends ViewDataBinding> extends BaseActivity  {

    // Will be non-null after [.initContentView] is called
    // binding
    @Nullable
    private DB binding;

    /**
     * Use this variable in child classes after [.initContentView] is called
     * 此变量可在子类中使用  在initContentView 后调用
     *
     * @return binding
     */
    public final DB getBinding() {
        // Stays null when useDataBinding() is false or getLayoutId() is 0, because initContentView
        // then never assigns it.
        if (binding == null) {
            throw new NullPointerException("binding is null,Please check if openDataBind is true");
        }
        return binding;
    }


    public abstract boolean useDataBinding();

    @Override
    public void initContentView() {
        if (getLayoutId() != 0) {
            if (useDataBinding()){
                // DataBindingUtil.setContentView inflates and sets the content view, so
                // super.initContentView() is not called on this path.
                binding = DataBindingUtil.setContentView(this, getLayoutId());
            }else {
                super.initContentView();
            }
        }
    }
}
