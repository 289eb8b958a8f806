/*
 * Holds a voucher's app id, code, expiry value and the ids of the tours it unlocks, together with
 * a JSON object that carries the same data. One constructor reads the fields from a given JSON
 * object and keeps that object. The other takes the values and builds the JSON from them, so
 * getJSON and toString work the same for both.
 */
package se.draverex.historylib.billing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A voucher together with the tours it unlocks, kept both as fields and as its JSON form.
 */
public class Voucher {
    private String mAppId;
    private String mCode;
    private JSONObject mJSON;
    private long mValidUntil;
    private List<String> hmsTourIds; // tours that this voucher unlocks

    /**
     * Through the opt getters, a missing appId or code becomes an empty string and a missing
     * validUntil becomes 0, but a missing hmsTourIds array makes getJSONArray throw JSONException.
     */
    public Voucher(JSONObject info) throws JSONException {
        mJSON = info;
        mAppId = info.optString("appId");
        mValidUntil = info.optLong("validUntil");
        mCode = info.optString("code");
        hmsTourIds = new ArrayList<>();
        final JSONArray list = info.getJSONArray("hmsTourIds");
        for (int i = 0; i < list.length(); i++) {
            hmsTourIds.add(list.optString(i));
        }
    }
    public String getAppId() {
        return mAppId;
    }
    public String getCode() {
        return mCode;
    }
    public JSONObject getJSON() {
        return mJSON;
    }
    public List<String> getTours() {
        return hmsTourIds;
    }
    public long getValidUntil() {
        return mValidUntil;
    }

    @Override
    public String toString() {
        return "VoucherInfo:" + mJSON.toString();
    }

    public Voucher(String appId, String code, long validUntil, List<String> hmsTourIds) throws JSONException {
        this.mAppId = appId;
        this.mValidUntil = validUntil;
        this.mCode = code;
        // The caller's list is kept as given, so later changes to it show in getTours but not in
        // the JSON array built below.
        this.hmsTourIds = hmsTourIds;
        this.mJSON = new JSONObject();
        this.mJSON.put("appId", appId);
        this.mJSON.put("code", code);
        this.mJSON.put("validUntil", validUntil);
        JSONArray hmsIds = new JSONArray();
        for (int i = 0, l = hmsTourIds.size();i < l;i++) {
            hmsIds.put(hmsTourIds.get(i));
        }
        this.mJSON.put("hmsTourIds", hmsIds);
    }
}
