/*
 * Nothing in this class assigns the fields, so an instance carries whatever its reader fills in,
 * else false and null; the getters only return them.
 */
package se.draverex.historylib.rest.responses;

/**
 * A tour's geo-hunting competition settings for one language.
 */
public class CompetitionConfig {
    private boolean enabled;
    private String symbolIconFile;
    private String awardRetrieval;
    private String awardRetrievalPwd;

    public String getAwardRetrieval() {
        return awardRetrieval;
    }

    public String getAwardRetrievalPwd() {
        return awardRetrievalPwd;
    }

    public String getSymbolIconFile() {
        return symbolIconFile;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
