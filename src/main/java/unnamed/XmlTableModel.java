package unnamed;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.swing.XMLTableDefinition;
import org.dom4j.XPath;

/**
 * A table model for an XML document using an XPath expression to select nodes for each row
 * and XPath expressions to be used for each cell.
 */
public class XmlTableModel extends AbstractTableModel {
    /**
     * Row nodes come from the row XPath applied to rootObject. Cell values come from the column
     * definitions.
     */
    private XMLTableDefinition tableDefinition;
    private Object rootObject;
    private List<Node> rowNodesCache;

    public XmlTableModel(Element rootElement, Object rootObject) {
        this(XMLTableDefinition.load(rootElement), rootObject);
    }

    public Class<?> getColumnClass(int columnIndex) {
        return tableDefinition.getColumnClass(columnIndex);
    }

    public int getColumnCount() {
        return tableDefinition.getColumnCount();
    }

    public String getColumnName(int column) {
        XPath columnNameXPath = tableDefinition.getColumnNameXPath(column);
        if (columnNameXPath != null) {
            // The XPath is evaluated twice per call, once for the log line and once for the return
            // value.
            System.out.println("Evaluating column xpath: " + columnNameXPath + " value: "
                    + columnNameXPath.valueOf(rootObject));
            return columnNameXPath.valueOf(rootObject);
        } else {
            return tableDefinition.getColumnName(column);
        }
    }

    public XMLTableDefinition getTableDefinition() {
        return tableDefinition;
    }

    public int getRowCount() {
        return getRows().size();
    }

    public Object getRowNode(int rowIndex) {
        return getRows().get(rowIndex);
    }

    /**
     * Row nodes are selected lazily and cached. setRootObject() and setTableDefinition() clear the cache.
     */
    public List<Node> getRows() {
        if (rowNodesCache == null)
            rowNodesCache = tableDefinition.getRowXPath().selectNodes(rootObject);
        return rowNodesCache;
    }

    public Object getRootObject() {
        return rootObject;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Any failure, including a row index out of range, is passed to logError() and the cell
        // reads as null.
        try {
            Object rowNode = getRowNode(rowIndex);
            return tableDefinition.getValueAt(rowNode, columnIndex);
        } catch (Exception e) {
            logError(e);
            return null;
        }
    }

    /**
     * A Strategy pattern method which allow custom error handling to occur.
     * The default behaviour is to print the exception to System.out.
     */
    public void logError(Exception e) {
        System.out.println("Caught: " + e);
    }

    public void setTableDefinition(XMLTableDefinition tableDefinition) {
        this.tableDefinition = tableDefinition;
        rowNodesCache = null;
    }

    public void setRootObject(Object rootObject) {
        this.rootObject = rootObject;
        rowNodesCache = null;
    }

    public XmlTableModel(Document doc, Object rootObject) {
        this(XMLTableDefinition.load(doc), rootObject);
    }

    public XmlTableModel(XMLTableDefinition tableDefinition, Object rootObject) {
        this.tableDefinition = tableDefinition;
        this.rootObject = rootObject;
    }
}
