/*
 * Immutable pair of ints with value equality; getFirst returns the constructor's first argument
 * and getSecond its second.
 */
package unnamed;

public class IntPair
{
    private final int second;
    private final int first;

    public IntPair(int second, int first)
    {
        this.second = second;
        this.first = first;
    }

    public final int getSecond()
    {
        return this.first;
    }

    public final int getFirst()
    {
        return this.second;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (!(obj instanceof IntPair))
            return false;

        IntPair other=(IntPair)obj;
        return (this.second == other.second) && (this.first == other.first);
    }

    @Override
    public final int hashCode()
    {
        // XOR makes (1,2) and (2,1) collide, and any (n,n) hashes to 0.
        return this.second ^ this.first;
    }

    @Override
    public final String toString()
    {
        // IntPair(3,4) prints as "3(4)".
        return second+"("+first+")";
    }
}
