/*
 * An immutable result for a vehicle identification number whose parts are already split out,
 * tagged as the VIN type. The constructor only stores its arguments, and getDisplayText joins most
 * of them into two lines.
 */
package unnamed;

import com.google.zxing.client.result.ParsedResultType;

/**
 * Represents a parsed result that encodes vehicle identification information.
 */
public final class VinParsedResult  extends ParsedResultFormatter {

  private final String vin;
  private final String wmi;
  private final String vds;
  private final String vis;
  private final String region;
  private final String manufacturer;
  private final String serialNumber;
  private final int modelYear;
  private final char checkDigit;

  public VinParsedResult(String vin,
                         String wmi,
                         String vds,
                         String vis,
                         String region,
                         String manufacturer,
                         int modelYear,
                         char checkDigit,
                         String serialNumber) {
    // The serial number is the last argument, after the model year and check digit.
    super(ParsedResultType.VIN);
    this.vin = vin;
    this.wmi = wmi;
    this.vds = vds;
    this.vis = vis;
    this.region = region;
    this.manufacturer = manufacturer;
    this.modelYear = modelYear;
    this.checkDigit = checkDigit;
    this.serialNumber = serialNumber;
  }

  public String getRegion() {
    return region;
  }

  public int getModelYear() {
    return modelYear;
  }

  public char getCheckDigit() {
    return checkDigit;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public String getVin() {
    return vin;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public String getVds() {
    return vds;
  }

  public String getVis() {
    return vis;
  }

  public String getWmi() {
    return wmi;
  }

  @Override
  public String getDisplayText() {
    StringBuilder result = new StringBuilder(50);
    // The first line holds the three sections separated by spaces, for example ABC DEF GHI
    // followed by a newline. The vin and manufacturer are not shown.
    result.append(wmi).append(' ');
    result.append(vds).append(' ');
    result.append(vis).append('\n');
    // The second line starts with the region only when it is set, then the model year, check digit
    // and serial number, each separated by a space, with a final newline. A null serial number is
    // appended as the text null.
    if (region != null) {
      result.append(region).append(' ');
    }
    result.append(modelYear).append(' ');
    result.append(checkDigit).append(' ');
    result.append(serialNumber).append('\n');
    return result.toString();
  }
}
