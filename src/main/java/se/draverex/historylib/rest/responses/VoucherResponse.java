package se.draverex.historylib.rest.responses;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A redeemed voucher: its code, who redeemed it, when it expires and the tours it opens.
 */
public class VoucherResponse {
    private String code;
    private String redeemedBy;
    /**
     * Sent as yyyy-MM-dd HH:mm:ss, the date format of the Gson that HmsApiGenerator builds.
     */
    private Date expires;
    /**
     * hmsTourIds.
     */
    private List<String> tours = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public Date getExpires() {
        return expires;
    }

    public String getRedeemedBy() {
        return redeemedBy;
    }

    public List<String> getTours() {
        return tours;
    }
}
