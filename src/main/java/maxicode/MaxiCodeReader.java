/*
 * Decodes a MaxiCode symbol from an image whose bit matrix holds only that symbol. It finds the
 * bounding box of all set pixels, samples a 30 by 33 module grid inside it, gathers 144 six-bit
 * codewords through a fixed position table and error-corrects them. It then turns the data into
 * text, adding postcode, country and service fields for modes 2 and 3. The result carries the
 * text, the corrected datawords, no corner points, and the mode as its error correction level.
 */
package maxicode;

import app.transport.CodecAdapter;
import app.transport.MaxiCodeTables;
import app.transport.MessageDecoder;

import bitmap.SchedulerConfig;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.EnumMap;

import com.google.zxing.BarcodeFormat;
import barcode.DecodeException;
import barcode.NotFoundException;
import barcode.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import barcode.ResultPoint;
import barcode.TransportException;

import matrix.BitMatrix;

public final class MaxiCodeReader implements Reader {
    /**
     * Shared empty array, since this reader reports no corner points.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];
    public final CodecAdapter decoder = new CodecAdapter();

    @Override
    public final Result decode(SchedulerConfig schedulerConfig, EnumMap enumMap) throws TransportException, DecodeException, NotFoundException {
        int word;
        SchedulerConfig image = schedulerConfig;
        BitMatrix matrix = image.getMatrix();
        int width = matrix.width;
        int height = matrix.height;
        int y = 0;
        // left and top start past the matrix edges and right and bottom start at -1, so any set
        // bit pulls them inward; with no set bits, right stays below left and the search fails.
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        // bounding box of all set bits
        while (y < height) {
            int rowLeft = left;
            int rowTop = top;
            int rowBottom = bottom;
            int rowRight = right;
            int nextWord = 0;
            while (true) {
                word = nextWord;
                if (word >= matrix.rowSize) {
                    break;
                }
                int bits = matrix.bits[(y * matrix.rowSize) + word];
                if (bits != 0) {
                    if (y < rowTop) {
                        rowTop = y;
                    }
                    if (y > rowBottom) {
                        rowBottom = y;
                    }
                    // Each int holds 32 pixels, so a word's first pixel is at word * 32.
                    int bitOffset = word << 5;
                    if (bitOffset < rowLeft) {
                        int lowBits = bits;
                        int lowBit = 0;
                        // Shifting left by 31 - lowBit gives zero until lowBit reaches the lowest
                        // set bit; for bits = 8 the loop stops at 3, giving bitOffset + 3. The
                        // highBit loop below finds the highest set bit the same way from the top.
                        while ((lowBits << (31 - lowBit)) == 0) {
                            lowBit++;
                        }
                        int leftCandidate = bitOffset + lowBit;
                        if (leftCandidate < rowLeft) {
                            rowLeft = leftCandidate;
                        }
                    }
                    if (bitOffset + 31 > rowRight) {
                        int highBits = bits;
                        int highBit = 31;
                        while ((highBits >>> highBit) == 0) {
                            highBit--;
                        }
                        int rightCandidate = bitOffset + highBit;
                        if (rightCandidate > rowRight) {
                            rowRight = rightCandidate;
                        }
                    }
                }
                nextWord = word + 1;
            }
            y++;
            right = rowRight;
            bottom = rowBottom;
            top = rowTop;
            left = rowLeft;
        }
        // Width and height count both ends, so a box from x 10 to x 69 is 60 pixels wide.
        int[] enclosingRectangle = (right < left || bottom < top) ? null : new int[]{left, top, (right - left) + 1, (bottom - top) + 1};
        if (enclosingRectangle == null) {
            throw NotFoundException.INSTANCE;
        }
        int rectLeft = enclosingRectangle[0];
        int rectTop = enclosingRectangle[1];
        int rectWidth = enclosingRectangle[2];
        int rectHeight = enclosingRectangle[3];
        // sample the 30x33 grid; odd rows are shifted by half a module
        int[] sampled = new int[33];
        for (int row = 0; row < 33; row++) {
            // Reads each row at its centre: with a height of 66, row 0 reads y = top + 1 and row 1
            // reads y = top + 3.
            int sampleY = (rectHeight / 2 + row * rectHeight) / 33 + rectTop;
            for (int column = 0; column < 30; column++) {
                int offsetX = rectWidth / 2 + column * rectWidth;
                // Odd rows add half a module before dividing: with a width of 60, column 0 reads x
                // = left + 1 on even rows and x = left + 2 on odd rows.
                if (matrix.get(((row & 1) * rectWidth / 2 + offsetX) / 30 + rectLeft, sampleY)) {
                    // With 30 columns, column / 32 is 0, so each row packs into one int with bit n
                    // for column n.
                    sampled[column / 32 + row] |= 1 << (column & 0x1f);
                }
            }
        }
        CodecAdapter codec = decoder;
        // collect the 6-bit codewords
        byte[] codewords = new byte[144];
        for (int row = 0; row < 33; row++) {
            int[] positions = MaxiCodeTables.BIT_POSITIONS[row];
            for (int column = 0; column < 30; column++) {
                int bit = positions[column];
                // A negative table entry marks a module that carries no codeword bit.
                if (bit >= 0 && (sampled[column / 32 + row] >>> (column & 0x1f) & 1) != 0) {
                    int index = bit / 6;
                    byte current = codewords[index];
                    // Bits fill each codeword most significant first: bit 7 sets 1 << 4 in
                    // codeword 1.
                    codewords[index] = (byte) ((byte) (1 << 5 - bit % 6) | current);
                }
            }
        }
        // The first 20 codewords are corrected first, because the mode is read from them and it
        // decides how the rest is corrected.
        codec.correctErrors(codewords, 0, 10, 10, 0);
        // The mode is the low four bits of the first codeword; any mode outside 2 through 5 is
        // rejected.
        int mode = codewords[0] & 0xf;
        byte[] datawords;
        if (mode != 2 && mode != 3 && mode != 4) {
            if (mode != 5) {
                throw DecodeException.getInstance();
            }
            // Mode 5 corrects the codewords from 20 on with 56 check codewords instead of 40, in
            // two passes selected by the last argument.
            codec.correctErrors(codewords, 20, 68, 56, 1);
            codec.correctErrors(codewords, 20, 68, 56, 2);
            datawords = new byte[78];
        } else {
            codec.correctErrors(codewords, 20, 84, 40, 1);
            codec.correctErrors(codewords, 20, 84, 40, 2);
            datawords = new byte[94];
        }
        // Datawords are the first 10 codewords followed by those from codeword 20 on, so codewords
        // 10 to 19 are left out; mode 5 copies 68 of them and modes 2 to 4 copy 84.
        System.arraycopy(codewords, 0, datawords, 0, 10);
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
        StringBuilder builder = new StringBuilder(144);
        if (mode != 2 && mode != 3) {
            if (mode != 4) {
                if (mode == 5) {
                    // The bounds 77 and 93 are one less than the 78 and 94 datawords of modes 5
                    // and 4.
                    builder.append(MessageDecoder.getMessage(1, datawords, 77));
                }
            } else {
                builder.append(MessageDecoder.getMessage(1, datawords, 93));
            }
        } else {
            // structured carrier message: postcode, country and service class come first
            String postcode;
            if (mode == 2) {
                // The 30-bit postcode value is assembled from the listed bit positions in the
                // order given.
                int postcodeNumber = MessageDecoder.getInt(datawords,
                        new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17,
                        18, 7, 8, 9, 10, 11, 12, 1, 2});
                // The 6-bit length sets how many digits the zero-padded pattern has, so 5 with 123
                // gives "00123". A length above 10 is reported as a decode failure.
                int postcodeLength = MessageDecoder.getInt(datawords, new byte[]{39, 40, 41, 42, 31, 32});
                if (postcodeLength > 10) {
                    throw DecodeException.getInstance();
                }
                postcode = new DecimalFormat("0000000000".substring(0, postcodeLength))
                        .format(postcodeNumber);
            } else {
                String[] sets = MessageDecoder.CHARACTER_SETS;
                // Mode 3 builds a six-character postcode, each character taken from the first
                // character set by one 6-bit value.
                postcode = String.valueOf(new char[]{sets[0].charAt(MessageDecoder.getInt(datawords, new byte[]{39, 40, 41, 42, 31, 32})),
                        sets[0].charAt(MessageDecoder.getInt(datawords, new byte[]{33, 34, 35, 36, 25, 26})),
                        sets[0].charAt(MessageDecoder.getInt(datawords, new byte[]{27, 28, 29, 30, 19, 20})),
                        sets[0].charAt(MessageDecoder.getInt(datawords, new byte[]{21, 22, 23, 24, 13, 14})),
                        sets[0].charAt(MessageDecoder.getInt(datawords, new byte[]{15, 16, 17, 18, 7, 8})),
                        sets[0].charAt(MessageDecoder.getInt(datawords, new byte[]{9, 10, 11, 12, 1, 2}))});
            }
            // Country and service are zero-padded to three digits, so 5 becomes "005".
            NumberFormat format = new DecimalFormat("000");
            String country = format.format(MessageDecoder.getInt(datawords, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
            String service = format.format(MessageDecoder.getInt(datawords, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
            builder.append(MessageDecoder.getMessage(10, datawords, 84));
            // The header "[)>", RS, "01", GS is 7 characters, so inserting at 9 places the fields
            // after the two characters that follow it; other messages get them at the start.
            if (builder.toString().startsWith("[)>\u001e01\u001d")) {
                builder.insert(9, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
            } else {
                builder.insert(0, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
            }
        }
        String text = builder.toString();
        // The mode number, as text, becomes the error correction level.
        String ecLevel = String.valueOf(mode);
        Result result = new Result(text, datawords, MaxiCodeReader.NO_POINTS, BarcodeFormat.MAXICODE);
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * Nothing to clear, since decode keeps its intermediate data in locals.
     */
    @Override
    public final void reset() {
    }
}
