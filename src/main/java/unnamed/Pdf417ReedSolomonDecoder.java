/*
 * Corrects PDF417 codewords in place with Reed-Solomon arithmetic over ModulusGaloisField.
 * decode() computes syndromes, returns 0 at once when all are zero, and otherwise runs runEuclid
 * on x^numECCodewords and the syndrome polynomial to get the locator sigma and evaluator omega.
 * findErrorLocations() finds sigma's roots by exhaustive search, findErrorMagnitudes() applies
 * Forney's formula, and decode() subtracts each magnitude at its position. Any inconsistent step
 * throws ChecksumException; one thrown in the final loop leaves earlier corrections already
 * written.
 */
package unnamed;

import com.google.zxing.ChecksumException;

public final class Pdf417ReedSolomonDecoder {

    private final ModulusGaloisField field = ModulusGaloisField.PDF417_FIELD;

    /**
     * Tries every nonzero field element as a root of the locator. The inverse of each root is an
     * error location.
     */
    private int[] findErrorLocations(GaloisPoly errorLocator) throws ChecksumException {
        // The locator's degree is the number of errors it claims, so exactly that many roots must
        // be found.
        int numErrors = errorLocator.getDegree();
        int[] result = new int[numErrors];
        int e = 0;
        // Starts at 1 because 0 has no inverse, and stops as soon as every expected root is found.
        for (int i = 1; i < field.getSize() && e < numErrors; i++) {
            if (errorLocator.evaluateAt(i) == 0) {
                result[e] = field.inverse(i);
                e++;
            }
        }
        // Finding fewer roots than the locator degree means the errors cannot be corrected.
        if (e != numErrors) {
            throw ChecksumException.getChecksumInstance();
        }
        return result;
    }

    private int[] findErrorMagnitudes(GaloisPoly errorEvaluator,
                                             GaloisPoly errorLocator,
                                             int[] errorLocations) {
        int errorLocatorDegree = errorLocator.getDegree();
        // The formal derivative gives x^(i-1) a coefficient of i times the coefficient of x^i.
        // Arrays hold the highest degree first, hence the index degree - i.
        int[] formalDerivativeCoefficients = new int[errorLocatorDegree];
        // For degree 2 with coefficients c2, c1, c0 the array becomes [2·c2, c1], the derivative
        // 2·c2·x + c1; the constant term drops out.
        for (int i = 1; i <= errorLocatorDegree; i++) {
            formalDerivativeCoefficients[errorLocatorDegree - i] =
                    field.multiply(i, errorLocator.getCoefficient(i));
        }
        GaloisPoly formalDerivative = new GaloisPoly(field, formalDerivativeCoefficients);

        // This is directly applying Forney's Formula
        int s = errorLocations.length;
        int[] result = new int[s];
        for (int i = 0; i < s; i++) {
            // errorLocations holds inverses of the roots, so inverting again gives back the root
            // where sigma vanishes.
            int xiInverse = field.inverse(errorLocations[i]);
            // Forney's value is -omega(X^-1) divided by sigma'(X^-1).
            int numerator = field.subtract(0, errorEvaluator.evaluateAt(xiInverse));
            int denominator = field.inverse(formalDerivative.evaluateAt(xiInverse));
            result[i] = field.multiply(numerator, denominator);
        }
        return result;
    }

    /**
     * Extended Euclid on x^R and the syndrome, stopping once the remainder degree drops below R/2.
     * Then t holds the error locator and r the evaluator.
     */
    private GaloisPoly[] runEuclid(GaloisPoly a, GaloisPoly b, int R) throws ChecksumException {
        // Keeps the higher-degree polynomial as the dividend.
        if (a.getDegree() < b.getDegree()) {
            GaloisPoly temp = a;
            a = b;
            b = temp;
        }

        // Invariant: t times b equals r modulo a at each step, which is what makes the final t a
        // locator and r its evaluator.
        GaloisPoly rLast = a;
        GaloisPoly r = b;
        GaloisPoly tLast = field.getZero();
        GaloisPoly t = field.getOne();

        // R/2 is integer division: with 4 EC codewords the loop ends once r's degree falls below
        // 2.
        while (r.getDegree() >= R / 2) {
            // A zero remainder before the degree bound is reached means the input cannot be
            // decoded.
            if (r.isZero()) {
                throw ChecksumException.getChecksumInstance();
            }
            // Divide rLast by r; the quotient goes to q, the remainder stays in rLast
            GaloisPoly q = field.getZero();
            // Inverted once, because r stays fixed while rLast is divided by it.
            int a_by_b_leading = r.getCoefficient(r.getDegree());
            int a_by_b_constant = field.inverse(a_by_b_leading);
            // Each pass cancels rLast's leading term: scale matches the leading coefficients, the
            // shifted multiple of r is subtracted and the matching monomial is added to q.
            while (rLast.getDegree() >= r.getDegree() && !rLast.isZero()) {
                int degreeDiff = rLast.getDegree() - r.getDegree();
                int scale = field.multiply(rLast.getCoefficient(rLast.getDegree()), a_by_b_constant);
                q = q.add(field.buildMonomial(degreeDiff, scale));
                rLast = rLast.subtract(r.multiplyByMonomial(degreeDiff, scale));
            }

            // Works out to tLast - q*t.
            GaloisPoly nextT = q.multiply(t).subtract(tLast).negative();
            // Shifts the pairs: old r becomes rLast and the new remainder becomes r, and the same
            // for t.
            GaloisPoly remainder = rLast;
            rLast = r;
            r = remainder;
            tLast = t;
            t = nextT;
        }

        // Scales so that sigma(0) = 1. A zero constant term cannot be inverted.
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw ChecksumException.getChecksumInstance();
        }

        int inverse = field.inverse(sigmaTildeAtZero);
        // Both are scaled by the same factor, so the ratio used in Forney's formula does not
        // change.
        GaloisPoly sigma = t.multiplyScalar(inverse);
        GaloisPoly omega = r.multiplyScalar(inverse);

        return new GaloisPoly[]{sigma, omega};
    }

    /**
     * <p>Decodes given set of received codewords, which include both data and error-correction
     * codewords. Really, this means it uses Reed-Solomon to detect and correct errors, in-place,
     * in the input.</p>
     *
     * @param received         data and error-correction codewords
     * @param numECCodewords   number of error-correction codewords available
     * @param erasures location of erasures
     * @return the number of errors corrected
     * @throws ChecksumException if error correction fails
     */
    public int decode(int[] received, int numECCodewords, int[] erasures) throws ChecksumException {
        // received[0] is the coefficient of the highest power.
        GaloisPoly poly = new GaloisPoly(field, received);
        int[] S = new int[numECCodewords];
        boolean error = false;
        // Syndromes are stored highest index first. With 4 EC codewords, S holds the values at
        // field.exp(4), exp(3), exp(2) and exp(1).
        for (int i = numECCodewords; i > 0; i--) {
            int eval = poly.evaluateAt(field.exp(i));
            S[numECCodewords - i] = eval;
            if (eval != 0) {
                error = true;
            }
        }

        // All-zero syndromes mean received is left untouched and 0 is returned.
        if (!error) {
            return 0;
        }

        GaloisPoly knownErrors = field.getOne();
        if (erasures != null) {
            for (int erasure : erasures) {
                // b is exp of the erasure's distance from the last codeword, the same position
                // convention the correction loop reverses with log.
                int b = field.exp(received.length - 1 - erasure);
                // Add (1 - bx) term:
                GaloisPoly term = new GaloisPoly(field, new int[]{field.subtract(0, b), 1});
                knownErrors = knownErrors.multiply(term);
            }
        }

        GaloisPoly syndrome = new GaloisPoly(field, S);
        // x^numECCodewords serves as the modulus, and the same count is the degree bound R.
        GaloisPoly[] sigmaOmega =
                runEuclid(field.buildMonomial(numECCodewords, 1), syndrome, numECCodewords);
        GaloisPoly sigma = sigmaOmega[0];
        GaloisPoly omega = sigmaOmega[1];

        // If sigma has fewer roots than its degree, this throws before any codeword is changed.
        int[] errorLocations = findErrorLocations(sigma);
        int[] errorMagnitudes = findErrorMagnitudes(omega, sigma, errorLocations);

        for (int i = 0; i < errorLocations.length; i++) {
            // log gives k counted from the last codeword. With length 10 and k 3, the index is 6.
            // A negative index lies outside the array.
            int position = received.length - 1 - field.log(errorLocations[i]);
            if (position < 0) {
                throw ChecksumException.getChecksumInstance();
            }
            // Corrects the codeword in place.
            received[position] = field.subtract(received[position], errorMagnitudes[i]);
        }
        // The count is the number of located errors, which equals sigma's degree.
        return errorLocations.length;
    }
}
