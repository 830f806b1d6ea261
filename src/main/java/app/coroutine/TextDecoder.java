/*
 * Decodes a BitArray into text using three encodings: a numeric mode that packs two digits into
 * seven bits, an alphanumeric mode of five- and six-bit values, and an ISO_IEC_646 mode of five-,
 * seven- and eight-bit values. decode calls decodeSegment again and again, passes each segment's
 * text to FieldParser.parse and appends the result. A single leftover digit from one segment is
 * carried into the next. decodeSegment runs the current mode's decoder over the shared DecodeState
 * until a segment ends or the position stops moving. isSegmentStart recognizes the five-bit
 * pattern that switches between the two character modes. The mode persists across segments, while
 * the output buffer is cleared for each one.
 */
package app.coroutine;

import bits.BitArray;

import buffers.InputSource;
import buffers.OutputBuffer;

import barcode.DecodeException;
import barcode.NotFoundException;

public final class TextDecoder {
    // Typed as Object because the two constructors store different kinds of values here.
    public final Object source;
    /**
     * Holds a DecodeState when built from a BitArray. decodeSegment casts it back and reuses the
     * same instance for every segment, so both position and mode carry over from one call to the
     * next.
     */
    public final Object state;
    /**
     * Is a StringBuilder when built from a BitArray. decodeSegment clears it at the start of each
     * call and copies it out with toString, so it never holds more than the current segment's
     * text.
     */
    public final Object output;

    /**
     * Starts at bit 0 in numeric mode with an empty StringBuilder. These are the concrete types
     * that decodeSegment and isSegmentStart cast the fields to.
     */
    public TextDecoder(BitArray source) {
        DecodeState decodeState = new DecodeState();
        decodeState.position = 0;
        decodeState.mode = DecodeState.Mode.NUMERIC;
        this.state = decodeState;
        this.output = new StringBuilder();
        this.source = source;
    }

    /**
     * Stores the given objects unchanged. The decoding methods still cast source to BitArray,
     * state to DecodeState and output to StringBuilder.
     */
    public TextDecoder(InputSource source, Object state, OutputBuffer output) {
        this.source = source;
        this.state = state;
        this.output = output;
    }

    // Reads bitCount bits starting at startPos as a big-endian unsigned value.
    public static int readBits(int startPos, int bitCount, BitArray bits) {
        int value = 0;
        for (int i = 0; i < bitCount; i++) {
            if (bits.get(startPos + i)) {
                // Shift binds looser than subtraction, so this is 1 << (bitCount - i - 1), and the
                // first bit read is the most significant. For bits 1,0,1 with bitCount 3, i=0 sets
                // 4 and i=2 sets 1, giving 5.
                value |= 1 << bitCount - i - 1;
            }
        }
        return value;
    }

    /**
     * Decodes segments one after another from initialPosition and appends each parsed segment to
     * result. It returns result's text once a segment ends where it began, meaning no bits were
     * consumed. That last segment's parsed text is still appended before returning.
     */
    public String decode(StringBuilder result, int initialPosition) throws DecodeException, NotFoundException {
        String subset = null;
        int currentPosition = initialPosition;
        do {
            DecodedSegment segment = decodeSegment(currentPosition, subset);
            String segmentContent = FieldParser.parse(segment.text);
            if (segmentContent != null) {
                result.append(segmentContent);
            }
            // When a segment stopped with one pending digit, that digit is passed on as a string,
            // and the next decodeSegment call starts its output with it. For example,
            // remainingValue 7 becomes the prefix "7".
            subset = segment.hasRemaining ? String.valueOf(segment.remainingValue) : null;
            // Stopping when nothing was consumed prevents calling decodeSegment at the same
            // position forever.
            if (currentPosition == segment.position) {
                return result.toString();
            }
            currentPosition = segment.position;
        } while (true);
    }

    /**
     * Decodes one segment from startPosition after the given prefix text, in whatever mode the
     * shared state was left by the previous call. Each pass of the outer loop runs the current
     * mode's decoder once. Passes repeat while a pass moved the position and no segment ended, so
     * a latch can hand control to another mode within one segment.
     */
    public DecodedSegment decodeSegment(int startPosition, String result) throws DecodeException {
        StringBuilder output = (StringBuilder) this.output;
        // Cleared so this segment's text does not include the previous one's. Each returned
        // DecodedSegment keeps its own toString copy.
        output.setLength(0);
        if (result != null) {
            output.append(result);
        }
        DecodeState state = (DecodeState) this.state;
        state.position = startPosition;
        SegmentResult returnSegment;
        boolean isFinished;
        int lastPosition;
        do {
            // Recorded before each pass so the loop condition can tell whether the pass consumed
            // any bits.
            lastPosition = state.position;
            BitArray source = (BitArray) this.source;
            if (state.mode == DecodeState.Mode.ALPHA) {
                while (true) {
                    int scan = state.position;
                    alphaValue:
                    {
                        // Checks validity before decoding. A five-bit value in 5..15 is a complete
                        // code; otherwise the six-bit value must be in 16..62. Too few bits left,
                        // or a value outside these ranges, leaves the character loop for the latch
                        // checks below.
                        if (scan + 5 <= source.size) {
                            int fiveBits = readBits(scan, 5, source);
                            if (fiveBits < 5 || fiveBits >= 16) {
                                if (scan + 6 > source.size) {
                                    break alphaValue;
                                }
                                int sixBits = readBits(scan, 6, source);
                                if (sixBits < 16 || sixBits >= 63) {
                                    break alphaValue;
                                }
                            }
                            int charStart = state.position;
                            int value = readBits(charStart, 5, source);
                            CharResult charResult;
                            // For five-bit values, 15 is '$', and 5..14 add 43 to give chars
                            // 48..57. So 5 decodes to '0' and 14 to '9'.
                            if (value == 15) {
                                charResult = new CharResult(charStart + 5, '$');
                            } else if (value >= 5 && value < 15) {
                                charResult = new CharResult(charStart + 5, (char) (value + 43));
                            } else {
                                // Six-bit values 32..57 add 33 to give chars 65..90, so 32 becomes
                                // 'A'. Values 58..62 each map to one punctuation character through
                                // the switch.
                                int sixBitValue = readBits(charStart, 6, source);
                                if (sixBitValue >= 32 && sixBitValue < 58) {
                                    charResult = new CharResult(charStart + 6, (char) (sixBitValue + 33));
                                } else {
                                    int ch;
                                    switch (sixBitValue) {
                                        case 58:
                                            ch = 42;
                                            break;
                                        case 59:
                                            ch = 44;
                                            break;
                                        case 60:
                                            ch = 45;
                                            break;
                                        case 61:
                                            ch = 46;
                                            break;
                                        case 62:
                                            ch = 47;
                                            break;
                                        default:
                                            throw new IllegalStateException("Decoding invalid alphanumeric value: "
                                                    .concat(String.valueOf(sixBitValue)));
                                    }
                                    charResult = new CharResult(charStart + 6, (char) ch);
                                }
                            }
                            state.position = charResult.position;
                            // '$' ends the current segment
                            if (charResult.value == '$') {
                                // The terminator is consumed but never appended. The segment ends
                                // at the bit after it, and finished=true stops the outer loop.
                                returnSegment = new SegmentResult(new DecodedSegment(state.position, output.toString()), true);
                                break;
                            }
                            output.append(charResult.value);
                            continue;
                        }
                    }
                    // No character could be read here, so the latches are tried. If neither
                    // applies, the position is unchanged and the outer loop ends.
                    int latchPos = state.position;
                    int latchEnd = latchPos + 3;
                    latchAlpha:
                    {
                        // Three zero bits switch to numeric mode
                        if (latchEnd <= source.size) {
                            while (true) {
                                if (latchPos >= latchEnd) {
                                    state.position += 3;
                                    state.mode = DecodeState.Mode.NUMERIC;
                                    break latchAlpha;
                                }
                                if (source.get(latchPos)) {
                                    break;
                                }
                                latchPos++;
                            }
                        }
                        // Otherwise the pattern matched by isSegmentStart switches to ISO_IEC_646.
                        // The five-bit skip is capped at source.size because the pattern may be
                        // cut short at the end of the bits.
                        if (isSegmentStart(state.position)) {
                            state.position = state.position + 5 < source.size ? state.position + 5 : source.size;
                            state.mode = DecodeState.Mode.ISO_IEC_646;
                        }
                    }
                    // Both a latch and a dead end return no segment. After a latch, the moved
                    // position makes the outer loop run again in the new mode.
                    returnSegment = new SegmentResult(null, false);
                    break;
                }
                isFinished = returnSegment.finished;
            } else if (state.mode == DecodeState.Mode.ISO_IEC_646) {
                while (true) {
                    int scan = state.position;
                    isoValue:
                    {
                        // Checks validity before decoding. A five-bit value must be in 5..15;
                        // otherwise the seven-bit value must be in 64..115; otherwise the
                        // eight-bit value must be in 232..252. Running out of bits at any width,
                        // or falling outside every range, goes to the latch checks.
                        if (scan + 5 <= source.size) {
                            int fiveBits = readBits(scan, 5, source);
                            if (fiveBits < 5 || fiveBits >= 16) {
                                if (scan + 7 > source.size) {
                                    break isoValue;
                                }
                                int sevenBits = readBits(scan, 7, source);
                                if (sevenBits < 64 || sevenBits >= 116) {
                                    if (scan + 8 > source.size) {
                                        break isoValue;
                                    }
                                    int eightBits = readBits(scan, 8, source);
                                    if (eightBits < 232 || eightBits >= 253) {
                                        break isoValue;
                                    }
                                }
                            }
                            int charStart = state.position;
                            int value = readBits(charStart, 5, source);
                            CharResult charResult;
                            // Five-bit codes decode exactly as in alphanumeric mode: 15 is '$' and
                            // 5..14 are the digits.
                            if (value == 15) {
                                charResult = new CharResult(charStart + 5, '$');
                            } else if (value >= 5 && value < 15) {
                                charResult = new CharResult(charStart + 5, (char) (value + 43));
                            } else {
                                // Seven-bit values 64..89 add 1 to give chars 65..90, and 90..115
                                // add 7 to give chars 97..122, so 64 is 'A' and 90 is 'a'.
                                // Anything else is reread as eight bits and mapped by the switch,
                                // and values outside 232..252 raise DecodeException.
                                int sevenBitValue = readBits(charStart, 7, source);
                                if (sevenBitValue >= 64 && sevenBitValue < 90) {
                                    charResult = new CharResult(charStart + 7, (char) (sevenBitValue + 1));
                                } else if (sevenBitValue >= 90 && sevenBitValue < 116) {
                                    charResult = new CharResult(charStart + 7, (char) (sevenBitValue + 7));
                                } else {
                                    int ch;
                                    switch (readBits(charStart, 8, source)) {
                                        case 232:
                                            ch = 33;
                                            break;
                                        case 233:
                                            ch = 34;
                                            break;
                                        case 234:
                                            ch = 37;
                                            break;
                                        case 235:
                                            ch = 38;
                                            break;
                                        case 236:
                                            ch = 39;
                                            break;
                                        case 237:
                                            ch = 40;
                                            break;
                                        case 238:
                                            ch = 41;
                                            break;
                                        case 239:
                                            ch = 42;
                                            break;
                                        case 240:
                                            ch = 43;
                                            break;
                                        case 241:
                                            ch = 44;
                                            break;
                                        case 242:
                                            ch = 45;
                                            break;
                                        case 243:
                                            ch = 46;
                                            break;
                                        case 244:
                                            ch = 47;
                                            break;
                                        case 245:
                                            ch = 58;
                                            break;
                                        case 246:
                                            ch = 59;
                                            break;
                                        case 247:
                                            ch = 60;
                                            break;
                                        case 248:
                                            ch = 61;
                                            break;
                                        case 249:
                                            ch = 62;
                                            break;
                                        case 250:
                                            ch = 63;
                                            break;
                                        case 251:
                                            ch = 95;
                                            break;
                                        case 252:
                                            ch = 32;
                                            break;
                                        default:
                                            throw DecodeException.getInstance();
                                    }
                                    charResult = new CharResult(charStart + 8, (char) ch);
                                }
                            }
                            state.position = charResult.position;
                            // '$' ends the current segment
                            if (charResult.value == '$') {
                                returnSegment = new SegmentResult(new DecodedSegment(state.position, output.toString()), true);
                                break;
                            }
                            output.append(charResult.value);
                            continue;
                        }
                    }
                    // Uses the same latches as alphanumeric mode, except that the isSegmentStart
                    // pattern switches back to ALPHA.
                    int latchPos = state.position;
                    int latchEnd = latchPos + 3;
                    latchIso:
                    {
                        // Three zero bits switch to numeric mode
                        if (latchEnd <= source.size) {
                            while (true) {
                                if (latchPos >= latchEnd) {
                                    state.position += 3;
                                    state.mode = DecodeState.Mode.NUMERIC;
                                    break latchIso;
                                }
                                if (source.get(latchPos)) {
                                    break;
                                }
                                latchPos++;
                            }
                        }
                        if (isSegmentStart(state.position)) {
                            state.position = state.position + 5 < source.size ? state.position + 5 : source.size;
                            state.mode = DecodeState.Mode.ALPHA;
                        }
                    }
                    returnSegment = new SegmentResult(null, false);
                    break;
                }
                isFinished = returnSegment.finished;
            } else {
                while (true) {
                    int scan = state.position;
                    int size = source.size;
                    boolean end;
                    numericCheck:
                    {
                        // Decides whether a numeric value can be read. With at least seven bits
                        // left, it can unless the first four bits are all zero; with fewer, it can
                        // if at least four bits remain. Four zero bits instead lead to the latch
                        // branch below.
                        if (scan + 7 <= size) {
                            int i = scan;
                            while (true) {
                                int checkEnd = scan + 3;
                                if (i >= checkEnd) {
                                    end = source.get(checkEnd);
                                    break numericCheck;
                                }
                                if (source.get(i)) {
                                    break;
                                }
                                i++;
                            }
                            end = true;
                        } else {
                            end = scan + 4 <= size;
                        }
                    }
                    if (end) {
                        int numericStart = state.position;
                        int numericEnd = numericStart + 7;
                        ModeResult paResult;
                        // With fewer than seven bits left, a four-bit value v encodes digit v - 1
                        // followed by the terminator 10, and 0 encodes two terminators. Either way
                        // the position jumps to source.size. For example, 0101 gives digit 4 and
                        // then the end.
                        if (numericEnd > source.size) {
                            int value = readBits(numericStart, 4, source);
                            if (value == 0) {
                                paResult = new ModeResult(source.size, 10, 10);
                            } else {
                                paResult = new ModeResult(source.size, value - 1, 10);
                            }
                        } else {
                            // Seven bits minus 8 hold two base-11 values, where 10 means no digit:
                            // 48 gives 40, which splits into 3 and 7. The check above ensures the
                            // seven-bit value is at least 8, so the result is never negative, and
                            // the maximum of 127 gives 10 and 9.
                            int value = readBits(numericStart, 7, source) - 8;
                            paResult = new ModeResult(numericEnd, value / 11, value % 11);
                        }
                        state.position = paResult.position;
                        // A digit value of 10 is a terminator, not a digit
                        if (paResult.firstDigit == 10) {
                            DecodedSegment segment;
                            // Two terminators end the segment with nothing carried. A terminator
                            // followed by a digit ends the segment and carries that digit to the
                            // next one as remainingValue.
                            if (paResult.secondDigit == 10) {
                                segment = new DecodedSegment(paResult.position, output.toString());
                            } else {
                                segment = new DecodedSegment(paResult.position, paResult.secondDigit, output.toString());
                            }
                            returnSegment = new SegmentResult(segment, true);
                        } else {
                            // append(int) writes the decimal digit. When only the second value is
                            // a terminator, the first digit is kept and the segment ends.
                            output.append(paResult.firstDigit);
                            if (paResult.secondDigit != 10) {
                                output.append(paResult.secondDigit);
                                // Both digits were read, so decoding continues with the next pair
                                // in the same pass.
                                continue;
                            }
                            returnSegment = new SegmentResult(new DecodedSegment(state.position, output.toString()), true);
                        }
                    } else {
                        // No numeric value can be read here. Any set bit among the next four
                        // (fewer at the end) leaves mode and position unchanged, which ends the
                        // outer loop. Otherwise the mode latches, and the fixed four-bit skip can
                        // move the position past source.size when fewer bits remain.
                        int latchPos = state.position;
                        if (latchPos + 1 <= source.size) {
                            int i = 0;
                            while (true) {
                                if (i < 4) {
                                    int bit = i + latchPos;
                                    if (bit < source.size) {
                                        if (source.get(bit)) {
                                            break;
                                        }
                                        i++;
                                        continue;
                                    }
                                }
                                // Up to four zero bits switch to alphanumeric mode
                                state.mode = DecodeState.Mode.ALPHA;
                                state.position += 4;
                                break;
                            }
                        }
                        returnSegment = new SegmentResult(null, false);
                    }
                    isFinished = returnSegment.finished;
                    break;
                }
            }
        } while ((lastPosition != state.position) && !isFinished);
        // Only a numeric segment that ended with a terminator followed by a digit has a remaining
        // value. The returned segment takes the final position and the whole output gathered
        // across all passes.
        if (returnSegment.segment != null && returnSegment.segment.hasRemaining) {
            return new DecodedSegment(state.position, returnSegment.segment.remainingValue, output.toString());
        }
        return new DecodedSegment(state.position, output.toString());
    }

    /**
     * Returns true when the five bits at start read 0,0,1,0,0. Bits past the end are not checked,
     * so a cut-off tail such as 0,0,1 still matches. A start at or past the end returns false.
     */
    public boolean isSegmentStart(int start) {
        BitArray source = (BitArray) this.source;
        if (start + 1 > source.size) {
            return false;
        }
        for (int i = 0; i < 5; i++) {
            if (i + start >= source.size) {
                break;
            }
            if (i == 2) {
                if (!source.get(start + 2)) {
                    return false;
                }
            } else if (source.get(start + i)) {
                return false;
            }
        }
        return true;
    }

}
