/*
 * Turns a dom4j tree into StAX events and hands each one to an XMLEventConsumer, which the
 * constructors either take directly or build from a file, Writer or OutputStream through the
 * output factory. writeNode dispatches on the node type. writeDocument and writeElement emit a
 * start event, walk every child by index through writeChildren, then emit the matching end event,
 * so output follows document order depth-first. The to* methods build single events from the
 * shared event factory, and the two inner iterators convert attributes and declared namespaces
 * lazily as they are walked. Only the File constructor opens a writer this object owns, and
 * writeDocument closes it after the end event is added.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.DTD;
import javax.xml.stream.events.EndDocument;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.EntityReference;
import javax.xml.stream.events.StartDocument;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.util.XMLEventConsumer;

import org.dom4j.Attribute;
import org.dom4j.Branch;
import org.dom4j.CDATA;
import org.dom4j.Comment;
import org.dom4j.Document;
import org.dom4j.DocumentType;
import org.dom4j.Element;
import org.dom4j.Entity;
import org.dom4j.Namespace;
import org.dom4j.Node;
import org.dom4j.ProcessingInstruction;
import org.dom4j.Text;

public class Dom4jStaxWriter
{
    /**
     * Shared by every to* method and, through eventFactoryOf, by both inner iterators; replacing
     * it with setEventFactory changes how later events are built.
     */
    private XMLEventFactory f_eventFactory = XMLEventFactory.newInstance();
    /**
     * Field initializers run before any constructor body, so the Writer, OutputStream and File
     * constructors can already use this factory.
     */
    private XMLOutputFactory f_outputFactory = XMLOutputFactory.newInstance();
    /**
     * Destination for every write method; the no-argument constructor leaves it null, so
     * setEventConsumer must be called before writing.
     */
    private XMLEventConsumer f_eventConsumer;
    /**
     * Set only by the File constructor; non-null means this object opened the writer and must
     * close it, which closeOwnedWriter does once.
     */
    private Writer f_ownedWriter;

    public Dom4jStaxWriter()
    {    }

    /**
     * The inner iterators call this with their enclosing instance, so they read whichever factory
     * is current when next() runs.
     */
    public static XMLEventFactory eventFactoryOf(Dom4jStaxWriter writer)
    {
        return writer.f_eventFactory;
    }

    private EntityReference toEntityReference(Entity node)
    {
        // Only the entity name is carried; the declaration argument is passed as null.
        EntityReference entityReference = f_eventFactory.createEntityReference(node.getName(), null);

        return entityReference;
    }

    public void writeNamespace(Namespace namespace)
            throws XMLStreamException
    {
        f_eventConsumer.add(toNamespace(namespace));
    }

    public void writeNode(Node node)
            throws XMLStreamException
    {
        // Each supported node type is cast to its dom4j interface and routed to the matching write
        // method; element and document nodes recurse into their children from there.
        switch (node.getNodeType())
        {
            case Node.ELEMENT_NODE:
                writeElement((Element) node);

                break;
            case Node.ATTRIBUTE_NODE:
                writeAttribute((Attribute) node);

                break;
            case Node.TEXT_NODE:
                writeText((Text) node);

                break;
            case Node.CDATA_SECTION_NODE:
                writeCData((CDATA) node);

                break;
            case Node.PROCESSING_INSTRUCTION_NODE:
                writeProcessingInstruction((ProcessingInstruction) node);

                break;
            case Node.COMMENT_NODE:
                writeComment((Comment) node);

                break;
            case Node.DOCUMENT_NODE:
                writeDocument((Document) node);

                break;
            case Node.ENTITY_REFERENCE_NODE:
                writeEntity((Entity) node);

                break;
            case Node.DOCUMENT_TYPE_NODE:
                writeDocumentType((DocumentType) node);

                break;
            case Node.NAMESPACE_NODE:
                writeNamespace((Namespace) node);

                break;
            case 6:
            case 11:
            case 12:
            // Any node type without a case above stops the walk with an XMLStreamException naming
            // the node.
            default:
                throw new XMLStreamException("Unsupported DOM4J Node: " + node);
        }
    }

    public void writeProcessingInstruction(ProcessingInstruction instruction)
            throws XMLStreamException
    {
        f_eventConsumer.add(toProcessingInstruction(instruction));
    }

    public void writeText(Text text) throws XMLStreamException
    {
        f_eventConsumer.add(toCharacters(text));
    }

    public javax.xml.stream.events.Attribute toAttribute(Attribute node)
    {
        // The dom4j name is converted with its URI, local name and prefix, so the prefix carries
        // over into the StAX attribute.
        QName nameQName = toQName(node.getQName());
        String value = node.getValue();

        javax.xml.stream.events.Attribute attribute = f_eventFactory.createAttribute(nameQName, value);

        return attribute;
    }

    public Characters toCData(CDATA node)
    {
        Characters data = f_eventFactory.createCData(node.getText());

        return data;
    }

    public Characters toCharacters(Text node)
    {
        Characters data = f_eventFactory.createCharacters(node.getText());

        return data;
    }

    public javax.xml.stream.events.Comment toComment(Comment node)
    {
        javax.xml.stream.events.Comment comment = f_eventFactory.createComment(node.getText());

        return comment;
    }

    public DTD toDtd(DocumentType dom4jDtd)
    {
        StringWriter writer = new StringWriter();
        try
        {
            // DocumentType.write renders the whole doctype declaration as text into the in-memory
            // writer, and createDTD takes that text as one string.
            dom4jDtd.write(writer);
        }
        catch (IOException e1)
        {
            // The checked IOException is rethrown unchecked, so this method needs no throws
            // clause.
            throw new RuntimeException("Error writing DTD", e1);
        }

        String dtdStr = writer.toString();

        DTD dtd = f_eventFactory.createDTD(dtdStr);

        return dtd;
    }

    public EndDocument toEndDocument(Document document)
    {
        EndDocument endDoc = f_eventFactory.createEndDocument();

        return endDoc;
    }

    public EndElement toEndElement(Element element)
    {
        QName qname = toQName(element.getQName());

        // The end event lists the same namespaces the element declared, the ones that go out of
        // scope when it closes.
        Iterator<org.dom4j.Namespace> originalNsIter = element.declaredNamespaces().iterator();

        NamespaceIterator nsIter = new NamespaceIterator(originalNsIter);

        EndElement endel = f_eventFactory.createEndElement(qname, nsIter);

        return endel;
    }

    public javax.xml.stream.events.Namespace toNamespace(org.dom4j.Namespace namespace)
    {
        String prefix = namespace.getPrefix();
        String uri = namespace.getURI();

        javax.xml.stream.events.Namespace staxNs = f_eventFactory.createNamespace(prefix, uri);

        return staxNs;
    }

    public javax.xml.stream.events.ProcessingInstruction toProcessingInstruction(ProcessingInstruction instruction)
    {
        String target = instruction.getTarget();
        String data = instruction.getText();

        javax.xml.stream.events.ProcessingInstruction pi = f_eventFactory.createProcessingInstruction(target, data);

        return pi;
    }

    public QName toQName(org.dom4j.QName qname)
    {
        // javax QName takes (namespaceURI, localPart, prefix); a dom4j name foo:bar bound to urn:x
        // gives URI urn:x, local part bar and prefix foo.
        QName newQName = new QName(qname.getNamespaceURI(), qname.getName(),
                qname.getNamespacePrefix());

        return newQName;
    }

    public StartDocument toStartDocument(Document document)
    {
        String charSet = document.getXMLEncoding();

        StartDocument docStart = null;

        // A document with a declared encoding such as UTF-8 yields a start event with that
        // encoding; without one the factory's default start event is used.
        if (charSet != null)
        {
            docStart = f_eventFactory.createStartDocument(charSet);
        }
        else
        {
            docStart = f_eventFactory.createStartDocument();
        }

        return docStart;
    }

    public StartElement toStartElement(Element ele)
    {
        QName name = toQName(ele.getQName());

        Iterator<Attribute> dom4jAttrIter = ele.attributeIterator();
        // Attributes and namespaces are wrapped in converting iterators rather than copied, so
        // each item becomes a StAX event only when the iterator is walked, not here.
        AttributeIterator attrIter = new AttributeIterator(dom4jAttrIter);
        Iterator<org.dom4j.Namespace> originalNsIter = ele.declaredNamespaces().iterator();
        NamespaceIterator nsIter = new NamespaceIterator(originalNsIter);

        StartElement startele = f_eventFactory.createStartElement(name, attrIter, nsIter);

        return startele;
    }

    public XMLEventConsumer getEventConsumer()
    {
        return f_eventConsumer;
    }

    public XMLEventFactory getEventFactory()
    {
        return f_eventFactory;
    }

    public void setEventConsumer(XMLEventConsumer consumer)
    {
        this.f_eventConsumer = consumer;
    }

    public void setEventFactory(XMLEventFactory factory)
    {
        this.f_eventFactory = factory;
    }

    // Node SubClass Handlers
    public void writeAttribute(Attribute node)
            throws XMLStreamException
    {
        // writeElement carries an element's attributes inside its start event; this method adds an
        // attribute as an event of its own.
        f_eventConsumer.add(toAttribute(node));
    }

    public void writeCData(CDATA node) throws XMLStreamException
    {
        f_eventConsumer.add(toCData(node));
    }

    public void writeChildren(Branch parent)
            throws XMLStreamException
    {
        // The count is read once before the loop, so the branch must not change while its children
        // are written.
        int size = parent.nodeCount();
        for (int i = 0; i < size; i++)
        {
            // Each child goes back through writeNode, so nested elements are written depth-first
            // in document order.
            writeNode(parent.node(i));
        }
    }

    public void writeComment(Comment node) throws XMLStreamException
    {
        f_eventConsumer.add(toComment(node));
    }

    public void writeDocument(Document document)
            throws XMLStreamException
    {
        // Order matters: start event, then every child, then the end event, and only after that is
        // the owned writer flushed and closed.
        f_eventConsumer.add(toStartDocument(document));
        writeChildren(document);
        f_eventConsumer.add(toEndDocument(document));
        closeOwnedWriter();
    }

    private void closeOwnedWriter() throws XMLStreamException
    {
        Writer owned = f_ownedWriter;
        if (owned == null)
        {
            return;
        }
        // Cleared before closing, so a second writeDocument finds no owned writer and returns at
        // once instead of closing it again.
        f_ownedWriter = null;
        try
        {
            // An XMLEventWriter may buffer events, so it is flushed into the owned writer before
            // that writer is closed.
            if (f_eventConsumer instanceof XMLEventWriter)
            {
                ((XMLEventWriter) f_eventConsumer).flush();
            }
        }
        finally
        {
            // Inside finally, so the file is closed even when the flush throws; a close failure is
            // reported as an XMLStreamException.
            try
            {
                owned.close();
            }
            catch (IOException e)
            {
                throw new XMLStreamException("Error closing file", e);
            }
        }
    }

    public void writeDocumentType(DocumentType dtd) throws XMLStreamException
    {
        f_eventConsumer.add(toDtd(dtd));
    }

    public void writeElement(Element ele) throws XMLStreamException
    {
        // Start element with its attributes and namespaces, then the children, then the end
        // element; nothing is flushed or closed here.
        f_eventConsumer.add(toStartElement(ele));
        writeChildren(ele);
        f_eventConsumer.add(toEndElement(ele));

        return;
    }

    public void writeEntity(Entity node) throws XMLStreamException
    {
        f_eventConsumer.add(toEntityReference(node));
    }

    public Dom4jStaxWriter(File file)
            throws XMLStreamException, IOException
    {
        // The FileWriter is kept for closeOwnedWriter; the Writer and OutputStream constructors
        // store no owned writer, so closing those streams is left to the caller.
        f_ownedWriter = new FileWriter(file);
        f_eventConsumer = f_outputFactory.createXMLEventWriter(f_ownedWriter);
    }

    public Dom4jStaxWriter(Writer writer) throws XMLStreamException
    {
        f_eventConsumer = f_outputFactory.createXMLEventWriter(writer);
    }

    public Dom4jStaxWriter(OutputStream os) throws XMLStreamException
    {
        f_eventConsumer = f_outputFactory.createXMLEventWriter(os);
    }

    public Dom4jStaxWriter(XMLEventConsumer consumer)
    {
        f_eventConsumer = consumer;
    }


    /**
     * Adapts dom4j namespaces to StAX namespace events one at a time, built with the enclosing
     * writer's current event factory.
     */
    public class NamespaceIterator
            implements Iterator<javax.xml.stream.events.Namespace>
    {
        private Iterator<org.dom4j.Namespace> f_source;

        public NamespaceIterator(Iterator<Namespace> source)
        {
            f_source = source;
        }

        public javax.xml.stream.events.Namespace next()
        {
            org.dom4j.Namespace dom4jNs = f_source.next();

            String prefix = dom4jNs.getPrefix();
            String uri = dom4jNs.getURI();

            // Reaches the factory through the outer instance, so a factory set with
            // setEventFactory after construction is the one used.
            javax.xml.stream.events.Namespace staxNs = Dom4jStaxWriter.eventFactoryOf(Dom4jStaxWriter.this).createNamespace(prefix, uri);

            return staxNs;
        }

        public boolean hasNext()
        {
            return f_source.hasNext();
        }

        public void remove()
        {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Same adapter for attributes: each dom4j attribute becomes a StAX attribute with a converted
     * name and its value unchanged.
     */
    public class AttributeIterator
            implements Iterator<javax.xml.stream.events.Attribute>
    {
        private Iterator<Attribute> f_source;

        public AttributeIterator(Iterator<Attribute> source)
        {
            f_source = source;
        }

        public javax.xml.stream.events.Attribute next()
        {
            Attribute dom4jNs = f_source.next();

            // toQName here is the outer writer's method, called through the enclosing instance.
            QName name = toQName(dom4jNs.getQName());
            String value = dom4jNs.getValue();

            javax.xml.stream.events.Attribute staxNs = Dom4jStaxWriter.eventFactoryOf(Dom4jStaxWriter.this).
                    createAttribute(name, value);

            return staxNs;
        }

        public boolean hasNext()
        {
            return f_source.hasNext();
        }

        public void remove()
        {
            throw new UnsupportedOperationException();
        }
    }
}
