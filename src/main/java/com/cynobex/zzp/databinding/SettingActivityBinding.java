/*
 * Gives direct references to the twelve views of the setting_activity layout. These are two image
 * views, a nested ConstraintLayout, a FrameLayout, a Toolbar, six text views and a plain View.
 * Inflation always funnels into bind, which looks the children up one by one in field order. It
 * returns a binding only if all twelve are found; otherwise it throws, naming the first absent id.
 * Each reference is final and set once in the private constructor.
 */
package com.cynobex.zzp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.cynobex.zzp.R;

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivClearEnter;

  /**
   * A ConstraintLayout inside the layout, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout layout1;

  /**
   * Declared as FrameLayout, so any view with this id must be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvAbout;

  @NonNull
  public final MaterialTextView tvAgreement;

  @NonNull
  public final MaterialTextView tvClear;

  @NonNull
  public final MaterialTextView tvFeedback;

  @NonNull
  public final MaterialTextView tvPrivacy;

  @NonNull
  public final MaterialTextView tvTop;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vAbout;

  /**
   * Private; instances come only from bind, after all twelve lookups succeed.
   */
  private SettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivClearEnter,
      @NonNull ConstraintLayout layout1, @NonNull FrameLayout layoutAd, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView tvAbout, @NonNull MaterialTextView tvAgreement,
      @NonNull MaterialTextView tvClear, @NonNull MaterialTextView tvFeedback,
      @NonNull MaterialTextView tvPrivacy, @NonNull MaterialTextView tvTop, @NonNull View vAbout) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.ivClearEnter = ivClearEnter;
    this.layout1 = layout1;
    this.layoutAd = layoutAd;
    this.toolbar = toolbar;
    this.tvAbout = tvAbout;
    this.tvAgreement = tvAgreement;
    this.tvClear = tvClear;
    this.tvFeedback = tvFeedback;
    this.tvPrivacy = tvPrivacy;
    this.tvTop = tvTop;
    this.vAbout = vAbout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout root; the parent, if given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one sets id first. If tv_feedback is missing, for
    // example, tv_privacy, tv_top and v_about are never searched, and the message names
    // tv_feedback.
    missingId: {
      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_clear_enter;
      AppCompatImageView ivClearEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEnter == null) {
        break missingId;
      }

      id = R.id.layout_1;
      // Resolved as a ConstraintLayout; a view with this id of another type fails with a
      // ClassCastException on assignment.
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_about;
      MaterialTextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      MaterialTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      MaterialTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      MaterialTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      MaterialTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_top;
      MaterialTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.v_about;
      // Any View subclass satisfies this lookup, since the target type is View.
      View vAbout = ViewBindings.findChildViewById(rootView, id);
      if (vAbout == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new SettingActivityBinding((ConstraintLayout) rootView, ivClear, ivClearEnter,
          layout1, layoutAd, toolbar, tvAbout, tvAgreement, tvClear, tvFeedback, tvPrivacy, tvTop,
          vAbout);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
