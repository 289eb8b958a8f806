/*
 * Binds a view tree from R.layout.quiz_result_item to seven typed fields plus its root, following
 * the same inflate-then-bind path as the other bindings here. bind fills the fields by id lookup,
 * and any absent view ends it with a NullPointerException naming the first missing id.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.draverex.historylib.R;

public final class QuizResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton answer1;

  @NonNull
  public final MaterialButton answer2;

  @NonNull
  public final MaterialButton answer3;

  @NonNull
  public final MaterialButton answer4;

  /**
   * A Guideline is looked up like the visible views, so the layout must contain guideline_vertical
   * or bind fails even though the guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final TextView placeTitle;

  @NonNull
  public final TextView question;

  private QuizResultItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton answer1,
      @NonNull MaterialButton answer2, @NonNull MaterialButton answer3,
      @NonNull MaterialButton answer4, @NonNull Guideline guidelineVertical,
      @NonNull TextView placeTitle, @NonNull TextView question) {
    this.rootView = rootView;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answer3 = answer3;
    this.answer4 = answer4;
    this.guidelineVertical = guidelineVertical;
    this.placeTitle = placeTitle;
    this.question = question;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, so the inflater returns this layout's own
    // root rather than parent; the addView below does the attaching.
    View root = inflater.inflate(R.layout.quiz_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizResultItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // The four answer buttons are checked first, in order answer1 to answer4, so a missing answer2
    // is reported before any later view is checked.
    missingId: {
      id = R.id.answer1;
      MaterialButton answer1 = ViewBindings.findChildViewById(rootView, id);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.answer2;
      MaterialButton answer2 = ViewBindings.findChildViewById(rootView, id);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.answer3;
      MaterialButton answer3 = ViewBindings.findChildViewById(rootView, id);
      if (answer3 == null) {
        break missingId;
      }

      id = R.id.answer4;
      MaterialButton answer4 = ViewBindings.findChildViewById(rootView, id);
      if (answer4 == null) {
        break missingId;
      }

      // Snake-case ids such as guideline_vertical and place_title map to the camel-case fields
      // guidelineVertical and placeTitle.
      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.place_title;
      TextView placeTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeTitle == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new QuizResultItemBinding((ConstraintLayout) rootView, answer1, answer2, answer3,
          answer4, guidelineVertical, placeTitle, question);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view, e.g. one ending in id/place_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
