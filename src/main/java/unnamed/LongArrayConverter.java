package unnamed;

public interface LongArrayConverter {
    long[] convert(Track3 domSnapshot);
}
