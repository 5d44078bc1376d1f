/*
 * Converts a 32-bit sample flags word to separate fields and back. From the top bit down, the word
 * holds reserved (4 bits), then isLeading, dependsOn, isDependedOn and hasRedundancy (2 bits
 * each), paddingValue (3 bits), isDifferentSample (1 bit) and degradationPriority (16 bits). The
 * ByteBuffer constructor unpacks the fields with masks and shifts. write packs them back at the
 * same positions.
 */
package unnamed;

import java.nio.ByteBuffer;
import com.coremedia.iso.IsoTypeWriter;
import com.coremedia.iso.IsoTypeReader;

/**
 * Dependency and priority indicators of a sample, packed into a 32-bit value.
 */
public class SampleFlags {
    private int degradationPriority;
    private boolean isDifferentSample;

    private byte isLeading;
    private byte reserved;
    private byte dependsOn;
    private byte isDependedOn;
    private byte hasRedundancy;
    private byte paddingValue;

    public SampleFlags() {
    }

    /**
     * Example: the word 0x02010005 gives dependsOn 2, isDifferentSample true and
     * degradationPriority 5, with every other field 0.
     */
    public SampleFlags(ByteBuffer bb) {
        // Read into a long so the value stays non-negative even when bit 31 is set.
        long val = IsoTypeReader.readUInt32(bb);
        reserved = (byte) ((val & (15 << 28)) >> 28);
        isLeading = (byte) ((val & (3l << 26)) >> 26);
        dependsOn = (byte) ((val & (3l << 24)) >> 24);
        isDependedOn = (byte) ((val & (3l << 22)) >> 22);
        hasRedundancy = (byte) ((val & (3l << 20)) >> 20);
        paddingValue = (byte) ((val & (7l << 17)) >> 17);
        isDifferentSample = ((val & (1l << 16)) >> 16) > 0;
        degradationPriority = (int) (val & 0xFFFFl);
    }

    /**
     * Fields are ORed in at the same shifts the constructor reads them from. Nothing is masked
     * here, so each field must already fit its width, for example 0 to 3 for dependsOn and 0 to
     * 65535 for degradationPriority.
     */
    public void write(ByteBuffer bb) {
        long val = 0;
        val |= reserved << 28;
        val |= isLeading << 26;
        val |= dependsOn << 24;
        val |= isDependedOn << 22;
        val |= hasRedundancy << 20;
        val |= paddingValue << 17;
        val |= isDifferentSample ? (1l << 16) : 0;
        val |= degradationPriority;
        IsoTypeWriter.writeUInt32(bb, val);
    }

    public int getReserved() {
        return reserved;
    }

    /**
     * The int is narrowed to a byte and is not checked against the field's bit width.
     */
    public void setReserved(int reserved) {
        this.reserved = (byte) reserved;
    }

    public int getDegradationPriority() {
        return degradationPriority;
    }

    public void setDegradationPriority(int degradationPriority) {
        this.degradationPriority = degradationPriority;
    }

    public int getDependsOn() {
        return dependsOn;
    }

    public void setDependsOn(int dependsOn) {
        this.dependsOn = (byte) dependsOn;
    }

    public int getHasRedundancy() {
        return hasRedundancy;
    }

    public void setHasRedundancy(int hasRedundancy) {
        this.hasRedundancy = (byte) hasRedundancy;
    }

    public int getIsDependedOn() {
        return isDependedOn;
    }

    public void setIsDependedOn(int isDependedOn) {
        this.isDependedOn = (byte) isDependedOn;
    }

    public int getPaddingValue() {
        return paddingValue;
    }

    public void setPaddingValue(int paddingValue) {
        this.paddingValue = (byte) paddingValue;
    }

    public boolean isDifferentSampleFlag() {
        return isDifferentSample;
    }

    public void setIsDifferentSample(boolean isDifferentSample) {
        this.isDifferentSample = isDifferentSample;
    }

    @Override
    public boolean equals(Object o) {
        // Compares all eight packed fields, the same set that hashCode combines.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SampleFlags that = (SampleFlags) o;

        if (isLeading != that.isLeading) return false;
        if (reserved != that.reserved) return false;
        if (degradationPriority != that.degradationPriority) return false;
        if (dependsOn != that.dependsOn) return false;
        if (hasRedundancy != that.hasRedundancy) return false;
        if (isDependedOn != that.isDependedOn) return false;
        if (isDifferentSample != that.isDifferentSample) return false;
        if (paddingValue != that.paddingValue) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals, so equal flags always give equal hashes.
        int result = (int) reserved;
        result = 31 * result + (int) isLeading;
        result = 31 * result + (int) dependsOn;
        result = 31 * result + (int) isDependedOn;
        result = 31 * result + (int) hasRedundancy;
        result = 31 * result + (int) paddingValue;
        result = 31 * result + (isDifferentSample ? 1 : 0);
        result = 31 * result + degradationPriority;
        return result;
    }

    @Override
    public String toString() {
        return "SampleFlags{" +
                "reserved=" + reserved +
                ", isLeading=" + isLeading +
                ", depOn=" + dependsOn +
                ", isDepOn=" + isDependedOn +
                ", hasRedundancy=" + hasRedundancy +
                ", padValue=" + paddingValue +
                ", isDiffSample=" + isDifferentSample +
                ", degradPrio=" + degradationPriority +
                '}';
    }
}
