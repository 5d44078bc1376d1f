/*
 * Extends dom4j's SAX content handler: the base still builds the tree and drives the dispatch
 * handler, and each element event is also passed to an optional second handler with the live
 * element stack as its path. startElement tells that handler after the base has pushed the new
 * element, and endElement tells it before the base pops it. At both moments, the element in
 * question is the stack's current one.
 */
package unnamed;

import org.dom4j.DocumentFactory;
import org.dom4j.ElementHandler;
import org.dom4j.io.SAXContentHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Content handler that builds the document like its base and also tells one extra element
 * handler about the start and the end of every element.
 */
public class HandlerXmlReader extends SAXContentHandler {

    private ElementHandler elementHandler;

    public HandlerXmlReader(DocumentFactory documentFactory, ElementHandler dispatchHandler) {
        super(documentFactory, dispatchHandler);
    }

    /** May be null: then only the dispatch handler given at construction is told. */
    public void setElementHandler(ElementHandler elementHandler) {
        this.elementHandler = elementHandler;
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qualifiedName, Attributes attributes) throws SAXException {
        super.startElement(namespaceURI, localName, qualifiedName, attributes);
        if (elementHandler != null) {
            elementHandler.onStart(getElementStack());
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        // Told before the base pops the element, so the handler still sees it as current.
        if (elementHandler != null) {
            elementHandler.onEnd(getElementStack());
        }
        super.endElement(namespaceURI, localName, qName);
    }
}
