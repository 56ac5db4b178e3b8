// Stand-in for the Fragmentation library (not served): an activity that loads several root
// fragments into one container and shows one of them at a time, through the FragmentManager,
// and offers back presses to the shown fragments first.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class SupportActivity extends AppCompatActivity {

    /** Adds one root fragment to the container. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitNow();
    }

    /** Offers the back press to the shown fragments first; one returning true consumes it. */
    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SupportFragment && fragment.isVisible()
                    && ((SupportFragment) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /** Adds every fragment to the container, shows the one at showPosition and hides the rest. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    /** Shows showFragment and hides hideFragment, or every other fragment when it is null. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().show((Fragment) showFragment);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != showFragment && (hideFragment == null || fragment == hideFragment)) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }
}
