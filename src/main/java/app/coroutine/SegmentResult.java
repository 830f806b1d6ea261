package app.coroutine;

/** What one pass of a mode produced: a finished segment, or null while decoding goes on. */
public final class SegmentResult {
    public final DecodedSegment segment;
    public final boolean finished;

    public SegmentResult(DecodedSegment segment, boolean finished) {
        this.segment = segment;
        this.finished = finished;
    }
}
