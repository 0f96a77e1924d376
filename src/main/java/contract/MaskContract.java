package contract;

/** The coach-mark overlay screen (MaskActivity); it asks nothing of a presenter. */
public interface MaskContract {
}
