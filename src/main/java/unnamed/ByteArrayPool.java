/*
 * Hands out fixed-size byte spans and takes them back, reusing returned spans before allocating
 * new ones. peek pops a span from the available stack or allocates a fresh array, add and addAll
 * push spans back, and allocatedCount tracks how many are out so capacity can report their total
 * bytes. setTargetBufferSize and rebuild shrink the stack through clear, which keeps spans carved
 * from the shared backing array ahead of separately allocated ones. The public mutators are
 * synchronized on the pool, and addAll wakes any thread waiting on it.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;
import com.google.android.exoplayer2.util.Assertions;

public final class ByteArrayPool implements ItemQueue {
	/**
	 * Slack added to the stack array at construction so early returns beyond the initial spans do
	 * not force a resize.
	 */
	private static final int EXTRA_ARRAY_SIZE = 100;
	private final int allocationSize;
	private final boolean trimOnRelease;
	/**
	 * One contiguous array holding all initial spans back to back, or null when none were
	 * preallocated; clear tells these spans apart by reference equality against it.
	 */
	private final @Nullable byte[] backingArray;
	/**
	 * Reused one-slot array so add can delegate to addAll without allocating; its shared use is
	 * covered by the pool lock.
	 */
	private final ByteSpan[] singleItemArray;
	private int targetBufferSize;
	private int allocatedCount;
	private int availableCount;
	private ByteSpan[] availableAllocations;

	public ByteArrayPool(boolean trimOnRelease, int allocationSize) {
		this(trimOnRelease, allocationSize, 0);
	}

	public ByteArrayPool(boolean trimOnRelease, int allocationSize, int initialAllocationCount) {
		Assertions.checkArgument(allocationSize > 0);
		Assertions.checkArgument(initialAllocationCount >= 0);
		this.trimOnRelease = trimOnRelease;
		this.allocationSize = allocationSize;
		this.availableCount = initialAllocationCount;
		this.availableAllocations = new ByteSpan[initialAllocationCount + EXTRA_ARRAY_SIZE];
		if (initialAllocationCount > 0) {
			this.backingArray = new byte[initialAllocationCount * allocationSize];
			for (int i = 0; i < initialAllocationCount; ++i) {
				// Span i starts at i * allocationSize, e.g. with size 64, span 2 covers bytes 128
				// to 191 of the backing array.
				int allocationOffset = i * allocationSize;
				this.availableAllocations[i] = new ByteSpan(this.backingArray, allocationOffset);
			}
		} else {
			this.backingArray = null;
		}
		this.singleItemArray = new ByteSpan[1];
	}

	@Override
	public synchronized void add(ByteSpan allocation) {
		singleItemArray[0] = allocation;
		addAll(singleItemArray);
	}

	@Override
	public synchronized void addAll(ByteSpan[] allocations) {
		// Grows to double the length, or to the exact need if that is larger; e.g. length 100 with
		// 99 available and one returned gives 100 >= 100, so it grows to 200.
		if (this.availableCount + allocations.length >= availableAllocations.length) {
			this.availableAllocations =
					Arrays.copyOf(
							this.availableAllocations,
							Math.max(availableAllocations.length * 2, availableCount + allocations.length));
		}
		for (ByteSpan allocation : allocations) {
			availableAllocations[availableCount++] = allocation;
		}
		allocatedCount -= allocations.length;
		this.notifyAll();
	}

	@Override
	public synchronized ByteSpan peek() {
		ByteSpan firstItem;
		// Counted as handed out whether the span is reused or newly allocated.
		++allocatedCount;
		if (availableCount > 0) {
			firstItem = Assertions.checkNotNull(availableAllocations[--availableCount]);
			// Clears the vacated slot so the stack keeps no reference to a span that is now in
			// use.
			availableAllocations[availableCount] = null;
		} else {
			firstItem = new ByteSpan(new byte[allocationSize], 0);
		}
		return firstItem;
	}
	@Override
	public int size() {
		return allocationSize;
	}

	@Override
	public synchronized int capacity() {
		return allocatedCount * allocationSize;
	}

	@Override
	public synchronized void clear() {
		// Example: a 1000-byte target with 256-byte spans needs 4 spans; with 1 already out, 3
		// stay available and any beyond that are dropped.
		int targetAllocationCount = MathUtil.ceilDivide(targetBufferSize, allocationSize);
		int targetAvailableItemCount = Math.max(0, targetAllocationCount - this.allocatedCount);

		int trimmedAvailableItemCount = targetAvailableItemCount;
		if (targetAvailableItemCount >= availableCount) {
			// There are already fewer or an equal number of available allocations than required.
			return;
		}
		if (backingArray != null) {
			// Move allocations backed by the backing array to the front so they are kept.
			int lowIndex = 0;
			int highIndex = this.availableCount - 1;
			// Two-pointer partition: backing-array spans end up below lowIndex and the rest above
			// highIndex, so lowIndex finishes as the count of backing-array spans.
			while (lowIndex <= highIndex) {
				ByteSpan lowAllocation = Assertions.checkNotNull(this.availableAllocations[lowIndex]);
				if (lowAllocation.data == backingArray) {
					lowIndex++;
				} else {
					ByteSpan highAllocation = Assertions.checkNotNull(this.availableAllocations[highIndex]);
					if (highAllocation.data != backingArray) {
						highIndex--;
					} else {
						this.availableAllocations[lowIndex] = highAllocation;
						this.availableAllocations[highIndex] = lowAllocation;
						highIndex--;
						lowIndex++;
					}
				}
			}

			// Never trims below the backing-array spans, since dropping them would not free the
			// shared array the pool still holds.
			trimmedAvailableItemCount = Math.max(trimmedAvailableItemCount, lowIndex);
			if (trimmedAvailableItemCount >= this.availableCount) {
				// Nothing left to trim: the remaining allocations all belong to the backing array.
				return;
			}
		}

		Arrays.fill(this.availableAllocations, trimmedAvailableItemCount, this.availableCount, null);

		this.availableCount = trimmedAvailableItemCount;
	}

	/** Trims the pool down to a zero target size if trimming on release is enabled. */
	public synchronized void rebuild() {
		if (trimOnRelease) {
			setTargetBufferSize(0);
		}
	}

	public synchronized void setTargetBufferSize(int targetBufferSize) {
		// Only a decrease triggers a trim; raising the target never allocates spans up front.
		boolean targetSizeDecreased = targetBufferSize < this.targetBufferSize;
		this.targetBufferSize = targetBufferSize;
		if (targetSizeDecreased) {
			clear();
		}
	}


}
