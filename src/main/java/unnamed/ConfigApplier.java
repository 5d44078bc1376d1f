/*
 * Copies the three values of an InitConfig into ConfigHolder, in order: first, second, then third.
 */
package unnamed;

public class ConfigApplier {
    private ConfigApplier() {}

    public static void apply(@NeverNull InitConfig config) {
        ConfigHolder.setFirst(config.first);
        ConfigHolder.setSecond(config.second);
        ConfigHolder.setThird(config.third);
    }

}
