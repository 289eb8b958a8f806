/*
 * Binds the quiz_level_selector layout, whose required children are a guideline and a nested
 * ConstraintLayout named as the level container. inflate builds the tree and passes it to bind.
 * bind checks the guideline first and then the container, and the first one missing aborts with an
 * exception.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.draverex.historylib.R;

public final class QuizLevelSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout quizLevelContainer;

  private QuizLevelSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout quizLevelContainer) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.quizLevelContainer = quizLevelContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizLevelSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizLevelSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params. The manual addView that
    // follows needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.quiz_level_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizLevelSelectorBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id gets reported: if both views are missing, the guideline's
    // id is the one in the message.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.quiz_level_container;
      ConstraintLayout quizLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (quizLevelContainer == null) {
        break missingId;
      }

      // Both children were found, so the binding can be built with the cast ConstraintLayout root.
      return new QuizLevelSelectorBinding((ConstraintLayout) rootView, guideline,
          quizLevelContainer);
    }
    // The error path uses the id left by the failed lookup, resolved to a name such as
    // ":id/quiz_level_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
