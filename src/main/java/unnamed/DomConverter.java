/*
 * Builds a dom4j tree from a W3C DOM tree by recursion. convertDocument resets the namespace stack
 * and hands each top-level node to appendNode, which dispatches on node type and calls
 * appendElement for elements; appendElement in turn calls appendNode for every child. The
 * NamespaceStack is shared state across these calls: appendElement pushes each xmlns declaration
 * it meets and then pops back to the depth it started at, so a declaration is in scope only for
 * its element's subtree. The document factory supplies the new document, namespaces and names, and
 * calls on one instance share one stack.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Branch;
import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.dom4j.tree.NamespaceStack;

/**
 * Converts a W3C DOM document into a dom4j document.
 */
public class DomConverter {
    private DocumentFactory documentFactory;
    private NamespaceStack namespaceStack;

    public Document convertDocument(org.w3c.dom.Document domDocument) {
        // An object that already implements the dom4j Document interface is returned as the same
        // object, with no conversion.
        if (domDocument instanceof Document) {
            return (Document) domDocument;
        }

        Document document = createDocument2();

        // The stack is reset before each conversion so that declarations from an earlier call
        // cannot carry over.
        ensureXmlNamespace();

        NodeList list = domDocument.getChildNodes();
        for (int i = 0, size = list.getLength(); i < size; i++) {
            appendNode(list.item(i), document);
        }

        return document;
    }

    public Document createDocument2() {
        return getDocumentFactory().createDocument();
    }

    public DocumentFactory getDocumentFactory() {
        return documentFactory;
    }

    public Namespace createNamespace2(String prefix, String uri) {
        return getDocumentFactory().createNamespace(prefix, uri);
    }

    public void ensureXmlNamespace() {
        NamespaceStack s = namespaceStack;
        // After the clear, the stack holds only the predefined XML namespace, which is the base
        // every conversion starts from.
        s.clear();

        if (!s.contains(Namespace.XML_NAMESPACE)) {
            s.push(Namespace.XML_NAMESPACE);
        }
    }

    public void appendNode(Node node, Branch dom4jBranch) {
        // dom4jElement is null when the branch is a Document, and dom4jDocument is null when it is
        // an Element. The text, CDATA and entity cases use dom4jElement and the doctype case uses
        // dom4jDocument, so those node types are expected only under the matching kind of parent.
        Element dom4jElement = (dom4jBranch instanceof Element) ? (Element) dom4jBranch : null;
        Document dom4jDocument = (dom4jBranch instanceof Element)
                ? null : (Document) dom4jBranch;
        switch (node.getNodeType()) {
        case Node.ELEMENT_NODE:
            appendElement(node, dom4jBranch);

            break;

        case Node.CDATA_SECTION_NODE:
            dom4jElement.addCDATA(node.getNodeValue());

            break;

        case Node.TEXT_NODE:
            dom4jElement.addText(node.getNodeValue());

            break;

        case Node.PROCESSING_INSTRUCTION_NODE:
            if (dom4jElement != null) {
                dom4jElement.addProcessingInstruction(node.getNodeName(),
                        node.getNodeValue());
            } else {
                dom4jDocument.addProcessingInstruction(node.getNodeName(),
                        node.getNodeValue());
            }

            break;

        case Node.DOCUMENT_TYPE_NODE:
            DocumentType dt = (DocumentType) node;

            dom4jDocument.addDocType(dt.getName(), dt.getPublicId(),
                    dt.getSystemId());

            break;

        case Node.ENTITY_REFERENCE_NODE:
            // The entity's value is taken from its first child's node value, or an empty string
            // when it has no child.
            Node firstChild = node.getFirstChild();

            if (null != firstChild) {
                dom4jElement.addEntity(node.getNodeName(),
                        firstChild.getNodeValue());
            } else {
                dom4jElement.addEntity(node.getNodeName(), "");
            }

            break;

        case Node.ENTITY_NODE:
            dom4jElement.addEntity(node.getNodeName(), node.getNodeValue());

            break;

        case Node.COMMENT_NODE:
            if (dom4jElement != null) {
                dom4jElement.addComment(node.getNodeValue());
            } else {
                dom4jDocument.addComment(node.getNodeValue());
            }

            break;

        default:
            // A node of any other type is reported on standard output and skipped, and the
            // conversion carries on.
            System.out.println("WARNING: Unknown DOM node type: "
                    + node.getNodeType());
        }
    }

    public void appendElement(Node domElement, Branch dom4jBranch) {
        // Records the stack depth on entry; it is restored at the end so that declarations made on
        // this element go out of scope with it.
        int level = namespaceStack.size();

        String namespaceURI = domElement.getNamespaceURI();
        String qualifiedName = domElement.getPrefix();
        NamedNodeMap attributes = domElement.getAttributes();

        // When DOM reports no namespace, a default xmlns attribute on the element supplies one: <a
        // xmlns="u"> yields URI u.
        if ((attributes != null) && (namespaceURI == null)) {
            Node node = attributes.getNamedItem("xmlns");

            if (node != null) {
                namespaceURI = node.getNodeValue();
            }
        }

        QName elementName = namespaceStack.getQName(namespaceURI,
                domElement.getLocalName(), domElement.getNodeName());
        Element element = dom4jBranch.addElement(elementName);

        if (attributes != null) {
            int size = attributes.getLength();
            List<Node> attributeList = new ArrayList<>(size);
            // All xmlns declarations are pushed in this first pass, before any ordinary attribute
            // is resolved in the second pass, so attribute prefixes resolve whatever the attribute
            // order.
            for (int i = 0; i < size; i++) {
                Node n = attributes.item(i);
                String name = n.getNodeName();

                // namespace declarations become namespaces, everything else a plain attribute
                if (name.startsWith("xmlns")) {
                    String ns = extractNsPrefix(name);
                    String uri = n.getNodeValue();

                    element.add(namespaceStack.addNamespace(ns, uri));
                } else {
                    attributeList.add(n);
                }
            }

            for (int i = 0, s = attributeList.size(); i < s; i++) {
                Node n = attributeList.get(i);
                QName attName = namespaceStack.getQName(n.getNamespaceURI(),
                        n.getLocalName(), n.getNodeName());

                element.addAttribute(attName, n.getNodeValue());
            }
        }

        NodeList childNodes = domElement.getChildNodes();
        int i = 0;

        for (int size = childNodes.getLength(); i < size; i++) {
            appendNode(childNodes.item(i), element);
        }

        // drop the namespaces declared inside this element
        while (namespaceStack.size() > level) {
            namespaceStack.pop();
        }
    }

    /**
     * Returns the text after the colon that follows "xmlns": "xmlns:p" gives "p", while "xmlns"
     * with no colon gives the empty prefix of a default namespace.
     */
    private String extractNsPrefix(String value) {
        int index = value.indexOf(':', "xmlns".length());

        if (index != -1) {
            return value.substring(index + 1);
        }

        return "";
    }

    public void setDocumentFactory(DocumentFactory documentFactory) {
        this.documentFactory = documentFactory;
        // The stack is pointed at the same factory, so the names it creates come from the factory
        // just set.
        namespaceStack.setDocumentFactory(documentFactory);
    }

    public DomConverter(DocumentFactory documentFactory) {
        this.documentFactory = documentFactory;
        namespaceStack = new NamespaceStack(documentFactory);
    }

    public DomConverter() {
        documentFactory = DocumentFactory.getInstance();
        namespaceStack = new NamespaceStack(documentFactory);
    }
}
