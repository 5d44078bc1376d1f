/*
 * Decodes the eight digits of an EAN-8 barcode from one scanned row, four on each side of the
 * middle guard. Each digit's run widths are added up to move the row offset forward.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Реализует EAN/UPC для 8-значных кодов
 */
public final class Ean8Reader extends UPCEANReader
{

	/**
	 * A single counters array is reused by every decodeMiddle call on this reader, so one instance
	 * should not decode two rows at once.
	 */
	private final int[] decodeMiddleCounters;

	public Ean8Reader()
	{
		decodeMiddleCounters = new int[4];
	}

	@Override
	public BarcodeFormat getBarcodeFormat()
	{
		return BarcodeFormat.EAN_8;
	}

	@Override
	public int decodeMiddle(final BitArray row, final int[] middleRange, final StringBuilder result) throws NotFoundException
	{

		int[] counters = decodeMiddleCounters;
		counters[0] = 0;
		counters[1] = 0;
		counters[2] = 0;
		counters[3] = 0;
		int end = row.getSize();
		int rowOffset = middleRange[1];

		// Reads up to four digits, stopping early if the offset runs past the row end. Each
		// digit's four run widths are added to move rowOffset onto the next digit.
		for (int x = 0; x < 4 && rowOffset < end; x++)
		{
			int bestMatch = decodeDigit(row, counters, rowOffset, L_PATTERNS);
			result.append((char) ('0' + bestMatch));
			for (int counter : counters)
			{
				rowOffset += counter;
			}
		}

		// The middle guard must be found between the halves. If it is missing, NotFoundException
		// is thrown.
		int[] middleRange2 = findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN);
		rowOffset = middleRange2[1];

		for (int x = 0; x < 4 && rowOffset < end; x++)
		{
			int bestMatch = decodeDigit(row, counters, rowOffset, L_PATTERNS);
			result.append((char) ('0' + bestMatch));
			for (int counter : counters)
			{
				rowOffset += counter;
			}
		}

		// Returns the offset just after the last decoded digit.
		return rowOffset;
	}

}
