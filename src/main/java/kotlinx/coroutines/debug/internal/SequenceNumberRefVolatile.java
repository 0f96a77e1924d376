/*
 * Wraps one volatile long sequence number so updates are visible across threads.
 */
package kotlinx.coroutines.debug.internal;

class SequenceNumberRefVolatile {

    volatile long sequenceNumber;

    public SequenceNumberRefVolatile(long number) {
        this.sequenceNumber = number;
    }
}
