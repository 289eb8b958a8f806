/*
 * Binds the onboarding pager screen, a MotionLayout root holding an image, a logo, a TabLayout of
 * dots and a ViewPager2. inflate builds the tree and calls bind. bind checks the four child ids in
 * a fixed order and takes the motionLayout reference from the root itself. Any missing child stops
 * the binding with a NullPointerException naming that id, so a returned binding always has every
 * field set.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingViewpagerBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView imageView2;

  /**
   * This refers to the root view itself, the same object getRoot returns, not a nested
   * MotionLayout.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final AppCompatImageView onboardingLogoView;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final ViewPager2 viewPager;

  private OnboardingViewpagerBinding(@NonNull MotionLayout rootView,
      @NonNull ImageView imageView2, @NonNull MotionLayout motionLayout,
      @NonNull AppCompatImageView onboardingLogoView, @NonNull TabLayout tabDots,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.motionLayout = motionLayout;
    this.onboardingLogoView = onboardingLogoView;
    this.tabDots = tabDots;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only on request, which needs parent
    // non-null in that case.
    View root = inflater.inflate(R.layout.onboarding_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so it is never reported missing. A root
      // that is not a MotionLayout throws ClassCastException here, before logo, dots and pager are
      // checked.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.onboarding_logo_view;
      AppCompatImageView onboardingLogoView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLogoView == null) {
        break missingId;
      }

      // Reached only after imageView2 and the logo were found. id now names tabDots in case this
      // lookup fails.
      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new OnboardingViewpagerBinding((MotionLayout) rootView, imageView2, motionLayout,
          onboardingLogoView, tabDots, viewPager);
    }
    // Reports the first id that failed, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
