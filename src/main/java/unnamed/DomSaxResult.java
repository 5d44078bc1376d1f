package unnamed;

import javax.xml.transform.sax.SAXResult;

import org.dom4j.Document;
import org.xml.sax.ContentHandler;
import org.xml.sax.ext.LexicalHandler;
import org.dom4j.io.SAXContentHandler;

/**
 * JAXP javax.xml.transform.Result implementation for SAX2 generation into a dom4j Document
 */
public class DomSaxResult extends SAXResult {
    private SAXContentHandler contentHandler;

    /**
     * Default constructor
     */
    public DomSaxResult() {
        this(new SAXContentHandler());
    }

    /**
     * Constructor for exposing a specific Dom4j content handler
     *
     * @param contentHandler Dom4j content handler
     */
    public DomSaxResult(SAXContentHandler contentHandler) {
        this.contentHandler = contentHandler;
        // The same handler receives both content and lexical events, so comments and CDATA also
        // reach the built Document.
        super.setHandler(this.contentHandler);
        super.setLexicalHandler(this.contentHandler);
    }

    /**
     * Return the Document created by this Result
     *
     * @return Document - Document created
     */
    public Document getDocument() {
        return contentHandler.getDocument();
    }

    @Override
    public void setHandler(ContentHandler handler) {
        // Handlers that are not SAXContentHandler are ignored, so getDocument always reads a
        // SAXContentHandler.
        if (handler instanceof SAXContentHandler) {
            contentHandler = (SAXContentHandler) handler;
            super.setHandler(contentHandler);
        }
    }

    @Override
    public void setLexicalHandler(LexicalHandler handler) {
        if (handler instanceof SAXContentHandler) {
            contentHandler = (SAXContentHandler) handler;
            super.setLexicalHandler(contentHandler);
        }
    }
}
