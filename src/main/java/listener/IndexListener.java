package listener;

/** Told which index was picked. */
public interface IndexListener {

    void onIndexSelected(int index);
}
