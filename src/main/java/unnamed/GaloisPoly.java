/*
 * Does polynomial arithmetic over a ModulusGaloisField, delegating every coefficient operation to
 * the field's add, subtract and multiply. The constructor normalizes the array so index 0 holds
 * the highest nonzero term, and isZero, getDegree and the shortcuts in add and multiply rely on
 * that form. Results are new instances, though a shortcut may return this, other or the field's
 * zero.
 */
package unnamed;

/**
 * A polynomial whose coefficients are elements of a {@link ModulusGaloisField}, highest degree first.
 * Instances are immutable.
 */
final class GaloisPoly {

    private final ModulusGaloisField field;
    private final int[] coefficients;

    GaloisPoly(ModulusGaloisField field, int[] coefficients) {
        // An empty array has no degree at all, so it is rejected rather than treated as zero.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading zero terms are dropped; the zero polynomial keeps one 0.
            int firstNonZero = 1;
            // For {0, 0, 4, 1} the scan stops at index 2 and the stored array is {4, 1}.
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    /**
     * The zero polynomial reports degree 0, the same as a nonzero constant.
     */
    int getDegree() {
        return coefficients.length - 1;
    }

    boolean isZero() {
        // Checking index 0 is enough because normalization leaves 0 first only in the array {0}.
        return coefficients[0] == 0;
    }

    /** The coefficient of x^degree. */
    int getCoefficient(int degree) {
        // Indexes from the end: for {3, 0, 5}, meaning 3x^2 + 5, degree 0 reads index 2 (5) and
        // degree 2 reads index 0 (3); a degree outside 0..getDegree() throws.
        return coefficients[coefficients.length - 1 - degree];
    }

    /** The value of the polynomial at a. */
    int evaluateAt(int a) {
        if (a == 0) {
            return getCoefficient(0);
        }
        if (a == 1) {
            // At 1 every power is 1, so the value is just the field sum of all coefficients.
            int result = 0;
            for (int coefficient : coefficients) {
                result = field.add(result, coefficient);
            }
            return result;
        }
        // Horner's rule: for {3, 0, 5} the loop computes (3·a + 0)·a + 5, one field multiply and
        // add per coefficient.
        int result = coefficients[0];
        for (int i = 1; i < coefficients.length; i++) {
            result = field.add(field.multiply(a, result), coefficients[i]);
        }
        return result;
    }

    GaloisPoly add(GaloisPoly other) {
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        // Lengths align at the low end: for {1, 2, 3} plus {4, 5}, lengthDiff is 1, sum[0] copies
        // 1, and the rest become 2+4 and 3+5 under field addition; terms that cancel are trimmed
        // by the constructor.
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = field.add(smaller[i - lengthDiff], larger[i]);
        }
        return new GaloisPoly(field, sum);
    }

    GaloisPoly subtract(GaloisPoly other) {
        if (other.isZero()) {
            return this;
        }
        return add(other.negative());
    }

    GaloisPoly multiply(GaloisPoly other) {
        if (isZero() || other.isZero()) {
            return field.getZero();
        }
        int[] aCoefficients = coefficients;
        int[] bCoefficients = other.coefficients;
        // A product of m and n coefficients has m + n - 1 terms, and each pair i, j adds into
        // index i + j.
        int[] product = new int[aCoefficients.length + bCoefficients.length - 1];
        for (int i = 0; i < aCoefficients.length; i++) {
            for (int j = 0; j < bCoefficients.length; j++) {
                product[i + j] = field.add(product[i + j], field.multiply(aCoefficients[i], bCoefficients[j]));
            }
        }
        return new GaloisPoly(field, product);
    }

    GaloisPoly negative() {
        int[] negativeCoefficients = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            negativeCoefficients[i] = field.subtract(0, coefficients[i]);
        }
        return new GaloisPoly(field, negativeCoefficients);
    }

    GaloisPoly multiplyScalar(int scalar) {
        if (scalar == 0) {
            return field.getZero();
        }
        if (scalar == 1) {
            return this;
        }
        int[] product = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new GaloisPoly(field, product);
    }

    GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.getZero();
        }
        // The extra degree slots at the end stay 0, so {3, 5} times c·x^2 becomes {3c, 5c, 0, 0}.
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPoly(field, product);
    }
}
