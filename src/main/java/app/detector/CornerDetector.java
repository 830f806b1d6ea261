package app.detector;

import barcode.NotFoundException;
import barcode.ResultPoint;

import app.util.helpers.MultiTypeProvider;

import matrix.BitMatrix;

/**
 * <p>Finds the four corners of a dark rectangular region in an image. A box placed around a
 * start point is grown until each of its borders is white, then the corner points are searched
 * inside it.</p>
 */
public final class CornerDetector
{

	public final BitMatrix image;
	public final int height;
	public final int width;
	public final int left;
	public final int right;
	public final int top;
	public final int bottom;

	public CornerDetector(final BitMatrix image) throws NotFoundException
	{
		// The default box is 10 pixels wide and centred in the image; an image too small for it
		// fails at once.
		this(image, 10, image.width / 2, image.height / 2);
	}

	/**
	 * @param image    image to search
	 * @param initSize side length of the initial box
	 * @param x        x coordinate of the center of the initial box
	 * @param y        y coordinate of the center of the initial box
	 * @throws NotFoundException if the initial box does not fit inside the image
	 */
	public CornerDetector(final BitMatrix image, final int initSize, final int x, final int y) throws NotFoundException
	{
		this.image = image;
		height = image.height;
		width = image.width;

		// Odd sizes round down: initSize 10 or 11 both give halfSize 5, so x = 50 yields left 45
		// and right 55.
		final int halfSize = initSize / 2;
		left = x - halfSize;
		right = x + halfSize;
		top = y - halfSize;
		bottom = y + halfSize;

		// Each border must lie on a real pixel row or column, since the first scans read along
		// them.
		if (top < 0 || left < 0 || bottom >= height || right >= width)
		{
			throw NotFoundException.INSTANCE;
		}
	}

	/**
	 * Scans the inclusive range from..to; isX walks x along row fix, otherwise y along column fix.
	 * Returns false when from > to.
	 */
	public boolean hasBlackInRange(final boolean isX, int from, final int to, final int fix)
	{
		if (isX)
		{
			while (from <= to)
			{
				if (image.get(from, fix)) return true;
				from++;
			}
			return false;
		}
		else
		{
			while (from <= to)
			{
				if (image.get(fix, from)) return true;
				from++;
			}
			return false;
		}
	}

	/**
	 * <p>Grows the box until all four borders are white, then looks for a black point near
	 * each corner of it.</p>
	 *
	 * @return the four corner points
	 * @throws NotFoundException if the box reaches the image border or a corner point is not found
	 */
	public ResultPoint[] detectCorners() throws NotFoundException
	{
		int left = this.left;
		int right = this.right;
		int top = this.top;
		int bottom = this.bottom;
		{
			boolean sizeExceeded = false;
			boolean blackOnBorder = true;
			boolean blackOnRight = false;
			boolean blackOnBottom = false;
			boolean blackOnLeft = false;
			boolean blackOnTop = false;
			final int width = this.width;
			final int height = this.height;
			// Growing one side lengthens the other borders, so the whole pass repeats until a pass
			// finds no black on any border.
			while (blackOnBorder)
			{
				blackOnBorder = false;

				// Scan right edge
				boolean edgeCurrent = true;
				// An edge keeps moving outward until it has met black at least once and then
				// reached a white line; a side that never meets black runs on to the image border.
				while ((edgeCurrent || !blackOnRight) && right < width)
				{
					edgeCurrent = hasBlackInRange(false, top, bottom, right);
					if (edgeCurrent)
					{
						right++;
						blackOnRight = true;
						blackOnBorder = true;
					}
					else if (!blackOnRight)
					{
						right++;
					}
				}

				// Reaching the image edge means the region is not enclosed by white, so detection
				// fails.
				if (right >= width)
				{
					sizeExceeded = true;
					break;
				}

				// Scan bottom edge
				edgeCurrent = true;
				while ((edgeCurrent || !blackOnBottom) && bottom < height)
				{
					edgeCurrent = hasBlackInRange(true, left, right, bottom);
					if (edgeCurrent)
					{
						bottom++;
						blackOnBottom = true;
						blackOnBorder = true;
					}
					else if (!blackOnBottom)
					{
						bottom++;
					}
				}

				if (bottom >= height)
				{
					sizeExceeded = true;
					break;
				}

				// Scan left edge
				edgeCurrent = true;
				while ((edgeCurrent || !blackOnLeft) && left >= 0)
				{
					edgeCurrent = hasBlackInRange(false, top, bottom, left);
					if (edgeCurrent)
					{
						left--;
						blackOnLeft = true;
						blackOnBorder = true;
					}
					else if (!blackOnLeft)
					{
						left--;
					}
				}

				if (left < 0)
				{
					sizeExceeded = true;
					break;
				}
				// Scan top edge
				edgeCurrent = true;
				while ((edgeCurrent || !blackOnTop) && top >= 0)
				{
					edgeCurrent = hasBlackInRange(true, left, right, top);
					if (edgeCurrent)
					{
						top--;
						blackOnTop = true;
						blackOnBorder = true;
					}
					else if (!blackOnTop)
					{
						top--;
					}
				}

				if (top < 0)
				{
					sizeExceeded = true;
					break;
				}
			}

			if (sizeExceeded) throw NotFoundException.INSTANCE;
		}

		// This local shadows the field; the image width is read as this.width further down.
		final int width = right - left;
		ResultPoint bottomRightLinger = null;
		ResultPoint bottomLeft = null;

		// Search ever longer diagonals at each corner for the first black point
		for (int i = 1; bottomLeft == null && i < width; i++)
		{
			// A diagonal of length i cuts off the corner: i = 3 gives (left, bottom - 3) to (left
			// + 3, bottom). The box width limits the search at all four corners.
			bottomLeft = findBlackPointOnLine(left, bottom - i, left + i, bottom);
		}
		if (bottomLeft == null)
		{
			throw NotFoundException.INSTANCE;
		}


		ResultPoint topLeft = null;
		for (int i = 1; topLeft == null && i < width; i++)
		{
			topLeft = findBlackPointOnLine(left, top + i, left + i, top);
		}
		if (topLeft == null)
		{
			throw NotFoundException.INSTANCE;
		}

		ResultPoint topRightLinger = null;
		for (int i = 1; topRightLinger == null && i < width; i++)
		{
			topRightLinger = findBlackPointOnLine(right, top + i, right - i, top);
		}
		if (topRightLinger == null)
		{
			throw NotFoundException.INSTANCE;
		}

		for (int i = 1; bottomRightLinger == null && i < width; i++)
		{
			bottomRightLinger = findBlackPointOnLine(right, bottom - i, right - i, bottom);
		}
		if (bottomRightLinger == null)
		{
			throw NotFoundException.INSTANCE;
		}

		final float bottomXR = bottomRightLinger.x;
		final float bottomXL = bottomLeft.x;
		final float topXR = topRightLinger.x;
		final float topXL = topLeft.x;
		final float bottomYR = bottomRightLinger.y;
		final float bottomYL = bottomLeft.y;
		final float topYR = topRightLinger.y;
		final float topYL = topLeft.y;
		// Each point moves one pixel; which offsets apply depends on the half of the image holding
		// the bottom-right point. Order: top-left, bottom-left, top-right, bottom-right.
		if (bottomXR < (float) this.width / 2)
		{
			return new ResultPoint[]{
				new ResultPoint(topXL - 1, topYL + 1),
				new ResultPoint(bottomXL + 1, bottomYL + 1),
				new ResultPoint(topXR - 1, topYR - 1),
				new ResultPoint(bottomXR + 1, bottomYR - 1)
		};}
		else
		{
			return new ResultPoint[]{
					new ResultPoint(topXL + 1, topYL + 1),
					new ResultPoint(bottomXL + 1, bottomYL - 1),
					new ResultPoint(topXR - 1, topYR + 1),
					new ResultPoint(bottomXR - 1, bottomYR - 1)
			};}
	}

	public ResultPoint findBlackPointOnLine(final float startX, final float startY, final float endX, final float endY)
	{
		// Samples distance points, not including the end point. The i = 3 diagonal has length
		// 4.24, which rounds to 4, giving steps of 0.75 on each axis. If distance rounds to 0 the
		// loop never runs and null is returned.
		final int distance = MultiTypeProvider.round(MultiTypeProvider.distanceF(startX, startY, endX, endY));
		final float fDistance = distance;
		final float xStep = (endX - startX) / fDistance;
		final float yStep = (endY - startY) / fDistance;

		for (int i = 0; i < distance; i++)
		{
			final int x = MultiTypeProvider.round(startX + i * xStep);
			final int y = MultiTypeProvider.round(startY + i * yStep);

			if (image.get(x, y))
			{
				return new ResultPoint(x, y);
			}
		}
		return null;
	}
}
