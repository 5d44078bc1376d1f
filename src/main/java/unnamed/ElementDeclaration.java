/*
 * Holds an element's name and content model as a dom4j DTD declaration and prints them back in DTD
 * syntax.
 */
package unnamed;

import org.dom4j.dtd.Decl;

public
class ElementDeclaration
        implements Decl {
    private String name, model;

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unset fields print as "null"; name "book" with model "(title)" gives <!ELEMENT book
     * (title)>.
     */
    public String toString() {
        return "<!ELEMENT "
                + name
                + " "
                + model
                + ">";
    }

    public ElementDeclaration() {
    }

    public ElementDeclaration(String n, String m) {
        name = n;
        model = m;
    }
}
