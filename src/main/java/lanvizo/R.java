package lanvizo;

public final class R {
    private R() {
    }

}
