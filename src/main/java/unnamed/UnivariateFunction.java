/*
 * Abstract one-variable function: subclasses supply the value and its derivative at any x.
 */
package unnamed;

/**
 * A function of one variable with its derivative; {@link #curve} is the text it was built from.
 */
public abstract class UnivariateFunction {

    protected String curve;

    public abstract double evaluate(double x);

    public abstract double derivative(double x);
}
