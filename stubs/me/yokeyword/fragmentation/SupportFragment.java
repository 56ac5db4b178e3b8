// Stand-in for the Fragmentation library (not served): a fragment that knows its activity and
// runs onLazyInitView the first time it is shown.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SupportFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity _mActivity;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
        lazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyInit();
    }

    private void lazyInit() {
        if (!lazyInitDone && !isHidden() && getView() != null) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
    }

    /**
     * Back press while this fragment is shown; true consumes it, false lets the activity handle it.
     */
    public boolean onBackPressed() {
        return false;
    }

    /** Runs once, when the fragment is first visible. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }
}
