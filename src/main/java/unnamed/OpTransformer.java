/*
 * Reorders a list of adapter ops in place so that type-8 ops end up after all ops of other types.
 * transform repeatedly asks findMergeIndex for a type-8 op with a non-8 op right behind it, and
 * transformPair swaps the two, adjusting positions and counts through the handler for the later
 * op's type (1, 4 or 2). Those handlers may split, shrink, convert or drop ops, taking new ones
 * from the OpFactory and returning some removed ones to it.
 */
package unnamed;

import java.util.List;

public class OpTransformer {

    public final OpFactory factory;

    public OpTransformer(OpFactory factory) {
        this.factory = factory;
    }

    /**
     * Each pass moves one type-8 op one slot later and rewrites the list, until findMergeIndex
     * reports -1.
     */
    public void transform(List<AdapterOpHelper.Op> ops) {
        int badIndex;
        while ((badIndex = findMergeIndex(ops)) != -1) {
            transformPair(ops, badIndex, badIndex + 1);
        }
    }

    /**
     * Scans from the end, noting whether any non-8 op has been seen; the first type-8 op met after
     * that always has a non-8 op directly behind it. E.g. types [8,1,8] return 0 and [1,8,8]
     * return -1.
     */
    private int findMergeIndex(List<AdapterOpHelper.Op> ops) {
        boolean hasInsert = false;
        for (int i = ops.size() - 1; i >= 0; i--) {
            if (ops.get(i).type == 8) {
                if (hasInsert) {
                    return i;
                }
            } else {
                hasInsert = true;
            }
        }
        return -1;
    }

    /**
     * The op at laterIndex is never type 8, so the handler is chosen by its type, 1, 4 or 2.
     */
    private void transformPair(List<AdapterOpHelper.Op> ops, int badIndex, int laterIndex) {
        AdapterOpHelper.Op badOp = ops.get(badIndex);
        AdapterOpHelper.Op laterOp = ops.get(laterIndex);
        switch (laterOp.type) {
            case 1:
                transformInsertPair(ops, badIndex, badOp, laterIndex, laterOp);
                break;
            case 4:
                transformMovePair(ops, badIndex, badOp, laterIndex, laterOp);
                break;
            case 2:
                transformDeletePair(ops, badIndex, badOp, laterIndex, laterOp);
                break;
        }
    }

    /**
     * In the type-8 op, itemCount is compared as a second position. Example: type-8 (2,5) then
     * type-1 at 3 with count 2: offset becomes 1, itemCount grows to 7, and the type-1 op moves to
     * start 4 and goes first.
     */
    private void transformInsertPair(List<AdapterOpHelper.Op> ops, int badIndex, AdapterOpHelper.Op badOp
            , int laterIndex, AdapterOpHelper.Op laterOp) {
        int offset = 0;
        if (badOp.itemCount < laterOp.positionStart) {
            offset--;
        }
        if (badOp.positionStart < laterOp.positionStart) {
            offset++;
        }
        if (laterOp.positionStart <= badOp.positionStart) {
            badOp.positionStart += laterOp.itemCount;
        }
        if (laterOp.positionStart <= badOp.itemCount) {
            badOp.itemCount += laterOp.itemCount;
        }
        laterOp.positionStart += offset;
        ops.set(badIndex, laterOp);
        ops.set(laterIndex, badOp);
    }

    /**
     * When the type-8 op's itemCount falls inside the other op's range, that op loses one item and
     * the type-8 op becomes a one-item type-2 op with no swap; e.g. (8,1,4) and (2,3,3) become
     * (2,1,1) and (2,3,2).
     */
    public void transformDeletePair(List<AdapterOpHelper.Op> ops, int badIndex, AdapterOpHelper.Op badOp
            , int laterIndex, AdapterOpHelper.Op laterOp) {
        boolean s1TakesAppliedOps = false;
        boolean op1Moved = false;
        if (badOp.positionStart < badOp.itemCount) {
            s1TakesAppliedOps = laterOp.positionStart == badOp.positionStart
                    && laterOp.itemCount == (badOp.itemCount - badOp.positionStart);
        } else {
            op1Moved = true;
            s1TakesAppliedOps = laterOp.positionStart == (badOp.itemCount + 1)
                    && laterOp.itemCount == (badOp.positionStart - badOp.itemCount);
        }
        if (badOp.itemCount < laterOp.positionStart) {
            laterOp.positionStart--;
        } else if (badOp.itemCount < (laterOp.positionStart + laterOp.itemCount)) {
            laterOp.itemCount--;
            badOp.type = 2;
            badOp.itemCount = 1;
            if (laterOp.itemCount == 0) {
                ops.remove(laterIndex);
                factory.recycle(laterOp);
            }
            return;
        }

        // If the type-8 op's positionStart splits the other op's range, the tail past it becomes a
        // new type-2 op and the other op keeps only the head.
        AdapterOpHelper.Op fromSecondCase = null;
        if (badOp.positionStart <= laterOp.positionStart) {
            laterOp.positionStart++;
        } else if (badOp.positionStart <
                (laterOp.positionStart + laterOp.itemCount)) {
            fromSecondCase = factory.create(2, badOp.positionStart + 1
                    , laterOp.positionStart + laterOp.itemCount - badOp.positionStart
                    , null);
            laterOp.itemCount = badOp.positionStart - laterOp.positionStart;
        }
        // When the other op covers exactly the span from positionStart to itemCount, it takes the
        // type-8 op's slot and the type-8 op is recycled.
        if (s1TakesAppliedOps) {
            ops.set(badIndex, laterOp); // replace 1st op with 2nd op
            ops.remove(laterIndex); // remove 2nd op
            factory.recycle(badOp);
            return;
        }
        //now applied op first
        if (op1Moved) {
            // Shifts both positions of the type-8 op down by each removed range lying before them,
            // with strict comparisons when positionStart is at least itemCount and inclusive ones
            // otherwise; e.g. (8,5,2) after removing (2,0,1) becomes (8,4,1), placed after the
            // type-2 op.
            if (fromSecondCase != null) {
                if (badOp.positionStart > fromSecondCase.positionStart) {
                    badOp.positionStart -= fromSecondCase.itemCount;
                }
                if (badOp.itemCount > fromSecondCase.positionStart) {
                    badOp.itemCount -= fromSecondCase.itemCount;
                }
            }
            if (badOp.positionStart > laterOp.positionStart) {
                badOp.positionStart -= laterOp.itemCount;
            }
            if (badOp.itemCount > laterOp.positionStart) {
                badOp.itemCount -= laterOp.itemCount;
            }
        } else {
            if (fromSecondCase != null) {
                if (badOp.positionStart >= fromSecondCase.positionStart) {
                    badOp.positionStart -= fromSecondCase.itemCount;
                }
                if (badOp.itemCount >= fromSecondCase.positionStart) {
                    badOp.itemCount -= fromSecondCase.itemCount;
                }
            }
            if (badOp.positionStart >= laterOp.positionStart) {
                badOp.positionStart -= laterOp.itemCount;
            }
            if (badOp.itemCount >= laterOp.positionStart) {
                badOp.itemCount -= laterOp.itemCount;
            }
        }

        ops.set(badIndex, laterOp);
        // A type-8 op whose two positions became equal is dropped from the list.
        if (badOp.positionStart != badOp.itemCount) {
            ops.set(laterIndex, badOp);
        } else {
            ops.remove(laterIndex);
        }
        // The split-off tail goes in front of the other op.
        if (fromSecondCase != null) {
            ops.add(badIndex, fromSecondCase);
        }
    }


    /**
     * Example: (8,1,3) before (4,2,4): itemCount 3 lies inside 2..5, so the type-4 op drops to 3
     * items and a one-item type-4 op at 1 is added; positionStart 1 ≤ 2 then moves it to start 3,
     * giving (4,1,1), (4,3,3), (8,1,3).
     */
    public void transformMovePair(List<AdapterOpHelper.Op> ops, int badIndex, AdapterOpHelper.Op badOp
            , int laterIndex, AdapterOpHelper.Op laterOp) {
        AdapterOpHelper.Op extraOp = null;
        AdapterOpHelper.Op extraOp2 = null;
        if (badOp.itemCount < laterOp.positionStart) {
            laterOp.positionStart--;
        } else if (badOp.itemCount < (laterOp.positionStart + laterOp.itemCount)) {
            laterOp.itemCount--;
            extraOp = factory.create(4,
                    badOp.positionStart, 1, laterOp.payload);
        }
        int offset;
        if (badOp.positionStart <= laterOp.positionStart) {
            laterOp.positionStart++;
        } else if (badOp.positionStart <
                (laterOp.positionStart + laterOp.itemCount)) {
            offset = laterOp.positionStart + laterOp.itemCount -
                    badOp.positionStart;
            extraOp2 = factory.create(4,
                    badOp.positionStart + 1, offset, laterOp.payload);
            laterOp.itemCount -= offset;
        }
        // The type-8 op always lands at laterIndex; the other op keeps badIndex only while it
        // still has items, otherwise it is removed and recycled.
        ops.set(laterIndex, badOp);
        if (laterOp.itemCount > 0) {
            ops.set(badIndex, laterOp);
        }  else {
            ops.remove(badIndex);
            factory.recycle(laterOp);
        }
        if (extraOp != null) {
            ops.add(badIndex, extraOp);
        }
        // Both extras are inserted at badIndex, so extraOp2 ends up ahead of extraOp.
        if (extraOp2 != null) {
            ops.add(badIndex, extraOp2);
        }
    }

    /**
     * create takes type, start, count and payload in that order; recycle takes back ops removed
     * from the list.
     */
    public interface OpFactory {
        AdapterOpHelper.Op create(int cmd, int startPos, int itemCount, Object payload);
        void recycle(AdapterOpHelper.Op op);
    }
}
