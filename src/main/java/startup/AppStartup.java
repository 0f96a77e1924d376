package startup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torravel.foreign.base.BaseApplication;

/**
 * Work done once the splash screen starts: the image loader that the screens show images with.
 */
public class AppStartup {

    public static void onLaunch() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(BaseApplication.getAppContext()));
        }
    }
}
