/*
 * Binds the fragment_test layout, whose FrameLayout root holds a RecyclerView and is exposed under
 * two fields. inflate builds the tree and passes it to bind, which looks up the RecyclerView and
 * either builds the binding or throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class TestFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout classFrame;

  @NonNull
  public final RecyclerView rvTest;

  /**
   * The parameter flClass is stored in classFrame; bind passes the root for it, so classFrame and
   * rootView end up as one object and changes through either affect the same view.
   */
  public TestFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flClass,
      @NonNull RecyclerView rvTest) {
    this.rootView = rootView;
    this.classFrame = flClass;
    this.rvTest = rvTest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the root joins parent below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestFragmentBinding bind(@NonNull View rootView) {
    // The root view itself doubles as the class frame.
    FrameLayout classFrame = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.rv_test;
      RecyclerView rvTest = ViewBindings.findChildViewById(rootView, id);
      if (rvTest == null) {
        break missingId;
      }

      return new TestFragmentBinding((FrameLayout) rootView, classFrame, rvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
