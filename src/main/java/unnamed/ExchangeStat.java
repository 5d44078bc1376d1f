/*
 * Each tap sends one fixed event name through the shared EventReporter instance.
 */
package unnamed;

/**
 * Counts taps on the "me" tab's exchange entry.
 */
public class ExchangeStat {

    public static void onExchangeClick() {
        EventReporter.getInstance().report("mine_exchange_click");
    }
}
