package unnamed;

/**
 * Natural-channel handling at launch: when the device counts as a natural (organic) install, the main service
 * fetches the user's natural-channel flags again (MainServiceImpl.refresh -> fetchSceneAd -> saveUserInfo), so the
 * ad SDK's prejudge (NatureChannelChecker) answers from the fresh flags.
 */
public class NatureChannelHelper {
    private volatile static NatureChannelHelper instance;

    public static NatureChannelHelper getInstance() {
        if (instance == null) {
            synchronized (NatureChannelHelper.class) {
                if (instance == null) {
                    instance = new NatureChannelHelper();
                }
            }
        }
        return instance;
    }

    public void handleNatureChannel() {
        ProviderRouter.getInstance().getMainService().refresh();
    }
}
