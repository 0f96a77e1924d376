package band;

/**
 * One process-wide store for the wrist band's info.
 */
public class BandInfoStore {

    private static final BandInfoStore INSTANCE = new BandInfoStore();

    private BandInfoStore() {
    }

    public static BandInfoStore getInstance() {
        return INSTANCE;
    }
}
