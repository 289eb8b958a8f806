/*
 * Base activity that keeps voucher state for tours. Vouchers live in mVoucherItems and are
 * persisted as one JSON string under the key VOUCHER in the VOUCHERS preferences. loadVouchers
 * rebuilds the list from that string and, on first start, re-checks each voucher with the server
 * through CheckVoucherTask. RedeemVoucherTask redeems a code, after which storeVoucher,
 * loadVouchers and updateTourList run in that order. Network calls go through the HmsApi created
 * in onCreate and run in doInBackground, and their results are applied on the main thread in
 * onPostExecute.
 */
package se.draverex.historylib;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.draverex.historylib.billing.Voucher;
import se.draverex.historylib.download.PurchaseActivityReceiver;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.rest.responses.VoucherResponse;
import se.draverex.historylib.services.DownloadTourService;
import se.draverex.historylib.util.Utils;

import retrofit2.Response;

public abstract class PurchaseActivity extends AppCompatActivity {

  private static final String TAG = "PurchaseActivity";
  public static final int PURCHASE_CODE = 0x200;

  public static final int DIALOG_CANNOT_CONNECT_ID = 1;
  public static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
  public static final int DIALOG_BUY = 4;
  public static final int DIALOG_DOWNLOAD = 5;
  public static final int DIALOG_REDEEM_VOUCHER_FOR_TOUR = 7;
  public static final int DIALOG_REDEEM_VOUCHER_INVALID = 8;
  public static final int DIALOG_REDEEM_VOUCHER_EXPIRED = 9;
  public static final int DIALOG_REDEEM_VOUCHER_NO_CONNECTION = 10;
  public static final int DIALOG_REDEEM_VOUCHER = 11;
  public static final int DIALOG_REDEEM_VOUCHER_SUCCESS = 12;

  public static final int REQUEST_CODE_DEMO_BUY = 99;

  public static final int PURCHASE_STATE_PURCHASED = 0;
  public static final int PURCHASE_STATE_CANCELED = 1;
  public static final int PURCHASE_STATE_REFUNDED = 2;

  public static enum SubscriptionStatus {
    NOT_AVAILABLE,
    AVAILABLE,
  }

  public static final int RC_REQUEST = 10001;

  public PurchaseActivityReceiver purchaseActivityReceiver;
  /**
   * In-memory copy of the stored vouchers. loadVouchers rebuilds it, and checkVoucherOffline and
   * setVoucherExpired remove entries from it.
   */
  public ArrayList<Voucher> mVoucherItems = new ArrayList<>();
  public HmsApi hmsApi = null;
  public Map<String, SubscriptionStatus> skuStatus = new HashMap<>();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


    // Must run before any voucher task executes, because both network calls use hmsApi.
    hmsApi = HmsApiGenerator.createService(HmsApi.class);
    AttractionApplication.getContext().getBase64EncodedPublicBillingKey();

  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  @Override public Dialog onCreateDialog(int id) {
    return null;
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Acts only when something is stored. clear() drops every key in this preferences file, VOUCHER
   * included, and apply writes asynchronously.
   */
  public void emptyVoucherStore() {
    SharedPreferences voucherStore = getSharedPreferences("VOUCHERS",
        MODE_PRIVATE);
    String keyVoucher = "VOUCHER";
    String vouchers = voucherStore.getString(keyVoucher, "");
    SharedPreferences.Editor editor = voucherStore.edit();
    if (!vouchers.isEmpty()) {
      editor.clear();
      editor.remove(keyVoucher);
      editor.apply();
    }
  }

  public void loadVouchers(boolean firstStart) {
    Log.d(TAG, "Loading voucher from local store");
    SharedPreferences voucherStore = getSharedPreferences("VOUCHERS",
        MODE_PRIVATE);
    // The list is cleared before parsing. If parsing fails partway, the list keeps the vouchers
    // read before the bad entry, and the store is emptied.
    mVoucherItems.clear();
    String keyVoucher = "VOUCHER";
    String vouchers = voucherStore.getString(keyVoucher, "");
    if (!vouchers.isEmpty()) {
      try {
        // Expected shape is {"vouchers": [ ... ]}, and each element goes to the Voucher JSON
        // constructor.
        JSONObject jsonObject = new JSONObject(vouchers);

        JSONArray jsonarray = jsonObject.getJSONArray("vouchers");
        for (int i = 0; i < jsonarray.length(); i++) {
          jsonObject = jsonarray.getJSONObject(i);
          Voucher voucher = new Voucher(jsonObject);
          Log.d(TAG, "Loaded voucher: " + voucher.toString());
          mVoucherItems.add(voucher);
        }
      } catch (JSONException e) {
        Log.e(TAG, "loadVouchers err", e);
        emptyVoucherStore();
      }

      // Also runs after a parse error, for whatever entries were loaded before it.
      if (firstStart) {
        // Check all vouchers directly with server
        for (Voucher voucher : mVoucherItems) {
          Log.d(TAG, "Checking voucher: " + voucher.getCode());
          // Only the first tour of each voucher is sent, so every stored voucher needs at least
          // one tour.
          CheckVoucherTask task = new CheckVoucherTask(voucher.getCode(), voucher.getTours().get(0));
          task.execute();
        }
      }
    }
  }

  /**
   * Local fallback for when the server cannot give an answer. It removes the first voucher with
   * this code only if its validUntil (epoch millis) is already past; for example, validUntil 1000
   * and a current time of 2000 removes it. updateTourList runs only when a voucher is removed.
   */
  public void checkVoucherOffline(String voucherCode) {
    for (Iterator<Voucher> iterator = mVoucherItems.iterator(); iterator.hasNext(); ) {
      Voucher value = iterator.next();
      if (value.getCode().equals(voucherCode)) {
        if (System.currentTimeMillis() > value.getValidUntil()) {
          Log.d(TAG, "Offline voucher removed: " + value.getCode());
          // Only the in-memory list changes, and the VOUCHERS store is left as it is.
          iterator.remove();
          updateTourList();
          break;
        }
      }
    }
  }

  /**
   * Removes every voucher with this code, not just the first, and sends DownloadTourService a
   * request to remove its tours. The list refresh runs once after the loop, even when no voucher
   * matched.
   */
  public void setVoucherExpired(String voucherCode) {
    for (Iterator<Voucher> iterator = mVoucherItems.iterator(); iterator.hasNext(); ) {
      Voucher value = iterator.next();
      if (value.getCode().equals(voucherCode)) {
        Log.d(TAG, "Online voucher removed: " + value.getCode());

        Intent intent = new Intent(PurchaseActivity.this, DownloadTourService.class);
        intent.setAction("REMOVE_TOURS_INTENT_ACTION ");
        // Copied into a new ArrayList, which is the type putStringArrayListExtra takes.
        intent.putStringArrayListExtra("EXTRA_PARAMETER_TARGET_TOURS", new ArrayList<>(value.getTours()));
        // DownloadTourService handles nothing without a receiver.
        intent.putExtra("Receiver", purchaseActivityReceiver);
        startService(intent);
        // Removing through the iterator avoids a ConcurrentModificationException from the loop.
        iterator.remove();
      }
    }
    updateTourList();
  }

  /**
   * Merges one redeemed voucher into the stored JSON. An entry with the same code is overwritten
   * in place, otherwise the voucher is appended, and an empty store starts a new array. For
   * example, stored codes [A, B] plus response B give [A, B'], and plus response C give [A, B, C].
   */
  public void storeVoucher(VoucherResponse voucherResponse) {
    Log.d(TAG, "storing voucher codes in local store");
    SharedPreferences voucherStore = getSharedPreferences("VOUCHERS",
        MODE_PRIVATE);
    String keyVoucher = "VOUCHER";
    String vouchers = voucherStore.getString(keyVoucher, "");
    SharedPreferences.Editor editor = voucherStore.edit();
    try {
      String code = voucherResponse.getCode();
      String redeemedBy = voucherResponse.getRedeemedBy();
      // getExpires() must be non-null; the date is stored as epoch millis.
      long expires = voucherResponse.getExpires().getTime();
      List<String> tours = voucherResponse.getTours();

      Voucher voucher = new Voucher(redeemedBy, code, expires, tours);
      Log.d(TAG, "Voucher stored: " + voucher.getCode());

      JSONObject jsonObject = null;
      JSONArray jsonarray = null;
      if (!vouchers.isEmpty()) {
        jsonObject = new JSONObject(vouchers);
        jsonarray = jsonObject.getJSONArray("vouchers");
        boolean replaced = false;
        for (int i = 0; i < jsonarray.length(); i++) {
          JSONObject jsonObject2 = jsonarray.getJSONObject(i);
          String tmp = jsonObject2.optString("code");
          // The loop keeps going after a match, so duplicate codes in the array are all replaced.
          if (tmp.equals(code)) {
            jsonarray.put(i, voucher.getJSON());
            replaced = true;
          }
        }
        if (!replaced) {
          jsonarray.put(voucher.getJSON());
        }
      } else {
        jsonObject = new JSONObject();
        jsonarray = new JSONArray();
        jsonarray.put(voucher.getJSON());
      }

      jsonObject.put("vouchers", jsonarray);

      // clear() followed by one put leaves VOUCHER as the only key. commit writes synchronously,
      // unlike the apply in emptyVoucherStore.
      editor.clear();
      editor.putString(keyVoucher, jsonObject.toString());
      editor.commit();
    } catch (JSONException e) {
      // A malformed stored string is logged and the store is left unchanged, since nothing is
      // committed.
      Log.e(TAG, "storeVoucher err", e);
    }
  }

  public abstract void updateTourList();

  public abstract void inventoryUpdated();

  public abstract void updateView();

  public abstract void toggled();


  /**
   * Both helpers call Retrofit's execute synchronously, so they may only be called from a
   * background thread such as doInBackground. Each request also sends the id from
   * Utils.getUniqueID.
   */
  private Response<VoucherResponse> reedemVoucher(final String voucherCode, final String hmsTourId)
      throws IOException {
    return hmsApi.reedemVoucher(voucherCode, hmsTourId, Utils.getUniqueID(PurchaseActivity.this))
        .execute();
  }

  private Response<Void> checkVoucher(final String voucherCode, final String hmsTourId) throws IOException {
    return hmsApi.checkVoucher(voucherCode, hmsTourId, Utils.getUniqueID(PurchaseActivity.this))
        .execute();
  }

  /**
   * Redeems a voucher code for a tour. Its constructor is private, so only PurchaseActivity code
   * creates it, and like any AsyncTask each instance can be executed once.
   */
  public class RedeemVoucherTask extends AsyncTask<Void, Void, Response<VoucherResponse>> {

    private String voucherCode;
    private String hmsTourId;

    private RedeemVoucherTask(String voucherCode, String hmsTourId) {
      this.voucherCode = voucherCode;
      this.hmsTourId = hmsTourId;
    }

    /**
     * Set in doInBackground and read in onPostExecute. When it is set the response is null, which
     * is why it is checked first.
     */
    private IOException ioException;

    @Override public Response<VoucherResponse> doInBackground(Void... params) {
      Response<VoucherResponse> response = null;
      try {
        response = reedemVoucher(voucherCode, hmsTourId);
      } catch (IOException e) {
        ioException = e;
      }
      return response;
    }

    @Override public void onPostExecute(Response<VoucherResponse> response) {
      // A network failure falls back to the local expiry check for the code being redeemed.
      if (ioException != null) {
        Log.d(TAG,
            "Check voucher failed with exception " + ioException.getMessage());
        checkVoucherOffline(voucherCode);
      } else {
        // 200 stores the voucher, 404 shows the invalid dialog, 406 the expired dialog, and any
        // other status the no-connection dialog.
        switch (response.code()) {
          case 200: {
            Log.d(TAG, "Redeem voucher succeeded with response code: " + response.code());
            VoucherResponse voucherResponse = response.body();
            // Stored first and then reloaded, so mVoucherItems holds the merged JSON before
            // updateTourList refreshes the view.
            storeVoucher(voucherResponse);
            loadVouchers(false);
            updateTourList();
            List<String> acceptedTours = voucherResponse.getTours();
            boolean found = false;
            // DIALOG_DOWNLOAD appears only when the requested tour is among the granted tours; for
            // example, hmsTourId "7" with tours ["7", "9"] shows it.
            for (String acceptedTour : acceptedTours) {
              if (hmsTourId.equals(acceptedTour)) {
                found = true;
              }
            }
            if (found) {
              showDialog(DIALOG_DOWNLOAD);
            }
            // The literal id "-1" gets the success dialog. If "-1" is also in the granted tours,
            // both dialogs are shown.
            if(hmsTourId.equals("-1")) {
              showDialog(DIALOG_REDEEM_VOUCHER_SUCCESS);
            }
            break;
          }
          case 404: {
            Log.d(TAG, "Redeem voucher failed with response code: " + response.code());
            showDialog(DIALOG_REDEEM_VOUCHER_INVALID);
            break;
          }
          case 406: {
            Log.d(TAG, "Redeem voucher failed with response code: " + response.code());
            showDialog(DIALOG_REDEEM_VOUCHER_EXPIRED);
            break;
          }
          default: {
            Log.d(TAG, "Redeem voucher failed with response code: " + response.code());
            showDialog(DIALOG_REDEEM_VOUCHER_NO_CONNECTION);
            break;
          }
        }
      }
    }
  }

  /**
   * Re-validates a stored voucher with the server. Unlike redeem, it changes state only on 404 or
   * 406, or through the offline fallback.
   */
  public class CheckVoucherTask extends AsyncTask<Void, Void, Response<Void>> {

    private String voucherCode;
    private String hmsTourId;

    private CheckVoucherTask(final String voucherCode, final String hmsTourId) {
      this.voucherCode = voucherCode;
      this.hmsTourId = hmsTourId;
    }

    private IOException ioException;

    @Override public Response<Void> doInBackground(Void... params) {
      Response<Void> response = null;
      try {
        response = checkVoucher(voucherCode, hmsTourId);
      } catch (IOException e) {
        ioException = e;
      }
      return response;
    }

    @Override public void onPostExecute(Response<Void> response) {
      // As in RedeemVoucherTask, a caught IOException means the response is null, so the local
      // expiry check is used.
      if (ioException != null) {
        Log.d(TAG,
            "Check voucher failed with exception " + ioException.getMessage());
        checkVoucherOffline(voucherCode);
      } else {
        // 200 keeps the voucher, 404 and 406 remove it and its tours, and any other status falls
        // back to the local expiry check.
        switch (response.code()) {
          case 200: {
            Log.d(TAG, "Check voucher succeeded with response code: " + response.code());
            break;
          }
          case 404:
          case 406: {
            Log.d(TAG, "Check voucher failed with response code: " + response.code());
            // voucher no longer valid
            setVoucherExpired(voucherCode);
            break;
          }
          default: {
            Log.d(TAG, "Check voucher failed with response code: " + response.code());
            checkVoucherOffline(voucherCode);
            break;
          }
        }
      }
    }
  }
}
