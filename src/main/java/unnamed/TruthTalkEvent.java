/*
 * Carries a single TruthMessageSendBean, or null, in a public mutable field set by the
 * constructor.
 */
package unnamed;

import com.mm.michat.chat.bean.TruthMessageSendBean;

/**
 * A truth question was picked: null asks for the question list, a question answers it.
 */
public class TruthTalkEvent {
    public TruthMessageSendBean bean;

    public TruthTalkEvent(TruthMessageSendBean bean) {
        this.bean = bean;
    }
}
