/*
 * Gives typed access to the main_san_fragment layout: a reset button, a settings image view, a
 * card RecyclerView and a top text view under a ConstraintLayout root. View creation goes through
 * inflate, which always ends in bind. bind looks up the four children in declaration order and
 * throws on the first one missing.
 */
package com.cynobex.zzp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.cynobex.zzp.R;

public final class MainSanFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final MaterialTextView tvTop;

  private MainSanFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReset, @NonNull AppCompatImageView ivSetting,
      @NonNull RecyclerView rvCard, @NonNull MaterialTextView tvTop) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.ivSetting = ivSetting;
    this.rvCard = rvCard;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means root is the layout's own
    // root whether or not a parent is given. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.main_san_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSanFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the view that failed. For
    // example, it names rv_card when the button and settings icon were found but the list was not.
    missingId: {
      id = R.id.btn_reset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.rv_card;
      // Only the RecyclerView reference is found here; no adapter or layout manager is set on it.
      RecyclerView rvCard = ViewBindings.findChildViewById(rootView, id);
      if (rvCard == null) {
        break missingId;
      }

      id = R.id.tv_top;
      MaterialTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new MainSanFragmentBinding((ConstraintLayout) rootView, btnReset, ivSetting, rvCard,
          tvTop);
    }
    // The message is built from the resource name, not the raw int, so the failing view can be
    // read from the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
