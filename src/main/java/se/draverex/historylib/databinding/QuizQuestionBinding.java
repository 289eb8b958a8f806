/*
 * Binds the quiz_question layout, which holds four answer buttons, two barriers, a vertical
 * guideline, a level label and the question text. inflate builds the tree and hands its root to
 * bind. bind looks up the nine children in field order and stops at the first absent one, throwing
 * with that child's resource name. getRoot exposes the root that was passed to bind.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.draverex.historylib.R;

public final class QuizQuestionBinding implements ViewBinding {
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
   * Barrier and Guideline are ConstraintLayout layout helpers, but bind still requires them, so
   * removing one from the layout makes every bind of that layout throw.
   */
  @NonNull
  public final Barrier barrierAnswer1And2;

  @NonNull
  public final Barrier barrierBottomAnswer3And4;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView quizQuestion;

  /**
   * Takes each child in the same order as the lookups in bind, so the four answers come first and
   * the two text views last.
   */
  private QuizQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton answer1,
      @NonNull MaterialButton answer2, @NonNull MaterialButton answer3,
      @NonNull MaterialButton answer4, @NonNull Barrier barrierAnswer1And2,
      @NonNull Barrier barrierBottomAnswer3And4, @NonNull Guideline guidelineVertical,
      @NonNull TextView level, @NonNull TextView quizQuestion) {
    this.rootView = rootView;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answer3 = answer3;
    this.answer4 = answer4;
    this.barrierAnswer1And2 = barrierAnswer1And2;
    this.barrierBottomAnswer3And4 = barrierBottomAnswer3And4;
    this.guidelineVertical = guidelineVertical;
    this.level = level;
    this.quizQuestion = quizQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide layout params without attaching.
    // Attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.quiz_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizQuestionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. For example, if answer3 is missing, answer1 and answer2
    // are found, the third check breaks with id equal to R.id.answer3, and no later child is
    // looked up.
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

      id = R.id.barrier_answer_1_and_2;
      Barrier barrierAnswer1And2 = ViewBindings.findChildViewById(rootView, id);
      if (barrierAnswer1And2 == null) {
        break missingId;
      }

      id = R.id.barrier_bottom_answer_3_and_4;
      Barrier barrierBottomAnswer3And4 = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomAnswer3And4 == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.quiz_question;
      TextView quizQuestion = ViewBindings.findChildViewById(rootView, id);
      if (quizQuestion == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast expects the layout's top element to
      // be a ConstraintLayout.
      return new QuizQuestionBinding((ConstraintLayout) rootView, answer1, answer2, answer3,
          answer4, barrierAnswer1And2, barrierBottomAnswer3And4, guidelineVertical, level,
          quizQuestion);
    }
    // getResourceName converts the id left by the failed lookup into its package:type/entry name,
    // so the exception message ends in something like ":id/answer3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
