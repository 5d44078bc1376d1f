package com.mm.michat.libutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.ElementModifier;
import org.dom4j.io.OutputFormat;
import org.dom4j.rule.Action;
import org.dom4j.rule.Rule;
import org.junit.Test;

import unnamed.DocumentSAXSource;
import unnamed.DocumentWriter;
import unnamed.NodeProcessor;
import unnamed.NodeRuleProcessor;
import unnamed.XmlDocumentReader;

/**
 * XML read and written back: elements at a path are replaced while the text is read, the result
 * is written out again (directly and through a JAXP transform of the document source), a failing
 * transformation surfaces as DocumentException, and rules walk a document dispatching on node
 * kinds.
 */
public class XmlReadWriteTest {

    private static final String XML =
            "<gifts><gift id=\"1\" price=\"10\">rose</gift><gift id=\"2\" price=\"99\">car</gift><note>n</note></gifts>";

    @Test
    public void handlersReplaceElementsWhileReadingAndTheDocumentIsWrittenBack() throws Exception {
        XmlDocumentReader reader = new XmlDocumentReader();
        reader.addHandler("/gifts/gift", new ElementModifier() {
            @Override
            public Element modifyElement(Element element) {
                // Prices are doubled; the element keeps its place among its siblings.
                int price = Integer.parseInt(element.attributeValue("price"));
                element.addAttribute("price", String.valueOf(price * 2));
                return element;
            }
        });
        Document document = reader.readReader(new StringReader(XML));

        List<Node> gifts = document.selectNodes("/gifts/gift");
        assertEquals(2, gifts.size());
        assertEquals("20", ((Element) gifts.get(0)).attributeValue("price"));
        assertEquals("198", ((Element) gifts.get(1)).attributeValue("price"));
        assertEquals("note", ((Element) document.getRootElement().elements().get(2)).getName());

        StringWriter out = new StringWriter();
        DocumentWriter writer = new DocumentWriter("unused", OutputFormat.createCompactFormat());
        writer.writeToWriter(out);
        writer.writeDom4jElementCompact(document.getRootElement());
        assertEquals("<gifts><gift id=\"1\" price=\"20\">rose</gift><gift id=\"2\" price=\"198\">car</gift><note>n</note></gifts>",
                out.toString());

        // Read back what was written: the same content.
        Document again = new XmlDocumentReader().readReader(new StringReader(out.toString()));
        assertEquals(document.asXML(), again.asXML());
    }

    @Test
    public void modifierReturningNullRemovesTheElement() throws Exception {
        XmlDocumentReader reader = new XmlDocumentReader();
        reader.addHandler("/gifts/note", new ElementModifier() {
            @Override
            public Element modifyElement(Element element) {
                return null;
            }
        });
        Document document = reader.readReader(new StringReader(XML));
        assertEquals(2, document.getRootElement().elements().size());
        assertTrue(document.selectNodes("//note").isEmpty());
    }

    @Test
    public void failingModifierIsReportedAsDocumentExceptionWithItsMessage() {
        XmlDocumentReader reader = new XmlDocumentReader();
        reader.addHandler("/gifts/gift", new ElementModifier() {
            @Override
            public Element modifyElement(Element element) {
                throw new IllegalStateException("bad gift " + element.attributeValue("id"));
            }
        });
        try {
            reader.readReader(new StringReader(XML));
            fail("a failing modifier must fail the read");
        } catch (DocumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("bad gift 1"));
        }
    }

    @Test
    public void documentSourceFeedsAJaxpTransformWithTheSameXml() throws Exception {
        Document document = DocumentHelper.parseText(XML);
        Transformer identity = TransformerFactory.newInstance().newTransformer();
        identity.setOutputProperty("omit-xml-declaration", "yes");
        StringWriter out = new StringWriter();
        identity.transform(new DocumentSAXSource(document), new StreamResult(out));
        assertEquals(XML, out.toString());
    }

    @Test
    public void rulesDispatchOnNodesAndTextGoesToTheResultProcessor() throws Exception {
        Document document = DocumentHelper.parseText(XML);
        final List<String> seen = new ArrayList<>();
        NodeRuleProcessor processor = new NodeRuleProcessor();
        processor.setResult(new NodeProcessor() {
            @Override
            public void process(Node node) {
                seen.add("text:" + node.getText());
            }
        });
        processor.addRule(new Rule(DocumentHelper.createPattern("gift"), new Action() {
            @Override
            public void run(Node node) {
                seen.add("gift:" + ((Element) node).attributeValue("id"));
            }
        }));
        processor.processSingleNode(document);
        // Gifts are handled by their rule (their text is not walked); the note falls back to the
        // default element rule, which passes its text to the result processor.
        List<String> expected = new ArrayList<>();
        expected.add("gift:1");
        expected.add("gift:2");
        expected.add("text:n");
        assertEquals(expected, seen);
    }
}
