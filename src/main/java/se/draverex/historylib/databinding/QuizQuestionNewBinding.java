/*
 * Wraps a view tree inflated from R.layout.quiz_question_new in an object whose public final
 * fields point straight at its 23 id-tagged child views, so callers need no further findViewById
 * calls. Either inflate overload builds the tree and hands it to bind, or a caller passes an
 * existing tree to bind directly. bind looks up every child by id in field order and calls the
 * private constructor only when all of them are found. The first missing id stops it with a
 * NullPointerException that names that id.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import se.draverex.historylib.R;

public final class QuizQuestionNewBinding implements ViewBinding {
  /**
   * Top of the bound tree: the very view handed to bind, cast to ConstraintLayout, and reachable
   * from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton answerQuizBtn;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView cupImageView;

  @NonNull
  public final ImageButton lowBackButton;

  @NonNull
  public final TextView lowBackTextView;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final CardView question1Container;

  @NonNull
  public final CardView question2Container;

  @NonNull
  public final CardView question3Container;

  @NonNull
  public final CardView question4Container;

  @NonNull
  public final ShapeableImageView questionImage;

  @NonNull
  public final TextView questionTextView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final TextView resultTextView;

  @NonNull
  public final TextView rightAnswerTextView;

  @NonNull
  public final TextView rightAnswerTitleTextView;

  @NonNull
  public final ConstraintLayout smileyContainer;

  @NonNull
  public final ImageView smileyImageView;

  @NonNull
  public final TextView smileyTextView;

  @NonNull
  public final TextView topTitle;

  private QuizQuestionNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton answerQuizBtn, @NonNull ImageButton backButton,
      @NonNull ImageView cupImageView, @NonNull ImageButton lowBackButton,
      @NonNull TextView lowBackTextView, @NonNull LinearProgressIndicator progressBar,
      @NonNull CardView question1Container, @NonNull CardView question2Container,
      @NonNull CardView question3Container, @NonNull CardView question4Container,
      @NonNull ShapeableImageView questionImage, @NonNull TextView questionTextView,
      @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull RadioButton radioButton4,
      @NonNull TextView resultTextView, @NonNull TextView rightAnswerTextView,
      @NonNull TextView rightAnswerTitleTextView, @NonNull ConstraintLayout smileyContainer,
      @NonNull ImageView smileyImageView, @NonNull TextView smileyTextView,
      @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.answerQuizBtn = answerQuizBtn;
    this.backButton = backButton;
    this.cupImageView = cupImageView;
    this.lowBackButton = lowBackButton;
    this.lowBackTextView = lowBackTextView;
    this.progressBar = progressBar;
    this.question1Container = question1Container;
    this.question2Container = question2Container;
    this.question3Container = question3Container;
    this.question4Container = question4Container;
    this.questionImage = questionImage;
    this.questionTextView = questionTextView;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.resultTextView = resultTextView;
    this.rightAnswerTextView = rightAnswerTextView;
    this.rightAnswerTitleTextView = rightAnswerTitleTextView;
    this.smileyContainer = smileyContainer;
    this.smileyImageView = smileyImageView;
    this.smileyTextView = smileyTextView;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The child fields all lie beneath this view, so this is the view a caller places on screen.
    return rootView;
  }

  @NonNull
  public static QuizQuestionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizQuestionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from the parent's type.
    // Attaching is always refused here and done by hand below, because inflate with attaching on
    // returns the parent, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.quiz_question_new, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static QuizQuestionNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error code after it.
    // Reaching the end of the block means all lookups succeeded, and the method returns from
    // inside it.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found.
      id = R.id.answerQuizBtn;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id. The result's type is not checked first, so a view of another class under this id fails
      // with a ClassCastException on this assignment.
      MaterialButton answerQuizBtn = ViewBindings.findChildViewById(rootView, id);
      if (answerQuizBtn == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cupImageView;
      ImageView cupImageView = ViewBindings.findChildViewById(rootView, id);
      if (cupImageView == null) {
        break missingId;
      }

      id = R.id.lowBackButton;
      ImageButton lowBackButton = ViewBindings.findChildViewById(rootView, id);
      if (lowBackButton == null) {
        break missingId;
      }

      id = R.id.lowBackTextView;
      TextView lowBackTextView = ViewBindings.findChildViewById(rootView, id);
      if (lowBackTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.question1Container;
      CardView question1Container = ViewBindings.findChildViewById(rootView, id);
      if (question1Container == null) {
        break missingId;
      }

      id = R.id.question2Container;
      CardView question2Container = ViewBindings.findChildViewById(rootView, id);
      if (question2Container == null) {
        break missingId;
      }

      id = R.id.question3Container;
      CardView question3Container = ViewBindings.findChildViewById(rootView, id);
      if (question3Container == null) {
        break missingId;
      }

      id = R.id.question4Container;
      CardView question4Container = ViewBindings.findChildViewById(rootView, id);
      if (question4Container == null) {
        break missingId;
      }

      id = R.id.questionImage;
      ShapeableImageView questionImage = ViewBindings.findChildViewById(rootView, id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.questionTextView;
      TextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      // Checking stops at the first miss: if both radioButton2 and radioButton4 are absent, only
      // radioButton2 is named in the exception.
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioButton4;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.resultTextView;
      TextView resultTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultTextView == null) {
        break missingId;
      }

      id = R.id.rightAnswerTextView;
      TextView rightAnswerTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerTextView == null) {
        break missingId;
      }

      id = R.id.rightAnswerTitleTextView;
      TextView rightAnswerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerTitleTextView == null) {
        break missingId;
      }

      id = R.id.smileyContainer;
      ConstraintLayout smileyContainer = ViewBindings.findChildViewById(rootView, id);
      if (smileyContainer == null) {
        break missingId;
      }

      id = R.id.smileyImageView;
      ImageView smileyImageView = ViewBindings.findChildViewById(rootView, id);
      if (smileyImageView == null) {
        break missingId;
      }

      id = R.id.smileyTextView;
      TextView smileyTextView = ViewBindings.findChildViewById(rootView, id);
      if (smileyTextView == null) {
        break missingId;
      }

      // The resource id is top_title while the field is topTitle; ids written in snake case become
      // camel-case field names.
      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; if rootView is not a ConstraintLayout, the
      // cast throws a ClassCastException instead.
      return new QuizQuestionNewBinding((ConstraintLayout) rootView, answerQuizBtn, backButton,
          cupImageView, lowBackButton, lowBackTextView, progressBar, question1Container,
          question2Container, question3Container, question4Container, questionImage,
          questionTextView, radioButton, radioButton2, radioButton3, radioButton4, resultTextView,
          rightAnswerTextView, rightAnswerTitleTextView, smileyContainer, smileyImageView,
          smileyTextView, topTitle);
    }
    // getResourceName turns the int id back into a full name of the form package:id/entry, e.g.
    // ending in id/backButton when backButton was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a plain NullPointerException, not a dedicated type, so code that wants to
    // handle a missing view must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
