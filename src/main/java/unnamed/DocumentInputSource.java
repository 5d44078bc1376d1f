/*
 * Wraps an already built document so it can pass through APIs that take an InputSource.
 */
package unnamed;

import org.dom4j.Document;
import org.xml.sax.InputSource;

/**
 * An InputSource that holds a dom4j Document instead of a stream; a {@link Dom4jReader} turns it
 * into SAX events.
 */
public class DocumentInputSource extends InputSource {

    private Document document;

    public DocumentInputSource(Document document) {
        this.document = document;
        // The document's name doubles as the system id reported for this source.
        setSystemId(document.getName());
    }

    public Document getDocument() {
        return document;
    }
}
