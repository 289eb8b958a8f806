/*
 * Callback reporting that the fragment with a given tag was shown or hidden.
 */
package se.draverex.historylib.listeners;

public interface FragmentListener {

    void onFragmentVisibilityChange(final String fragmentTag, final boolean isVisible);
}
