/*
 * Shows one tour, chosen by the "hmsTourId" argument, and lets the user switch its language, open
 * a download panel, get directions and start the tour once it is downloaded. The displayed tour is
 * held in selectedTour. preferredLanguage sets it at first, and after that it is replaced each
 * time the observed live tour emits. Switching language changes which live query is observed. The
 * download panel is a child fragment in popup_container that reports back through
 * closeDownloadWindow.
 */
package se.draverex.historylib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.GuiController;
import se.draverex.historylib.R;
import se.draverex.historylib.adapters.LanguageAdapter;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.StartTourFragmentLayoutBinding;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.listeners.DownloadFragmentListener;
import se.draverex.historylib.listeners.OnLanguageClickListener;
import se.draverex.historylib.util.Utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StartTourFragment extends Fragment implements OnLanguageClickListener, DownloadFragmentListener {
    public final static String TAG = StartTourFragment.class.getSimpleName();
    private StartTourFragmentLayoutBinding binding;
    private Tour selectedTour;
    private List<Tour> tours;
    private String hmsTourId = "";
    private LiveData<Tour> liveTour;
    private MaterialButton startButton;
    /**
     * Replaced on each showDownloadView, so closeDownloadWindow always removes the instance that
     * is currently shown.
     */
    public DownloadFragment downloadFragment = new DownloadFragment();

    /**
     * Only a DOWNLOADED tour does anything: its id is saved as the current tour and then the tour
     * screen opens. Any other status is ignored.
     */
    private void onClick(View v) {
        switch (selectedTour.getTourStatus()) {
            case DOWNLOADED:
                Utils.saveCurrentTourId(AttractionApplication.getContext(), selectedTour.getId());
                GuiController.showTour(getContext(), selectedTour.getId(), false);
                break;
            default:
                break;
        }
    }

    /**
     * The start button is enabled and shown in the primary colour only for DOWNLOADED, and is
     * greyed out and disabled otherwise; startButton must be assigned before this runs.
     */
    private void setupButtonText() {
        if (TourStatus.DOWNLOADED.equals(selectedTour.getTourStatus())) {
            startButton.setBackgroundColor(getResources().getColor(R.color.primaryColor));
            startButton.setEnabled(true);
        }
        else{
            startButton.setBackgroundColor(getResources().getColor(R.color.hi_grey));
            startButton.setEnabled(false);
        }
    }

    private void setupText() {
        binding.tourTitle.setText(selectedTour.getTitle());
        binding.tourDesc.setText(selectedTour.getSubtitle());
        // The content size is shown as a number followed by " MB".
        binding.tourSize.setText(Utils.contentSizeFor(selectedTour) + " MB");
    }

    /**
     * The panel gets the current tour id and language as arguments; replace means a second tap
     * swaps in a fresh instance rather than stacking another one.
     */
    private void showDownloadView(View view){
        downloadFragment = new DownloadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hmsTourId", selectedTour.getHmsTourId());
        bundle.putString("lang",selectedTour.getLanguage());
        downloadFragment.setArguments(bundle);
        downloadFragment.setListener(this);
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in, R.animator.slide_out).replace(R.id.popup_container, downloadFragment).commit();
    }

    @Override
    public void closeDownloadWindow(){
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in, R.animator.slide_out).remove(downloadFragment).commit();
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // All language rows for the tour id are loaded, and preferredLanguage picks the one shown
        // first; the LanguageAdapter later lists the same rows.
        if (getArguments() != null) {
            hmsTourId = getArguments().getString("hmsTourId");
            tours = DatabaseHandler.getInstance().getTour(hmsTourId);
            selectedTour = Utils.preferredLanguage(tours);
        }
        binding = StartTourFragmentLayoutBinding.inflate(inflater, container, false);

        // selectedTour is read when the button is clicked, so directions follow a language change.
        binding.findUs.setOnClickListener(View -> Utils.handleDirections(getContext(),selectedTour.getLatitude(),selectedTour.getLongitude()));
        binding.tourLogo.setImageBitmap(Utils.tourImageFor(selectedTour));
        binding.startGuide.setOnClickListener(this::onClick);
        binding.downloadGuide.setOnClickListener(v -> showDownloadView(v));
        // Assigned before setupButtonText, which reads startButton.
        startButton = binding.startGuide;
        setupButtonText();

        // Observing the row means status changes, such as a finished download, update the button
        // and texts. setupText runs only through tourChanged, so titles appear with the first
        // emission.
        liveTour = DatabaseHandler.getInstance().getLiveTour(selectedTour.getId());
        liveTour.observe(getViewLifecycleOwner(), tour -> tourChanged(tour));
        LanguageAdapter languageAdapter = new LanguageAdapter(tours, this);
        binding.languageContainer.setAdapter(languageAdapter);

        return binding.getRoot();
    }

    private void tourChanged(Tour tour) {
        selectedTour = tour;
        setupButtonText();
        setupText();
    }

    @Override
    public void onLanguageClick(String language) {
        // The old observer is removed first so that only one live query drives selectedTour; a
        // late emission for the previous language would otherwise overwrite the new choice.
        liveTour.removeObservers(getViewLifecycleOwner());
        liveTour = DatabaseHandler.getInstance().getTour(hmsTourId, language);
        liveTour.observe(getViewLifecycleOwner(), tour -> tourChanged(tour));
    }

}
