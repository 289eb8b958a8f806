/*
 * Shows the quiz question of the chosen level for the place being visited, lets the visitor pick
 * one of four alternatives, then turns the same layout into a result view. onResume loads the
 * question, restores a saved answer by running processChoice again, and computes progress over the
 * whole tour. selectedAnswer (0 for none, 1 to 4 otherwise) follows the taps, and givenAnswer (-1
 * for none) holds the recorded answer. The answer button uses both to choose between recording and
 * navigating. Navigation goes through the host activity, which onAttach requires to be a
 * NavigationRequestListener.
 */
package se.draverex.historylib.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.material.shape.CornerFamily;

import java.util.List;

import javax.inject.Inject;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.QuizLevelQuestion;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.QuizQuestionNewBinding;
import se.draverex.historylib.listeners.NavigationRequestListener;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;

/**
 * Composes the screen with a quiz question for the place that is currently being visited
 */
public class QuizQuestionFragment extends Fragment {
    public static final String TAG = QuizQuestionFragment.class.getSimpleName();

    /**
     * Created in onCreateView and set to null in onDestroyView. Every method that touches views
     * must run between the two.
     */
    private QuizQuestionNewBinding binding;
    /**
     * Filled by the application component in onAttach. Its LiveData value gives the current place
     * that onResume and processChoice read.
     */
    @Inject
    public CurrentPlaceViewModel currentPlaceViewModel;

    /**
     * 0 means nothing is picked. setAnswer sets it to 1 to 4, and onResume resets it to 0.
     */
    private int selectedAnswer; // Remember which answer alternative the visitor has selected
    /**
     * Updated only when exactly one question matches. Otherwise it keeps the last loaded value, or
     * 0 before any question is loaded.
     */
    private int correctAnswer; // Remember which alternative is correct
    /**
     * Set in onResume from the saved answers and in processChoice. If onResume finds no current
     * place, it keeps the int default 0, and the answer button then navigates instead of
     * recording.
     */
    private int givenAnswer; // Remember the answer that the visitor has given

    /**
     * The host context, cast in onAttach and used for map and back navigation.
     */
    private NavigationRequestListener listener;

    /**
     * Animate certain changes to the layout
     *
     * @param constraintLayout Layout to change
     * @param applyConstraintSet Define the new state of the layout
     * @param timeMillis Length of animation (in milliseconds)
     */
    private static void animateConstraintLayout(ConstraintLayout constraintLayout, ConstraintSet applyConstraintSet, long timeMillis) {
        // The transition must begin before applyTo. That way the current layout is captured as the
        // start state and the new constraints are animated over timeMillis.
        final TransitionSet transition = new AutoTransition();
        transition.setDuration(timeMillis);
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        TransitionManager.beginDelayedTransition(constraintLayout, transition);
        applyConstraintSet.applyTo(constraintLayout);
    }

    /**
     * Initiate display of results when visitor has given an answer to the current question
     */
    private void processChoice() {
            Log.d(TAG,"Received tag " + selectedAnswer);
            Tour tour = Utils.getCurrentTour(AttractionApplication.getContext());
            Place targetPlace = currentPlaceViewModel.currentPlaceLiveData().getValue();
            // Saved per tour and place before the UI changes. onResume reads it back, so later
            // visits open straight on the result view.
            Utils.saveQuizAnswer(AttractionApplication.getContext(), tour, targetPlace, selectedAnswer);
            // From now on the answer button navigates to the map instead of recording.
            givenAnswer = selectedAnswer;

            binding.question1Container.setVisibility(View.GONE);
            binding.question2Container.setVisibility(View.GONE);
            binding.question3Container.setVisibility(View.GONE);
            binding.question4Container.setVisibility(View.GONE);
            binding.questionTextView.setVisibility(View.GONE);
            binding.answerQuizBtn.setText(R.string.quiz_continue_guide);

            final ConstraintLayout root = binding.getRoot();
            // Clones the current constraints, drops the button's start and end links and pins its
            // end to the parent's end with an 18 margin. The button then slides to the right edge
            // over 300 ms.
            ConstraintSet set = new ConstraintSet();
            set.clone(root);
            set.clear(R.id.answerQuizBtn, ConstraintSet.START);
            set.clear(R.id.answerQuizBtn, ConstraintSet.END);
            set.connect(R.id.answerQuizBtn, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END, 18);

            animateConstraintLayout(root, set, 300);

            binding.smileyTextView.setVisibility(View.VISIBLE);
            binding.smileyImageView.setVisibility(View.VISIBLE);
            binding.cupImageView.setVisibility(View.VISIBLE);
            binding.rightAnswerTitleTextView.setVisibility(View.VISIBLE);
            binding.rightAnswerTextView.setVisibility(View.VISIBLE);
            binding.lowBackTextView.setVisibility(View.VISIBLE);
            binding.lowBackButton.setVisibility(View.VISIBLE);
            // Compares the 1 to 4 index with the stored correct number. If no question has been
            // loaded yet, correctAnswer is 0 and every choice shows the wrong-answer state.
            if (selectedAnswer == correctAnswer){
                binding.cupImageView.setImageResource(R.drawable.successful_cup);
                binding.smileyImageView.setImageResource(R.drawable.happy_face);
                binding.smileyTextView.setText(R.string.quiz_correct_answer);
            }
            else {
                binding.smileyImageView.setImageResource(R.drawable.sad_face);
                binding.cupImageView.setImageResource(R.drawable.unsuccessful_cup);
                binding.smileyTextView.setText(R.string.quiz_wrong_answer);
            }

    }

    /**
     * Format answer text when answer has been given
     *
     * @param nbrOfSavedAnswers How many questions that has been answered
     * @param totalNbrOfQuestions Total number of questions for the current level of the current tour
     * @return formatted text displaying visitors progress on the quiz
     */
    private SpannableStringBuilder progressText(int nbrOfSavedAnswers, int totalNbrOfQuestions){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // For 3 answers out of 10 this gives "3/" enlarged 1.21 times, followed by "10" at normal
        // size.
        SpannableString spannableString = new SpannableString(nbrOfSavedAnswers + "/");
        spannableString.setSpan(new RelativeSizeSpan(1.21f), 0, spannableString.length(), 0);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append(new SpannableString(String.valueOf(totalNbrOfQuestions)));
        return spannableStringBuilder;

    }

    /**
     * Change UI when a given answer has been changed (or just recorded)
     *
     * @param answer Number of the answer the user had given
     */
    private void setAnswer(int answer){
        // Every card and radio button is cleared before the chosen one is highlighted, so only
        // that alternative shows as selected. A value outside 1 to 4 is stored but leaves all of
        // them cleared. The answer button's tint is also set on every call.
        int selected = ContextCompat.getColor(AttractionApplication.getContext(), R.color.quizAnswerSelectedColor);
        binding.answerQuizBtn.setBackgroundTintList(ContextCompat.getColorStateList(AttractionApplication.getContext(), R.color.quizResultButtonBackgroundColor));
        selectedAnswer = answer;
        binding.question1Container.setCardBackgroundColor(Color.TRANSPARENT);
        binding.question2Container.setCardBackgroundColor(Color.TRANSPARENT);
        binding.question3Container.setCardBackgroundColor(Color.TRANSPARENT);
        binding.question4Container.setCardBackgroundColor(Color.TRANSPARENT);
        binding.radioButton.setChecked(false);
        binding.radioButton2.setChecked(false);
        binding.radioButton3.setChecked(false);
        binding.radioButton4.setChecked(false);
        switch (answer) {
            case 1: {
                binding.question1Container.setCardBackgroundColor(selected);
                binding.radioButton.setChecked(true);
                break;
            }
            case 2: {
                binding.question2Container.setCardBackgroundColor(selected);
                binding.radioButton2.setChecked(true);
                break;
            }
            case 3: {
                binding.question3Container.setCardBackgroundColor(selected);
                binding.radioButton3.setChecked(true);
                break;
            }
            case 4: {
                binding.question4Container.setCardBackgroundColor(selected);
                binding.radioButton4.setChecked(true);
                break;
            }
        }

    }

    /**
     * Displays a text under the heading "The correct answer is"
     *
     * @param correctAnswer Which alternative is correct
     * @param currentQuestion Question text and answer alternatives
     */
    private void setCorrectAnswerText(int correctAnswer, QuizLevelQuestion currentQuestion){

        // Any value other than 1, 2 or 3, including 0, falls to the default and shows answer 4.
        switch (correctAnswer) {
            case 1: {
                binding.rightAnswerTextView.setText(currentQuestion.getAnswer1());
                break;
            }
            case 2: {
                binding.rightAnswerTextView.setText(currentQuestion.getAnswer2());
                break;
            }
            case 3: {
                binding.rightAnswerTextView.setText(currentQuestion.getAnswer3());
                break;
            }
            default: {
                binding.rightAnswerTextView.setText(currentQuestion.getAnswer4());
                break;
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        AttractionApplication application = (AttractionApplication) context.getApplicationContext();
        application.hmsAppComponent.inject(this);

        try {
            // The host activity must implement NavigationRequestListener. Otherwise attaching
            // fails with a ClassCastException that carries the context's description.
            listener = (NavigationRequestListener) context;
        }
        catch (ClassCastException e){
            throw new ClassCastException(context.toString() + " must implement LogoutUser");
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = QuizQuestionNewBinding.inflate(inflater,container,false);
        // Rounds all corners of the question image with radius 9.0.
        binding.questionImage.setShapeAppearanceModel(binding.questionImage.getShapeAppearanceModel().toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, 9.0f).build());

        binding.question1Container.setClipToOutline(true);
        // Cards and radio buttons both call setAnswer, so tapping either one selects the same
        // alternative.
        binding.question1Container.setOnClickListener(v -> setAnswer(1));
        binding.question2Container.setOnClickListener(v -> setAnswer(2));
        binding.question3Container.setOnClickListener(v -> setAnswer(3));
        binding.question4Container.setOnClickListener(v -> setAnswer(4));

        binding.radioButton.setOnClickListener(v -> setAnswer(1));
        binding.radioButton2.setOnClickListener(v -> setAnswer(2));
        binding.radioButton3.setOnClickListener(v -> setAnswer(3));
        binding.radioButton4.setOnClickListener(v -> setAnswer(4));

        binding.answerQuizBtn.setOnClickListener(view -> {
            // -1 means no answer has been recorded for this place. The first tap after an
            // alternative is picked records it and shows the result; later taps go to the map.
            if (givenAnswer == -1 && selectedAnswer == 0) return;
            if (givenAnswer == -1) {
                processChoice();
            } else {
                listener.gotoMapView();
            }

        });

        // Both back widgets call the host's back handler.
        binding.lowBackButton.setOnClickListener(v -> listener.back());
        binding.lowBackTextView.setOnClickListener(v -> listener.back());

        // The result widgets start INVISIBLE, which keeps their layout space, until processChoice
        // makes them visible.
        binding.smileyTextView.setVisibility(View.INVISIBLE);
        binding.smileyImageView.setVisibility(View.INVISIBLE);
        binding.cupImageView.setVisibility(View.INVISIBLE);
        binding.rightAnswerTitleTextView.setVisibility(View.INVISIBLE);
        binding.rightAnswerTextView.setVisibility(View.INVISIBLE);
        binding.lowBackTextView.setVisibility(View.INVISIBLE);
        binding.lowBackButton.setVisibility(View.INVISIBLE);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding. Any later access to binding throws until onCreateView runs
        // again.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Radio buttons and the picked alternative are cleared on every resume.
        selectedAnswer = 0;
        binding.radioButton.setChecked(false);
        binding.radioButton2.setChecked(false);
        binding.radioButton3.setChecked(false);
        binding.radioButton4.setChecked(false);
        // The current value of the LiveData. When it is null, only the back label below is
        // updated.
        Place place = currentPlaceViewModel.currentPlaceLiveData().getValue();
        if (place != null) {
            DatabaseHandler databaseHandler = DatabaseHandler.getInstance();
            List<QuizLevelQuestion> questions = databaseHandler.quizQuestionsFor(place);
            Tour tour = Utils.getCurrentTour(AttractionApplication.getContext());
            // The question of the chosen level is filled in. Without one, the texts, the image and
            // correctAnswer keep their previous values.
            questions.removeIf(question -> !question.getLevelName().equals(Utils.getQuizLevel(AttractionApplication.getContext(), tour)));
            // Exactly one question must match. Zero or several leave the previous texts and image
            // in place.
            if (questions.size() == 1) {
                QuizLevelQuestion currentQuestion = questions.get(0);
                correctAnswer = currentQuestion.getCorrectAnswer();
                setCorrectAnswerText(correctAnswer, currentQuestion);
                binding.questionTextView.setText(currentQuestion.getQuestion());

                // The image is looked up by the question's content id within the tour.
                binding.questionImage.setImageBitmap(Utils.bitmapImage(tour, currentQuestion.getImageHmsContentId()));
                binding.radioButton.setText(currentQuestion.getAnswer1());
                binding.radioButton2.setText(currentQuestion.getAnswer2());
                binding.radioButton3.setText(currentQuestion.getAnswer3());
                binding.radioButton4.setText(currentQuestion.getAnswer4());
            }
            // A saved answer is replayed through processChoice, which saves it again and shows the
            // result view.
            givenAnswer = Utils.getQuizAnswer(AttractionApplication.getContext(), tour, place);
            if (givenAnswer != -1) {
                selectedAnswer = givenAnswer;
                processChoice();
            }
            // Progress here covers the questions of the chosen level for every place in the tour.
            List<Long> placeIds = Utils.placeIdsFor(databaseHandler.placesFor(tour.getId()));
            List<QuizLevelQuestion> quizResult = databaseHandler.quizQuestionsFor(placeIds);
            quizResult.removeIf(question -> !question.getLevelName().equals(Utils.getQuizLevel(AttractionApplication.getContext(), tour)));
            // Counts every saved answer for the tour, while the total counts only questions of the
            // chosen level.
            int nbrOfSavedAnswers = Utils.getAllQuizAnswers(AttractionApplication.getContext(), tour).size();
            // E.g. 3 saved answers out of 12 questions gives 25.0 and progress 25. With no
            // matching questions the double division yields NaN or Infinity instead of throwing.
            double percent = (double) nbrOfSavedAnswers / quizResult.size() * 100;
            binding.progressBar.setProgress((int) percent);
            binding.resultTextView.setText(progressText(nbrOfSavedAnswers, quizResult.size()));
        }
        // Capitalises the first letter of the back label and lowercases the rest. substring(0,1)
        // needs a non-empty label, or it throws.
        String text = binding.lowBackTextView.getText().toString();
        String finalBackText = text.substring(0,1).toUpperCase() + text.substring(1).toLowerCase();
        binding.lowBackTextView.setText(finalBackText);
    }

}
