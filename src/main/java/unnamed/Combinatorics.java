package unnamed;

/**
 * Combinatorics utilities.
 */
public final class Combinatorics {

  // Prevent construction.
  private Combinatorics() {
  }

  /**
   * Returns the number of ways to choose {@code k} elements out of {@code n}.
   */
  private static int binomial(int n, int k) {
    // Multiplies down from n to the larger denominator while dividing by 1 up to the smaller one.
    // For example, binomial(5, 2) gives 5/1 = 5, then 5*4/2 = 10.
    int minDenom = n - k;
    int maxDenom = k;
    if (minDenom > maxDenom) {
      minDenom = k;
      maxDenom = n - k;
    }

    int result = 1;
    int i = 1;
    for (; n > maxDenom; n--) {
      result *= n;
      // Dividing as it goes keeps the result exact, since the product of i consecutive integers is
      // divisible by i!, and keeps intermediates smaller.
      if (i <= minDenom) {
        result /= i;
        i++;
      }
    }
    // any factors that weren't removed
    for (; i <= minDenom; i++) {
      result /= i;
    }
    return result;
  }

  /**
   * Computes the value of the given element widths among all combinations with the same total
   * width whose elements are no wider than {@code maxC}.
   *
   * @param Ims  the widths of the elements
   * @param maxC the maximum width of a single element
   * @param withZeros whether combinations without a narrow element are left out
   */
  public static int countCombinations(int[] Ims, int maxC, boolean withZeros) {
    int total = 0;
    for (int Im : Ims) {
      total += Im;
    }
    int numLoops = Ims.length;
    int ri = 0;
    int narrowMask = 0;

    // The last element's width is fixed by what remains of the total, so it gets no loop of its
    // own.
    for (int loop = 0; loop < numLoops - 1; loop++) {
      int loopMask = 1 << loop;
      narrowMask |= loopMask;
      int cn = 1;
      while (cn < Ims[loop]) {
        int nk = total - cn;
        int nj = numLoops - loop;
        int ways = binomial(nk - 1, nj - 2);
        if (withZeros && narrowMask == 0) {
          if (nk - (nj - 1) >= nj - 1) {
            ways -= binomial(nk - nj, nj - 2);
          }
        }
        if (nj - 1 > 1) {
          int lessWays = 0;
          for (int ni = nk - (nj - 2); ni > maxC; ni--) {
            lessWays += binomial(nk - ni - 1, nj - 3);
          }
          ways -= lessWays * (numLoops - 1 - loop);
        } else if (nk > maxC) {
          ways--;
        }
        ri += ways;
        cn++;
        // The narrow flag holds only for the first width tried in each element.
        narrowMask &= ~loopMask;
      }
      total -= cn;
    }
    return ri;
  }
}
