/*
 * Declares get and set for one payload of any Object type.
 */
package unnamed;

/**
 * Something that carries an extra payload object.
 */
public interface PayloadHolder {
    Object getPayload();

    void setPayload(Object payload);
}
