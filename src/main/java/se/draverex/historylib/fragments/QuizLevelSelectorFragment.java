/*
 * Builds one button for each quiz level that the database holds for the current tour, and saves
 * that level's name for the tour when a button is tapped. onResume clears the container, reads the
 * current tour and calls addLevelButton for each level. addLevelButton inflates a button and
 * chains it under the one added before. onAttach injects dependencies through the application
 * component before any view exists.
 */
package se.draverex.historylib.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.QuizLevel;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.QuizLevelSelectorBinding;
import se.draverex.historylib.util.Utils;

/**
 * Composes screen with quiz levels the visitor can choose between

 */
public class QuizLevelSelectorFragment extends Fragment {
    public static final String TAG = QuizLevelSelectorFragment.class.getSimpleName();

    /**
     * Set in onCreateView. onResume and addLevelButton read it, so they only work once the view
     * has been created.
     */
    private QuizLevelSelectorBinding binding;
    /**
     * Refreshed on each resume. The click listeners read this field when tapped, so a level is
     * saved against the tour that was loaded last.
     */
    private Tour tour;

    /**
     * Add a button widget for a quiz level that has been defined in the database
     * @param level Level to add a button for
     */
    private void addLevelButton(QuizLevel level) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ConstraintLayout buttonContainer = binding.getRoot().findViewById(R.id.quiz_level_container);
        // Passing the root with attachToRoot false gives the view layout params from that root
        // without adding it to the root. The cast to ConstraintLayout.LayoutParams below depends
        // on those params.
        View rootView = layoutInflater.inflate(R.layout.quiz_level_selector_button,binding.getRoot(), false);
        MaterialButton button = rootView.findViewById(R.id.quiz_level_button);
        button.setText(level.getLevelName());
        button.setOnClickListener(view -> {
            Log.d(TAG,"select level " + level.getLevelName());
            Utils.saveQuizLevel(getContext(),tour,level.getLevelName());
        });
        // Each level's button goes below the one added before it.
        rootView.setId(View.generateViewId());
        // The first button gets no top constraint. Each later one is anchored to the last child's
        // id; e.g. with two buttons present, the third goes below child 1. The generated id above
        // is what lets the next button refer to this one.
        if (buttonContainer.getChildCount() > 0) {
            ((ConstraintLayout.LayoutParams) rootView.getLayoutParams()).topToBottom =
                    buttonContainer.getChildAt(buttonContainer.getChildCount() - 1).getId();
        }
        buttonContainer.addView(rootView);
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
        binding = QuizLevelSelectorBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ConstraintLayout buttonContainer = binding.getRoot().findViewById(R.id.quiz_level_container);
        // Cleared first so that resuming does not add a second set of buttons.
        buttonContainer.removeAllViews();
        tour = Utils.getCurrentTour(AttractionApplication.getContext());
        // With no current tour the container stays empty.
        if (tour != null) {
            DatabaseHandler databaseHandler = DatabaseHandler.getInstance();
            List<QuizLevel> levels = databaseHandler.quizLevelsFor(tour);
            for (QuizLevel level: levels) {
                addLevelButton(level);
            }
        }
    }
}
