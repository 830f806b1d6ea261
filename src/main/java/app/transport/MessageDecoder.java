package app.transport;

import barcode.DecodeException;

import com.google.zxing.FormatException;
import com.google.zxing.common.ECIStringBuilder;

import java.text.DecimalFormat;

/**
 * Turns MaxiCode datawords into text: each 6-bit dataword picks a character of the current code
 * set (A to E), and some characters shift or latch to another set, start a nine-digit number or
 * change the character encoding (ECI).
 */
public final class MessageDecoder {
    private static final char SHIFTA = '\uFFF0';
    private static final char SHIFTB = '\uFFF1';
    private static final char SHIFTC = '\uFFF2';
    private static final char SHIFTD = '\uFFF3';
    private static final char SHIFTE = '\uFFF4';
    private static final char TWOSHIFTA = '\uFFF5';
    private static final char THREESHIFTA = '\uFFF6';
    private static final char LATCHA = '\uFFF7';
    private static final char LATCHB = '\uFFF8';
    private static final char LOCK = '\uFFF9';
    private static final char ECI = '\uFFFA';
    private static final char NS = '\uFFFB';
    private static final char PAD = '\uFFFC';

    /** Code sets A to E, 64 characters each, indexed by dataword value. */
    public static final String[] CHARACTER_SETS = {
            "\rABCDEFGHIJKLMNOPQRSTUVWXYZ" + ECI + "\u001C\u001D\u001E" + NS + " " + PAD
            + "\"#$%&'()*+,-./0123456789:" + SHIFTB + SHIFTC + SHIFTD + SHIFTE + LATCHB,
            "`abcdefghijklmnopqrstuvwxyz" + ECI + "\u001C\u001D\u001E" + NS + "{" + PAD
            + "}~\u007F;<=>?[\\]^_ ,./:@!|" + PAD + TWOSHIFTA + THREESHIFTA + PAD + SHIFTA
            + SHIFTC + SHIFTD + SHIFTE + LATCHA,
            "\u00C0\u00C1\u00C2\u00C3\u00C4\u00C5\u00C6\u00C7\u00C8\u00C9"
            + "\u00CA\u00CB\u00CC\u00CD\u00CE\u00CF\u00D0\u00D1\u00D2\u00D3"
            + "\u00D4\u00D5\u00D6\u00D7\u00D8\u00D9\u00DA" + ECI + "\u001C\u001D\u001E" + NS
            + "\u00DB\u00DC\u00DD\u00DE\u00DF\u00AA\u00AC\u00B1\u00B2\u00B3"
            + "\u00B5\u00B9\u00BA\u00BC\u00BD\u00BE\u0080\u0081\u0082\u0083"
            + "\u0084\u0085\u0086\u0087\u0088\u0089" + LATCHA + " " + LOCK + SHIFTD + SHIFTE
            + LATCHB,
            "\u00E0\u00E1\u00E2\u00E3\u00E4\u00E5\u00E6\u00E7\u00E8\u00E9"
            + "\u00EA\u00EB\u00EC\u00ED\u00EE\u00EF\u00F0\u00F1\u00F2\u00F3"
            + "\u00F4\u00F5\u00F6\u00F7\u00F8\u00F9\u00FA" + ECI + "\u001C\u001D\u001E" + NS
            + "\u00FB\u00FC\u00FD\u00FE\u00FF\u00A1\u00A8\u00AB\u00AF\u00B0"
            + "\u00B4\u00B7\u00B8\u00BB\u00BF\u008A\u008B\u008C\u008D\u008E"
            + "\u008F\u0090\u0091\u0092\u0093\u0094" + LATCHA + " " + SHIFTC + LOCK + SHIFTE
            + LATCHB,
            "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009"
            + "\n\u000B\u000C\r\u000E\u000F\u0010\u0011\u0012\u0013\u0014"
            + "\u0015\u0016\u0017\u0018\u0019\u001A" + ECI + PAD + PAD + "\u001B" + NS
            + "\u001C\u001D\u001E\u001F\u009F\u00A0\u00A2\u00A3\u00A4\u00A5"
            + "\u00A6\u00A7\u00A9\u00AD\u00AE\u00B6\u0095\u0096\u0097\u0098"
            + "\u0099\u009A\u009B\u009C\u009D\u009E" + LATCHA + " " + SHIFTC + SHIFTD + LOCK
            + LATCHB
    };

    private MessageDecoder() {
    }

    /**
     * Reads bit number (1-based) bit of the datawords: bit 1 is the top bit (0x20) of dataword 0.
     */
    private static int getBit(int bit, byte[] bytes) {
        bit--;
        return (bytes[bit / 6] & (1 << (5 - (bit % 6)))) == 0 ? 0 : 1;
    }

    /** The number whose bits, most significant first, are the datawords' bits listed in x. */
    public static int getInt(byte[] bytes, byte[] x) {
        int value = 0;
        for (int i = 0; i < x.length; i++) {
            value += getBit(x[i], bytes) << (x.length - i - 1);
        }
        return value;
    }

    /** Decodes len datawords from start; trailing pad characters are dropped. */
    public static String getMessage(int start, byte[] bytes, int len) throws DecodeException {
        ECIStringBuilder sb = new ECIStringBuilder(len);
        int shift = -1;
        int set = 0;
        int lastSet = 0;
        for (int i = start; i < start + len; i++) {
            char c = CHARACTER_SETS[set].charAt(bytes[i]);
            switch (c) {
                case LATCHA:
                    set = 0;
                    shift = -1;
                    break;
                case LATCHB:
                    set = 1;
                    shift = -1;
                    break;
                case SHIFTA:
                case SHIFTB:
                case SHIFTC:
                case SHIFTD:
                case SHIFTE:
                    lastSet = set;
                    set = c - SHIFTA;
                    shift = 1;
                    break;
                case TWOSHIFTA:
                    lastSet = set;
                    set = 0;
                    shift = 2;
                    break;
                case THREESHIFTA:
                    lastSet = set;
                    set = 0;
                    shift = 3;
                    break;
                case NS:
                    // The next five datawords are one 30-bit number, written as nine digits.
                    int number = (bytes[++i] << 24) + (bytes[++i] << 18) + (bytes[++i] << 12) + (bytes[++i] << 6) + bytes[++i];
                    sb.append(new DecimalFormat("000000000").format(number));
                    break;
                case LOCK:
                    shift = -1;
                    break;
                case ECI:
                    // The designator takes 1 to 4 datawords; the leading one bits of the first tell
                    // how many follow.
                    int first = bytes[++i];
                    int eci;
                    if ((first & 0x20) == 0) {
                        eci = first;
                    } else if ((first & 0x10) == 0) {
                        eci = ((first & 0x0f) << 6) | bytes[++i];
                    } else if ((first & 0x08) == 0) {
                        eci = ((first & 0x07) << 12) | (bytes[++i] << 6) | bytes[++i];
                    } else {
                        eci = ((first & 0x03) << 18) | (bytes[++i] << 12) | (bytes[++i] << 6) | bytes[++i];
                    }
                    try {
                        sb.appendECI(eci);
                    } catch (FormatException e) {
                        throw DecodeException.getInstance();
                    }
                    break;
                default:
                    sb.append(c);
            }
            if (shift-- == 0) {
                set = lastSet;
            }
        }
        String text = sb.toString();
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == PAD) {
            end--;
        }
        return text.substring(0, end);
    }
}
