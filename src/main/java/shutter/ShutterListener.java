package shutter;

/** Hears the band's shutter key. */
public interface ShutterListener {
    void onShutter();
}
