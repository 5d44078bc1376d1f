/*
 * Plain holder with a single public, mutable field and no behaviour.
 */
package unnamed;

import com.app.hubert.guide.model.HighLight;

/**
 * A tip placed next to a highlighted area of a guide page; the page links it to its highlight.
 */
public class ItemAdapter {
    public HighLight highLight;
}
