/*
 * Binds the R.layout.quiz_results_new tree to nine typed fields and its root. inflate creates the
 * tree from the layout and passes it to bind. bind finds each field's view by id in a fixed order
 * and builds the object only if none is missing. Otherwise it throws a NullPointerException with
 * the first missing id's resource name. The fields are final, so a binding always points at the
 * views it was built from.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import se.draverex.historylib.R;

public final class QuizResultsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answeredQuestions;

  @NonNull
  public final TextView answeredQuestionsTitle;

  @NonNull
  public final TextView competitionDetails;

  @NonNull
  public final TextView competitionTitle;

  @NonNull
  public final ImageView cupImageView;

  @NonNull
  public final TextView myPoints;

  @NonNull
  public final TextView myPointsTitle;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final MaterialButton shareResultsButton;

  private QuizResultsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answeredQuestions, @NonNull TextView answeredQuestionsTitle,
      @NonNull TextView competitionDetails, @NonNull TextView competitionTitle,
      @NonNull ImageView cupImageView, @NonNull TextView myPoints, @NonNull TextView myPointsTitle,
      @NonNull LinearProgressIndicator progressBar, @NonNull MaterialButton shareResultsButton) {
    this.rootView = rootView;
    this.answeredQuestions = answeredQuestions;
    this.answeredQuestionsTitle = answeredQuestionsTitle;
    this.competitionDetails = competitionDetails;
    this.competitionTitle = competitionTitle;
    this.cupImageView = cupImageView;
    this.myPoints = myPoints;
    this.myPointsTitle = myPointsTitle;
    this.progressBar = progressBar;
    this.shareResultsButton = shareResultsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizResultsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout params are not taken from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizResultsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params fit for that parent
    // while returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.quiz_results_new, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizResultsNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // The labeled block keeps the failure path in one place: each null result breaks out to the
    // lookup of the id's name below.
    missingId: {
      id = R.id.answeredQuestions;
      TextView answeredQuestions = ViewBindings.findChildViewById(rootView, id);
      if (answeredQuestions == null) {
        break missingId;
      }

      id = R.id.answeredQuestionsTitle;
      TextView answeredQuestionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (answeredQuestionsTitle == null) {
        break missingId;
      }

      // competition_details and competition_title are snake-case ids bound to camel-case fields,
      // while ids such as answeredQuestions keep their own spelling.
      id = R.id.competition_details;
      TextView competitionDetails = ViewBindings.findChildViewById(rootView, id);
      if (competitionDetails == null) {
        break missingId;
      }

      id = R.id.competition_title;
      TextView competitionTitle = ViewBindings.findChildViewById(rootView, id);
      if (competitionTitle == null) {
        break missingId;
      }

      id = R.id.cupImageView;
      ImageView cupImageView = ViewBindings.findChildViewById(rootView, id);
      if (cupImageView == null) {
        break missingId;
      }

      id = R.id.myPoints;
      TextView myPoints = ViewBindings.findChildViewById(rootView, id);
      if (myPoints == null) {
        break missingId;
      }

      id = R.id.myPointsTitle;
      TextView myPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (myPointsTitle == null) {
        break missingId;
      }

      // The progress bar is a LinearProgressIndicator; if the view under progressBar is of another
      // class, this assignment throws ClassCastException rather than the missing-view error.
      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.share_results_button;
      MaterialButton shareResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (shareResultsButton == null) {
        break missingId;
      }

      // Only reached once all nine views were found; the root itself must be a ConstraintLayout
      // for the cast to succeed.
      return new QuizResultsNewBinding((ConstraintLayout) rootView, answeredQuestions,
          answeredQuestionsTitle, competitionDetails, competitionTitle, cupImageView, myPoints,
          myPointsTitle, progressBar, shareResultsButton);
    }
    // Converts the int id back to its package:id/entry name; e.g. a missing share_results_button
    // yields a message ending in id/share_results_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
