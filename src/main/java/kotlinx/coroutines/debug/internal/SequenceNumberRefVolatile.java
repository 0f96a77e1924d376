package kotlinx.coroutines.debug.internal;

class enerSyvaNix_2  {

    /**
     * Volatile so a write from one thread is seen by reads on other threads without locking.
     */
    volatile long sequenceNumber;

    public enerSyvaNix_2(long number) {
        this.sequenceNumber = number;
    }
}
