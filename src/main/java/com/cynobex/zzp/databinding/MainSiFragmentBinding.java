/*
 * Binds main_si_fragment, exposing a SelectView and a top text view under a ConstraintLayout root.
 * The inflate overloads create the tree, optionally attach it, and pass it to bind. bind requires
 * both children and throws naming the first one that is absent.
 */
package com.cynobex.zzp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.cynobex.zzp.R;
import com.draromex.education.widget.SelectView;

public final class MainSiFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectView selectView;

  @NonNull
  public final MaterialTextView tvTop;

  private MainSiFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectView selectView, @NonNull MaterialTextView tvTop) {
    this.rootView = rootView;
    this.selectView = selectView;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_si_fragment, parent, false);
    // A non-null parent is required here; calling addView on null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSiFragmentBinding bind(@NonNull View rootView) {
    int id;
    // select_view is checked before tv_top, so it is the one reported when both are missing.
    missingId: {
      id = R.id.select_view;
      SelectView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.tv_top;
      MaterialTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new MainSiFragmentBinding((ConstraintLayout) rootView, selectView, tvTop);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
