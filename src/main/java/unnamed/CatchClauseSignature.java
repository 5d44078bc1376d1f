/*
 * Adds the caught type and the parameter name to an AspectJ signature.
 */
package unnamed;

import org.aspectj.lang.Signature;

/**
 * The signature of a catch clause: the caught exception class and its parameter name.
 */
public interface CatchClauseSignature extends Signature {

    Class getParameterType();

    String getParameterName();
}
