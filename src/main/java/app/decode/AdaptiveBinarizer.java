/*
 * Turns a grey-scale luminance image into a black-and-white bit matrix by local thresholding. The
 * image is cut into 8x8 pixel blocks and each block gets a threshold. Each block's pixels are then
 * compared with the mean threshold of the 5x5 blocks around it, and pixels at or below that mean
 * become black. Images under 40 pixels on either side use the inherited global-histogram method
 * instead. The matrix is built once per instance and cached, and createBinarizer makes a fresh
 * instance for each new source.
 */
package app.decode;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;

public final class AdaptiveBinarizer extends GlobalHistogramBinarizer
{
	/**
	 * Holds the first computed matrix; every later call returns this same object, so changes made
	 * to it by one caller are seen by the next.
	 */
	private BitMatrix cached;
	
	public AdaptiveBinarizer(final LuminanceSource source)
	{
		super(source);
	}
	
	@Override
	public Binarizer createBinarizer(final LuminanceSource source)
	{
		return new AdaptiveBinarizer(source);
	}
	
	@Override
	public BitMatrix getBlackMatrix() throws NotFoundException
	{
		if (cached != null) return cached;
		final LuminanceSource source = getLuminanceSource();
		final int width = source.getWidth();
		final int height = source.getHeight();
		BitMatrix result;
		// At 40 pixels or more each axis has at least 5 blocks, which the 5x5 window in
		// applyThresholds needs.
		if (width < 40 || height < 40)
		{
			result = super.getBlackMatrix();
		}
		else
		{
			final byte[] matrix = source.getMatrix();
			final int subWidth = width >> 3;
			// Rounds the block count up: a width of 100 gives 12 full blocks plus a remainder of
			// 4, so 13 blocks; the last one is later shifted to start at 92 and overlaps the block
			// before it.
			final int subWidthSide = (width & 0x07) != 0 ? subWidth + 1 : subWidth;
			final int subHeight = height >> 3;
			final int subHeightSide = (height & 0x07) != 0 ? subHeight + 1 : subHeight;
			final int[][] bt = calculateThresholds(matrix, subWidthSide, subHeightSide, width, height);
			result = new BitMatrix(width, height);
			applyThresholds(matrix, subWidthSide, subHeightSide, width, height, bt, result);
		}
		cached = result;
		return cached;
	}
	
	private static int[][] calculateThresholds(
			final byte[] data,
			final int subWidth,
			final int subHeight,
			final int width,
			final int height)
	{
	
		final int[][] bt = new int[subHeight][subWidth];
		// The last block on each axis is clamped to start 8 pixels before the edge, so its 8x8
		// reads stay inside the image.
		final int yMax = height - 8;
		final int xMax = width - 8;
		int yOffset;
		int min;
		int max;
		int avgAll;
		for (int y = 0, xOffset; y < subHeight; y++)
		{
			int pt = y << 3;
			if (pt > yMax)
			{
				pt = yMax;
			}
			for (int x = 0; x < subWidth; x++)
			{
				xOffset = x << 3;
				if (xOffset > xMax)
				{
					xOffset = xMax;
				}
				yOffset = pt * width + xOffset;
				min = 255;
				max = 0;
				int cc;
				int k = 0;
				for (int row = 0, xx; row < 8; row++, yOffset += width)
				{
					for (xx = 0; xx < 8; xx++)
					{
						cc = data[yOffset + xx] & 0xff;
						k += cc;
						if (cc < min) min = cc;
						if (cc > max) max = cc;
					}
					// once the block has enough contrast, the remaining rows only add to the sum
					if (max - min > 24)
					{
						for (row++, yOffset += width; row < 8; row++, yOffset += width)
						{
							for (xx = 0; xx < 8; xx++)
							{
								cc = data[yOffset + xx] & 0xff;
								k += cc;
							}
						}
					}
				}
				// The sum covers all 64 pixels, so shifting right by 6 gives their mean.
				avgAll = k >> 6;
				// low-contrast block: half the minimum, or the neighbours' weighted average when higher
				if (max - min <= 24)
				{
					avgAll = min / 2;
					if (y > 0 && x > 0)
					{
						// The left neighbour counts twice: above 100, left 80 and above-left 60
						// give (100 + 160 + 60) / 4 = 80, and a block with min 70 then takes 80
						// instead of 35.
						final int average = (bt[y - 1][x] + 2 * bt[y][x - 1] + bt[y - 1][x - 1]) / 4;
						if (min < average) avgAll = average;
					}
				}
				bt[y][x] = avgAll;
			}
		}
		return bt;
	}
	
	private static void applyThresholds(
			final byte[] src,
			final int subWidth,
			final int subHeight,
			final int width,
			final int height,
			final int[][] bt,
			final BitMatrix dst)
	{
		final int yMax = height - 8;
		final int xMax = width - 8;
		for (int y = 0, yy, xx; y < subHeight; y++)
		{
			int bp = y << 3;
			if (bp > yMax) bp = yMax;
			// Clamps the centre row to [2, subHeight - 3] so rows centre-2 to centre+2 exist; with
			// 13 block rows, row 0 uses centre 2 and row 12 uses centre 10.
			yy = cap(y, subHeight - 3);
			for (int x = 0; x < subWidth; x++)
			{
				xx = x << 3;
				if (xx > xMax) xx = xMax;
				final int left = cap(x, subWidth - 3);
				int ak = 0;
				for (int dy = -2; dy <= 2; dy++)
				{
					int[] cc = bt[yy + dy];
					ak += cc[left - 2] + cc[left - 1] + cc[left] + cc[left + 1] + cc[left + 2];
				}
				// Divides the sum of 25 thresholds by 25, giving their mean.
				markDarkPixels(src, xx, bp, ak / 25, width, dst);
			}
		}
	}
	
	// keeps the 5x5 neighbourhood of a block inside the threshold grid
	private static int cap(final int value, final int max)
	{
		if (value < 2)
		{
			return 2;
		}
		if (value > max)
		{
			return max;
		}
		return value;
	}
	
	/**
	 * Only sets bits and never clears them, so in an overlapping edge block a pixel stays black if
	 * either block's threshold marked it.
	 */
	private static void markDarkPixels(
			final byte[] src,
			final int xOffset,
			final int yOffset,
			final int threshold,
			final int width,
			final BitMatrix dst)
	{
		for (int yb = 0, yOffPos = yOffset * width + xOffset, p; yb < 8; yb++)
		{
			for (int xb = 0; xb < 8; xb++)
			{
				int i = yOffPos + xb;
				p = src[i] & 0xff;
				// A pixel equal to the threshold counts as black.
				if (p <= threshold)
				{
					dst.set(xOffset + xb, yOffset + yb);
				}
			}
			yOffPos += width;
		}
	}
}
