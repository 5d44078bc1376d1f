package unnamed;

public final class StringTuple {
    @x1 public final String first;
    @x1 public final String second;
    @x1 public final String third;
    @x1 public final String fourth;
    @x1 public final String fifth;

    public StringTuple(@x1 String first, @x1 String second, @x1 String third, @x1 String fourth, @x1 String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public boolean equals(@x1 Object o) {
        if (this == o) return true;
        if (!(o instanceof StringTuple)) return false;

        // This local hides the field, so the field is reached through this.second.
        StringTuple second;
        second = (StringTuple) o;
        // All five fields must match; nulls are allowed in any position.
        return ObjectUtils.equal(first, second.first) && ObjectUtils.equal(this.second, second.second) && ObjectUtils.equal(third, second.third) && ObjectUtils.equal(fourth, second.fourth) && ObjectUtils.equal(fifth, second.fifth);
    }

    @Override
    public int hashCode() {
        // Null fields add 0, matching equals, where two nulls compare equal.
        int result = 17;
        result = result *31 + (this.first!=null?this.first.hashCode():0);
        result = result *31 + (this.second!=null?this.second.hashCode():0);
        result = result *31 + (this.third!=null?this.third.hashCode():0);
        result = result *31 + (this.fourth!=null?this.fourth.hashCode():0);
        result = result *31 + (this.fifth!=null?this.fifth.hashCode():0);
        return result;
    }
}
