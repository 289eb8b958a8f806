/*
 * Shows one tour's title, download size and state, and starts or cancels its download through a
 * background service. onCreateView reads the tour id and language from the arguments and observes
 * that tour in the database, so tourLoaded reruns on every change. The main button then starts a
 * download, closes the window through the listener, or asks for a cancel, depending on the tour's
 * status. download puts a result receiver into the service intent. Results sent to it arrive in
 * onReceiveResult, where codes 1 to 3 drive the progress indicator and code 4 supplies the
 * receiver that cancel requests go to.
 */
package se.draverex.historylib.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import java.lang.ref.WeakReference;

import se.draverex.historylib.R;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.DownloadLayoutBinding;
import se.draverex.historylib.download.DownloadTourResultReceiver;
import se.draverex.historylib.download.UserRequestResultReceiver;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.listeners.DownloadFragmentListener;
import se.draverex.historylib.services.DownloadTourService;
import se.draverex.historylib.util.Utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DownloadFragment extends Fragment implements DownloadTourResultReceiver.Receiver {
    public static final String TAG = DownloadFragment.class.getSimpleName();

    /**
     * The Handler binds to the looper of the thread that builds the fragment, so results are
     * posted there. The receiver is final and parcelled into each download intent, and
     * onCreateView points it at this fragment.
     */
    private final DownloadTourResultReceiver downloadTourResultReceiver = new DownloadTourResultReceiver(new Handler());
    /**
     * Stays null until a code 4 result arrives; before that, a cancel click has nowhere to send
     * the request and does nothing.
     */
    private UserRequestResultReceiver userRequestResultReceiver = null;
    private DownloadLayoutBinding binding;
    /**
     * Held weakly so the fragment does not keep its listener alive. setListener must run before a
     * downloaded tour's button is clicked, because that path calls get() on this field.
     */
    private WeakReference<DownloadFragmentListener> listener;
    private String hmsTourId;
    private String lang;
    private LiveData<Tour> liveTour;

    /**
     * Sends the tour's server id, its local row id and its language as extras, together with the
     * result receiver. The action string tells the service which job to run.
     */
    private void download(Tour tourToDownload) {
        Log.d(TAG, "Starting download");
        Intent downloadToursIntent = new Intent(getContext(), DownloadTourService.class);
        downloadToursIntent.setAction("DOWNLOAD_FILE_INTENT_ACTION");
        downloadToursIntent.putExtra("EXTRA_PARAMETER_TARGET_HMS_TOUR_ID", tourToDownload.getHmsTourId());
        downloadToursIntent.putExtra("EXTRA_PARAMETER_TARGET_TOUR", tourToDownload.getId());
        downloadToursIntent.putExtra("EXTRA_PARAMETER_TARGET_LANGUAGE", tourToDownload.getLanguage());
        downloadToursIntent.putExtra("Receiver", downloadTourResultReceiver);
        getContext().startService(downloadToursIntent);
    }

    /**
     * Acts on the latest tour value. Before the first database load it is null and the click is
     * ignored. A download already in progress is cancelled.
     */
    private void mainButtonClicked(View val) {
        final Tour selectedTour = liveTour.getValue();
        if (selectedTour == null)
            return;

        // Four statuses share the download path, so a failed, outdated, purchasable or missing
        // tour is simply requested again.
        switch (selectedTour.getTourStatus()) {
            case AVAILABLE_FOR_PURCHASE:
            case DOWNLOAD_FAILED:
            case UPDATE_AVAILABLE:
            case NOT_DOWNLOADED:
                download(selectedTour);
                break;
            case DOWNLOADED:
                // tourLoaded labels a finished tour's button "done", so a click here only asks the
                // listener to close the window.
                listener.get().closeDownloadWindow();
                break;
            case DOWNLOAD_IN_PROGRESS:
                // The button reads "cancel": the request goes to the service's receiver (code 4).
                if (userRequestResultReceiver != null) {
                    userRequestResultReceiver.send(UserRequestResultReceiver.RESULT_CODE_CANCEL, null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {

        // Result codes are plain ints that must match what the sender posts; any unknown code is
        // ignored.
        switch (resultCode) {
            case 1: // progress
                int progress = resultData.getInt("Progress");
                long downloadTourId = resultData.getLong("TourId");
                String downloadTourLang = resultData.getString("Language");

                // Every progress message forces the indicator visible, so the first one after a
                // download starts reveals it even if tourLoaded had hidden it.
                binding.downloadIndicator.setVisibility(View.VISIBLE);
                binding.downloadIndicator.setProgress(progress);
                Log.d(TAG, "resultCode progress received " + progress);
                break;
            case 2: // failed
                binding.downloadIndicator.setVisibility(View.GONE);
                Log.d(TAG, "resultCode failed received");
                break;
            case 3: // complete
                binding.downloadIndicator.setVisibility(View.GONE);
                Log.d(TAG, "resultCode complete received");
                break;
            case 4: // request receiver handed over by the service
                Log.d(TAG, "received request receiver");
                // Replaces any earlier request receiver, so a cancel goes to the most recently
                // handed-over one.
                userRequestResultReceiver = resultData.getParcelable("Receiver");
                break;
            default:
                break;
        }
    }

    /**
     * Sets the base label from the status alone. tourLoaded then overrides it for DOWNLOADED
     * ("done") and DOWNLOAD_IN_PROGRESS ("cancel"), so the "downloaded" text is only visible
     * briefly.
     */
    private void setupButtonText(Tour selectedTour) {
        if (TourStatus.DOWNLOADED.equals(selectedTour.getTourStatus())) {
            binding.mainButton.setText(R.string.downloaded);
        } else {
            binding.mainButton.setText(R.string.download);
        }
    }

    public void setListener(DownloadFragmentListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    /**
     * Runs for every emission of the observed tour, so status changes written by other code update
     * the title, size, button and indicator together.
     */
    private void tourLoaded(Tour tour) {
        binding.guideNameTextView.setText(tour.getTitle());

        String contentSizeString = Utils.contentSizeFor(tour);
        // The helper's result is shown with an " MB" suffix added here, so it must already be
        // expressed in megabytes.
        binding.downloadSize.setText(contentSizeString + " MB");

        setupButtonText(tour);

        // The remaining statuses leave the indicator's visibility as it was, so it stays visible
        // if a progress message has already shown it.
        switch (tour.getTourStatus()) {
            case DOWNLOAD_FAILED:
                binding.downloadIndicator.setVisibility(View.GONE);
                break;
            case DOWNLOADED:
                binding.downloadIndicator.setVisibility(View.GONE);
                binding.mainButton.setText(R.string.done_button);
                break;
            case DOWNLOAD_IN_PROGRESS:
                binding.downloadIndicator.setVisibility(View.VISIBLE);
                binding.mainButton.setText(R.string.cancel_button);
                break;
            case UPDATE_AVAILABLE:
            case AVAILABLE_FOR_PURCHASE:
            case NOT_DOWNLOADED:
            default:
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DownloadLayoutBinding.inflate(inflater, container, false);

        // Without arguments, hmsTourId and lang stay null and are still passed to the database
        // query.
        Bundle args = getArguments();
        if (args != null) {
            hmsTourId = getArguments().getString("hmsTourId");
            lang = getArguments().getString("lang");
        }

        liveTour = DatabaseHandler.getInstance().getTour(hmsTourId, lang);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, and a
        // recreated view gets its own observer.
        liveTour.observe(getViewLifecycleOwner(), (tour) -> {
            tourLoaded(tour);
        });
        binding.mainButton.setOnClickListener(this::mainButtonClicked);

        // Must run before any result arrives, so that onReceiveResult is called on this fragment.
        downloadTourResultReceiver.setReceiver(this);

        return binding.getRoot();
    }
}
