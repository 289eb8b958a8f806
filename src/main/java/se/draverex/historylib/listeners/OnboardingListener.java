/*
 * Callbacks for the forward and back clicks of an onboarding flow.
 */
package se.draverex.historylib.listeners;

public interface OnboardingListener {

    void onForwardClick();

    void onBackClick();
}
