/*
 * Mutable holder for an integer minimum, maximum and step, compared by all three values.
 */
package unnamed;

public class IntRange2 {
    private int max;
    private int min;
    private int step;

    public IntRange2(int min, int max, int step) {
        this.min = min;
        this.max = max;
        this.step = step;
    }

    public int getMax() {
        return this.max;
    }

    public int getMin() {
        return this.min;
    }

    public int getStep() {
        return this.step;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IntRange2 intRange = (IntRange2) o;
        if (this.min != intRange.min || this.max != intRange.max) {
            return false;
        }
        if (this.step != intRange.step) {
            return false;
        }
        return true;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Combines the same fields as equals; for example, min 1, max 5, step 2 gives (31+5)*31+2 =
     * 1118. Setters change this value, so don't mutate an instance stored in a hash-based
     * collection.
     */
    @Override
    public int hashCode() {
        return ((this.min * 31) + this.max) * 31 + this.step;
    }
}
