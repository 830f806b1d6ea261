package coding.galois;

import app.polynomial.ModulusPoly;

/** A prime-order Galois field GF(929). */
public final class GaloisField {

  private static final int PRIME = 929;
  public final int[] expTable;
  public final int[] logTable;
  public final ModulusPoly zero;
  public final ModulusPoly one;

  /** Shared instance of the field. */
  public static final GaloisField DEFAULT = new GaloisField();

  public GaloisField() {
    expTable = new int[PRIME];
    logTable = new int[PRIME];
    int x = 1;
    // expTable[i] = 3^i mod 929, e.g. 1, 3, 9, 27. x stays below 929, so x * 3 cannot overflow
    // int.
    for (int i = 0; i < PRIME; i++) {
      expTable[i] = x;
      x = (x * 3) % PRIME;
    }
    // Stops at 928 powers. expTable[928] wraps back to 1 and would overwrite logTable[1] = 0.
    for (int i = 0; i < PRIME - 1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used
    zero = new ModulusPoly(this, new int[] {0});
    one = new ModulusPoly(this, new int[] {1});
  }

  /**
   * @return sum of two elements
   */
  public int add(int a, int b) {
    return (a + b) % PRIME;
  }

  /**
   * @return multiplicative inverse of a
   */
  public int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // Uses a^-1 = 3^(928 - log a). For example, inverse(3) = expTable[927] = 310, since 3 * 310 =
    // 930 ≡ 1.
    return expTable[PRIME - 1 - logTable[a]];
  }

  /**
   * @return product of two elements
   */
  public int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Exponents add modulo 928. For example, multiply(3, 9) = expTable[1 + 2] = 27.
    return expTable[(logTable[a] + logTable[b]) % (PRIME - 1)];
  }
}
