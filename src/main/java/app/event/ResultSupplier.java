/*
 * d returns the shared EventRepository.instance on each call.
 */
package app.event;

public final class ResultSupplier implements I6.a_2 {
    @Override
    public final Object d() {
        return EventRepository.instance;
    }
}
