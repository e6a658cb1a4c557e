/*
 * Holds direct references to the six views of the main_home_fragment layout, so callers avoid
 * repeated id lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * finds each required child by id and stops at the first one that is missing. bind can also wrap a
 * tree inflated elsewhere. Once built, an instance only exposes the views and keeps no other
 * state.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.cynobex.zzp.R;
import com.draromex.education.widget.DishView;

public final class MainHomeFragmentBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as the layout's
   * ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnList;

  @NonNull
  public final MaterialButton btnTag;

  @NonNull
  public final DishView dishView;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final MaterialTextView tvResult;

  @NonNull
  public final MaterialTextView tvTop;

  private MainHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnList, @NonNull MaterialButton btnTag, @NonNull DishView dishView,
      @NonNull AppCompatImageView ivStart, @NonNull MaterialTextView tvResult,
      @NonNull MaterialTextView tvTop) {
    this.rootView = rootView;
    this.btnList = btnList;
    this.btnTag = btnTag;
    this.dishView = dishView;
    this.ivStart = ivStart;
    this.tvResult = tvResult;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes resolve against it, but attach is
    // always false here. Attaching happens separately below, so bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.main_home_fragment, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below. id always
    // holds the id of the last lookup tried, so the message names the first missing view in this
    // order.
    missingId: {
      id = R.id.btn_list;
      MaterialButton btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btn_tag;
      MaterialButton btnTag = ViewBindings.findChildViewById(rootView, id);
      if (btnTag == null) {
        break missingId;
      }

      id = R.id.dish_view;
      DishView dishView = ViewBindings.findChildViewById(rootView, id);
      if (dishView == null) {
        break missingId;
      }

      id = R.id.iv_start;
      AppCompatImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tv_result;
      MaterialTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_top;
      MaterialTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // passed view is not a ConstraintLayout.
      return new MainHomeFragmentBinding((ConstraintLayout) rootView, btnList, btnTag, dishView,
          ivStart, tvResult, tvTop);
    }
    // getResourceName turns the int id into its full resource name, so a missing tv_top is
    // reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
