package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import javax.xml.bind.Element;
import javax.xml.bind.JAXBException;

import org.dom4j.io.OutputFormat;
import org.xml.sax.SAXException;
import org.dom4j.io.XMLWriter;

/**
 * Allows JAXB POJOs that use documents to be written to disk or directly to a stream
 */
public class DocumentWriter extends JaxbXmlBinder {

    /**
     * Created on first use and then reused, so the output format is fixed at that moment.
     */
    private XMLWriter writer;

    private OutputStream fileStream;


    private OutputFormat outputFormat;


    public DocumentWriter(String packageName) {
        super(packageName);
        outputFormat = new OutputFormat();
    }

    /**
     * Leaves outputFormat null, so the handler is built with its defaults.
     */
    public DocumentWriter(String packageName, ClassLoader classLoader) {
        super(packageName, classLoader);
    }

    public DocumentWriter(String packageName, OutputFormat outputFormat) {
        super(packageName);
        this.outputFormat = outputFormat;
    }

    public DocumentWriter(String packageName, ClassLoader classLoader, OutputFormat outputFormat) {
        super(packageName, classLoader);
        this.outputFormat = outputFormat;
    }

    private XMLWriter getWriter() throws IOException {
        if (writer == null) {
            if (outputFormat != null) {
                writer = new XMLWriter(outputFormat);
            }
            else {
                writer = new XMLWriter();
            }
        }
        return writer;
    }

    /**
     * Ends the document on the underlying writer.
     */
    public void finishDocument() throws IOException, SAXException {
        getWriter().endDocument();
        if (fileStream != null) {
            try {
                getWriter().flush();
            }
            finally {
                fileStream.close();
                fileStream = null;
            }
        }
    }

    public OutputFormat getOutputFormat() {
        return outputFormat;
    }

    /**
     * Sends the output to the given {@link File}
     */
    public void writeToFile(File file) throws IOException {
        // Creates or truncates the file. The stream is handed to the handler.
        fileStream = new FileOutputStream(file);
        getWriter().setOutputStream(fileStream);
    }

    /**
     * Sends the output to an {@link OutputStream}
     */
    public void writeToStream(OutputStream stream) throws IOException {
        getWriter().setOutputStream(stream);
    }

    /**
     * Sends the output to a {@link Writer}
     */
    public void writeToWriter(Writer writer) throws IOException {
        getWriter().setWriter(writer);
    }

    public void startDocument2() throws IOException, SAXException {
        getWriter().startDocument();
    }

    /**
     * Converts the given JAXB element and writes its opening
     */
    public void writeJaxbElement(Element relationship) throws IOException, JAXBException {
        // Writes only the opening tag and pairs with writeJaxbElementIndented, which writes the
        // closing tag. Each call converts the element anew.
        getWriter().writeOpen(toDom4j(relationship));
    }

    /**
     * Converts the given JAXB element and writes its closing
     */
    public void writeJaxbElementIndented(Element relationship) throws IOException, JAXBException {
        getWriter().writeClose(toDom4j(relationship));
    }

    /**
     * Writes the closing of the given dom4j element
     */
    public void writeDom4jElement(org.dom4j.Element element) throws IOException {
        // Writes only the closing tag and pairs with writeDom4jElementRaw, which writes the
        // opening tag.
        getWriter().writeClose(element);
    }

    /**
     * Writes the opening of the given dom4j element
     */
    public void writeDom4jElementRaw(org.dom4j.Element element) throws IOException {
        getWriter().writeOpen(element);
    }


    /**
     * Writes the whole element in one call, unlike the open and close pairs.
     */
    public void writeJaxbElementCompact(Element relationship) throws IOException, JAXBException {
        getWriter().write(toDom4j(relationship));
    }

    public void writeDom4jElementCompact(org.dom4j.Element element) throws IOException {
        getWriter().write(element);
    }
}
