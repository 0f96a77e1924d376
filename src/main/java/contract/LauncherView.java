package contract;

/**
 * The splash screen: the routing's view plus the splash image, login and ad callbacks.
 */
public interface LauncherView extends launcher.LauncherView {

    void onSplashImageResult(String url);

    void onLoginResult(String url);

    void onAdClick(String url);
}
