package se.draverex.historylib.rest.responses;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Plain holder for one tour's response data. It does no validation or copying: every setter keeps
 * the reference it is given, and every getter returns the stored object itself.
 */
public class TourResponse {

   private String                              hmsTourId;
   /**
    * Every map and list starts empty, so a response whose setters are never called yields empty
    * collections rather than null. A setter can still replace any of them with null.
    */
   private Map<String, String>                 titles                 = new HashMap<String, String>();
   private int                                 version;
   private Map<String, String>                 introduction           = new HashMap<String, String>();
   /**
    * A LinkedList keeps places in insertion order, but get(i) walks the list, so indexed loops
    * over many places cost quadratic time. Iterate instead.
    */
   private List<PlaceResponse>                 places                 = new LinkedList<PlaceResponse>();
   private Map<String, Content>                contentMap             = new HashMap<String, Content>();
   /**
    * Each key maps to a list, so both the map and the inner lists are shared with whoever set or
    * reads them.
    */
   private Map<String, List<String>>           languageContent        = new HashMap<String, List<String>>();
   /**
    * Whole megabytes in an int. It is 0 until set, so 0 cannot tell an empty guide apart from an
    * unset size.
    */
   private int                                 guideSizeInMB;
   private Map<String, String>                 sound                  = new HashMap<String, String>();
   private Map<String, String>                 htmlContent            = new HashMap<String, String>();
   private Map<String, String>                 outroHtmlContent       = new HashMap<String, String>();
   private Map<String, String>                 attributes             = new HashMap<String, String>();
   private Map<String, CompetitionConfig>      competitionConfig      = new HashMap<String, CompetitionConfig>();
   private Map<String, String>                 quizSettingsHtml       = new HashMap<String, String>();
   private Map<String, String>                 quizStandingsHtml      = new HashMap<String, String>();
   private Map<String, String>                 quizShareInstructions  = new HashMap<String, String>();
   private Map<String, List<QuizLanguageLevel>> quizLanguageLevels    = new HashMap<String, List<QuizLanguageLevel>>();
   private String                              trackId;
   private String                              trackColor;
   private int                                 trackWidth;
   /**
    * Defaults to 0.0 when never set, the same value as an explicit bearing of zero.
    */
   private double                              initialCameraBearing;
   private int                                 mapZoomLevel;
   /**
    * Defaults to false until set.
    */
   private boolean                             voucherEnabled;
   private String                              mapiconActiveColor;
   private String                              mapiconColor;
   private String                              mapiconNextColor;
   private String                              mapiconVisitedColor;
   private String                              mapiconContentId;
   private String                              mapiconNextContentId;
   private String                              mapiconVisitedContentId;
   private String                              mapiconActiveContentId;
   private String                              css;
   /**
    * Defaults to false until set.
    */
   private boolean                             remoteControlOnly;

   /**
    * Stays null until setLastModified is called. Unlike the collections, it has no default.
    */
   private Date                                lastModified;


   /**
    * @return the attributes
    */
   public Map<String, String> getAttributes() {
      // Returns the live map, so callers that add or remove entries change this response.
      return attributes;
   }

   /**
    * @return the competitionConfig
    */
   public Map<String, CompetitionConfig> getCompetitionConfig() {
      return competitionConfig;
   }

   /**
    * @return the contentMap
    */
   public Map<String, Content> getContentMap() {
      return contentMap;
   }


   /**
    * @return the css
    */
   public String getCss() {
      return css;
   }

   /**
    * @return the guideSizeInMB
    */
   public int getGuideSizeInMB() {
      return guideSizeInMB;
   }

   /**
    * @return the hmsTourId
    */
   public String getHmsTourId() {
      return hmsTourId;
   }

   /**
    * @return the htmlContent
    */
   public Map<String, String> getHtmlContent() {
      return htmlContent;
   }

   /**
    * @return the initialCameraBearing
    */
   public double getInitialCameraBearing() {
      return initialCameraBearing;
   }

   /**
    * @return the introduction
    */
   public Map<String, String> getIntroduction() {
      return introduction;
   }


   /**
    * @return the languageContent
    */
   public Map<String, List<String>> getLanguageContent() {
      // Returns the live map. The inner lists are shared too, so changing one changes this
      // response's data.
      return languageContent;
   }

   /**
    * @return the lastModified
    */
   public Date getLastModified() {
      // Returns the same Date instance, so calling setTime on it changes this response's
      // timestamp. It is null when never set.
      return lastModified;
   }

   /**
    * @return the mapZoomLevel
    */
   public int getMapZoomLevel() {
      return mapZoomLevel;
   }

   /**
    * @return the mapiconActiveColor
    */
   public String getMapiconActiveColor() {
      return mapiconActiveColor;
   }

   /**
    * @return the mapiconActiveContentId
    */
   public String getMapiconActiveContentId() {
      return mapiconActiveContentId;
   }

   /**
    * @return the mapiconColor
    */
   public String getMapiconColor() {
      return mapiconColor;
   }

   /**
    * @return the mapiconContentId
    */
   public String getMapiconContentId() {
      return mapiconContentId;
   }

   /**
    * @return the mapiconNextColor
    */
   public String getMapiconNextColor() {
      return mapiconNextColor;
   }

   /**
    * @return the mapiconNextContentId
    */
   public String getMapiconNextContentId() {
      return mapiconNextContentId;
   }

   /**
    * @return the mapiconVisitedColor
    */
   public String getMapiconVisitedColor() {
      return mapiconVisitedColor;
   }

   /**
    * @return the mapiconVisitedContentId
    */
   public String getMapiconVisitedContentId() {
      return mapiconVisitedContentId;
   }

   /**
    * @return the outroHtmlContent
    */
   public Map<String, String> getOutroHtmlContent() {
      return outroHtmlContent;
   }

   /**
    * @return the places
    */
   public List<PlaceResponse> getPlaces() {
      // Returns the live list, so adding places through it changes this response without calling
      // setPlaces.
      return places;
   }

   /**
    * @return the quizLanguageLevels
    */
   public Map<String, List<QuizLanguageLevel>> getQuizLanguageLevels() {
      return quizLanguageLevels;
   }

   /**
    * @return the quizSettingsHtml
    */
   public Map<String, String> getQuizSettingsHtml() {
      return quizSettingsHtml;
   }

   /**
    * @return the quizShareInstructions
    */
   public Map<String, String> getQuizShareInstructions() {
      return quizShareInstructions;
   }

   /**
    * @return the quizStandingsHtml
    */
   public Map<String, String> getQuizStandingsHtml() {
      return quizStandingsHtml;
   }

   /**
    * @return the sound
    */
   public Map<String, String> getSound() {
      return sound;
   }

   /**
    * @return the titles
    */
   public Map<String, String> getTitles() {
      return titles;
   }

   /**
    * @return the trackColor
    */
   public String getTrackColor() {
      return trackColor;
   }

   /**
    * @return the trackId
    */
   public String getTrackId() {
      return trackId;
   }

   /**
    * @return the trackWidth
    */
   public int getTrackWidth() {
      return trackWidth;
   }

   /**
    * Returns 0 when setVersion was never called.
    */
   public int getVersion() {
      return version;
   }

   /**
    * @return the remoteControlOnly
    */
   public boolean isRemoteControlOnly() {
      return remoteControlOnly;
   }

   /**
    * @return the voucherEnabled
    */
   public boolean isVoucherEnabled() {
      return voucherEnabled;
   }

   /**
    * @param attributes the attributes to set
    */
   public void setAttributes(Map<String, String> attributes) {
      // Stores the caller's map as is. Later changes by the caller show up here, and passing null
      // removes the empty default.
      this.attributes = attributes;
   }

   /**
    * @param competitionConfig the competitionConfig to set
    */
   public void setCompetitionConfig(Map<String, CompetitionConfig> competitionConfig) {
      this.competitionConfig = competitionConfig;
   }

   /**
    * @param contentMap the contentMap to set
    */
   public void setContentMap(Map<String, Content> contentMap) {
      // Stores the caller's map without copying. Passing null makes getContentMap return null.
      this.contentMap = contentMap;
   }

   /**
    * @param css the css to set
    */
   public void setCss(String css) {
      this.css = css;
   }

   /**
    * @param guideSizeInMB the guideSizeInMB to set
    */
   public void setGuideSizeInMB(int guideSizeInMB) {
      this.guideSizeInMB = guideSizeInMB;
   }

   /**
    * The parameter is named tourId, but it sets hmsTourId, which is a separate field from trackId.
    */
   public void setHmsTourId(String tourId) {
      this.hmsTourId = tourId;
   }

   /**
    * @param htmlContent the htmlContent to set
    */
   public void setHtmlContent(Map<String, String> htmlContent) {
      this.htmlContent = htmlContent;
   }


   /**
    * @param initialCameraBearing the initialCameraBearing to set
    */
   public void setInitialCameraBearing(double initialCameraBearing) {
      this.initialCameraBearing = initialCameraBearing;
   }

   /**
    * @param introduction the introduction to set
    */
   public void setIntroduction(Map<String, String> introduction) {
      this.introduction = introduction;
   }

   /**
    * @param languageContent the languageContent to set
    */
   public void setLanguageContent(Map<String, List<String>> languageContent) {
      this.languageContent = languageContent;
   }



   public void setLastModified(Date lastModified) {
      this.lastModified = lastModified;
   }

   /**
    * @param mapZoomLevel the mapZoomLevel to set
    */
   public void setMapZoomLevel(int mapZoomLevel) {
      this.mapZoomLevel = mapZoomLevel;
   }

   /**
    * @param mapiconActiveColor the mapiconActiveColor to set
    */
   public void setMapiconActiveColor(String mapiconActiveColor) {
      this.mapiconActiveColor = mapiconActiveColor;
   }

   /**
    * @param mapiconActiveContentId the mapiconActiveContentId to set
    */
   public void setMapiconActiveContentId(String mapiconActiveContentId) {
      this.mapiconActiveContentId = mapiconActiveContentId;
   }

   /**
    * @param mapiconColor the mapiconColor to set
    */
   public void setMapiconColor(String mapiconColor) {
      this.mapiconColor = mapiconColor;
   }

   /**
    * @param mapiconContentId the mapiconContentId to set
    */
   public void setMapiconContentId(String mapiconContentId) {
      this.mapiconContentId = mapiconContentId;
   }

   /**
    * @param mapiconNextColor the mapiconNextColor to set
    */
   public void setMapiconNextColor(String mapiconNextColor) {
      this.mapiconNextColor = mapiconNextColor;
   }

   /**
    * @param mapiconNextContentId the mapiconNextContentId to set
    */
   public void setMapiconNextContentId(String mapiconNextContentId) {
      this.mapiconNextContentId = mapiconNextContentId;
   }

   /**
    * @param mapiconVisitedColor the mapiconVisitedColor to set
    */
   public void setMapiconVisitedColor(String mapiconVisitedColor) {
      this.mapiconVisitedColor = mapiconVisitedColor;
   }

   /**
    * @param mapiconVisitedContentId the mapiconVisitedContentId to set
    */
   public void setMapiconVisitedContentId(String mapiconVisitedContentId) {
      this.mapiconVisitedContentId = mapiconVisitedContentId;
   }

   /**
    * @param outroHtmlContent the outroHtmlContent to set
    */
   public void setOutroHtmlContent(Map<String, String> outroHtmlContent) {
      this.outroHtmlContent = outroHtmlContent;
   }

   /**
    * @param places the places to set
    */
   public void setPlaces(List<PlaceResponse> places) {
      // Stores the given list without copying. Any List implementation is accepted, so the
      // LinkedList default does not always hold after this call.
      this.places = places;
   }

   /**
    * @param quizLanguageLevels the quizLanguageLevels to set
    */
   public void setQuizLanguageLevels(Map<String, List<QuizLanguageLevel>> quizLanguageLevels) {
      // Stores the caller's map, and its nested lists stay shared with the caller.
      this.quizLanguageLevels = quizLanguageLevels;
   }

   /**
    * @param quizSettingsHtml the quizSettingsHtml to set
    */
   public void setQuizSettingsHtml(Map<String, String> quizSettingsHtml) {
      this.quizSettingsHtml = quizSettingsHtml;
   }

   /**
    * @param quizShareInstructions the quizShareInstructions to set
    */
   public void setQuizShareInstructions(Map<String, String> quizShareInstructions) {
      this.quizShareInstructions = quizShareInstructions;
   }

   /**
    * @param quizStandingsHtml the quizStandingsHtml to set
    */
   public void setQuizStandingsHtml(Map<String, String> quizStandingsHtml) {
      this.quizStandingsHtml = quizStandingsHtml;
   }

   /**
    * @param remoteControlOnly the remoteControlOnly to set
    */
   public void setRemoteControlOnly(boolean remoteControlOnly) {
      this.remoteControlOnly = remoteControlOnly;
   }

   /**
    * @param sound the sound to set
    */
   public void setSound(Map<String, String> sound) {
      this.sound = sound;
   }

   /**
    * @param titles the titles to set
    */
   public void setTitles(Map<String, String> titles) {
      this.titles = titles;
   }

   /**
    * @param trackColor the trackColor to set
    */
   public void setTrackColor(String trackColor) {
      this.trackColor = trackColor;
   }

   /**
    * @param trackId the trackId to set
    */
   public void setTrackId(String trackId) {
      this.trackId = trackId;
   }

   /**
    * @param trackWidth the trackWidth to set
    */
   public void setTrackWidth(int trackWidth) {
      this.trackWidth = trackWidth;
   }

   /**
    * Any int is accepted, including zero and negative values.
    */
   public void setVersion(int version) {
      this.version = version;
   }

   /**
    * @param voucherEnabled the voucherEnabled to set
    */
   public void setVoucherEnabled(boolean voucherEnabled) {
      this.voucherEnabled = voucherEnabled;
   }
}
