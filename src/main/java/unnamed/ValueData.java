/*
 * Pairs a string value and an int code with an expiry time, set at construction to the current
 * wall-clock time plus one day, 86,400,000 ms.
 */
package unnamed;

public class ValueData {


    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        expired = System.currentTimeMillis()+(1000*60*60*24);
    }


    public String value;
    public int code;
    public long expired;

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expired +
                '}';
    }
}
