/*
 * A dom4j SAXReader whose content handler is a HandlerXmlReader built from the reader's own
 * document factory and dispatch handler, with an optional ElementHandler passed on to it. The
 * handler is copied in when createContentHandler runs, so it has to be set before parsing starts
 * to take effect. Every constructor other than the no-argument one just forwards to the matching
 * SAXReader constructor.
 */
package unnamed;

import org.dom4j.DocumentFactory;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.dom4j.io.SAXContentHandler;
import org.dom4j.ElementHandler;

public class DomSaxReader extends SAXReader {
    private ElementHandler elementHandler;

    private boolean stripWhitespace;
    
    public DomSaxReader() {
		super();
	}
    public ElementHandler getElementHandler() {
		return elementHandler;
	}
    
    public boolean isStripWhitespace() {
		return stripWhitespace;
	}
    
    public void setStripWhitespace(boolean stripWhitespace) {
		this.stripWhitespace = stripWhitespace;
	}
    
    public void setElementHandler(ElementHandler elementHandler) {
		this.elementHandler = elementHandler;
	}
    /* (non-Javadoc)
     * @see org.dom4j.io.SAXReader#createContentHandler(org.xml.sax.XMLReader)
     */
    @Override
    protected SAXContentHandler createContentHandler(XMLReader xmlReader) {
            // Building from the inherited factory and dispatch handler keeps the reader's
            // configured document type and its registered path handlers. The stored
            // elementHandler, which may still be null, is handed over afterwards.
            HandlerXmlReader answer = new HandlerXmlReader(getDocumentFactory(), getDispatchHandler());
            answer.setElementHandler(elementHandler);
            return answer;
    }
    
	public DomSaxReader(boolean validating) {
		super(validating);
	}
	public DomSaxReader(DocumentFactory factory) {
		super(factory);
	}
	public DomSaxReader(DocumentFactory factory, boolean validating) {
		super(factory, validating);
	}
	public DomSaxReader(XMLReader xmlReader) {
		super(xmlReader);
	}
	public DomSaxReader(XMLReader xmlReader, boolean validating) {
		super(xmlReader, validating);
	}
	public DomSaxReader(String xmlReaderClassName) throws SAXException {
		super(xmlReaderClassName);
	}
	public DomSaxReader(String xmlReaderClassName, boolean validating)
			throws SAXException {
		super(xmlReaderClassName, validating);
	}
        
	
}
