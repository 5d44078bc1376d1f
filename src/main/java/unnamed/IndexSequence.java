/*
 * Orders the indices 0 to length-1 for walking forward and backward, with -1 meaning no element,
 * and derives new orders after items are inserted or removed. FixedLengthSequence walks natural
 * order and stores only a length. ShuffledSequence keeps a permutation and its inverse, so next
 * and previous are constant-time lookups. Its insert, remove and emptyCopy build new sequences
 * with a Random seeded from its own and leave its arrays unchanged.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public interface IndexSequence {

    int getFirst();

    int last();

    int next(int index);

    int previous(int index);

    int getLength();

    IndexSequence emptyCopy();

    IndexSequence insert(int startIndex, int numberOfItems);

    IndexSequence remove(int startIndex, int endIndex);

    final class FixedLengthSequence implements IndexSequence {

        private final int length;

        public FixedLengthSequence(int length) {
            this.length = length;
        }

        @Override
        public int getFirst() {
            return length > 0 ? 0 : -1;
        }

        @Override
        public int last() {
            return length > 0 ? length - 1 : -1;
        }

        @Override
        public int next(int index) {
            int nextIndex = index + 1;
            // For length 3, next(2) computes 3, which is not below length, so it returns -1.
            return nextIndex < length ? nextIndex : -1;
        }

        @Override
        public int previous(int index) {
            int previousIndex = index - 1;
            return previousIndex >= 0 ? previousIndex : -1;
        }

        @Override
        public int getLength() {
            return length;
        }

        @Override
        public IndexSequence emptyCopy() {
            return new FixedLengthSequence(0);
        }

        @Override
        public IndexSequence insert(int startIndex, int numberOfItems) {
            // Only the new length matters, since natural order needs no remapping, so startIndex
            // is not used.
            return new FixedLengthSequence(length + numberOfItems);
        }

        @Override
        public IndexSequence remove(int startIndex, int endIndex) {
            // endIndex is exclusive: length 10 with remove(2, 5) drops three items and gives 7.
            return new FixedLengthSequence(length - endIndex + startIndex);
        }
    }

    class ShuffledSequence implements IndexSequence {

        private final Random random;
        private final int[] indices;
        private final int[] inverseIndices;

        public ShuffledSequence(int length) {
            this(length, new Random());
        }

        public ShuffledSequence(int length, long seed) {
            this(length, new Random(seed));
        }

        /**
         * Copies the array so later changes by the caller do not reach the sequence.
         */
        public ShuffledSequence(int[] indices, long seed) {
            this(Arrays.copyOf(indices, indices.length), new Random(seed));
        }

        private ShuffledSequence(int length, Random random) {
            this(shuffleIndices(length, random), random);
        }

        /**
         * inverseIndices maps each value to its position; for indices {2, 0, 1} it becomes {1, 2,
         * 0}. The array must be a permutation of 0 to length-1, or the fill runs out of range or
         * leaves stale zeros.
         */
        private ShuffledSequence(int[] indices, Random random) {
            this.indices = indices;
            this.random = random;
            inverseIndices = new int[indices.length];
            for (int i = 0; i < indices.length; i++) {
                inverseIndices[indices[i]] = i;
            }
        }

        /**
         * Inside-out Fisher-Yates shuffle: value i goes to a random slot j in 0..i and the value
         * that was at j moves to slot i; when j equals i the slot simply receives i.
         */
        private static int[] shuffleIndices(int length, Random random) {
            int[] indices = new int[length];
            for (int i = 0; i < length; i++) {
                int nextIndex = random.nextInt(i + 1);
                indices[i] = indices[nextIndex];
                indices[nextIndex] = i;
            }
            return indices;
        }

        @Override
        public int getFirst() {
            return indices.length > 0 ? indices[0] : -1;
        }

        @Override
        public int last() {
            return indices.length > 0 ? indices[indices.length - 1] : -1;
        }



        @Override
        public int next(int index) {
            // index must be a value of this permutation; its position comes from inverseIndices
            // and the answer is the value one position later.
            int nextInternalIndex = inverseIndices[index] + 1;
            return nextInternalIndex < indices.length ? indices[nextInternalIndex] : -1;
        }

        @Override
        public int previous(int index) {
            int previousInternalIndex = inverseIndices[index] - 1;
            return previousInternalIndex >= 0 ? indices[previousInternalIndex] : -1;
        }

        @Override
        public int getLength() {
            return indices.length;
        }

        @Override
        public IndexSequence emptyCopy() {
            // Seeding the copy from this Random keeps copies of a seeded sequence reproducible.
            return new ShuffledSequence(0, new Random(random.nextLong()));
        }

        @Override
        public IndexSequence insert(int startIndex, int numberOfItems) {
            // Pick random insertion positions and a shuffled order of the new values.
            int[] randomIndices = new int[numberOfItems];
            int[] randomValues = new int[numberOfItems];
            for (int i = 0; i < numberOfItems; i++) {
                // Positions range over 0 to length, so new items can land before the first or
                // after the last old element; equal positions put items side by side.
                randomIndices[i] = random.nextInt(indices.length + 1);
                // Same inside-out shuffle as shuffleIndices, applied to the values startIndex to
                // startIndex+numberOfItems-1.
                int j = random.nextInt(i + 1);
                randomValues[i] = randomValues[j];
                randomValues[j] = i + startIndex;
            }
            Arrays.sort(randomIndices);
            // Merge the new values into the existing order, shifting values at or after startIndex.
            int[] insertedIndices = new int[indices.length + numberOfItems];
            // Example: indices {1, 0}, insert(1, 1) with position 1: old 1 shifts to 2, then the
            // new 1, then old 0, giving {2, 1, 0}.
            for (int i = 0, j = 0, k = 0; i < insertedIndices.length; i++) {
                if (j < numberOfItems && k == randomIndices[j]) {
                    insertedIndices[i] = randomValues[j];
                    j++;
                } else {
                    insertedIndices[i] = this.indices[k];
                    if (insertedIndices[i] >= startIndex) {
                        insertedIndices[i] += numberOfItems;
                    }
                    k++;
                }
            }
            return new ShuffledSequence(insertedIndices, new Random(random.nextLong()));
        }

        @Override
        public IndexSequence remove(int startIndex, int endIndex) {
            // j counts skipped entries so i - j is the next write slot; values at or above
            // endIndex drop by the removed count. Example: {3, 0, 2, 1} with remove(1, 3) gives
            // {1, 0}.
            int numberOfItems = endIndex - startIndex;
            int[] newIndices = new int[indices.length - numberOfItems];
            for (int i = 0, j = 0; i < indices.length; i++) {
                if (indices[i] >= startIndex && indices[i] < endIndex) {
                    j++;
                } else {
                    newIndices[i - j] = indices[i] >= startIndex ? indices[i] - numberOfItems : indices[i];
                }
            }
            return new ShuffledSequence(newIndices, new Random(random.nextLong()));
        }
    }
}
