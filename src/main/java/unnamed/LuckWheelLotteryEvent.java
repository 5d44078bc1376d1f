/*
 * Wraps one draw result in a public, mutable field; receivers read it from entity.
 */
package unnamed;

import com.mm.michat.common.entity.luckwheel.LuckWheelLotteryEntity;

/**
 * Posted with the result of a lucky wheel draw before the drawing screen's own callback runs.
 */
public class LuckWheelLotteryEvent {

    public LuckWheelLotteryEntity entity;

    public LuckWheelLotteryEvent(LuckWheelLotteryEntity entity) {
        this.entity = entity;
    }
}
