// Stand-in for NewbieGuide (com.app.hubert.guide, not served): a highlighted area of a guide
// page. The app's own copy of the guide builder keeps its options in unnamed.HighlightComponent.
package com.app.hubert.guide.model;

import unnamed.HighlightComponent;

public interface HighLight {
    enum Shape {
        RECTANGLE,
        ROUND_RECTANGLE
    }

    HighlightComponent getOptions();
}
