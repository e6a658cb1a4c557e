/*
 * Wraps the main_er_fragment layout, holding its root ConstraintLayout and nine required children:
 * a start button, several image views including five numbered ones, and a top text view. Both
 * inflate overloads inflate the layout, optionally add the root to a parent, and then call bind.
 * bind searches the nine IDs in a fixed order and constructs the binding only when all are found,
 * so each public field of a returned instance is non-null. Fields are final and set once in the
 * private constructor, so a binding always refers to the same view objects.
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

public final class MainErFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final AppCompatImageView ivBase;

  @NonNull
  public final AppCompatImageView ivCup;

  @NonNull
  public final AppCompatImageView ivYao1;

  @NonNull
  public final AppCompatImageView ivYao2;

  @NonNull
  public final AppCompatImageView ivYao3;

  @NonNull
  public final AppCompatImageView ivYao4;

  @NonNull
  public final AppCompatImageView ivYao5;

  @NonNull
  public final MaterialTextView tvTop;

  /**
   * Private, so instances exist only through bind and carry all nine views already verified.
   */
  private MainErFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnStart, @NonNull AppCompatImageView ivBase,
      @NonNull AppCompatImageView ivCup, @NonNull AppCompatImageView ivYao1,
      @NonNull AppCompatImageView ivYao2, @NonNull AppCompatImageView ivYao3,
      @NonNull AppCompatImageView ivYao4, @NonNull AppCompatImageView ivYao5,
      @NonNull MaterialTextView tvTop) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivBase = ivBase;
    this.ivCup = ivCup;
    this.ivYao1 = ivYao1;
    this.ivYao2 = ivYao2;
    this.ivYao3 = ivYao3;
    this.ivYao4 = ivYao4;
    this.ivYao5 = ivYao5;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainErFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is not attached and gets no container layout parameters;
    // the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainErFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; it is applied with addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.main_er_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainErFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The nine lookups stop at the first null. For example, if btn_start, iv_base, iv_cup,
    // iv_yao_1 and iv_yao_2 are found but iv_yao_3 is not, id is left as R.id.iv_yao_3, the
    // remaining three IDs are never searched and the thrown message names iv_yao_3.
    missingId: {
      id = R.id.btn_start;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_base;
      AppCompatImageView ivBase = ViewBindings.findChildViewById(rootView, id);
      if (ivBase == null) {
        break missingId;
      }

      id = R.id.iv_cup;
      AppCompatImageView ivCup = ViewBindings.findChildViewById(rootView, id);
      if (ivCup == null) {
        break missingId;
      }

      // The five numbered images are checked in ascending order, so with several missing the
      // lowest-numbered one is reported.
      id = R.id.iv_yao_1;
      AppCompatImageView ivYao1 = ViewBindings.findChildViewById(rootView, id);
      if (ivYao1 == null) {
        break missingId;
      }

      id = R.id.iv_yao_2;
      AppCompatImageView ivYao2 = ViewBindings.findChildViewById(rootView, id);
      if (ivYao2 == null) {
        break missingId;
      }

      id = R.id.iv_yao_3;
      AppCompatImageView ivYao3 = ViewBindings.findChildViewById(rootView, id);
      if (ivYao3 == null) {
        break missingId;
      }

      id = R.id.iv_yao_4;
      AppCompatImageView ivYao4 = ViewBindings.findChildViewById(rootView, id);
      if (ivYao4 == null) {
        break missingId;
      }

      id = R.id.iv_yao_5;
      AppCompatImageView ivYao5 = ViewBindings.findChildViewById(rootView, id);
      if (ivYao5 == null) {
        break missingId;
      }

      id = R.id.tv_top;
      MaterialTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw even after all
      // nine lookups pass.
      return new MainErFragmentBinding((ConstraintLayout) rootView, btnStart, ivBase, ivCup, ivYao1,
          ivYao2, ivYao3, ivYao4, ivYao5, tvTop);
    }
    // Only the first missing view is reported, as its full package:type/entry resource name, so a
    // layout lacking several views fails on one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
