package unnamed;

import org.dom4j.Branch;
import org.dom4j.Element;
import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;
import org.dom4j.io.ElementModifier;

/**
 * Replaces a given element with another one in the document. If the element is a
 * root one, we take care of it.
 *
 * @see TrackedItemListener
 */
public class ElementReplacer implements ElementHandler {

    private ElementModifier transformer;
    private Element result;

    /**
     * Constructor
     *
     * @param transformer the transformer responsible to generate the new elements
     *
     */
    public ElementReplacer(ElementModifier transformer) {
        super();
        this.transformer = transformer;
    }

    /** {@inheritDoc} */
    @Override
    public void onEnd(final ElementPath event) {
        try {
            // retrieve the original element
            Element original = event.getCurrent();
            // A null parent means the element is either the root or detached. Detached elements
            // are left untouched.
            Branch parent = original.getParent();

            // element with a parent ?
            if (parent != null) {
                // The clone is transformed so the original stays in place until the result takes
                // its slot at the same index, keeping sibling order.
                Element clone = (Element) original.clone();
                // transform the element
                result = transformer.modifyElement(clone);
                // A null result removes the element: the original is still detached and null is
                // pushed onto the stack.
                if (result != null) {
                    result.setParent(original.getParent());
                    result.setDocument(original.getDocument());
                    // put the result in the original's place
                    int index = parent.indexOf(original);
                    parent.content().set(index, result);
                }

                // detach the original element
                original.detach();

                // else check it is a root node and replace the root element
            } else if (original.isRootElement()) {
                Element clone = (Element) original.clone();
                // transform the element
                result = transformer.modifyElement(clone);
                if (result != null) {
                    result.setDocument(original.getDocument());
                    original.getDocument().setRootElement(result);
                }

                // detach the original element
                original.detach();
            }

            // keep the element stack in step with the replacement
            if (event instanceof ElementStack) {
                // The stack top is swapped for the result so later handlers see the replacement.
                ElementStack stack = (ElementStack) event;
                stack.pop();
                stack.push(result);
            }
        } catch (Exception e) {
            // Any failure, including from the transformer, is wrapped in XmlTransformException.
            throw new XmlTransformException(e);
        }

    }

    /** {@inheritDoc} */
    @Override
    public void onStart(final ElementPath event) {
        // just keep the element
        result = event.getCurrent();
    }

    /**
     * Returns the last element handled by this replacer.
     */
    public Element getElement() {
        // After onItemRemoved, this is that event's element, not a transformed one.
        return result;
    }
}
