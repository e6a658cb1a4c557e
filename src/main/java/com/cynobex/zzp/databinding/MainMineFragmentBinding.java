/*
 * Wraps the main_mine_fragment layout, exposing six numbered image views, a settings image view
 * and a top text view as final fields. The inflate overloads produce the view tree and defer to
 * bind. bind resolves the eight children in a fixed order and aborts with an exception naming the
 * first one not found. A binding therefore exists only when every field is non-null.
 */
package com.cynobex.zzp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.cynobex.zzp.R;

public final class MainMineFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final AppCompatImageView iv2;

  @NonNull
  public final AppCompatImageView iv3;

  @NonNull
  public final AppCompatImageView iv4;

  @NonNull
  public final AppCompatImageView iv5;

  @NonNull
  public final AppCompatImageView iv6;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final MaterialTextView tvTop;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private MainMineFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iv1, @NonNull AppCompatImageView iv2,
      @NonNull AppCompatImageView iv3, @NonNull AppCompatImageView iv4,
      @NonNull AppCompatImageView iv5, @NonNull AppCompatImageView iv6,
      @NonNull AppCompatImageView ivSetting, @NonNull MaterialTextView tvTop) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.ivSetting = ivSetting;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching; the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_mine_fragment, parent, false);
    // Adding the view after inflation, not through the inflater, keeps root pointing at the
    // layout's own root. A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so after a break the error path knows
    // which of the eight views was absent. For example, if iv_4 is missing, iv_5 onward are never
    // looked up.
    missingId: {
      id = R.id.iv_1;
      // The result type is inferred from the variable. A view with this id but of another class
      // fails here with a ClassCastException instead of returning null.
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      AppCompatImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      AppCompatImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      AppCompatImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      AppCompatImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_6;
      AppCompatImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_top;
      MaterialTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new MainMineFragmentBinding((ConstraintLayout) rootView, iv1, iv2, iv3, iv4, iv5, iv6,
          ivSetting, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
