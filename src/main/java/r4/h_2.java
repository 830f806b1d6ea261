package r4;

/** ZXing's NotFoundException under its short name. */
public final class h_2 extends barcode.NotFoundException {
}
