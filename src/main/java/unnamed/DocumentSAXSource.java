/*
 * Lets a dom4j Document serve as the SAX source of a transformation. The input source is always a
 * DocumentInputSource wrapping the document. The XML reader is either a Dom4jReader or a chain of
 * filters whose innermost parent is the previous reader.
 */
package unnamed;

import javax.xml.transform.sax.SAXSource;

import org.dom4j.Document;
import org.dom4j.Node;
import org.xml.sax.InputSource;
import org.xml.sax.XMLFilter;
import org.xml.sax.XMLReader;

/**
 * <p>
 * <code>DocumentSAXSource</code> allows a dom4j Document to be used as the input for an
 * XSLT transformation.
 * </p>
 *
 */
public class DocumentSAXSource extends SAXSource {

    public static final String DOCUMENT_FEATURE
            = "http://org.dom4j.io.DoucmentSource/feature";

    private XMLReader reader;

    /**
     * Uses the document that owns the node, so passing any element still transforms the whole
     * document.
     */
    public DocumentSAXSource(Node node) {
        this.reader = new Dom4jReader();
        Document doc = node.getDocument();
        setDocument(doc);
    }

    public Document getDocument() {
        // The cast holds because every path that sets the input source stores a
        // DocumentInputSource.
        return ((DocumentInputSource) super.getInputSource()).getDocument();
    }

    public void setDocument(Document newDocument) {
        super.setInputSource(new DocumentInputSource(newDocument));
    }

    @Override
    public XMLReader getXMLReader() {
        return reader;
    }

    @Override
    public void setInputSource(InputSource inputSource)
            throws UnsupportedOperationException {

        if (!(inputSource instanceof DocumentInputSource)) {
            throw new UnsupportedOperationException();
        }
        super.setInputSource((DocumentInputSource) inputSource);
    }

    @Override
    public void setXMLReader(XMLReader reader)
            throws UnsupportedOperationException {

        // For a filter chain, the innermost filter gets the current reader as its parent, so the
        // Dom4jReader's events pass up through every filter and the outermost filter becomes the
        // reader. For example, if filter A's parent is filter B, B's parent is set and A is
        // stored. Any other reader type is refused.
        if (reader instanceof Dom4jReader) {
            this.reader = (Dom4jReader) reader;
        } else if (reader instanceof XMLFilter) {
            XMLFilter eventSource = (XMLFilter) reader;
            XMLReader parent = eventSource.getParent();

            while (parent instanceof XMLFilter) {
                eventSource = (XMLFilter) parent;
                parent = eventSource.getParent();
            }
            eventSource.setParent(this.reader);
            this.reader = reader;
        } else {
            throw new UnsupportedOperationException();
        }
    }

    public DocumentSAXSource(Document newDocument) {
        reader = new Dom4jReader();
        setDocument(newDocument);
    }
}
