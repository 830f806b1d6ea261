package barcode;

import bitmap.SchedulerConfig;

import com.google.zxing.Result;

import java.util.EnumMap;

/** Decodes a barcode of one format from an image. */
public interface Reader {
    Result decode(SchedulerConfig image, EnumMap hints) throws TransportException, DecodeException, NotFoundException;

    void reset();
}
