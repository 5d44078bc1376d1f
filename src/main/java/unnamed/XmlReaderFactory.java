/*
 * A static helper that asks JAXP's SAXParserFactory for a new parser on each call and returns its
 * XMLReader. No state is kept between calls.
 */
package unnamed;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Makes namespace-aware SAX readers through JAXP.
 */
public final class XmlReaderFactory {

    private XmlReaderFactory() {
    }

    public static XMLReader createXMLReader(boolean validating) throws SAXException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setValidating(validating);
        // Namespace awareness is always on, whatever validating is set to.
        factory.setNamespaceAware(true);
        try {
            return factory.newSAXParser().getXMLReader();
        } catch (ParserConfigurationException e) {
            // ParserConfigurationException is wrapped in a SAXException, so callers handle one
            // checked type; the original is kept as the cause.
            throw new SAXException("Could not create a SAX parser", e);
        }
    }
}
