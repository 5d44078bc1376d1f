package unnamed;

/**
 * How the privacy line under the one-key login is written: the texts around up to three
 * protocols, their names and page titles, and its layout.
 */
public class PrivacyUiConfig {
    public String startText;
    public String appendText;
    public String connectorOne;
    public String connectorTwo;
    public String connectorThree;
    public String protocolNameOne;
    public String protocolNameTwo;
    public String protocolNameThree;
    public String[] protocolTitles;
    public boolean bracketsHidden;
    public boolean operatorProtocolLast;
    public boolean privacyCenterHorizontal;
    public boolean privacyGravityLeft;
    public boolean protocolUnderline;
    /** In dp; -1 leaves the width as laid out. */
    public int privacyWidth = -1;

    public String getStartText() {
        return startText;
    }

    public String getAppendText() {
        return appendText;
    }

    public String getConnectorOne() {
        return connectorOne;
    }

    public String getConnectorTwo() {
        return connectorTwo;
    }

    public String getConnectorThree() {
        return connectorThree;
    }

    public String getProtocolNameOne() {
        return protocolNameOne;
    }

    public String getProtocolNameTwo() {
        return protocolNameTwo;
    }

    public String getProtocolNameThree() {
        return protocolNameThree;
    }

    public String[] getProtocolTitles() {
        return protocolTitles;
    }

    public boolean isBracketsHidden() {
        return bracketsHidden;
    }

    public boolean isOperatorProtocolLast() {
        return operatorProtocolLast;
    }

    public boolean isPrivacyCenterHorizontal() {
        return privacyCenterHorizontal;
    }

    public boolean isPrivacyGravityLeft() {
        return privacyGravityLeft;
    }

    public boolean isProtocolUnderline() {
        return protocolUnderline;
    }

    public int getPrivacyWidth() {
        return privacyWidth;
    }
}
