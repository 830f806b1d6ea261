/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type and
 * returns the first answer that is not the "not found" value (-1 or UNKNOWN). The stream methods
 * make sure the stream supports mark and reset, mark it once, and reset it after each parser so
 * that every parser reads from the same starting byte. The buffer method does the same by setting
 * the buffer's position back to 0. Null input returns the "not found" value without calling any
 * parser, and an empty list gives the same result.
 */
package com.bumptech.glide.load;

import buffers.ByteBufferSupport;

import presenters.DiscoverPresenter;

import streams.MarkableInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class a_2 {
    public static int a(ArrayList list, InputStream inputStream, DiscoverPresenter discoverPresenter) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // The per-parser reset depends on mark support, so a stream without it is wrapped first.
        if (!inputStream.markSupported()) {
            inputStream = new MarkableInputStream(inputStream, discoverPresenter);
        }
        // The read limit is 5,242,880 bytes. A parser that reads further than that may leave the
        // mark invalid, and then the reset that follows can fail with an IOException.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                int orientation = imageHeaderParser.getOrientation(inputStream, discoverPresenter);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // This runs on a return and on an exception alike, so the caller always gets the
                // stream back at the mark, and the next parser starts from the same byte.
                inputStream.reset();
            }
        }
        // Reached when every parser answered -1, or when the list is empty.
        return -1;
    }

    public static ImageHeaderParser.ImageType b(ArrayList list, InputStream inputStream, DiscoverPresenter discoverPresenter) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new MarkableInputStream(inputStream, discoverPresenter);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                ImageHeaderParser.ImageType imageType = imageHeaderParser.getType(inputStream);
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                // As in the orientation loop, this reset runs even when a type is being returned.
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType c(ArrayList list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                ImageHeaderParser.ImageType imageType = imageHeaderParser.getType(byteBuffer);
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                // Rewinds the buffer so the next parser reads from the start.
                AtomicReference bufferReference = ByteBufferSupport.bufferReference;
                ((Buffer) byteBuffer).position(0);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
