/*
 * Declares the Dagger component's injection entry points, one overload per activity, fragment or
 * service type. It is singleton-scoped and takes no modules. The overload is chosen by the
 * argument's static type, so passing a subclass reference typed as its parent injects only the
 * parent's fields. DaggerHmsApplicationComponent supplies the implementation.
 */
package se.draverex.historylib.dagger;

import se.draverex.historylib.TourActivity;
import se.draverex.historylib.fragments.BasicMap;
import se.draverex.historylib.fragments.DownloadedToursFragment;
import se.draverex.historylib.fragments.HomeFragment;
import se.draverex.historylib.fragments.PlaceFragment;
import se.draverex.historylib.fragments.PlayerFragment;
import se.draverex.historylib.fragments.PlayerInfoFragment;
import se.draverex.historylib.fragments.QuizLevelSelectorFragment;
import se.draverex.historylib.fragments.QuizQuestionFragment;
import se.draverex.historylib.fragments.QuizStandingFragment;
import se.draverex.historylib.fragments.ReducedPlayerFragment;
import se.draverex.historylib.services.HmsForegroundService;

import javax.inject.Singleton;
import dagger.Component;

@Singleton
@Component
public interface HmsApplicationComponent {
   void inject(ReducedPlayerFragment playerFragment);
   void inject(PlayerFragment playerFragment);
   void inject(PlayerInfoFragment playerFragment);
   void inject(TourActivity tourActivity);
   void inject(BasicMap basicMap);
   void inject(PlaceFragment placeFragment);
   void inject(QuizQuestionFragment quizQuestionFragment);
   /**
    * The implementation leaves this type and HmsForegroundService untouched.
    */
   void inject(QuizLevelSelectorFragment quizLevelSelectorFragment);
   void inject(DownloadedToursFragment downloadedToursFragment);
   void inject(HomeFragment homeFragment);
   void inject(QuizStandingFragment quizStandingFragment);
   void inject(HmsForegroundService hmsForegroundService);
}
