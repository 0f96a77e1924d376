package emptyresources;

public final class R {
    private R() {
    }
}
