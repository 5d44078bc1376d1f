package unnamed;

public interface LongArrayConverter {
    long[] convert(LongArraySource domSnapshot);
}
