/*
 * An event object carrying one string value, readable and replaceable through the public field or
 * its accessors.
 */
package unnamed;

public class ConnectionReadyEvent {
	public String value;

	public ConnectionReadyEvent(String val)
	{
		this.value=val;
	}


	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
