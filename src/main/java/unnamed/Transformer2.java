/*
 * Declares a single transform that maps one qo0 value to another.
 */
package unnamed;

/**
 * 对数据进行变换
 */
public interface Transformer2 extends tl0 {

    qo0 transform(qo0 data);
}
