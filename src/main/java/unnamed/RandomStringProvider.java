/*
 * Generates random lowercase string keys for a provider whose keys are strings.
 */
package unnamed;

public abstract class RandomStringProvider<D extends AbstractDao<T, String>, T> extends RandomKeyProvider<D, T, String> {
    public RandomStringProvider(Class<D> daoClass) {
        super(daoClass);
    }

    @Override
    public String randomString() {
        int length = random.nextInt(30) + 1;
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // The length ranges from 1 to 30, and nextInt(25) gives 0–24, so characters run from
            // 'a' to 'y'.
            result.append((char)('a' + (random.nextInt(25))));
        }
        return result.toString();
    }
}
