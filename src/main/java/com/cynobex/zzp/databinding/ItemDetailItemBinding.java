/*
 * Wraps the item_detail_item layout, holding its root ConstraintLayout, a delete icon and a title
 * text view. Inflation and binding are split: inflate builds the view tree and bind finds the two
 * children, refusing to build an instance unless both exist.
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

public final class ItemDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final MaterialTextView tvTitle;

  private ItemDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching happens separately below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // iv_delete is checked before tv_title; if the icon is missing, id stays R.id.iv_delete and
    // the title is never searched.
    missingId: {
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemDetailItemBinding((ConstraintLayout) rootView, ivDelete, tvTitle);
    }
    // The resource name of whichever ID broke out names the absent view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
