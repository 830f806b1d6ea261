package r4;

/** ZXing's FormatException under its short name. */
public final class d_2 extends barcode.DecodeException {
}
