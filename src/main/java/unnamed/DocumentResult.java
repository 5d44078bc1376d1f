package unnamed;

import javax.xml.transform.sax.SAXResult;

import org.w3c.dom.Document;
import org.xml.sax.ContentHandler;
import org.xml.sax.ext.LexicalHandler;

/**
 * A SAXResult that builds a DOM. One DocumentBuilderHandler receives both content events and
 * lexical events such as comments and CDATA.
 */
public class DocumentResult extends SAXResult {
  /** Document builder handler. */
  private DocumentBuilderHandler handler;

  /** Constructs a result object. */
  public DocumentResult() {
    this(new DocumentBuilderHandler());
  }

  /**
   * Returns the created DOM document.
   *
   * @return The created DOM document.
   */
  public Document getDocument() {
    return handler.getDocument();
  }

  /**
   * Sets the SAX content handler.
   *
   * @param handler The SAX content handler.
   */
  @Override
  public void setHandler(final ContentHandler handler) {
    // Handlers of any other type are ignored, so content and lexical events keep going to the same
    // builder.
    if (handler instanceof DocumentBuilderHandler) {
      this.handler = (DocumentBuilderHandler) handler;
      super.setHandler(this.handler);
    }
  }

  /**
   * Sets the SAX lexical handler.
   *
   * @param handler The SAX lexical handler.
   */
  @Override
  public void setLexicalHandler(final LexicalHandler handler) {
    if (handler instanceof DocumentBuilderHandler) {
      this.handler = (DocumentBuilderHandler) handler;
      super.setLexicalHandler(this.handler);
    }
  }

  /**
   * Constructs a result object.
   *
   * @param handler Document builder handler.
   */
  public DocumentResult(final DocumentBuilderHandler handler) {
    this.handler = handler;
    // Registering the handler in both roles puts lexical events into the same document as the
    // elements.
    super.setHandler(this.handler);
    super.setLexicalHandler(this.handler);
  }
}
