/*
 * Lets code that expects an XMLReader consume an in-memory dom4j document without writing it out
 * as text first.
 */
package unnamed;

import org.dom4j.io.SAXWriter;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XMLReader that "parses" a {@link DocumentInputSource} by writing its document out as SAX events
 * to the registered handlers.
 */
public class Dom4jReader extends SAXWriter {

    @Override
    public void parse(InputSource input) throws SAXException {
        if (input instanceof DocumentInputSource) {
            write(((DocumentInputSource) input).getDocument());
        } else {
            // Any other InputSource is handed to SAXWriter's own parse unchanged.
            super.parse(input);
        }
    }
}
