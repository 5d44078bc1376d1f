/*
 * Converts JAXB-bound elements to dom4j elements and back. One JAXBContext is built on first use
 * from the context path, with the class loader if one was given. A marshaller and an unmarshaller
 * are created from that context and cached. Marshalling writes straight into a dom4j DOMDocument.
 * Unmarshalling serializes the dom4j element to text and parses it again. The cached objects sit
 * in plain fields with no locking, and JAXB marshallers are not thread-safe, so an instance should
 * not be shared across threads.
 */
package unnamed;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

import org.dom4j.Element;
import org.dom4j.dom.DOMDocument;

public abstract class JaxbXmlBinder {

    private JAXBContext jaxbContext;
    private Marshaller marshaller;
    private Unmarshaller unmarshaller;
    private String contextPath;
    private ClassLoader classLoader;

    public JaxbXmlBinder(String contextPath) {
        this.contextPath = contextPath;
    }

    public JaxbXmlBinder(String contextPath, ClassLoader classLoader) {
        this.contextPath = contextPath;
        this.classLoader = classLoader;
    }

    /**
     * Created once and shared by the marshaller and the unmarshaller. newInstance throws
     * JAXBException if the context path names no bindable packages.
     */
    private JAXBContext getJaxbContext() throws JAXBException {
        if (jaxbContext == null) {
            if (classLoader == null) {
                jaxbContext = JAXBContext.newInstance(this.contextPath);
            } else {
                jaxbContext = JAXBContext.newInstance(this.contextPath, classLoader);
            }
        }

        return jaxbContext;
    }

    private Marshaller getMarshaller() throws JAXBException {
        if (marshaller == null) {
            marshaller = getJaxbContext().createMarshaller();
        }
        return marshaller;
    }

    private Unmarshaller getUnmarshaller() throws JAXBException {
        if (unmarshaller == null) {
            unmarshaller = getJaxbContext().createUnmarshaller();
        }
        return unmarshaller;
    }

    public Element toDom4j(javax.xml.bind.Element xmlBound) throws JAXBException {
        DOMDocument document = new DOMDocument();
        // DOMDocument implements the W3C Document interface that marshal accepts, so the output
        // lands directly in a dom4j tree.
        getMarshaller().marshal(xmlBound, document);
        return document.getRootElement(); 
    }

    public javax.xml.bind.Element fromDom4j(Element xmlBound) throws JAXBException {
        // Goes through an XML string via asXML. The cast throws ClassCastException if the root
        // unmarshals to something that is not a JAXB Element.
        return (javax.xml.bind.Element)getUnmarshaller().unmarshal(new StreamSource(new StringReader(xmlBound.asXML())));
    }
    
}
