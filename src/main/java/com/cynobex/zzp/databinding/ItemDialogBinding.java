/*
 * Wraps the item_dialog layout, whose root is a LinearLayoutCompat holding a list and one text
 * view. inflate creates the tree and passes it to bind, which verifies both children before
 * constructing the binding, so both fields are always non-null.
 */
package com.cynobex.zzp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.cynobex.zzp.R;

public final class ItemDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final MaterialTextView tv1;

  private ItemDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rvItem,
      @NonNull MaterialTextView tv1) {
    this.rootView = rootView;
    this.rvItem = rvItem;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so that addView below controls it; a true attachToParent with a null
    // parent cannot be satisfied.
    View root = inflater.inflate(R.layout.item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // rv_item is checked first; if it is absent, id remains R.id.rv_item, tv_1 is not searched and
    // the throw names rv_item.
    missingId: {
      id = R.id.rv_item;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.tv_1;
      MaterialTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, unlike the ConstraintLayout roots of the other
      // layouts, or the cast fails.
      return new ItemDialogBinding((LinearLayoutCompat) rootView, rvItem, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
