/*
 * Exposes a dom4j Document as a Swing tree model whose root node wraps the document; setDocument
 * replaces both the stored document and the root node.
 */
package unnamed;

import javax.swing.tree.DefaultTreeModel;

import org.dom4j.Document;
import org.dom4j.swing.BranchTreeNode;

public class DocumentTreeModel extends DefaultTreeModel {
	public Document document;

	public DocumentTreeModel(Document document) {
		super(new BranchTreeNode(document));
		this.document = document;
	}

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document document) {
		this.document = document;
		this.setRoot(new BranchTreeNode(document));
	}

	
}
