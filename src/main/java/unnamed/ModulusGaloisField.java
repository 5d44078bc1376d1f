/*
 * Prime-field arithmetic modulo size, where multiply, inverse and log are lookups in tables of the
 * generator's powers, filled once in the constructor. The constructor is private, so PDF417_FIELD
 * is the only instance.
 */
package unnamed;

public final class ModulusGaloisField {

  /**
   * Integers modulo 929 with generator 3; add and subtract are modular, not XOR.
   */
  public static final ModulusGaloisField PDF417_FIELD = new ModulusGaloisField(929, 3);

  private final int[] expTable;
  /**
   * logTable[0] is never written and stays 0, which is why log() and inverse() reject zero
   * themselves.
   */
  private final int[] logTable;
  private final GaloisPoly zero;
  private final GaloisPoly one;
  private final int size;

  private ModulusGaloisField(int size, int generator) {
    this.size = size;

    expTable = new int[size];
    logTable = new int[size];
    // expTable[i] = 3^i mod 929. The last entry wraps back to 1, so the log loop stops one early
    // to keep log(1) at 0.
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      // x stays below 929, so x * 3 is at most 2784 and cannot overflow.
      x = x * generator % size;
    }
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }
    zero = new GaloisPoly(this, new int[]{0});
    one = new GaloisPoly(this, new int[]{1});
  }

  public GaloisPoly getZero() {
    return zero;
  }

  public GaloisPoly getOne() {
    return one;
  }

  /**
   * Index 0 holds the given coefficient and the rest stay zero; coefficient 0 returns the shared
   * zero.
   */
  public GaloisPoly buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zero;
    }
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new GaloisPoly(this, coefficients);
  }

  public int add(int a, int b) {
    // Operands in 0..928 sum below 1858, so one % is enough: 900 + 100 = 1000 gives 71.
    return (a + b) % size;
  }

  public int subtract(int a, int b) {
    // Adding size first keeps the dividend non-negative: subtract(5, 10) = (5 + 929 − 10) % 929 =
    // 924.
    return (a + size - b) % size;
  }

  public int exp(int i) {
    return expTable[i];
  }

  /**
   * Zero has no logarithm.
   */
  public int log(int i) {
    if (i == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[i];
  }

  public int inverse(int a) {
    // inverse(3) reads exp[927], which is 310, since 3 · 310 = 930 ≡ 1.
    if (a == 0) {
      throw new ArithmeticException();
    }
    // Inverse is 3^(928 − log a); for a = 1 that is exp[928] = 1.
    return expTable[size - logTable[a] - 1];
  }

  public int multiply(int a, int b) {
    // Zero has no log entry, so it returns early. Otherwise multiply(3, 9) = exp[(1 + 2) % 928] =
    // 27.
    if (a == 0 || b == 0) {
      return 0;
    }
    // Exponents cycle every size − 1 = 928, hence the modulus.
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  public int getSize() {
    return size;
  }

}
