/*
 * Routes the creation of dom4j nodes, names, patterns and XPath objects through one replaceable
 * DocumentFactory. Each new… method passes its arguments unchanged to the matching create method
 * of the current factory. Swapping the factory through setFactory or the second constructor
 * therefore changes what all later calls build. The default constructor and setFactory(null) use
 * dom4j's shared instance.
 */
package unnamed;

import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.CDATA;
import org.dom4j.Comment;
import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.DocumentType;
import org.dom4j.Element;
import org.dom4j.Entity;
import org.dom4j.Namespace;
import org.dom4j.ProcessingInstruction;
import org.dom4j.QName;
import org.dom4j.Text;
import org.jaxen.VariableContext;
import org.dom4j.XPath;
import org.dom4j.NodeFilter;
import org.dom4j.rule.Pattern;

public abstract class DocumentFactoryWrapper {
   /**
    * Read on every call rather than cached, so a replacement takes effect at once.
    */
   private DocumentFactory factory;

   public DocumentFactoryWrapper() {
      this.factory = DocumentFactory.getInstance();
   }

   /**
    * Builds the attribute name from a plain string; newAttributeWithQName takes a ready QName
    * instead.
    */
   public Attribute newAttribute(Element owner, String name, String value) {
      return this.factory.createAttribute(owner, name, value);
   }

   public Attribute newAttributeWithQName(Element owner, QName qName, String value) {
      return this.factory.createAttribute(owner, qName, value);
   }

   public CDATA newCDATA(String text) {
      return this.factory.createCDATA(text);
   }

   public Comment newComment(String text) {
      return this.factory.createComment(text);
   }

   public DocumentType newDocType(String systemID, String publicName, String externalID) {
      return this.factory.createDocType(systemID, publicName, externalID);
   }

   public Document newDocument() {
      return this.factory.createDocument();
   }

   /**
    * Creates a document with the given element as its root.
    */
   public Document newDocumentFromElement(Element element) {
      return this.factory.createDocument(element);
   }

   public Element newElement(String name) {
      return this.factory.createElement(name);
   }

   public Element newElementFromQName(QName qName) {
      return this.factory.createElement(qName);
   }

   public Entity newEntity(String name, String text) {
      return this.factory.createEntity(name, text);
   }

   public Namespace newNamespace(String prefix, String uri) {
      return this.factory.createNamespace(prefix, uri);
   }

   public Pattern newPattern(String text) {
      return this.factory.createPattern(text);
   }

   public ProcessingInstruction newProcessingInstruction(String target, String data) {
      return this.factory.createProcessingInstruction(target, data);
   }

   /**
    * Same as newProcessingInstruction, except the data is given as name–value pairs instead of one
    * string.
    */
   public ProcessingInstruction newProcessingInstructionWithMap(String target, Map<String, String> data) {
      return this.factory.createProcessingInstruction(target, data);
   }

   public QName newQName(String name) {
      return this.factory.createQName(name);
   }

   /**
    * The QName overloads differ only in how the namespace is given: by URI, by prefix and URI, or
    * by a Namespace object. newQName uses the name alone.
    */
   public QName newQNameWithUri(String name, String url) {
      return this.factory.createQName(name, url);
   }

   public QName newQNameWithPrefix(String localName, String prefix, String uri) {
      return this.factory.createQName(localName, prefix, uri);
   }

   public QName newQNameWithNamespace(String name, Namespace namespace) {
      return this.factory.createQName(name, namespace);
   }

   public Text newText(String text) {
      return this.factory.createText(text);
   }

   public XPath newXPath(String xPathExpression) {
      return this.factory.createXPath(xPathExpression);
   }

   /**
    * The VariableContext supplies values for variables referenced in the expression.
    */
   public XPath newXPathWithContext(String xPathExpression, VariableContext variableContext) {
      return this.factory.createXPath(xPathExpression, variableContext);
   }

   /**
    * Returns a filter that tests nodes against the expression.
    */
   public NodeFilter newXPathFilter(String xPathFilterExpression) {
      return this.factory.createXPathFilter(xPathFilterExpression);
   }

   public NodeFilter newXPathFilterWithContext(String xPathFilterExpression, VariableContext variableContext) {
      return this.factory.createXPathFilter(xPathFilterExpression, variableContext);
   }

   public DocumentFactory getFactory() {
      return this.factory;
   }

   public void setFactory(DocumentFactory factory) {
      // A null argument restores the shared default, so this setter never leaves the field null.
      this.factory = factory == null ? DocumentFactory.getInstance() : factory;
   }

   public DocumentFactoryWrapper(DocumentFactory factory) {
      // Stores the given factory as passed.
      this.factory = factory;
   }
}
