/*
 * Backs a RecyclerView tour list with one header row at position 0, followed by one row per tour,
 * so adapter position p maps to mTours index p - 1. Each row shows title, subtitle, language and
 * size, an image read from disk and kept in an in-memory LRU cache keyed by tour id, and buttons
 * whose text depends on the tour's TourStatus. Download messages arrive through onReceiveResult
 * from the receiver this adapter owns. Progress is stored in the shared TourDownloadStatus
 * singleton and the matching row is rebound; a later message supplies a receiver that
 * abortDownload uses to send abort requests back.
 */
package se.draverex.historylib.tourlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.LruCache;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.Decorator;
import se.draverex.historylib.R;
import se.draverex.historylib.billing.Voucher;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.download.DownloadTourResultReceiver;
import se.draverex.historylib.download.UserRequestResultReceiver;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.util.DynamicImageView;
import se.draverex.historylib.util.Utils;

public class TourAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements DownloadTourResultReceiver.Receiver {

  private final static String TAG = TourAdapter.class.getSimpleName();

  /**
   * Replaced as a whole by updateTourData and abortDownload; its indexes are adapter positions
   * minus one for the header.
   */
  private List<Tour> mTours = new ArrayList<>();
  private TourViewHolderClicks mListener;

  /**
   * The no-argument Handler binds to the looper of the thread that constructs the adapter, so
   * results are delivered on that thread.
   */
  private final DownloadTourResultReceiver downloadTourResultReceiver =
      new DownloadTourResultReceiver(new Handler());

  /**
   * Stays null until a result with code 4 arrives; abortDownload chooses between messaging the
   * service and a local cleanup based on it.
   */
  private UserRequestResultReceiver userRequestResultReceiver;

  private final TourDownloadStatus tourDownloadStatus;

  private static final int TYPE_HEADER = 0;
  private static final int TYPE_ITEM = 1;

  /**
   * Capacity and entry sizes are both in kilobytes because of the sizeOf override below.
   */
  private final LruCache<String, Bitmap> tourImageCache;

  public static class TourViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView intro;
    public View divider;
    public DynamicImageView image;
    public TextView leftButton;
    public TextView rightButton;
    public TextView language;
    public ProgressBar progressCircle;

    public TourViewHolder(View itemView) {
      super(itemView);
      Log.d(TAG, "creating a new TourViewHolder");
      title = itemView.findViewById(R.id.tour_list_title);
      Decorator.setTitleTypeFace(title);
      intro = itemView.findViewById(R.id.tour_list_description);
      divider = itemView.findViewById(R.id.tour_list_divider);
      image = itemView.findViewById(R.id.tour_list_image);
      leftButton = itemView.findViewById(R.id.tour_list_left_button);
      rightButton = itemView.findViewById(R.id.tour_list_right_button);
      language = itemView.findViewById(R.id.tour_list_language_text);
      progressCircle = itemView.findViewById(R.id.tour_list_progress);
      progressCircle.setVisibility(View.GONE);
      // Lets code holding only the row view recover its holder.
      itemView.setTag(this);
    }
  }

  public TourAdapter() {
    downloadTourResultReceiver.setReceiver(this);
    tourDownloadStatus = TourDownloadStatus.getInstance();

    // Get memory class of this device, exceeding this amount will throw an
    // OutOfMemory exception.
    final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);

    // Use 1/8th of the available memory for this memory cache.
    final int cacheSize = memClass / 8;
    Log.d(TAG, "Image cache size " + cacheSize / 1024 + " Mb");

    tourImageCache = new LruCache<String, Bitmap>(cacheSize) {
      // For a 1000x500 ARGB_8888 bitmap this is 2,000,000 / 1024 = 1953 units against the cache
      // capacity.
      @Override protected int sizeOf(String key, Bitmap bitmap) {
        // The cache size will be measured in kilobytes rather than
        // number of items.
        return bitmap.getByteCount() / 1024;
      }
    };
  }

  /**
   * position is an adapter position, resolved to a tour through getItem; holder is not used.
   */
  private void abortDownload(TourViewHolder holder, int position) {
    Log.d(TAG, "abort download");
    final Bundle returnData = new Bundle();
    Tour tour = getItem(position);
    if (userRequestResultReceiver != null) {
      // if the service decides to let the user abort the download. See onReceiveResult
      userRequestResultReceiver.send(1, returnData);

      // TODO update the list view when service sends message back
      // in the mean time lets do it here
      tourDownloadStatus.storeProgress(tour.getId(), -1);
      notifyDataSetChanged();
    } else {
      // clean up and don't notify the download service
      Utils.updateTourStatus(getItem(position).getId(), TourStatus.NOT_DOWNLOADED);
      mTours = DatabaseHandler.getInstance().getTours();
      notifyDataSetChanged();
    }
  }

  /*
   * Add an image to the image cache to avoid reading again from disk
   */
  private void addTourImageToMemoryCache(String key, Bitmap bitmap) {
    if (key == null || bitmap == null) {
      Log.w(TAG, "Failed to cache Bitmap as either the key or the bitmap is null");
      return;
    }
    // An existing entry is never replaced, so the first bitmap cached for a tour id is kept.
    if (getTourImageFromMemCache(key) == null) {
      tourImageCache.put(key, bitmap);
    }
  }

  /**
   * Find at which position the specified id is located in mTours
   *
   * @param id the id to look for
   * @return the position at which the id is located or -1 if not found
   */
  private int findPositionForId(long id) {
    for (Tour tour : mTours) {
      if (tour.getId() == id) {
        // Returns the list index, not the adapter position; callers add 1 for the header.
        return mTours.indexOf(tour);
      }
    }
    return -1;
  }

  /*
   * Take a key and check in the image cache if this image is there. If so, return the
   * bitmap in the cache
   */
  private Bitmap getTourImageFromMemCache(String key) {
    return tourImageCache.get(key);
  }

  public DownloadTourResultReceiver getDownloadTourResultReceiver() {
    return downloadTourResultReceiver;
  }

  /**
   * position is an adapter position; -1 is what getLayoutPosition returns for a holder with no
   * position. Position 0 is the header and must not be passed, since it would index -1.
   */
  public Tour getItem(int position) {
    if (-1 == position) {
      return null;
    }
    return mTours.get(position - 1);
  }

  @Override public int getItemCount() {
    // One extra row for the header at position 0.
    return mTours.size() + 1;
  }

  public UserRequestResultReceiver getUserRequestResultReceiver() {
    return userRequestResultReceiver;
  }

  private void setImageFile(ImageView imageView, Tour tour) {
    // The cache key is the tour id, while the disk path below uses the HMS tour id.
    Bitmap cachedBitmap = getTourImageFromMemCache(String.valueOf(tour.getId()));
    if (cachedBitmap != null) {
      imageView.setImageBitmap(cachedBitmap);
    } else {
      Log.v(TAG, "loaded bitmap from disk");
      File jpegFile = new File(AttractionApplication.getHmsDataDir()
          + File.separator + tour.getHmsTourId()
          + File.separator + "list_image.jpg");
      File pngFile = new File(AttractionApplication.getHmsDataDir()
          + File.separator + tour.getHmsTourId()
          + File.separator + "list_image.png");
      // When both files exist, the JPEG is used.
      if (jpegFile.exists() || pngFile.exists()) {
        Bitmap bitmap;
        if (jpegFile.exists()) {
          bitmap = BitmapFactory.decodeFile(jpegFile.getAbsolutePath());
        } else {
          bitmap = BitmapFactory.decodeFile(pngFile.getAbsolutePath());
        }
        // If decoding fails and returns null, the bitmap is not cached and the view is cleared.
        addTourImageToMemoryCache(String.valueOf(tour.getId()), bitmap);
        imageView.setImageBitmap(bitmap);
      } else {
        // Neither image file exists, so a white background is shown instead.
        imageView.setImageDrawable(
            AttractionApplication.getContext().getResources().getDrawable(R.drawable.white_background));
      }
    }
  }

  private void setUpIntroText(TourViewHolder holder, Tour tour) {
    String subtitle = tour.getSubtitle();
    // The divider is one pixel tall only when a subtitle is visible, so it disappears together
    // with the intro text.
    ViewGroup.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.divider.getLayoutParams();
    if (subtitle != null && subtitle.length() > 0) {
      holder.intro.setVisibility(View.VISIBLE);
      holder.intro.setText(tour.getSubtitle());
      holder.intro.setText(tour.getSubtitle());
      layoutParams.height = 1;
    } else {
      holder.intro.setVisibility(View.GONE);
      layoutParams.height = 0;
    }
    holder.divider.setLayoutParams(layoutParams);
  }

  private void setupLeftButton(TourViewHolder holder, TourStatus tourStatus) {
    // A resource id of 0 means the state has no remove action, so the button is hidden.
    int text = Utils.getRemoveTextForState(tourStatus);
    if (text == 0) {
      holder.leftButton.setVisibility(View.GONE);
    } else {
      holder.leftButton.setVisibility(View.VISIBLE);
      holder.leftButton.setText(text);
    }
  }

  private void setupMetaDataButton(TourViewHolder holder, Tour tour) {
    String languageName = Utils.getLanguageName(tour.getLanguage());
    StringBuilder sb = new StringBuilder(languageName);
    // Requires a non-empty language name; charAt(0) throws on an empty string.
    sb.setCharAt(0, Character.toUpperCase(languageName.charAt(0)));
    if (tour.getTourStatus() != TourStatus.DOWNLOADED
        && tour.getTourStatus() != TourStatus.DOWNLOAD_IN_PROGRESS) {

      // Size is shown only before a download starts or after it fails. For example, "english" and
      // a size of 12 become "English 12 MB", or "English ? MB" when the size is unknown.
      sb.append(String.format(" %s MB",
          Utils.contentSizeFor(tour) == null ? "?" : Utils.contentSizeFor(tour)));

    }

    holder.language.setText(sb.toString());
  }

  private void setupRightButton(TourViewHolder holder, String tourPrice, Tour tour) {
    final Context context = AttractionApplication.getContext();
    // A non-empty price gets a leading space so it can be appended to the state text;
    // onBindViewHolder currently passes an empty string.
    String price = (tourPrice.length() > 0) ? " " + tourPrice : "";
    Log.v(TAG, "tourStatus " + tour.getTourStatus());
    // Holders are recycled, so the progress circle is hidden first and shown again only by the
    // in-progress branch.
    holder.progressCircle.setVisibility(View.GONE);

    // Only the downloaded state appends the price to the button text.
    if (tour.getTourStatus() == TourStatus.DOWNLOADED) {
      final String downloaded =
          context.getResources().getText(Utils.getTextResourceForState(tour.getTourStatus())) +
              price;
      holder.rightButton.setText(downloaded);
      holder.rightButton.setTextColor(ContextCompat.getColor(
          context, R.color.tour_action_normal));
    } else {
      if (tour.getTourStatus() == TourStatus.DOWNLOAD_FAILED) {
        Log.d(TAG, "failed");
        holder.rightButton.setText(R.string.state_try_again);
        holder.rightButton.setTextColor(
            AttractionApplication.getContext().getResources().getColor(R.color.tour_action_warning));
      } else if (tour.getTourStatus() == TourStatus.DOWNLOAD_IN_PROGRESS) {
        final CharSequence downloading =
            context.getResources().getText(Utils.getTextResourceForState(tour.getTourStatus()));
        holder.rightButton.setText(downloading);
        holder.rightButton.setTextColor(
            AttractionApplication.getContext().getResources().getColor(R.color.tour_action_warning));
        holder.progressCircle.setVisibility(View.VISIBLE);
        // Progress defaults to 0 when TourDownloadStatus has nothing stored for this tour.
        holder.progressCircle.setProgress(tourDownloadStatus.getProgress(tour.getId()));
      } else if (tour.getTourStatus() == TourStatus.NOT_DOWNLOADED) {
        final CharSequence downloaded =
            context.getResources().getText(Utils.getTextResourceForState(tour.getTourStatus()));
        holder.rightButton.setText(downloaded);
        holder.rightButton.setTextColor(
            AttractionApplication.getContext().getResources().getColor(R.color.tour_action_normal));
      } else if (tour.getTourStatus() == TourStatus.UPDATE_AVAILABLE) {
        final CharSequence downloaded =
            context.getResources().getText(Utils.getTextResourceForState(tour.getTourStatus()));
        holder.rightButton.setText(downloaded);
        holder.rightButton.setTextColor(
            AttractionApplication.getContext().getResources().getColor(R.color.tour_action_normal));
      }
    }
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    Log.v(TAG, "reload holder at position " + position);
    // Header rows have no data and are left as inflated.
    if (holder instanceof TourViewHolder) {
      TourViewHolder viewHolder = (TourViewHolder) holder;
      final Tour tour = getItem(position);
      String tourPrice = ""; // TODO get price from bookkeeper in store
      viewHolder.title.setText(tour.getTitle());
      setUpIntroText(viewHolder, tour);
      setupLeftButton(viewHolder, tour.getTourStatus());
      setupRightButton(viewHolder, tourPrice, tour);
      setImageFile(viewHolder.image, tour);
      setupMetaDataButton(viewHolder, tour);
    }
  }

  @Override @NonNull public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // viewType comes from getItemViewType, which makes only position 0 a header.
    if (viewType == TYPE_HEADER) {
      final View rowView = inflater.inflate(R.layout.tour_list_header, parent, false);
      return new HeaderViewHolder(rowView);
    } else {
      final View view = inflater.inflate(R.layout.tour_list_item, parent, false);
      final TourViewHolder holder = new TourViewHolder(view);

      // Listeners are attached once per holder and read getLayoutPosition at click time, so they
      // stay correct after recycling. The position includes the header offset, so the listener
      // must resolve it with getItem.
      holder.leftButton.setOnClickListener(v -> {
        Log.d(TAG, "onLeftClick");
        mListener.onDeleteButtonClick(holder.getLayoutPosition());
      });

      holder.rightButton.setOnClickListener(v -> {
        Log.d(TAG, "onRightClick");
        mListener.onItemClick(holder.getLayoutPosition());
      });

      return holder;
    }
  }

  public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View itemView) {
      super(itemView);
    }
  }

  @Override
  public void onReceiveResult(int resultCode, Bundle resultData) {
    // Codes 2 (failed) and 3 (complete) are only logged and do not refresh the list; code 1
    // carries progress and code 4 carries the abort receiver.
    switch (resultCode) {
      case 2:
        Log.d(TAG, "resultCode failed received");
        break;
      case 3:
        Log.d(TAG, "resultCode complete received");
        break;
      case 1:
        int progress = resultData.getInt("Progress");
        long tourId = resultData.getLong("TourId");
        String tourLanguage = resultData.getString("Language");

        Log.v(TAG, "resultCode progress received " + progress);
        // find which tour the update applies to
        int tourPosition = findPositionForId(tourId); // +1 for header, -1 as fields starts with 0
        tourDownloadStatus.storeProgress(tourId, progress);
        notifyItemChanged(tourPosition + 1);
        break;
      case 4:
        Log.d(TAG, "received request receiver");
        // Replaces any earlier receiver; abortDownload sends its abort requests through this one.
        userRequestResultReceiver = resultData.getParcelable("Receiver");
        break;
    }
  }

  public void setOnClickListener(TourViewHolderClicks listener) {
    mListener = listener;
  }

  public interface TourViewHolderClicks {
    void onItemClick(int position);

    void onDeleteButtonClick(int position);
  }

  public void updateTourData(List<Tour> tours, List<Voucher> vouchers) {
    // The list is stored by reference and no notify call is made, so rows change only after the
    // caller or a later event notifies the adapter.
    this.mTours = tours; // TODO rearange tours after purchase info
  }

  @Override public int getItemViewType(int position) {
    // Position 0 is always the header, matching the +1 in getItemCount and the -1 in getItem.
    if (position == 0) {
      return TYPE_HEADER;
    } else {
      return TYPE_ITEM;
    }
  }
}
