/*
 * Finds QR finder patterns in a binary image and groups them into triples that could be the three
 * corners of one code, so several codes in one image can be reported. detectMulti scans sampled
 * rows and turns each into runs of five black/white counts. It passes these to the inherited
 * foundPatternCross and handlePossibleCenter, which collect candidate centers in the parent's
 * state. findFinderGroups then reads those candidates through getPossibleCenters and keeps triples
 * of similar module size that form a near right isosceles triangle. detectMulti wraps each triple
 * in a FinderPatternInfo.
 */
package unnamed;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * <p>Finds groups of three finder patterns in an image, so that several codes in one image
 * can be located.</p>
 */
public final class FinderGroupFinder extends FinderPatternFinder {

  /**
   * Bounds on (a + c) / (2 × module size of p1), the two legs measured in modules. For example,
   * legs of 100 and 100 with module size 5 give 200 / 10 = 20, which lies inside 9..180.
   */
  private static final float MAX_DIAGONAL_RATIO = 180f;
  private static final float MIN_DIAGONAL_RATIO = 9f;
  /**
   * A pair is rejected only when the absolute size difference exceeds MAX_SIZE_DIFF and the
   * relative difference reaches this ratio. Sizes 12 and 11 differ by 1 > 0.5 with 1 / 11 ≈ 0.09 ≥
   * 0.05, so they are rejected; sizes 4.2 and 4.0 differ by only 0.2 and are kept.
   */
  private static final float SIZE_DIFF_RATIO = 0.05f;
  private static final float MAX_SIZE_DIFF = 0.5f;

  private static final FinderPatternInfo[] EMPTY_RESULT = new FinderPatternInfo[0];

  /**
   * Orders clusters by radius, largest first.
   */
  public static final class ModuleSizeComparator implements Serializable, Comparator<FinderPattern> {

    private ModuleSizeComparator() {}

    @Override
    public int compare(FinderPattern bottomLeft, FinderPattern topLeft) {
      // Subtracting the first argument from the second puts larger module sizes first. Returning
      // only the sign keeps fractional differences from being truncated to 0.
      double value = topLeft.getEstimatedModuleSize() - bottomLeft.getEstimatedModuleSize();
      return value < 0.0 ? -1 : value > 0.0 ? 1 : 0;
    }
  }

  public FinderGroupFinder(BitMatrix image) {
    super(image);
  }

  public FinderGroupFinder(BitMatrix image, ResultPointCallback resultPointCallback) {
    super(image, resultPointCallback);
  }

  /**
   * @return every group of three clusters of similar radius that lie roughly on a right
   *         isosceles triangle
   * @throws NotFoundException if fewer than 3 clusters were found or no group fits
   */
  private FinderPattern[][] findFinderGroups() throws NotFoundException {
    List<FinderPattern> clusters = getPossibleCenters();

    int size = clusters.size();
    if (size < 3) {
      // Couldn't find enough finder patterns
      throw NotFoundException.getNotFoundInstance();
    }
    // Exactly three candidates are returned as one group without the size and shape checks, and
    // unordered.
    if (size == 3) {
      return new FinderPattern[][]{
          new FinderPattern[]{clusters.get(0), clusters.get(1), clusters.get(2)}
      };
    }
    // The largest-first order makes the breaks below valid: once a later pattern differs too much
    // in size, every pattern after it is smaller still and would fail too.
    Collections.sort(clusters, new ModuleSizeComparator());

    List<FinderPattern[]> results = new ArrayList<>();

    for (int p1Index = 0; p1Index < size - 2; p1Index++) {
      FinderPattern p1 = clusters.get(p1Index);
      if (p1 == null) {
        continue;
      }

      for (int p2Index = p1Index + 1; p2Index < size - 1; p2Index++) {
        FinderPattern p2 = clusters.get(p2Index);
        if (p2 == null) {
          continue;
        }

        // After the sort p1 ≥ p2, so the difference is non-negative; dividing by the smaller size
        // gives a relative difference.
        float firstAndSecondRadiusRatio = (p1.getEstimatedModuleSize() - p2.getEstimatedModuleSize()) / Math.min(p1.getEstimatedModuleSize(), p2.getEstimatedModuleSize());

        if (Math.abs(p1.getEstimatedModuleSize() - p2.getEstimatedModuleSize()) > MAX_SIZE_DIFF && firstAndSecondRadiusRatio
                >= SIZE_DIFF_RATIO) {
          break;
        }

        for (int p3Index = p2Index + 1; p3Index < size; p3Index++) {

          FinderPattern p3 = clusters.get(p3Index);

          if (p3 == null) {
            continue;
          }

          float secondAndThirdRadiusRatio = (p2.getEstimatedModuleSize() - p3.getEstimatedModuleSize()) / Math.min(p2.getEstimatedModuleSize(), p3.getEstimatedModuleSize());

          if (Math.abs(p2.getEstimatedModuleSize() - p3.getEstimatedModuleSize()) > MAX_SIZE_DIFF && secondAndThirdRadiusRatio
                  >= SIZE_DIFF_RATIO) {
            break;
          }

          FinderPattern[] group = {p1, p2, p3};
          // Reorders the group in place into bottom-left, top-left, top-right. p1 still names the
          // largest pattern whatever corner it lands on.
          ResultPoint.orderBestPatterns(group);

          FinderPatternInfo triple = new FinderPatternInfo(group);


          // a and c are the legs from the top-left corner; b is the diagonal from top-right to
          // bottom-left.
          float a = ResultPoint.distance(triple.getTopLeft(), triple.getBottomLeft());
          float b = ResultPoint.distance(triple.getTopRight(), triple.getBottomLeft());
          float c = ResultPoint.distance(triple.getTopLeft(), triple.getTopRight());

          float diagonalRatio = (a + c) / (p1.getEstimatedModuleSize() * 2);

          if (diagonalRatio > MAX_DIAGONAL_RATIO || diagonalRatio < MIN_DIAGONAL_RATIO) {
            continue;
          }

          // Rule 1, check that the two legs are roughly the same length

          float abRatio = (a - c) / Math.min(a, c);

          // The legs must be within 10% of each other. a = 100, c = 95 gives 5 / 95 ≈ 0.053 and
          // passes; c = 88 gives 12 / 88 ≈ 0.136 and is rejected.
          if (Math.abs(abRatio) >= 0.1f) {
            continue;
          }


          // Rule 2, check that the diagonal roughly matches the hypotenuse of the legs
          float bc = (float) Math.sqrt((a * a + c * c));
          // For a right angle, b should equal √(a² + c²). With a = c = 100 that is ≈ 141.4, and b
          // = 150 gives 8.6 / 141.4 ≈ 0.061, which is accepted.
          abRatio = (b - bc) / Math.min(b, bc);

          if (Math.abs(abRatio) >= 0.1f) {
            continue;
          }

          // A pattern may appear in several accepted groups; used patterns are not removed.
          results.add(group);
        }
      }
    }

    if (results.isEmpty()) {
      throw NotFoundException.getNotFoundInstance();
    }

    return results.toArray(new FinderPattern[results.size()][]);
  }

  /**
   * @return {@link FinderPatternInfo}[] with one entry for each group of three finder patterns
   *         found in the image
   * @throws NotFoundException if no group of finder patterns is found
   */
  public FinderPatternInfo[] detectMulti(Map<DecodeHintType,?> hints) throws NotFoundException {

    // Only the presence of these hint keys counts; their values are ignored.
    boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
    boolean pureBarcode = hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE);

    BitMatrix image = getImage();

    int maxI = image.getHeight();
    int maxJ = image.getWidth();

    // row step grows with the image height, at least 3 rows
    float est = (float) maxI / 228f;
    // The row step is height / 228 × 3, truncated. A height of 1000 gives 13.16, so 13. Heights
    // below 228 give less than 3 and are raised to 3, and TRY_HARDER forces 3 for every image.
    int sk = (int) (est * 3);
    if (sk < 3 || tryHarder) {
      sk = 3;
    }

    int[] stateCount;
    stateCount = new int[5];

    for (int i = sk - 1; i < maxI; i += sk) {

      // Get a row of black/white values
      stateCount[0]= 0;
      stateCount[1]= 0;
      stateCount[2]= 0;
      stateCount[3]= 0;
      stateCount[4]= 0;
      // Even states count black runs and odd states count white runs. Together they follow the
      // black-white-black-white-black shape of a finder pattern.
      int currentState = 0;
      for (int j = 0; j < maxJ; j++) {
        if (image.get(j, i)) {
          // A black pixel after a white run starts the next black state.
          if ((currentState & 1) == 1) {
            currentState++;
          }
          stateCount[currentState]++;

        } else {
          if ((currentState & 1) == 0) {
            // A white pixel while in state 4 closes all five runs, so they are checked against the
            // finder-pattern proportions.
            if (currentState == 4) {
              // j, the column just past the pattern, is passed as the end position of the runs.
              if (foundPatternCross(stateCount) && handlePossibleCenter(stateCount, i, j, pureBarcode)) {
                stateCount[0] = 0;
                stateCount[1] = 0;
                stateCount[2] = 0;
                stateCount[3] = 0;
                stateCount[4] = 0;
                currentState = 0;
              } else {
                // If the candidate is not accepted, the first black and white runs are dropped and
                // the last three runs become the start of a new candidate. This white pixel opens
                // state 3, so overlapping patterns are still found.
                stateCount[0] = stateCount[2];
                stateCount[1] = stateCount[3];
                stateCount[2] = stateCount[4];
                stateCount[3] = 1;
                stateCount[4] = 0;
                currentState = 3;
              }
            } else {
              // A white pixel ending black run 0 or 2 moves to the next white state and counts
              // itself there.
              stateCount[++currentState]++;
            }
          } else { 
            stateCount[currentState]++;
          }
        }
      }
      // A pattern touching the right edge never meets a closing white pixel, so its runs are
      // checked after the row, with maxJ as the end column.
      if (foundPatternCross(stateCount)) {
        handlePossibleCenter(stateCount, i, maxJ, pureBarcode);
      }
    }

    // The NotFoundException thrown when there are fewer than three candidates, or when no group
    // passes, propagates out of detectMulti.
    FinderPattern[][] groups = findFinderGroups();
    List<FinderPatternInfo> resultTripleList = new ArrayList<>();


    for (FinderPattern[] group : groups) {
      // The three-candidate shortcut returns an unordered group, so ordering here gives
      // FinderPatternInfo correct corners; groups that are already ordered are unaffected.
      ResultPoint.orderBestPatterns(group);
      FinderPatternInfo triple = new FinderPatternInfo(group);
      resultTripleList.add(triple);
    }

    if (resultTripleList.isEmpty()) {
      return EMPTY_RESULT;
    } else {
      return resultTripleList.toArray(new FinderPatternInfo[resultTripleList.size()]);
    }

  }
}
