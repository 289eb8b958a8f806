/*
 * Shows the visitor's results for the current tour and chosen quiz level, and lets them be shared
 * by email. onCreateView loads the tour, fills in the share instructions, and hides the sharing
 * widgets when the configured address is blank. Each onResume runs prepareResults, which walks
 * every place of the tour and counts questions of the chosen level. It checks the saved answers
 * against them and fills in the answered count, score and progress bar. shareResults builds a
 * mailto intent whose body uses the score text stored by prepareResults.
 */
package se.draverex.historylib.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.QuizLevelQuestion;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.QuizResultsNewBinding;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;

import kotlin.text.StringsKt;

/**
 * Composes the screen that displays results of the quiz
 */
public class QuizStandingFragment extends Fragment {
    public static final String TAG = QuizStandingFragment.class.getSimpleName();

    private QuizResultsNewBinding binding;
    /**
     * Plain-text score set by prepareResults. composeEmailText reads it, so it is null until the
     * first resume.
     */
    private String resultText;
    private ScrollView scrollView;
    private LinearLayout scrollViewLayout;
    @Inject
    public CurrentPlaceViewModel currentPlaceViewModel;
    /**
     * Recipient address from resources. A blank value hides the sharing widgets.
     */
    private String receiver;
    /**
     * Loaded in onCreateView and used for sharing. prepareResults reads the tour again into a
     * local variable.
     */
    private Tour tour;

    /**
     * Build a formatted email text containing the visitors quiz results
     *
     * @return text to be sent by email
     */
    private String composeEmailText(){
            // The score text and the map of saved answers are passed as format arguments as they
            // are.
            return getString(R.string.quizShareResultMessage, resultText, Utils.getAllQuizAnswers(AttractionApplication.getContext(), tour));
    }

    /**
     * Formats the correct answer
     * @param userCorrectAnswers Number of correct answers
     * @param totalNbrOfQuestions Total number of questions on the current level
     * @return formatted text with the number of correct answers out of the total
     */
    private SpannableStringBuilder myPoints(int userCorrectAnswers, int totalNbrOfQuestions){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // E.g. 4 and 10 give "4" in a fixed tint, followed by "/10".
        SpannableString spannableString = new SpannableString(String.valueOf(userCorrectAnswers));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A5C982")), 0, spannableString.length(), 0);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append(new SpannableString
                (String.valueOf("/" + totalNbrOfQuestions)));

        return  spannableStringBuilder;
    }

    /**
     * Calculate quiz statistics and results
     */
    private void prepareResults(){
        double percent;
        Tour tour = Utils.getCurrentTour(AttractionApplication.getContext());
        String levelName = Utils.getQuizLevel(AttractionApplication.getContext(), tour);
        // Raw map of saved answers, keyed by getHmsPlaceId, with the chosen alternative as the
        // value.
        Map answerMap = Utils.getAllQuizAnswers(AttractionApplication.getContext(), tour);
        List<Place> places = DatabaseHandler.getInstance().placesFor(tour.getId());
        int userCorrectAnswers = 0; // number of correct answers
        int totalNbrOfQuestions = 0;
        // Each question of the chosen level adds to the total. Answers are stored once per place,
        // so every matching question of a place is compared with that one saved answer.
        for (Place place:places){
            List<QuizLevelQuestion> questionList = DatabaseHandler.getInstance().quizQuestionsFor(place);
            for (QuizLevelQuestion question: questionList){
                if (levelName.equals(question.getLevelName())) {
                    totalNbrOfQuestions++;
                    if (answerMap != null && answerMap.containsKey(place.getHmsPlaceId()) && (Integer) answerMap.get(place.getHmsPlaceId()) == question.getCorrectAnswer()) {
                        userCorrectAnswers++;
                    }
                }
            }
        }
        // The same count as answerMap.size(), read again from storage.
        int savedAnswers = Utils.getAllQuizAnswers(AttractionApplication.getContext(), tour).size();

        //answered questions progress text
            SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder();
            // E.g. 5 answered out of 8 gives "5/" enlarged 1.21 times, followed by "8".
            SpannableString spannableString1 = new SpannableString(answerMap.size() + "/");
            spannableString1.setSpan(new RelativeSizeSpan(1.21f), 0, spannableString1.length(), 0);

            spannableStringBuilder1.append(spannableString1);
            spannableStringBuilder1.append(new SpannableString(String.valueOf(totalNbrOfQuestions)));
            binding.answeredQuestions.setText(spannableStringBuilder1);

        SpannableStringBuilder spannableStringBuilder = myPoints(userCorrectAnswers, totalNbrOfQuestions);
        binding.myPoints.setText(spannableStringBuilder);
        // toString drops the spans, leaving e.g. "4/10".
        resultText = spannableStringBuilder.toString(); // update shareable text
        // With no matching questions the double division yields NaN or Infinity rather than
        // throwing.
        percent = (double) savedAnswers / totalNbrOfQuestions * 100;
        binding.progressBar.setProgress((int) percent);
    }

    /**
     * Share the quiz results via email
     *
     * @param view Actual view
     */
    private void shareResults(View view){
        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        String selectedUserText = getString(R.string.shareEmailAddress);
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The recipient and the
        // subject with the tour title come from resources, and the body from composeEmailText.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL,new String[]{selectedUserText});
        intent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.quizShareResultTitle, tour.getTitle()));
        intent.putExtra(Intent.EXTRA_TEXT,composeEmailText());
        startActivity(Intent.createChooser(intent,getResources().getString(R.string.quiz_share_result)));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        AttractionApplication application = (AttractionApplication) context.getApplicationContext();
        application.hmsAppComponent.inject(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = QuizResultsNewBinding.inflate(inflater,container,false);
        // A current tour must exist, since it is dereferenced at once.
        tour = Utils.getCurrentTour(getContext());
        binding.competitionDetails.setText(tour.getQuizShareInstructions());
        binding.shareResultsButton.setOnClickListener(view -> {
            shareResults(view);
        });
        this.receiver = getString(R.string.shareEmailAddress);
        // isBlank is true for empty or whitespace-only text. In that case the share button, the
        // instructions and the title are all hidden.
        if (StringsKt.isBlank(receiver)){
            binding.shareResultsButton.setVisibility(View.GONE);
            binding.competitionDetails.setVisibility(View.GONE);
            binding.competitionTitle.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding once the view is destroyed.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on each resume, so answers given on other screens are counted.
        prepareResults();
    }
}
