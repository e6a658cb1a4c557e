/*
 * Holds the views of the rps_activity layout: a start button, an image view, a Toolbar and a top
 * text view, all inside a ConstraintLayout root. inflate creates the tree, and bind resolves the
 * four children by id in a fixed order. bind throws on the first missing child, so a returned
 * binding always has every field set.
 */
package com.cynobex.zzp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.cynobex.zzp.R;

public final class RpsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvTop;

  private RpsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnStart,
      @NonNull AppCompatImageView ivImage, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView tvTop) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivImage = ivImage;
    this.toolbar = toolbar;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the view handed to bind is the layout root, not the parent; attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.rps_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpsActivityBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the lookup in progress, and a break carries it to the error path. For
    // example, a missing toolbar reports toolbar after btn_start and iv_image were found.
    missingId: {
      id = R.id.btn_start;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx Toolbar widget; a view with this id of another class fails with a
      // ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_top;
      MaterialTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new RpsActivityBinding((ConstraintLayout) rootView, btnStart, ivImage, toolbar, tvTop);
    }
    // Turns the int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
