/*
 * Loads Typeface objects from asset font paths, caches them, and applies them to TextViews.
 * getTypeface creates each font once per path and reuses it after that. The set*TypeFace helpers
 * each pick a path constant and go through getTypeface.
 */
package se.draverex.historylib;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Hashtable;

public class Decorator {

  public final static String FONT_TITLE = "fonts/Roboto-Bold.ttf";
  public static final String FONT_DEFAULT = "fonts/Roboto-Regular.ttf";
  /**
   * Same path as FONT_ROBOTO_ITALIC, so both names share one cache entry.
   */
  public static final String FONT_HI_LOGO = "fonts/Roboto-Italic.ttf";
  public static final String FONT_ROBOTO_ITALIC = "fonts/Roboto-Italic.ttf";
  public static final String FONT_ROBOTO_REGULAR = "fonts/Roboto-Regular.ttf";
  public static final String FONT_ROBOTO_BOLD = "fonts/Roboto-Bold.ttf";
  public static final String FONT_ROBOTO_BOLD_ITALIC = "fonts/Roboti-BoldItalic.ttf";
  public static final String FONT_ARIAL = "fonts/arial.ttf";
  public static final String FONT_SHOWCARD_GOTHIC = "fonts/Showcard_Gothic.ttf";
  public static final String FONT_SCRIPT_MT_BOLD = "fonts/ScriptMTBold.ttf";
  /**
   * Keyed by asset path and never evicted, so each distinct font stays loaded for the life of the
   * process.
   */
  private static final Hashtable<String, Typeface> cCache = new Hashtable<String, Typeface>();

  public static Typeface getTypeface(Context context, String pFont) {
    // The whole check-and-create step runs under one lock, so two threads cannot both create the
    // same font. If the asset is missing, createFromAsset throws and nothing is cached.
    synchronized (cCache) {
      Typeface tf = cCache.get(pFont);
      if (tf == null) {
        tf = Typeface.createFromAsset(context.getAssets(), pFont);
        cCache.put(pFont, tf);
      }
      return tf;
    }
  }

  public static void setDefaultTypeFace(TextView tv) {
    setTypeFace(tv, FONT_ROBOTO_REGULAR);
  }

  public static void setLogoTypeFace(TextView tv) {
    setTypeFace(tv, FONT_HI_LOGO);
  }

  public static void setTitleTypeFace(TextView tv) {
    setTypeFace(tv, FONT_ROBOTO_BOLD);
  }

  public static void setTypeFace(TextView tv, String fontName) {
    // The application context is used only to reach the assets.
    Typeface foundFont = getTypeface(tv.getContext().getApplicationContext(), fontName);
    tv.setTypeface(foundFont);
  }
}
