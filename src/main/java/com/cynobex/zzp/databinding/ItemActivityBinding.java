/*
 * Wraps the item_activity layout, holding its root ConstraintLayout and five required child views
 * in final fields so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor, so an instance exists only once
 * every required view has been found under the root. Callers inflate or bind first and then read
 * the fields, which never change afterward.
 */
package com.cynobex.zzp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.cynobex.zzp.R;

public final class ItemActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tv1;

  @NonNull
  public final MaterialTextView tvAdd;

  @NonNull
  public final MaterialTextView tvTop;

  private ItemActivityBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvItem,
      @NonNull Toolbar toolbar, @NonNull MaterialTextView tv1, @NonNull MaterialTextView tvAdd,
      @NonNull MaterialTextView tvTop) {
    this.rootView = rootView;
    this.rvItem = rvItem;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tvAdd = tvAdd;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is attached
    // nowhere; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it; attaching is
    // always false here and done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this block with id still holding the ID that failed and skips the
    // constructor; for example, if rv_item is found but toolbar is not, id is R.id.toolbar and the
    // three text views are never searched.
    missingId: {
      id = R.id.rv_item;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      MaterialTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_add;
      MaterialTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_top;
      MaterialTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast means a root of any other type throws ClassCastException even when all five
      // children exist.
      return new ItemActivityBinding((ConstraintLayout) rootView, rvItem, toolbar, tv1, tvAdd,
          tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
